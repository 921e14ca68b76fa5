/*
 * Builds a message dialog in chained calls. The constructor fixes the style and layout and looks
 * up the five views. Each setter fills one part, makes it visible and returns the dialog. Button
 * clicks are passed on with the dialog itself as argument. The divider between the buttons becomes
 * visible once both buttons are visible.
 */
package cn.galvedex.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.galvedex.exam.R;

/**
 * Message dialog with a title, an optional message and up to two buttons; a button is shown once
 * it is set. The buttons do not close the dialog by themselves.
 */
public class AppDialog extends Dialog {

    private TextView titleTV;
    private TextView messageTV;
    private TextView negativeTV;
    private TextView positiveTV;
    private View btnDividerV;

    public AppDialog(Context context) {
        // The style applies to the dialog window; setContentView has to run before the
        // findViewById calls, which search the layout it inflates.
        super(context, R.style.AppDialogStyle);
        setContentView(R.layout.base_dialog_app);
        titleTV = findViewById(R.id.dialogTitleTV);
        messageTV = findViewById(R.id.dialogMessageTV);
        negativeTV = findViewById(R.id.dialogNegativeTV);
        positiveTV = findViewById(R.id.dialogPositiveTV);
        btnDividerV = findViewById(R.id.dialogBtnDividerV);
    }

    public AppDialog title(String title) {
        titleTV.setText(title);
        return this;
    }

    public AppDialog message(String message) {
        messageTV.setText(message);
        // Any call makes the message visible, even with an empty string.
        messageTV.setVisibility(View.VISIBLE);
        return this;
    }

    public AppDialog positiveBtn(String text, OnClickListener listener) {
        setButton(positiveTV, text, listener);
        return this;
    }

    public AppDialog positiveBtn(int textResID, OnClickListener listener) {
        // Resource overload: resolves the text through the dialog's context and delegates to the
        // String version.
        return positiveBtn(getContext().getString(textResID), listener);
    }

    public AppDialog negativeBtn(String text, OnClickListener listener) {
        setButton(negativeTV, text, listener);
        return this;
    }

    public AppDialog negativeBtn(int textResID, OnClickListener listener) {
        return negativeBtn(getContext().getString(textResID), listener);
    }

    private void setButton(TextView buttonTV, String text, OnClickListener listener) {
        buttonTV.setText(text);
        buttonTV.setVisibility(View.VISIBLE);
        // The listener receives this dialog rather than the clicked view, so it can dismiss it;
        // with a null listener a click does nothing.
        buttonTV.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        // Checked after every button setup, so call order does not matter. Setting the negative
        // and then the positive button shows the divider on the second call.
        if (negativeTV.getVisibility() == View.VISIBLE && positiveTV.getVisibility() == View.VISIBLE) {
            btnDividerV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The getters expose the views for styling beyond what the chained setters cover.
     */
    public TextView getTitleTV() {
        return titleTV;
    }

    public TextView getMessageTV() {
        return messageTV;
    }

    public interface OnClickListener {
        void onClick(AppDialog dialog);
    }
}
