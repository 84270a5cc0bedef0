package app.calendar.progress;

import b.k.a.n;
import b.k.a.y;

/**
 *
 * pager adapter for the two progress pages
 */
public class ProgressPagerAdapter extends y {
    public ProgressCalendarFragment calendarFragment;
    public ProgressWeightFragment weightFragment;

    public ProgressPagerAdapter(n fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Matches the two positions c serves.
     */
    @Override
    public int a() {
        return 2;
    }

    /**
     *
     * @param position page position
     * @return the page's fragment, or null for any other position
     */
    @Override
    public b.k.a.h c(int position) {
        // Fragments are created once and cached, so repeated calls for a position return the same
        // instance.
        if (position == 0) {
            if (calendarFragment == null) {
                calendarFragment = new ProgressCalendarFragment();
            }
            return calendarFragment;
        }

        if (position != 1){
            return null;
        }
        if (weightFragment == null) {
            weightFragment = new ProgressWeightFragment();
        }
        return weightFragment;
    }
}
