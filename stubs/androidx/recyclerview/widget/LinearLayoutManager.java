/*
 * The orientation is stored but never used, whereas in androidx it sets the layout and scroll
 * direction.
 */
package androidx.recyclerview.widget;

import android.view.View;

import recycler.ItemLayoutManager;

/** Stand-in for androidx's LinearLayoutManager over the RecyclerView stand-in's rows. */
public class LinearLayoutManager extends ItemLayoutManager {
    public final int orientation;
    RecyclerView recyclerView;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public View getChild(int index) {
        return recyclerView.rows.getChildAt(index);
    }
}
