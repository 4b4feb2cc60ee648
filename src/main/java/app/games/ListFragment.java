/*
 * Base for list screens. A subclass calls one inflateList from onCreateView and later calls
 * showList with the loaded rows. showList swaps the loading view for either the list or the empty
 * view. The four-argument inflateList also turns on pull to refresh with a loader that runs once
 * at once.
 */
package app.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import adapters.RowAdapter;
import common.BaseActivity;
import in.appsetup.application.R;

/** A titled list screen (fragment_list) with its loading and empty views. */
public class ListFragment extends base.BaseFragment {
    /**
     * placeholderView is left as the layout sets it. ResultFragment shows it.
     */
    public View rootView, loadingView, emptyView, placeholderView;
    public Context context;
    public BaseActivity hostActivity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /** Inflates the list; it offers no pull to refresh. */
    public final View inflateList(LayoutInflater inflater, ViewGroup container, String title) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        context = requireOwnerContext();
        hostActivity = requireOwnerActivity();
        ((TextView) rootView.findViewById(R.id.list_title)).setText(title);
        loadingView = rootView.findViewById(R.id.list_loading);
        emptyView = rootView.findViewById(R.id.list_empty);
        placeholderView = rootView.findViewById(R.id.list_placeholder);
        recyclerView = rootView.findViewById(R.id.list_recycler);
        refreshLayout = rootView.findViewById(R.id.list_refresh);
        // Disabled here so a list without a loader cannot be pulled. The other overload turns it
        // back on.
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        return rootView;
    }

    /** Inflates a list that load fills now and again on each pull. */
    public final View inflateList(LayoutInflater inflater, ViewGroup container, String title, Runnable load) {
        // Reusing the plain form sets context and hostActivity before load first runs.
        inflateList(inflater, container, title);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(load::run);
        // The first load runs at once, and later loads run only on a pull.
        load.run();
        return rootView;
    }

    /** Shows items through adapter, or the empty view when there are none. */
    public final void showList(ArrayList items, RowAdapter adapter) {
        // The adapter's items are replaced by the given list and the adapter is set again, so each
        // call shows exactly these rows.
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        loadingView.setVisibility(View.GONE);
        // An empty list shows emptyView and hides the recycler. A non-empty list does the reverse.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
