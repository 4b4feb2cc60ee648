package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for material's NavigationView: the header layout and the menu named by its headerLayout
 * and menu attributes; each visible item is a row that reports its selection to the listener. The
 * rows are rebuilt each time the drawer is shown, so items added to the menu later appear too.
 */
public class NavigationView extends LinearLayout {
    public final Presenter presenter = new Presenter();
    private final Menu menu;
    private final LinearLayout items;
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public static final class Presenter {
        public LinearLayout headerLayout;
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        presenter.headerLayout = new LinearLayout(context);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        addView(presenter.headerLayout);
        addView(items);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resource = attrs.getAttributeResourceValue(i, 0);
            if (attrs.getAttributeName(i).equals("headerLayout")) {
                LayoutInflater.from(context).inflate(resource, presenter.headerLayout, true);
            } else if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(resource, menu);
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Rows are rebuilt only when shown, unlike material, whose menu view updates when the menu
     * changes.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView != this || visibility != VISIBLE || items == null) return;
        items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            LinearLayout row = new LinearLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setPadding(32, 24, 32, 24);
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            View actionView = item.getActionView();
            if (actionView != null) {
                if (actionView.getParent() != null) ((ViewGroup) actionView.getParent()).removeView(actionView);
                row.addView(actionView);
            }
            // A click before a listener is set throws here, unlike material, which checks for a
            // null listener.
            row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            items.addView(row);
        }
    }
}
