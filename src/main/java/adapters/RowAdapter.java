package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import core.ItemCallback;
import in.appsetup.application.R;

/**
 * One row_item per item: a title, a detail, a status and a time. A tap on the row, or in mode 1 on
 * its status (a remove control there), goes to the item callback.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items = new ArrayList();
    public ItemCallback callback;
    public int mode;

    /** The title, detail, status and time of an item. */
    abstract String[] texts(Object item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        String[] texts = texts(item);
        int[] ids = {R.id.row_title, R.id.row_detail, R.id.row_status, R.id.row_time};
        for (int i = 0; i < ids.length; i++) {
            TextView view = holder.itemView.findViewById(ids[i]);
            view.setText(texts[i]);
            view.setVisibility(texts[i] == null || texts[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        View control = mode == 1 ? holder.itemView.findViewById(R.id.row_status) : holder.itemView;
        if (callback != null) control.setOnClickListener(v -> callback.onItemClick(position, item));
    }
}
