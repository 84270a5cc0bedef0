package app.calendar.progress;

import b.k.a.n;
import b.k.a.y;

/**
 *
 * pager adapter for the two progress pages
 */
public class ProgressPagerAdapter extends y {
    public ProgressCalendarFragment progressFragment;
    public ProgressWeightFragment listFragment;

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
            if (progressFragment == null) {
                progressFragment = new ProgressCalendarFragment();
            }
            return progressFragment;
        }

        if (position != 1){
            return null;
        }
        if (listFragment == null) {
            listFragment = new ProgressWeightFragment();
        }
        return listFragment;
    }
}
