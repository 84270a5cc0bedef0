// Stand-in for AndroidX GridLayoutManager: only its type is used.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // spanCount is ignored, unlike AndroidX.
        super(context, orientation, reverseLayout);
    }
}
