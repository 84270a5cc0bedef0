/*
 * Custom view that draws a month as a 7-column, 6-row grid of circles with day numbers, leaving
 * the firstDayOffset leading cells and any cells past the last day empty. MonthFragment sets
 * dayNumbers, firstDayOffset, year, month and records (already filtered to this month), then calls
 * invalidate. onDraw and onTouchEvent walk the same cell layout. Days with a record get a
 * different outline and a line to a recorded next day in the same row, today is filled, and
 * touching a recorded day opens RecordActivity with its date.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import b.t.Q;

import java.util.ArrayList;
import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.RecordActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;

public class MonthView extends View {

    /**
     * Number of blank cells before day 1, 0-6 as set by MonthFragment.
     */
    public int firstDayOffset;
    public int[] dayNumbers;
    public int year;
    public int month;

    public Paint paint;
    public float textBaseline = 0;

    public ArrayList<CalendarRecord> records = new ArrayList<CalendarRecord>();
    /**
     * Zero-based day of month of today, compared with cellIndex - firstDayOffset.
     */
    public int todayIndex;

    public Paint linePaint;
    /**
     * Running cell number 0-41, reset to -1 and advanced once per cell by both onDraw and
     * onTouchEvent.
     */
    public int cellIndex = 0;

    public int circleRadius;

    /**
     * Six rows of seven give 42 cells, enough for a 31-day month that starts in the last column (6
     * + 31 = 37).
     */
    public int columns = 7;
    public int rows = 6;

    /**
     * Today's year and 1-based month, set by refreshDate; the today highlight is drawn only when
     * these equal year and month.
     */
    public int currentYear;
    public int currentMonth;
    public Context context;

    public int paddingX = 0;
    public int paddingY = 0;


    public MonthView(Context context) {
        super(context);
        this.context = context;
        refreshDate();
        circleRadius = context.getResources().getDimensionPixelSize(R.dimen.y14);
        paddingX = context.getResources().getDimensionPixelSize(R.dimen.x30);
        paddingY = context.getResources().getDimensionPixelSize(R.dimen.y12);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setColor(getResources().getColor(R.color.workouts_color));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.y14));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Offset from the circle centre to the baseline that centres the glyphs vertically; ascent
        // is negative, so with ascent -13 and descent 4 it is (4 + 13) / 2 - 4 = 4.5.
        textBaseline = (metrics.descent - metrics.ascent) / 2 - metrics.descent;

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(getResources().getColor(R.color.workouts_color));
    }

    /**
     * Recomputes today's values so a long-lived view can follow the date; MonthFragment calls it
     * before each record refresh.
     */
    public final void refreshDate() {
        todayIndex = Q.dayOfMonth(Q.now())-1;
        Calendar today = Q.now();
        currentYear = Q.year(today);
        currentMonth = today.get(Calendar.MONTH) + 1;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Circle centres are spread so the first sits paddingX + circleRadius from the left edge
        // and the last the same distance from the right; for width 1080, paddingX 30 and radius 14
        // the step is (1080 - 60 - 28) / 6 ≈ 165.3. The 1f forces float division.
        float xInterval = (canvas.getWidth() - 2 * paddingX - 2 * circleRadius) * 1f / (columns - 1);
        float yInterval = (canvas.getHeight() - 2 * paddingY - 2 * circleRadius) * 1f / (rows - 1);
        boolean hasRecord = false;
        cellIndex = -1;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                cellIndex++;
                // Cells before day 1 stay blank.
                if (cellIndex < firstDayOffset) {
                    continue;
                }
                // Cells after the last day stay blank: for 31 days and offset 3, that is from cell
                // 34 on.
                if (cellIndex >= dayNumbers.length + firstDayOffset) {
                    continue;
                }
                float x = j * xInterval + (paddingX + circleRadius);
                float y = i * yInterval + (paddingY + circleRadius);

                if (cellIndex < dayNumbers.length + firstDayOffset) {
                    hasRecord = this.hasRecordOnDay(dayNumbers[cellIndex - firstDayOffset]);
                    // connect this day to the next one when both have records
                    if (hasRecord && j != columns - 1 && cellIndex - firstDayOffset + 1 < dayNumbers.length
                            && hasRecordOnDay(dayNumbers[cellIndex - firstDayOffset + 1]))
                        canvas.drawLine(x, y, (j + 1) * xInterval + (paddingX + circleRadius), y, linePaint);
                } else {
                    hasRecord = false;
                }

                int color = getResources().getColor(R.color.black_bg_circle);
                // Today's cell is chosen only when this view shows the current month; todayIndex
                // is zero-based, so the 5th matches cellIndex - firstDayOffset == 4. It is drawn
                // filled in darkgray with white text, overriding the record styling.
                if (year == currentYear && month == currentMonth && cellIndex - firstDayOffset == todayIndex) {
                    paint.setColor(context.getResources().getColor(R.color.darkgray));
                    paint.setStyle(Paint.Style.FILL);
                    color = getResources().getColor(R.color.white);
                } else {
                    if (!hasRecord) {
                        paint.setColor(context.getResources().getColor(R.color.workouts_color));
                        paint.setStyle(Paint.Style.STROKE);
                    } else {
                        paint.setColor(context.getResources().getColor(R.color.black_bg_circle));
                        paint.setStyle(Paint.Style.STROKE);
                        color = getResources().getColor(R.color.white);
                    }
                }
                canvas.drawCircle(x, y, circleRadius, paint);
                // paint is shared by the circle and the text, so it is switched to fill and the
                // text colour here; the next cell sets colour and style again before its circle.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawText(String.valueOf(dayNumbers[cellIndex - firstDayOffset]), x, y + textBaseline, paint);
            }
        }
    }

   @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // Same geometry as onDraw, taken from getWidth and getHeight, so the hit boxes line up
        // with the drawn circles.
        float xInterval = (getWidth() - 2 * paddingX - 2 * circleRadius) * 1f / (columns - 1);
        float yInterval = (getHeight() - 2 * paddingY - 2 * circleRadius) * 1f / (rows - 1);
        cellIndex = -1;
        for (int i = 0; i < rows; i++) {

            for (int j = 0; j < columns; j++) {
                cellIndex++;

                if (cellIndex < firstDayOffset) {
                    continue;
                }

                if (cellIndex >= dayNumbers.length + firstDayOffset) {
                    continue;
                }

                float x = j * xInterval + (paddingX + circleRadius);
                float y = i * yInterval + (paddingY + circleRadius);

                if (cellIndex < dayNumbers.length + firstDayOffset) {
                    int day = dayNumbers[cellIndex - firstDayOffset];
                    boolean hasRecord = hasRecordOnDay(day);
                    // The hit area is the circle's bounding square, so taps just outside the
                    // circle near its corners also count.
                    RectF rectF = new RectF(x - circleRadius, y - circleRadius, x + circleRadius, y + circleRadius);

                    if (hasRecord && rectF.contains(eventX, eventY)) {
                        Intent intent = new Intent(getContext(), RecordActivity.class);
                        intent.putExtra(RecordActivity.YEAR_KEY, year);
                        intent.putExtra(RecordActivity.MONTH_KEY, month);
                        intent.putExtra(RecordActivity.DAY_KEY, day);
                        getContext().startActivity(intent);
                        // break ends only the column loop; the later rows are still scanned.
                        break;
                    }
                }

            }
        }
        // Returns what the base View reports, whether or not an activity was started.
        return super.onTouchEvent(event);
    }

    /**
     * Linear scan of records for a matching day number, stopping at the first hit; an empty list
     * gives false at once. Only getDay is compared, so this relies on records already being
     * limited to this year and month.
     */
    public final boolean hasRecordOnDay(int day) {
        if (records.size() == 0) {
            return false;
        } else {
            boolean hasRecord = false;
            for (int index = 0; index < records.size(); index++) {
                CalendarRecord record = records.get(index);
                if (record.getDay() == day) {
                    hasRecord = true;
                    break;
                }
            }
            return hasRecord;
        }
    }
}
