/*
 * PopupWindowBuilder writes settings straight into a private CustomPopWindow, and create turns
 * them into a focusable PopupWindow, so each setting must be given before create. When dimming is
 * enabled, the show methods dim the host Activity's window to 0.7 alpha, and the dismiss callback
 * restores full alpha before calling the caller's listener.
 */
package cn.galvedex.exam.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder; it can dim the host screen while shown.
 */
public class CustomPopWindow {

    private Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    /**
     * -1 means no custom animation, so build keeps the PopupWindow's default.
     */
    private int animationStyle = -1;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;
    /**
     * Set only when a show call actually dims the screen; the dismiss callback uses it to tell
     * whether alpha needs restoring.
     */
    private Window window;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A transparent background combined with outside touch lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(() -> {
            if (window != null) {
                // Alpha is restored before the caller's listener runs, so that listener already
                // sees the screen at full alpha.
                setWindowAlpha(1f);
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        darken();
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    private void darken() {
        // A context that is not an Activity, such as an application context, gets no dimming, and
        // window stays unset.
        if (backgroundDark && context instanceof Activity) {
            window = ((Activity) context).getWindow();
            setWindowAlpha(0.7f);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public void dissmiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow customPopWindow;

        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            customPopWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            customPopWindow.width = width;
            customPopWindow.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            customPopWindow.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            customPopWindow.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            customPopWindow.onDismissListener = listener;
            return this;
        }

        /**
         * After create, changes to size, view or animation through this builder no longer reach
         * the PopupWindow, but a new dismiss listener still takes effect because it is read at
         * dismiss time.
         */
        public CustomPopWindow create() {
            return customPopWindow.build();
        }
    }
}
