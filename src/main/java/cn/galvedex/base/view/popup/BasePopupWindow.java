/*
 * Inflates its subclass's layout in the constructor, sizes the popup to that content, and makes it
 * focusable and closable by a touch outside. It then binds the subclass's annotated views to the
 * popup itself, and show centres it over the window of a given view.
 */
package cn.galvedex.base.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Popup whose content is contentViewResId(), bound to the subclass with ButterKnife.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        // contentViewResId() runs inside this constructor, before any subclass field is assigned,
        // so it must return a value that does not depend on those fields. The null parent means
        // the root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(contentViewResId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        ButterKnife.bind(this, view);
        // Subclasses may dim the host window in show(); it is restored on any dismiss.
        setOnDismissListener(() -> {
            if (context instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    public abstract int contentViewResId();

    /**
     * Places the popup at the centre of the given view's window; the view only supplies that
     * window.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
