package recycler;

import android.view.View;

/** Stand-in for a RecyclerView orientation helper's bounds callback (declared only). */
public interface BoundsCallback {
    View getChildView(int index);

    int getMaxScrollOffset();

    int getItemCount();

    int getDecoratedRight(View view);

    int getDecoratedLeft(View view);
}
