/*
 * The gravity arguments and drawer listeners are ignored here, whereas androidx picks the drawer
 * by gravity and notifies its listeners.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's DrawerLayout: children laid out at the start edge are the drawer, shown
 * when it opens and hidden when it closes.
 */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer();
        if (drawer != null) drawer.setVisibility(VISIBLE);
    }

    public void closeDrawers() {
        View drawer = findDrawer();
        if (drawer != null) drawer.setVisibility(GONE);
    }

    private View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) return child;
        }
        return null;
    }
}
