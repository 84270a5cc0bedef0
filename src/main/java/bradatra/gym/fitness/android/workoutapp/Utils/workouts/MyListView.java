/*
 * Vertical LinearLayout that shows every item of a BaseAdapter at once instead of scrolling and
 * recycling rows. setAdapter stores the adapter and builds one row per item; each row wraps the
 * adapter's view and an ImageView divider in a vertical cell and gets a
 * MyListViewItemClickListener. Static accessors give that listener the stored adapter and item
 * click listener.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.workout2.MyListViewItemClickListener;

public class MyListView extends LinearLayout {

    public interface ItemClickListener {
        public void onItemClick(ViewGroup adapterParent, View v, int position, Object item);
    }

    public BaseAdapter adapter;
    public ItemClickListener itemClickListener;

    public MyListView(Context context) {
        super(context);
        configure(null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(attrs);
    }

    /**
     * Ignores attrs and only sets vertical orientation; both constructors call it.
     */
    public void configure(AttributeSet attrs) {
        setOrientation(VERTICAL);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public static ItemClickListener getItemClickListener(MyListView view) {
        return view.itemClickListener;
    }

    public static BaseAdapter adapterOf(MyListView view) {
        return view.adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        populateItemViews();
    }


    /**
     * Only stores the listener in the field that getItemClickListener returns.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void populateItemViews() {
        // compute the visible item views
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        // Starts at the current child count, so a repeated call only appends rows for items past
        // those already shown; existing rows are not rebuilt, for example 3 rows and 5 items add
        // rows 3 and 4 only.
        for (int i = getChildCount(); i < adapter.getCount(); i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setLayoutParams(param);
            cell.setOrientation(LinearLayout.VERTICAL);

            // No convertView or parent is passed, so the adapter builds a new view for each row.
            View child = adapter.getView(i, null, null);

            // The listener is set on the item view, not on the cell, and gets this view, the cell
            // and the index twice.
            child.setOnClickListener(new MyListViewItemClickListener(this,cell,i,i));
            ImageView divider = new ImageView(getContext());
            // The divider and every cell share the same MATCH_PARENT by WRAP_CONTENT params
            // object.
            divider.setLayoutParams(param);
            cell.addView(child);
            cell.addView(divider);
            addView(cell, i);

        }
    }
}
