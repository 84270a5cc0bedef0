// Stand-in for Material TabLayout: a row of page titles over a ViewPager; a tap shows that page and
// the selected tab follows the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.k.a.y;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int GRAVITY_CENTER = 1;

    private final LinearLayout tabStrip;
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        tabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
        setFillViewport(true);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per page of the pager's adapter, titled by the adapter, and links tabs and pages. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        if (pager == null) {
            return;
        }
        y adapter = pager.getAdapter();
        // Tabs are built once; unlike the library, later adapter changes don't update them.
        int count = adapter == null ? 0 : adapter.a();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.a(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tab);
        }
        pager.a(new ViewPager.f_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // Listeners from earlier calls are never removed, unlike the library's; this check
                // stops one on an unlinked pager from moving the tabs.
                if (viewPager == pager) {
                    selectTab(position);
                }
            }

            @Override
            public void a(int state) {
            }
        });
        selectTab(pager.getCurrentItem());
    }

    /** Tabs are always as the app sets them: scrollable, each its own width, centred. */
    public void setTabMode(int mode) {
    }

    public void setTabGravity(int gravity) {
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // Selection shows only as alpha 0.6 versus 1, with no indicator line as the library
            // draws.
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
