/*
 * Stand-in for the SwipyRefreshLayout library (pull to refresh at the top or bottom edge), which no
 * served package provides in a form this build can use. Only the members the app calls: a layout
 * around one scrolling child that reports a pull at its top or bottom edge to the listener. On a TV
 * the pull is a D-pad press past the edge: DOWN when the child cannot scroll further down, UP when
 * it cannot scroll further up.
 */
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.RefreshDirection;

/**
 * Draws nothing while refreshing and ignores touch, unlike the library, which detects a finger
 * swipe at either edge and shows a spinning progress circle until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {

    /** Told when an edge was pulled. */
    public interface OnRefreshListener {
        void onRefresh(RefreshDirection direction);
    }

    private OnRefreshListener listener;
    private boolean refreshing;

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or ends the refreshing state; no new pull is reported while refreshing. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View child = getChildAt(0);
        if (event.getAction() == KeyEvent.ACTION_DOWN && child != null && !refreshing && listener != null) {
            RefreshDirection direction = null;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && !child.canScrollVertically(1)) {
                direction = RefreshDirection.BOTTOM;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && !child.canScrollVertically(-1)) {
                direction = RefreshDirection.TOP;
            }
            if (direction != null) {
                refreshing = true;
                listener.onRefresh(direction);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
