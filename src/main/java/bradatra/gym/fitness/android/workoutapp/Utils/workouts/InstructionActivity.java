/*
 * Shows instruction pages in a ViewPager fed by WorkoutPagerAdapter, with a TabLayout bound to the
 * pager as scrollable, centered tabs, and sets a bold font on the header text.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.a.a.m;

import com.google.android.material.tabs.TabLayout;

import app.intro.WorkoutPagerAdapter;

import bradatra.gym.fitness.android.workoutapp.R;

public class InstructionActivity extends m {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public WorkoutPagerAdapter pagerAdapter;
    public TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        k().d();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        headerText = (TextView) findViewById(R.id.header);

        // The adapter is set on the pager before setupWithViewPager, so the tabs are built from
        // the adapter's pages.
        pagerAdapter = new WorkoutPagerAdapter(this, f());
        viewPager.setAdapter(pagerAdapter);

        //At this point, the two panels will synchronize
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Same bold asset font that GenerateWorkoutActivity uses for its titles.
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        headerText.setTypeface(boldFont);
    }
}
