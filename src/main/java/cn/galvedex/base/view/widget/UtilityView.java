/*
 * A row view that inflates its own layout into itself and reads its XML attributes once in the
 * constructor. The editable flag read there decides which content view is visible. setContentText
 * and getContentText use that same view, so they stay consistent with what the user sees.
 */
package cn.galvedex.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvedex.exam.R;

/**
 * One row with a title (uv_title) on the left and a content on the right. With uv_editable the
 * content is an input (uv_hint, android:inputType), otherwise a text.
 */
public class UtilityView extends LinearLayout {

    private TextView titleTV;
    private TextView contentTV;
    private EditText inputET;
    private boolean editable;

    public UtilityView(Context context) {
        this(context, null);
    }

    public UtilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true, the layout's children go into this LinearLayout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.base_view_utility, this, true);
        titleTV = findViewById(R.id.utilityTitleTV);
        contentTV = findViewById(R.id.utilityContentTV);
        inputET = findViewById(R.id.utilityInputET);

        // With attrs null, as from the one-argument constructor, the reads below fall back to
        // their defaults: not editable, and TYPE_CLASS_TEXT input.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UtilityView);
        titleTV.setText(a.getText(R.styleable.UtilityView_uv_title));
        editable = a.getBoolean(R.styleable.UtilityView_uv_editable, false);
        inputET.setHint(a.getText(R.styleable.UtilityView_uv_hint));
        // Applied even when the row is not editable; without android:inputType the input gets
        // single-line plain text.
        inputET.setInputType(a.getInt(R.styleable.UtilityView_android_inputType, InputType.TYPE_CLASS_TEXT));
        // The TypedArray has to be recycled once read, so no attribute may be read from it after
        // this line.
        a.recycle();
        // editable is not changed after this point, so a row keeps the content view chosen here.
        contentTV.setVisibility(editable ? View.GONE : View.VISIBLE);
        inputET.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) {
        titleTV.setText(text);
    }

    public String getTitleText() {
        return titleTV.getText().toString();
    }

    public void setContentText(String text) {
        if (editable) {
            inputET.setText(text);
        } else {
            contentTV.setText(text);
        }
    }

    public String getContentText() {
        // Reads whichever view is in use; an empty field yields an empty string.
        return editable ? inputET.getText().toString() : contentTV.getText().toString();
    }

    public EditText getInputEditText() {
        return inputET;
    }
}
