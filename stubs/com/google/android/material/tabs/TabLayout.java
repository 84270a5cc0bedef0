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
    private static final int MODE_FIXED = 1;
    private static final int GRAVITY_FILL = 0;

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
    }

    /** Makes one tab per page of the pager's adapter, titled by the adapter, and links tabs and pages. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        if (pager == null) {
            return;
        }
        y adapter = pager.getAdapter();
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
        applyModeAndGravity();
        pager.a(new ViewPager.f_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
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

    public void setTabMode(int mode) {
        tabMode = mode;
        applyModeAndGravity();
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        applyModeAndGravity();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        final View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    /** Fixed tabs share the width; scrollable tabs keep their own width and scroll. */
    private void applyModeAndGravity() {
        boolean fixed = tabMode == MODE_FIXED;
        setFillViewport(fixed || tabGravity == GRAVITY_CENTER);
        tabStrip.setGravity(tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = fixed && tabGravity == GRAVITY_FILL
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(params);
        }
    }
}
