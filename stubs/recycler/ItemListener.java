package recycler;

import android.view.View;

/** Stand-in for a RecyclerView orientation helper's item callback (declared only). */
public interface ItemListener {
    View getItemView(int index);

    int getItemCount();

    int getItemTotal();

    int getItemBottom(View view);

    int getItemTop(View view);
}
