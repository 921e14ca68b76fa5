/*
 * Makes a horizontally scrolling RecyclerView move one page at a time, where a page is exactly the
 * view's width. offsetX follows the total scroll from onScrolled, and startX marks the offset
 * where the current page began. When scrolling goes idle, the scroll listener decides whether the
 * drag passed half a page and calls the fling listener. The fling listener picks the target page
 * and drives a shared ValueAnimator that scrolls there with scrollBy. While the animator runs, the
 * touch listener consumes touches so the user cannot drag against it; each finished animation
 * resets startX and notifies OnPageScrollListener.
 */
package cn.galvedex.exam.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 左右滑动翻页类
 */
public class PageScrollHelper {
    /**
     * Starts false, so startX is first re-based only after a gesture has ended with UP or CANCEL.
     */
    private boolean firstTouch = false;
    /**
     * Total horizontal scroll in pixels, kept only by adding each onScrolled delta.
     */
    private int offsetX = 0;
    /**
     * Offset where the current page started; page numbers and the half-page test are measured from
     * it.
     */
    private int startX = 0;
    /**
     * True between animation start and end; it blocks touches and stops onFling from restarting an
     * animator that is already running.
     */
    private boolean isAnimator = false;
    private OnPageScrollListener onPageScrollListener;
    public RecyclerView mRecyclerView;
    private ValueAnimator mAnimator;
    private MyOnFlingListener mOnFlingListener;

    /**
     * Replaces the RecyclerView's touch listener and fling listener with this helper's, so only
     * one helper should be attached to a view.
     */
    public PageScrollHelper(Context context, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mOnFlingListener = new MyOnFlingListener();
        mRecyclerView.setOnFlingListener(mOnFlingListener);
        mRecyclerView.addOnScrollListener(new MyOnScrollListener());
        mRecyclerView.setOnTouchListener(new MyOnTouchListener());
    }

    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    /**
     * 跳转页
     *
     * @param offsetX
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        startX = offsetX;
    }

    public int getCurrentPage() {
        if (mRecyclerView.getHeight() == 0 || mRecyclerView.getWidth() == 0)
            return 0;
        // Integer division rounds down during a scroll. Example with width 1080: offset 2160 is
        // page 2, and 1500 is page 1.
        return offsetX / mRecyclerView.getWidth();
    }

    /**
     * The first call creates the animator by snapping back to the current page, then animates to
     * targetPage times the width.
     */
    public void setCurrentPage(int targetPage, int duration) {
        if (mAnimator == null) {
            // With zero velocity, onFling creates the animator and starts a snap to the current
            // page, which setIntValues below then redirects.
            mOnFlingListener.onFling(0, 0);
        }
        if (mAnimator == null) {
            return;
        }
        int startPosition = offsetX;
        int endPosition = mRecyclerView.getWidth() * targetPage;
        // Nothing is animated when already at the target offset.
        if (startPosition != endPosition) {
            mAnimator.setIntValues(startPosition, endPosition);
            mAnimator.setDuration(duration);
            mAnimator.start();
        }
    }

    /**
     * 自定义左右滑动状态改变监听器
     */
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int currentPage;
            if (mRecyclerView.getWidth() == 0) {
                currentPage = 0;
            } else {
                // Measured from startX rather than offsetX, so the page is the one the gesture
                // began on.
                currentPage = startX / mRecyclerView.getWidth();
            }
            // A forward move from the last adapter item is refused with a toast and consumed, so
            // no animation runs. The adapter must be set before any fling.
            if (currentPage == mRecyclerView.getAdapter().getItemCount() - 1 && velocityX > 0) {
                ToastUtils.showShort("没有更多试题了~");
                return true;
            }

            int oldposition = offsetX;
            if (velocityX < 0) {
                currentPage -= 1;
            } else if (velocityX > 0) {
                currentPage += 1;
            }

            int newPosition = mRecyclerView.getWidth() * currentPage;
            // Backward moves stop at page 0; forward moves are bounded only by the last-page check
            // above.
            newPosition = newPosition < 0 ? 0 : newPosition;
            if (mAnimator == null) {
                // Created on the first call and reused afterwards; its listeners read the fields
                // each time, so they always see the current offsets.
                mAnimator = ValueAnimator.ofInt(oldposition, newPosition);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Scrolls by the gap between the animated target and the current offsetX.
                        // Because onScrolled adds each step to offsetX, every frame moves only the
                        // remaining distance.
                        int newPosition = (Integer) animation.getAnimatedValue();
                        int dx = newPosition - offsetX;
                        mRecyclerView.scrollBy(dx, 0);
                    }
                });

                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimator = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Stops any leftover motion, then takes the reached offset as the new page
                        // start before listeners are told.
                        mRecyclerView.stopScroll();
                        startX = offsetX;
                        if (onPageScrollListener != null) {
                            onPageScrollListener.onPageScroll();
                        }
                        isAnimator = false;
                    }
                });
            } else {
                // Cancelling also runs onAnimationEnd, which clears isAnimator and notifies the
                // page listener, so the start below always runs.
                mAnimator.cancel();
                mAnimator.setIntValues(oldposition, newPosition);
            }

            if (!isAnimator) {
                mAnimator.setDuration(400);
                mAnimator.start();
            }
            return true;
        }
    }


    /**
     * 自定义左右滑动监听器
     */
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int velocityX = 0;
                // Example with width 1080: a 600px drag moves one page in the drag direction,
                // while a 400px drag gives velocity 0 and snaps back to the page at startX.
                boolean isFling = Math.abs(offsetX - startX) > recyclerView.getWidth() / 2;
                if (isFling) {
                    velocityX = offsetX - startX < 0 ? -1000 : 1000;
                }
                mOnFlingListener.onFling(velocityX, 0);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The only place offsetX follows the view, so any scrolling must go through this
            // RecyclerView for the page maths to stay right.
            offsetX += dx;
        }
    }

    /**
     * 滚动的同时禁止左右手势事件
     */
    public class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The first event after a finished gesture takes the current offset as the new page
            // start.
            if (firstTouch) {
                firstTouch = false;
                startX = offsetX;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                firstTouch = true;
            }
            // Returning true while animating consumes the event, so the RecyclerView does not
            // react to touches during a page change.
            return isAnimator;
        }
    }

    /**
     * Called at the end of every page animation, including snaps back to the same page and
     * cancelled animations.
     */
    public interface OnPageScrollListener {
        void onPageScroll();
    }
}
