package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's SwipeRefreshLayout: a downward drag past 150 px that starts while it is
 * enabled and its content is at the top sets it refreshing and, on release, calls the listener.
 * A drag that starts with the content scrolled down is left to the content.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private boolean refreshing;
    private OnRefreshListener listener;
    private final int touchSlop;
    private float downY;
    private boolean startedAtTop;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1));
    }

    /** Content without nested scrolling may not keep the drag from this layout, as in the real widget. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            startedAtTop = canPull();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startedAtTop && canPull() && event.getY() - downY > touchSlop;
    }

    /** Takes a drag that no content took (an empty list) or that this layout intercepted. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && startedAtTop && canPull() && event.getY() - downY > 150) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return startedAtTop;
    }
}
