/*
 * Ignores failed calendar ad loads; the fragment passed to the constructor is not kept.
 */
package app.calendar.progress;

import com.google.android.gms.ads.AdListener;

/**
 *
 * ad listener
 */
public class CalendarAdListener extends AdListener {

    public CalendarAdListener(ProgressCalendarFragment fragment) {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
