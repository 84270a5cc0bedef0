/*
 * Gathers stateless helpers that screens share, grouped into dates and time text, BMI display,
 * status bar and window setup, popups and small checks. Date helpers always clone before changing,
 * so the caller's Calendar is never modified. restartIfProcessLost reads AdHelper.appStarted to
 * send a rebuilt process back through the splash. createReadyPopup builds on createPopup and wires
 * its buttons to a PopupActionListener.
 */
package b.t;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import app.AdHelper;
import app.popup.PopupDimDismissListener;
import app.popup.PopupNegativeClickListener;
import app.popup.PopupPositiveClickListener;
import app.workout2.PopupActionListener;
import base.time.DateUtils;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import io.reactivex.functions.Function;

/**
 * The app's static helpers: dates, time texts, BMI, window and popup helpers, a null
 * check and an RxJava plugin hook.
 */
public class Q {

    /**
     * Hook applied to the IO scheduler; none is installed.
     */
    public static Function ioSchedulerHook;

    // ---- dates

    /**
     * Today, now.
     */
    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * A copy of calendar moved by days days.
     */
    public static Calendar addDays(Calendar calendar, int days) {
        // Calendar.add rolls over month and year: 31 January plus 1 day gives 1 February.
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    /**
     * A copy of base moved by (position - basePosition) months.
     */
    public static Calendar addMonths(Calendar base, int basePosition, int position) {
        Calendar result = (Calendar) base.clone();
        // Example: with base in March, basePosition 12 and position 10, the result is January.
        // Days past the end of the target month are clamped, so 31 March minus one month gives the
        // last day of February.
        result.add(Calendar.MONTH, position - basePosition);
        return result;
    }

    /**
     * One month before calendar.
     */
    public static Calendar previousMonth(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        // Clamped the same way: 31 March gives 28 or 29 February.
        result.add(Calendar.MONTH, -1);
        return result;
    }

    /**
     * One year before calendar.
     */
    public static Calendar previousYear(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        // 29 February becomes 28 February of the year before.
        result.add(Calendar.YEAR, -1);
        return result;
    }

    /**
     * Day of month, 1-based.
     */
    public static int dayOfMonth(Calendar calendar) {
        return DateUtils.getDayOfMonth(calendar);
    }

    public static int year(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Weekday name of calendar.
     */
    public static String weekdayName(Calendar calendar) {
        return DateUtils.getWeekdayName(DateUtils.getDayOfWeek(calendar));
    }

    /**
     * Month name of month 1..12.
     */
    public static String monthName(int month) {
        return DateUtils.getMonthName(month);
    }

    /**
     * Short display form of a day or month name.
     */
    public static String shortName(String name) {
        return DateUtils.toDisplayString(name);
    }

    /**
     * "hh:mm", both zero-padded.
     */
    public static String formatHourMinute(int hour, int minute) {
        // Example: (7, 5) gives "07:05".
        return twoDigits(hour) + ":" + twoDigits(minute);
    }

    /**
     * "mm:ss" of a number of seconds.
     */
    public static String formatMinutesSeconds(int seconds) {
        // Example: 125 seconds gives "02:05". Minutes are not capped, so 3600 gives "60:00".
        return twoDigits(seconds / 60) + ":" + twoDigits(seconds % 60);
    }

    private static String twoDigits(int value) {
        // Pads only single digits; 100 stays "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    // ---- BMI

    /**
     * The BMI as text with one decimal, for analytics.
     */
    public static String formatBmi(float bmi) {
        // Locale.US forces a dot as the decimal mark whatever the device locale. Example: 23.84f
        // gives "23.8".
        return String.format(Locale.US, "%.1f", bmi);
    }

    /**
     * Colour of the BMI band on the weight screen's scale (16-17, 17-18.5, 18.5-25, 25-30,
     * 30-35, 35 and above).
     */
    public static int bmiColor(float bmi) {
        // Each upper bound is exclusive: 18.5 falls in the third branch, 25.0 in the fourth and
        // 35.0 in the last.
        if (bmi < 17.0f) {
            return 0xFF4A90E2;
        } else if (bmi < 18.5f) {
            return 0xFF50B4E6;
        } else if (bmi < 25.0f) {
            return 0xFF4CAF50;
        } else if (bmi < 30.0f) {
            return 0xFFFFC107;
        } else if (bmi < 35.0f) {
            return 0xFFFF9800;
        } else {
            return 0xFFF44336;
        }
    }

    // ---- activities and windows

    /**
     * Start-up guard at the top of onCreate. A screen recreated from saved state in a process
     * that never went through the splash (the process was killed while in the background) has
     * none of the data the splash loads: the app is restarted from the splash, this screen is
     * finished and false is returned. Otherwise true.
     */
    public static boolean restartIfProcessLost(Bundle savedInstanceState, Activity activity) {
        // A fresh launch has a null savedInstanceState and always passes. Callers must return from
        // onCreate when this gives false.
        if (savedInstanceState != null && !AdHelper.appStarted) {
            Intent intent = new Intent(activity, StartActivity.class);
            // Clearing the task leaves the splash as the only activity in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            return false;
        }
        return true;
    }

    /**
     * Plain, opaque status bar drawn by the window.
     */
    public static void setOpaqueStatusBar(Activity activity) {
        // Below API 21 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Dark (lightStatusBar true) or light status-bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // The other system UI flags are kept; only the light-status-bar bit is set or cleared.
        // Below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Closes a screen that has nothing to show.
     */
    public static void closeEmptyScreen(Activity activity) {
        activity.finish();
    }

    /**
     * Whether the user allows this app's notifications.
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Below API 24 the setting cannot be read, so true is returned; a missing
        // NotificationManager is also treated as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.areNotificationsEnabled();
    }

    // ---- popups

    /**
     * A focusable popup around content, closed by a touch outside it.
     */
    public static PopupWindow createPopup(View content) {
        // The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is needed for touches outside the popup to dismiss it on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindowannimo);
        return popupWindow;
    }

    /**
     * The two-button popup of layout popup_ready. The yes ("ready") button calls
     * listener.onCancel(), the no ("need more") button listener.onConfirm(); both dismiss it.
     * Dismissing restores the activity window's alpha, which callers dim before showing it.
     */
    public static PopupWindow createReadyPopup(String title, String content, String yesText, String noText,
                                           Activity activity, Context context, PopupActionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_ready, null);
        // The popup is returned without being shown; the caller positions it and shows it.
        PopupWindow popupWindow = createPopup(view);
        ((TextView) view.findViewById(R.id.tv_getReady_popup_workout)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content_popup_workout)).setText(content);
        ((TextView) view.findViewById(R.id.tv_ready_popup_workout)).setText(yesText);
        ((TextView) view.findViewById(R.id.tv_needmore_popup_workout)).setText(noText);
        view.findViewById(R.id.rl_ready_popup_workout)
                .setOnClickListener(new PopupNegativeClickListener(popupWindow, listener));
        view.findViewById(R.id.rl_needmore_popup_workout)
                .setOnClickListener(new PopupPositiveClickListener(popupWindow, listener));
        popupWindow.setOnDismissListener(new PopupDimDismissListener(popupWindow, activity));
        return popupWindow;
    }

    // ---- checks and hooks

    /**
     * reference, or a NullPointerException with message when it is null.
     */
    public static <T> T requireNonNull(T reference, Object message) {
        if (reference == null) {
            // The message may be any object; a null message gives the text "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Applies hook to value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object applyHook(Function hook, Object value) {
        try {
            // A null hook throws NullPointerException here, and it passes straight through the
            // first catch.
            return hook.apply(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
