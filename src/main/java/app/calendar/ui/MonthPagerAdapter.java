/*
 * Pager adapter that reports Integer.MAX_VALUE pages and builds a new MonthFragment for each
 * position, passing the position under POSITION_EXTRA as the fragment's month offset.
 */
package app.calendar.ui;

import android.os.Bundle;

import b.k.a.h;
import b.k.a.n;
import b.k.a.y;

public class MonthPagerAdapter extends y {

    public MonthPagerAdapter(n fm) {
        super(fm);
    }

    @Override
    public int a() {
        return Integer.MAX_VALUE;
    }

    @Override
    public h c(int position) {
        h fragment = new MonthFragment();
        Bundle args = new Bundle();
        args.putInt(MonthFragment.POSITION_EXTRA, position);
        fragment.m(args);
        return fragment;
    }
}
