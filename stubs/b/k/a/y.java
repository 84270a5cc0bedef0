// Stand-in for AndroidX FragmentPagerAdapter: gives a ViewPager its pages as fragments added
// through the platform FragmentManager.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class y {
    private final n fragmentManager;

    public y(n fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getCount */
    public abstract int a();

    /** getItem */
    public abstract h c(int position);

    /** getPageTitle */
    public CharSequence a(int position) {
        return null;
    }

    /**
     * Adds the fragment of a page; its view goes into the container when the fragment creates it.
     * Returns the fragment, or null when the adapter has none for the position.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentManager manager = fragmentManager.manager;
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment existing = manager.findFragmentByTag(tag);
        h fragment = existing instanceof h ? (h) existing : c(position);
        if (fragment == null) {
            return null;
        }
        fragment.pagerContainer = container;
        if (existing instanceof h) {
            View view = fragment.getView();
            if (view != null && view.getParent() == null) {
                container.addView(view);
            }
        } else {
            manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Removes the fragment of a page that left the pager's range; its view leaves the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        h fragment = (h) object;
        // Removed here, so the page's fragment is built again the next time it is shown, while
        // FragmentPagerAdapter only detaches it and keeps it in the manager.
        fragmentManager.manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        fragment.pagerContainer = null;
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((h) object).getView() == view;
    }
}
