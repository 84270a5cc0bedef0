/*
 * Draws a weight history chart: eight dashed horizontal grid lines with value labels on the left,
 * a row of date labels below them, and the records in the chosen range as a smoothed curve filled
 * with a vertical gradient down to the bottom grid line. setData must run first. It stores the
 * records and unit, filters the ones in range into targetRecords, and derives maxWeight,
 * weightStep and gridValues from all records before calling invalidate. onDraw reads only that
 * state plus the size saved in onLayout, and draws nothing while gridValues is empty. Paints come
 * from initPaints, which every constructor calls.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import b.t.Q;

import app.weight.WeightEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;

public class WeightChat extends View {

    /**
     * Holds the grid labels from top to bottom, filled by setData. onDraw reads indexes 0 to
     * gridLines - 1, so when non-empty the list must hold gridLines values.
     */
    public ArrayList<Integer> gridValues = new ArrayList<>();
    public Paint gridPaint;//the paint used
    public Paint labelPaint;//the paint used
    public Paint pointPaint;//the paint used
    /**
     * Static, so shared by every instance; gridValues and the row layout in onDraw both depend on
     * it.
     */
    public static int gridLines = 8;
    public int viewWidth;//the width of the view in px
    public int viewHeight;//the height of the view in px
    /**
     * Also static: the last setData call on any WeightChat sets it for all of them.
     */
    public static int weightStep = 20;
    /**
     * These are whole units after setData, unlike the record weights, which are in hundredths.
     */
    public int maxWeight, minWeight;
    /**
     * Holds the records inside the current range, in the order of weightRecords; these are the
     * ones plotted.
     */
    public ArrayList<WeightEntry> targetRecords = new ArrayList<>();
    public ArrayList<WeightEntry> weightRecords = new ArrayList<>();
    /**
     * A value of 2 makes weights pass through DBManager.lbsToKg.
     */
    public int unit;
    public RangeType rangeType;

    public enum RangeType {
        eWeekType,
        eMonthType,
        eYearType,
        eAllType
    }

    /**
     * Builds the label for slot nDateRate as the start time plus nDateRate steps of differ
     * milliseconds. With differ set to a sixth of the range, slot 0 is the start and slot 6 the
     * end.
     */
    public final String formatDayLabel(int nDateRate, Calendar startCal, long differ) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startCal.getTimeInMillis() + nDateRate * differ);
        return formatDate(calendar);
    }

    /**
     * The month is made 1-based before the lookup, and days below 10 get a leading zero, so the
     * 5th becomes 05.
     */
    public final String formatDate(Calendar calendarIn) {
        int month = calendarIn.get(Calendar.MONTH) + 1;
        int day = calendarIn.get(Calendar.DAY_OF_MONTH);
        String strMonth = Q.shortName(Q.monthName(month));
        String strDay = day >= 10 ? String.valueOf(day) : "0" + day;
        return strMonth + " " + strDay;
    }

    /**
     * Compares calendar dates only, ignoring the time of day. It returns 1 if calC1 is later, 0 on
     * the same date and -1 if earlier. Example: 3 March 23:00 against 3 March 08:00 gives 0.
     */
    public final int compareDates(Calendar calC1, Calendar calC2) {

        int curYear = calC1.get(Calendar.YEAR);
        int curMonth = calC1.get(Calendar.MONTH) + 1;
        int curDay = calC1.get(Calendar.DAY_OF_MONTH);

        int targetYear = calC2.get(Calendar.YEAR);
        int targetMonth = calC2.get(Calendar.MONTH) + 1;
        int targetDay = calC2.get(Calendar.DAY_OF_MONTH);

        if (curYear > targetYear) {
            return 1;
        } else if (curYear == targetYear) {
            if (curMonth > targetMonth) {
                return 1;
            } else if (curMonth == targetMonth) {
                if (curDay > targetDay) {
                    return 1;
                } else if (curDay == targetDay) {
                    return 0;
                }
            }
        }

        return -1;
    }

    /**
     * Needs rangeType set. For a bounded range it keeps records dated on or after the start
     * calendar and on or before the end calendar, both ends inclusive by compareDates.
     */
    private ArrayList<WeightEntry> getTargetWeightRecordsList() {
        ArrayList<WeightEntry> matchedWeights = new ArrayList<>();

        if (rangeType == RangeType.eAllType) {
            matchedWeights.addAll(this.weightRecords);
        } else {
            Calendar endCal = getEndCalendar();
            Calendar startCal = getStartCalendar();

            for (int i = 0; i < this.weightRecords.size(); i++) {
                WeightEntry prsWeight = this.weightRecords.get(i);
                boolean isIn = false;
                Calendar weightTimeCal = prsWeight.toCalendar();
                if (compareDates(weightTimeCal, startCal) >= 0 && compareDates(endCal, weightTimeCal) >= 0) {
                    isIn = true;
                }
                if (isIn) {
                    matchedWeights.add(prsWeight);
                }
            }
        }
        return matchedWeights;
    }

    private Calendar getEndCalendar() {
        return Q.now();
    }

    /**
     * Week uses an offset of -6 from the end, the same offsets onDraw uses for its seven weekday
     * labels. Month and year go one calendar month or year back through Calendar.add. All takes
     * the first record as the start, so it throws IndexOutOfBoundsException when weightRecords is
     * empty.
     */
    private Calendar getStartCalendar() {
        Calendar startCld = null;
        switch (rangeType) {
            case eWeekType:
                if (rangeType == RangeType.eWeekType) {
                    Calendar endCld = Q.now();
                    startCld = Q.addDays(endCld, -6);
                } else {

                }
                break;
            case eMonthType:

                startCld = Q.now();
                Calendar calInMonth = Calendar.getInstance();
                calInMonth.setTime(startCld.getTime());
                calInMonth.add(Calendar.MONTH, -1);
                startCld = calInMonth;
                break;
            case eYearType:
                startCld = Q.now();
                Calendar calInYear = Calendar.getInstance();
                calInYear.setTime(startCld.getTime());
                calInYear.add(Calendar.YEAR, -1);
                startCld = calInYear;
                break;
            case eAllType:
                startCld = weightRecords.get(0).toCalendar();
                break;
        }

        return startCld;
    }

    @Override//this is called when the view is laid out
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //the width and height of the view are stored
        viewWidth = getWidth();
        viewHeight = getHeight();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.gridValues.size() > 0) {
            // Measures the top label, gridValues[0], which is the largest value in the list, to
            // size the label column.
            Rect rectBounds = getBoundsRect();

            // Half the text height is added to each label's baseline so the number sits roughly
            // centred on its grid line.
            int nRealBound = rectBounds.height() / 2;

            int rectTextWidth = rectBounds.width();
            int labelX = rectTextWidth + 5;
            int gridStartX = labelX + 10;
            // The height is split into nine rows: eight for grid lines and one for date labels.
            // Example: a height of 900 gives rows of 100, lines at 50, 150, ... 750, and date
            // labels at 25 + 800 = 825.
            float gridStepVer = viewHeight / 9.0f;
            int i = 0;

            labelPaint.setTextAlign(Paint.Align.RIGHT);

            // Horizontal margins in px: 60 kept free at the right edge and 30 skipped before the
            // first date slot.
            int nDenyGraphWidth = 60;
            int nDenyHrLabels = 30;

            for (; i < gridLines; i++) {
                float posVer = gridStepVer / 2 + i * gridStepVer;
                canvas.drawText(String.valueOf(this.gridValues.get(i)), labelX, posVer + nRealBound, labelPaint);
                canvas.drawLine(gridStartX, posVer, viewWidth, posVer, gridPaint);
            }

            int nGridWidth = viewWidth - gridStartX - nDenyGraphWidth;
            int nBlocks = 7;

            float nLabelStartX = gridStartX + nDenyHrLabels;
            // The plot width is cut into seven label slots. gridStepHor spans six slots, from the
            // centre of the first to the centre of the last, so a point at fraction 1.0 lands
            // under the seventh label. Example: width 800 and gridStartX 50 give nGridWidth 690,
            // slots of about 98.6 and a span of about 591.4.
            float strStepHor = (nGridWidth / (float) nBlocks);

            float gridStepHor = nGridWidth - strStepHor;

            labelPaint.setTextAlign(Paint.Align.CENTER);

            nLabelStartX += strStepHor / 2;//skip space

            ////////////////////////////
            //calculate calendar range
            Calendar endCalendar = getEndCalendar();
            Calendar startCalendar = null;

            switch (rangeType) {
                // Draws one weekday name per slot for offsets -6 through 0 from the end calendar.
                case eWeekType:

                    for (i = 0; i < 7; i++) {
                        canvas.drawText(Q.shortName(Q.weekdayName(Q.addDays(endCalendar, -(7 - 1) + i))), nLabelStartX + i * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    break;
                case eMonthType:

                    startCalendar = Q.previousMonth(endCalendar);
                    long totalDiffMs = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                    // Dividing by six, not seven, puts the first label at the start and the
                    // seventh exactly at the end.
                    long dateDiffMs = totalDiffMs / (7 - 1);
                    for (i = 0; i < 7; i++) {
                        canvas.drawText(formatDayLabel(i, startCalendar, dateDiffMs), nLabelStartX + i * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    break;
                case eYearType:

                    // Uses the same spacing as the month case, over the range starting at
                    // Q.previousYear.
                    startCalendar = Q.previousYear(endCalendar);
                    long totalDiffMsMonth = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                    long dateDiffMsMonth = totalDiffMsMonth / (7 - 1);
                    for (i = 0; i < 7; i++) {
                        canvas.drawText(formatDayLabel(i, startCalendar, dateDiffMsMonth), nLabelStartX + i * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    break;
                case eAllType:

                    // Draws up to three labels: the last record under slot 6, the first under slot
                    // 0 when there are two or more, and the midpoint of the first and last record
                    // times under slot 3 when there are more than two. With no records, slot 6
                    // shows Q.now() instead.
                    if (this.weightRecords.size() > 0) {
                        canvas.drawText(formatDate(this.weightRecords.get(this.weightRecords.size() - 1).toCalendar()), nLabelStartX + 6 * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    if (this.weightRecords.size() > 1) {
                        canvas.drawText(formatDate(this.weightRecords.get(0).toCalendar()), nLabelStartX + 0 * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    if (this.weightRecords.size() > 2) {
                        Calendar startCal = this.weightRecords.get(this.weightRecords.size() - 1).toCalendar();
                        Calendar endCal = this.weightRecords.get(0).toCalendar();
                        // This is the time from the first record to the last; adding half of it to
                        // the first record's time gives the midpoint date.
                        long totalDiffMsAll = startCal.getTimeInMillis() - endCal.getTimeInMillis();
                        Calendar orgCal = Calendar.getInstance();
                        orgCal.setTimeInMillis(endCal.getTimeInMillis() + totalDiffMsAll / 2);
                        canvas.drawText(formatDate(orgCal), nLabelStartX + 3 * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    if (this.weightRecords.size() == 0) {
                        canvas.drawText(formatDate(Q.now()), nLabelStartX + 6 * strStepHor, gridStepVer / 4 + 8 * gridStepVer, labelPaint);
                    }

                    break;
            }

            ////////////////////////////
            //draw weight record
            if (this.targetRecords.size() > 0) {
                ArrayList<PointF> pointList = new ArrayList<>();

                // Reached only with targetRecords non-empty. For eAllType that list is all of
                // weightRecords, so getStartCalendar has a first record to read, and the range
                // ends on the last record, as the labels do.
                Calendar rangeStartDate = getStartCalendar();
                Calendar rangeEndDate = rangeType == RangeType.eAllType
                        ? this.weightRecords.get(this.weightRecords.size() - 1).toCalendar() : Q.now();
                long totalDiffMs = rangeEndDate.getTimeInMillis() - rangeStartDate.getTimeInMillis();
                for (i = 0; i < this.targetRecords.size(); i++) {
                    float fXpos = 0.0f;
                    double nDateDiff = 0.0;

                    // Each x is the record's fraction of the way through the range. Example: in a
                    // 30-day month range, a record 15 days after the start gives 0.5 and sits
                    // under the middle label, slot 3. A zero-length range puts every point at 1.0,
                    // the last slot. Fractions above 1.0 are clamped; negative ones are not.
                    if (totalDiffMs != 0) {
                        nDateDiff = (targetRecords.get(i).toCalendar().getTimeInMillis() - rangeStartDate.getTimeInMillis()) * 1.0f / totalDiffMs;

                    } else {
                        nDateDiff = 1.0;
                    }

                    if (nDateDiff > 1.0) {
                        nDateDiff = 1.0;
                    }

                    fXpos = nLabelStartX + (float) (gridStepHor * nDateDiff);

                    int weightVal = this.targetRecords.get(i).weight;

                    if (unit == 2) {
                        weightVal = DBManager.lbsToKg(weightVal);
                    }

                    // Weights are stored in hundredths. The top grid line, valued maxWeight +
                    // weightStep, sits at gridStepVer / 2, and each weightStep lower moves one row
                    // down. Example: maxWeight 80, weightStep 5, weight 7500 gives 75, and (80 + 5 -
                    // 75) / 5 = 2 rows, which lands on the third line, labelled 75.
                    float fYpos = gridStepVer / 2 + (maxWeight + weightStep - weightVal * 1.0f / 100) / weightStep * gridStepVer;

                    PointF itemPoint = new PointF();
                    itemPoint.x = fXpos;
                    itemPoint.y = fYpos;
                    pointList.add(itemPoint);

                }//for

                // A single point gets only a circle, because the fill needs at least two points;
                // return skips the rest of onDraw.
                if (pointList.size() == 1) {
                    PointF pointItem = pointList.get(0);
                    canvas.drawCircle(pointItem.x, pointItem.y, 8.0f, pointPaint);
                    return;
                }

                // The smallest y is the highest point on screen; the gradient starts there so its
                // first colour meets the top of the curve.
                float fTopPositionY = 0.0f;
                for (i = 0; i < pointList.size(); i++) {
                    if (i == 0) {
                        fTopPositionY = pointList.get(i).y;
                    } else {
                        if (pointList.get(i).y < fTopPositionY) {
                            fTopPositionY = pointList.get(i).y;
                        }
                    }
                }

                float fLeftStart = 0.0f;
                float fScreenStartY = fTopPositionY;
                float fScreenEndX = 0.0f;

                // Y of the bottom grid line (row gridLines - 1), used as the baseline the fill
                // closes against.
                float fScreenEndY = gridStepVer / 2 + (gridLines - 1) * gridStepVer;
                // Both x ends are 0, so the gradient runs straight down from the highest point to
                // the baseline.
                Shader mShader = new LinearGradient(fLeftStart, fScreenStartY, fScreenEndX, fScreenEndY, getResources().getColor(R.color.calender_graph), Color.parseColor("#33f4fbf7"), Shader.TileMode.MIRROR);

                Paint fillPaint = new Paint();
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.BLACK);
                fillPaint.setAntiAlias(true); //消除锯齿
                fillPaint.setStrokeWidth(2);
                fillPaint.setShader(mShader);

                // Baseline points under the first and last data points are added at both ends, so
                // the filled area closes along the bottom grid line.
                PointF startPoint = new PointF();
                startPoint.x = pointList.get(0).x;
                startPoint.y = fScreenEndY;

                PointF endPoint = new PointF();
                endPoint.x = pointList.get(pointList.size() - 1).x;
                endPoint.y = fScreenEndY;

                ArrayList<PointF> fillPointList = new ArrayList<>();

                fillPointList.addAll(pointList);
                fillPointList.add(0, startPoint);
                fillPointList.add(endPoint);

                Path bezierline = new Path();

                // The loop walks fillPointList [S, P0, ..., Pn-1, E]. Index 0 moves to S, index 1
                // draws a straight edge up to P0, and index 2 draws nothing. Each index i from 3
                // adds one curve from point i-2 to point i-1, with points i-3 and i as outer
                // neighbours. With three data points the list has five entries, and i = 3 and 4
                // draw P0 to P1 and P1 to P2.
                for (i = 0; i < fillPointList.size(); i++) {
                    PointF pointP1 = fillPointList.get(i);
                    if (i == 0) {
                        bezierline.moveTo(startPoint.x, startPoint.y);// 移动到初始点
                    }
                    if (i == 1) {
                        bezierline.lineTo(pointP1.x, pointP1.y);
                    }
                    if (i >= 3) {
                        float control1X, control1Y, control2X, control2Y; // 控制点
                        PointF pointP0 = fillPointList.get(i - 3); // 前前的点
                        PointF pointP1_next = fillPointList.get(i - 2); // 前一个点
                        PointF pointP2 = fillPointList.get(i - 1); // 后一个点
                        PointF pointP3 = fillPointList.get(i);
                        /* 两控制点的坐标值 */
                        PointF controlPoint1 = new PointF();
                        PointF controlPoint2 = new PointF();
                        /* 计算控制点坐标 */
                        float xc1 = (pointP0.x + pointP1_next.x) / 2;
                        float yc1 = (pointP0.y + pointP1_next.y) / 2;
                        float xc2 = (pointP1_next.x + pointP2.x) / 2;
                        float yc2 = (pointP1_next.y + pointP2.y) / 2;
                        float xc3 = (pointP2.x + pointP3.x) / 2;
                        float yc3 = (pointP2.y + pointP3.y) / 2;

                        //连线的距离
                        float len1_2 = (float) Math.sqrt((pointP1_next.x - pointP0.x) * (pointP1_next.x - pointP0.x) + (pointP1_next.y - pointP0.y) * (pointP1_next.y - pointP0.y));
                        float len2_3 = (float) Math.sqrt((pointP2.x - pointP1_next.x) * (pointP2.x - pointP1_next.x) + (pointP2.y - pointP1_next.y) * (pointP2.y - pointP1_next.y));
                        float len3_4 = (float) Math.sqrt((pointP3.x - pointP2.x) * (pointP3.x - pointP2.x) + (pointP3.y - pointP2.y) * (pointP3.y - pointP2.y));

                        // Each ratio places a point on the line joining two neighbouring
                        // midpoints, in proportion to the lengths of the adjacent segments.
                        float mpk1 = len1_2 / (len1_2 + len2_3);
                        float mpk2 = len2_3 / (len2_3 + len3_4);

                        float xm1 = (xc1 + (xc2 - xc1) * mpk1);
                        float ym1 = (yc1 + (yc2 - yc1) * mpk1);
                        float xm2 = (xc2 + (xc3 - xc2) * mpk2);
                        float ym2 = (yc2 + (yc3 - yc2) * mpk2);


                        /*
                         当然这里的k 越小 c1和c2会靠近P1,P2点,那么产生的曲线就越陡.
                         */
                        float k = 0.3f;
                        /* 最终控制点坐标 */
                        controlPoint1.x = xm1 + (xc2 - xm1) * k + pointP1_next.x - xm1;
                        // Simplified, each control point is a segment end shifted by k times the
                        // offset from its ratio point to the middle midpoint: c1 = P1 + k(C2 - M1)
                        // and c2 = P2 + k(C2 - M2). This makes the curve follow the local
                        // direction of the line where segments meet.
                        controlPoint1.y = ym1 + (yc2 - ym1) * k + pointP1_next.y - ym1;
                        controlPoint2.x = xm2 + (xc2 - xm2) * k + pointP2.x - xm2;
                        controlPoint2.y = ym2 + (yc2 - ym2) * k + pointP2.y - ym2;

                        control1X = controlPoint1.x;
                        control1Y = controlPoint1.y;
                        control2X = controlPoint2.x;
                        control2Y = controlPoint2.y;

                        bezierline.cubicTo(control1X, control1Y, control2X, control2Y,
                                pointP2.x, pointP2.y);
                    }
                }

                {
                    // Finishes the outline with a straight edge from the last data point down to
                    // E, and draws a circle marking only the last data point.
                    PointF pointP1 = fillPointList.get(fillPointList.size() - 2);

                    PointF pointP2 = fillPointList.get(fillPointList.size() - 1); // 结束点

                    bezierline.lineTo(pointP2.x, pointP2.y);
                    canvas.drawCircle(pointP1.x, pointP1.y, 8.0f, pointPaint);
                }

                // close draws the baseline back from E to S, completing the filled shape.
                bezierline.close();

                // 将Path与Paint对象联系起来
                canvas.drawPath(bezierline, fillPaint);

            }
        }
    }//onDraw

    /**
     * Requires gridValues to be non-empty; onDraw checks that before calling.
     */
    private Rect getBoundsRect() {
        Integer headText = gridValues.get(0);
        Rect rect = new Rect();
        String strText = String.valueOf(headText);
        labelPaint.getTextBounds(strText, 0, strText.length(), rect);

        return rect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * unit and rangeType are set before filtering because getTargetWeightRecordsList and
     * getStartCalendar read them.
     */
    public void setData(ArrayList<WeightEntry> arrWeights, int nWeightUnit, RangeType rangeTypeIn) {
        this.unit = nWeightUnit;
        this.rangeType = rangeTypeIn;

        this.weightRecords.clear();
        this.gridValues.clear();

        this.weightRecords.addAll(arrWeights);

        this.targetRecords.clear();
        ArrayList<WeightEntry> drawWeights = getTargetWeightRecordsList();
        this.targetRecords.addAll(drawWeights);

        int index = 0;
        // With no records the grid runs from 0 to 140 in steps of 20, reversed so the largest
        // value comes first, as in the other branch. maxWeight keeps its old value, but no points
        // are drawn since targetRecords is empty.
        if (this.weightRecords.size() == 0) {
            weightStep = 20;
            for (; index < gridLines; index++) {
                gridValues.add(index * weightStep);
            }

            Collections.reverse(gridValues);

        } else {

            // The extremes are taken over all records, not only those in range, so the grid stays
            // the same when the range changes.
            maxWeight = 0;
            minWeight = 0;
            for (index = 0; index < this.weightRecords.size(); index++) {
                WeightEntry weightEntry = this.weightRecords.get(index);
                if (weightEntry.weight > maxWeight) {
                    maxWeight = weightEntry.weight;
                }
                if (index == 0) {
                    minWeight = weightEntry.weight;
                } else {
                    if (weightEntry.weight < minWeight) {
                        minWeight = weightEntry.weight;
                    }
                }
            }

            if (this.weightRecords.size() == 1) {
                // A single record has no spread, so the minimum is set to about a third of it.
                // Example: weight 9000 gives 9000 / 6 * 2 = 3000.
                minWeight = maxWeight / 6 * 2;
            }

            // Integer division to whole units drops the hundredths; for example, 7250 becomes 72.
            maxWeight /= 100;
            minWeight /= 100;

            if (this.unit == 2) {
                maxWeight = DBManager.lbsToKg(maxWeight);
                minWeight = DBManager.lbsToKg(minWeight);
            }

            // A floor of 6 keeps the scale from collapsing for very small values.
            if (maxWeight < 6) {
                maxWeight = 6;
            }

            // The step is a quarter of the spread, rounded, and at least 1. Example: records 7250
            // and 6430 give max 72, min 64 and step round(8 / 4) = 2.
            weightStep = Math.round((maxWeight - minWeight) / 4f);
            if (weightStep < 1) {
                weightStep = 1;
            }

            for (index = 0; index < gridLines; index++) {
                // Values run from maxWeight + weightStep downwards, one step per line, clamped at
                // zero. Continuing the example: 74, 72, 70, ... down to 60, so the minimum of 64
                // sits on the sixth line.
                int gridValue = maxWeight + weightStep - weightStep * index;
                if (gridValue < 0) {
                    gridValue = 0;
                }

                gridValues.add(gridValue);
            }

        }

        // invalidate schedules onDraw with the new state.
        invalidate();
    }

    /**
     * Creates the three paints onDraw uses; every constructor calls it before any drawing can
     * happen.
     */
    public void initPaints() {

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#F3F3F3"));
        // Dashes and gaps are 4 px each.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        labelPaint = new Paint();
        labelPaint.setStrokeWidth(2);
        labelPaint.setColor(Color.parseColor("#F3F3F3"));
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.y12));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(4);
        pointPaint.setColor(getResources().getColor(R.color.calender_graph));
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setAntiAlias(true);

    }

    public WeightChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WeightChat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public WeightChat(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public WeightChat(Context context) {
        super(context);
        initPaints();
    }

}//end class
