package recycler;

import android.view.View;

/** Stand-in for a RecyclerView layout manager's measures, as the bounds helpers read them. */
public abstract class ItemLayoutManager {
    public int width, itemCount;

    public abstract View getChild(int index);

    public int getLeftPadding() {
        return 0;
    }

    public int getRightPadding() {
        return 0;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getTotalSize() {
        return itemCount;
    }
}
