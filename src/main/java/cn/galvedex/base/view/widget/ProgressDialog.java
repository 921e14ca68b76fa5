package cn.galvedex.base.view.widget;

import android.app.Dialog;
import android.content.Context;

import cn.galvedex.exam.R;

/**
 * Spinning progress shown over the screen until cancel().
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.AppDialogStyle);
        setContentView(R.layout.base_dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
