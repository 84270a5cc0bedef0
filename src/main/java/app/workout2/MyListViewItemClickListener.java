/*
 * Click handler for one row of MyListView: it forwards the click, along with the row's layout,
 * index and adapter item, to the list's item click listener, if one is set.
 */
package app.workout2;

import android.view.View;
import android.widget.LinearLayout;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.MyListView;

public class MyListViewItemClickListener implements View.OnClickListener {
    public final int index;
    public final int itemPosition;
    public final LinearLayout layout;
    public final MyListView listView;

    public MyListViewItemClickListener(MyListView myListView, LinearLayout linearLayout, int index, int itemPosition) {
        this.listView = myListView;
        this.layout = linearLayout;
        this.index = index;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onClick(View view) {
        if (MyListView.getItemClickListener(this.listView) != null) {
            // index is passed to the listener as given, while itemPosition is used only to look up
            // the adapter item; the two are stored separately.
            MyListView.getItemClickListener(this.listView).onItemClick(this.listView, this.layout, this.index, MyListView.adapterOf(this.listView).getItem(this.itemPosition));
        }
    }
}
