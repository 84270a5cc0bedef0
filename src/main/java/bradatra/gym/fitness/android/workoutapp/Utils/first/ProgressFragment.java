/*
 * Runs a progress screen with two tabs. Two bars act as tab buttons: each click logs an analytics
 * event, marks its own bar selected and the other unselected, and passes page index 0 or 1 to the
 * pager. onCreate binds the views, applies the bold asset font to both labels, installs the pager
 * adapter with setNoScroll(true), and posts a delayed task that applies the calendar-tab state
 * again. onResume posts to the default EventBus once the adapter exists.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.a.m;

import org.greenrobot.eventbus.EventBus;

import app.calendar.progress.ProgressPagerAdapter;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class ProgressFragment extends m implements View.OnClickListener {
    public TextView calendarLabel;
    public NoScrollViewPager viewPager;
    public RelativeLayout calendarBar;
    public RelativeLayout weightBar;
    public TextView weightLabel;
    public ProgressPagerAdapter pagerAdapter;

    @Override
    public void onClick(View view) {
        // Ids other than the two bars do nothing. The calendar bar skips this block and runs the
        // code after it.
        int id = view.getId();
        if (id != R.id.rl_calendar_bar) {
            if (id == R.id.rl_weight_bar) {
                EventsHelper.Holder.INSTANCE.sendEvent("progress_view_weight");
                this.weightBar.setSelected(true);
                this.calendarBar.setSelected(false);
                this.viewPager.a(1, false);
                return;
            }
            return;
        }
        EventsHelper.Holder.INSTANCE.sendEvent("progress_view_calendar");
        this.calendarBar.setSelected(true);
        this.weightBar.setSelected(false);
        this.viewPager.a(0, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.progress_fragment);
        k().d();

        this.calendarBar = (RelativeLayout) findViewById(R.id.rl_calendar_bar);
        this.weightBar = (RelativeLayout) findViewById(R.id.rl_weight_bar);
        this.calendarBar.setOnClickListener(this);
        this.weightBar.setOnClickListener(this);

        this.calendarLabel = (TextView) findViewById(R.id.tv_calandar);
        this.weightLabel = (TextView) findViewById(R.id.tv_weight);

        Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        this.calendarLabel.setTypeface(boldFont);
        this.weightLabel.setTypeface(boldFont);

        this.pagerAdapter = new ProgressPagerAdapter(f());

        this.viewPager = (NoScrollViewPager) findViewById(R.id.scrollview_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.a(0, false);
        this.viewPager.setNoScroll(true);

        // Applies the calendar-tab state again 10 ms after onCreate, through DefaultTabRunnable.
        // new Handler() binds to the looper of the thread running onCreate, so the task runs on
        // that thread.
        new Handler().postDelayed(new DefaultTabRunnable(), 10L);
    }

    class DefaultTabRunnable implements Runnable {
        public DefaultTabRunnable() {
        }

        @Override
        public void run() {
            ProgressFragment.selectCalendarTab(ProgressFragment.this);
        }
    }

    /**
     * Performs the same three steps as the calendar branch of onClick, but sends no analytics
     * event. It is static, so the inner runnable calls it with the outer instance.
     */
    public static void selectCalendarTab(final ProgressFragment progressFragment) {
        progressFragment.calendarBar.setSelected(true);
        progressFragment.weightBar.setSelected(false);
        progressFragment.viewPager.a(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pagerAdapter is only assigned in onCreate. If onCreate never reached that line, no post
        // is made.
        if (this.pagerAdapter != null) {
            EventBus.getDefault().post("");
        }
    }
}
