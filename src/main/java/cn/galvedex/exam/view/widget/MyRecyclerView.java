/*
 * Records where each gesture starts and, while moving, declines to intercept once the finger has
 * gone mainly vertically by more than the touch slop, so those moves keep reaching the touched
 * child. Smaller or mainly horizontal moves get the normal RecyclerView decision.
 */
package cn.galvedex.exam.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private float startX;
    private float startY;
    private int mTouchSlop;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The system's scaled distance, in pixels, a move must exceed before it counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float endY = motionEvent.getY();
                float dx = Math.abs(motionEvent.getX() - startX);
                float dy = Math.abs(endY - startY);
                // E.g. slop 24 with dx 10 and dy 30 returns false; dx 40 and dy 30 falls through
                // to the RecyclerView check.
                if (dy > mTouchSlop && dx < dy) {
                    return false;
                }
                break;
            // After storing the start point the down event still reaches super, so RecyclerView
            // starts its own tracking.
            case MotionEvent.ACTION_DOWN:
                startY = motionEvent.getY();
                startX = motionEvent.getX();
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
