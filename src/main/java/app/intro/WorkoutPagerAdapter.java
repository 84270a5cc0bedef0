/*
 * Feeds six intro pages to a pager: a() gives the count, a(int) gives the title string for a
 * position, and c(int) gives a new fragment for it. Both switches share one order, from beginner
 * at 0 to complete at 5.
 */
package app.intro;

import android.content.Context;

import b.k.a.h;
import b.k.a.n;
import b.k.a.y;

import bradatra.gym.fitness.android.workoutapp.R;

public class WorkoutPagerAdapter extends y {
    public Context context;
    public WorkoutPagerAdapter(Context context, n fragmentManager) {
        super(fragmentManager);
        this.context=context;
    }
    // Number of pages
    @Override
    public int a() {
        // Must stay equal to the number of cases, 0 to 5, in both switches.
        return 6;
    }
    // Returns the page title
    @Override
    public CharSequence a(int position) {
        switch (position){
            case 0:
        return  context.getString(R.string.beginner);
            case 1:
        return context.getString(R.string.classic);
            case 2:
        return  context.getString(R.string.abs);
            case 3:
        return context.getString(R.string.sweat);
            case 4:
        return  context.getString(R.string.tabata);
            case 5:
        return  context.getString(R.string.complete);

        }

        // Reached for any position outside 0 to 5, including negative ones.
        return null;
    }
    // Returns the fragment to display for a particular page
    @Override
    public h c(int position) {
        switch (position){
            case 0:
             // A fresh fragment is created on every call; none is cached here.
             return new BeginnerIntroFragment();

            case 1:
                return new ClassicIntroFragment();

            case 2:
                return new AbsIntroFragment();

            case 3:
                return new SweatIntroFragment();

            case 4:
                return new TabataIntroFragment();

            case 5:
                return new CompleteIntroFragment();

            default:
                return null;
        }
    }
}
