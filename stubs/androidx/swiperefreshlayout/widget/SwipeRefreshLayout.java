package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's SwipeRefreshLayout: a downward drag that starts while its content is at
 * the top sets it refreshing and calls the listener. c is the refreshing flag.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public boolean c;
    private OnRefreshListener listener;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        c = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        if (event.getAction() == MotionEvent.ACTION_MOVE && atTop && !c && event.getY() - downY > 150) {
            c = true;
            if (listener != null) listener.onRefresh();
        }
        return false;
    }
}
