/*
 * Works out the scroll room with canScrollVertically: -1 asks whether the view can scroll up, and
 * 1 whether it can scroll down. Both answers are always sent together, even when unchanged, so a
 * listener must cope with repeats.
 */
package com.eltenex.subaddons.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener whether it can still scroll up and down: when the listener
 * is set, after each layout and on every scroll.
 */
public class DetectableScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrollTopChanged(boolean canScroll);

        void onScrollBottomChanged(boolean canScroll);
    }

    /**
     * Null until it is set; notifyListener does nothing while it is null.
     */
    private ScrollListener listener;

    public DetectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
        // Reports at once, so the listener need not wait for the next layout or scroll.
        notifyListener();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout can change the content height, and so the answers, without any scroll taking
        // place.
        notifyListener();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onScrollTopChanged(canScrollVertically(-1));
            listener.onScrollBottomChanged(canScrollVertically(1));
        }
    }
}
