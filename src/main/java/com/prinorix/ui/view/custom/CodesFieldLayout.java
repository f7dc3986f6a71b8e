package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.config.ConfigurationLoader;
import app.config.model.form.FormField;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import h.a.s;

/**
 * A form field: an edit text on a rounded, stroked background, with an error line under it that
 * shows while the field is invalid. Picker and date fields are not editable: a tap on them goes to
 * the field's click listener and the keyboard stays down. A field chosen from a list can carry a
 * parameter value other than the text it shows.
 */
public class CodesFieldLayout extends LinearLayout {

    public EditText editText;
    public TextView errorView;
    public FormField formField;
    public s<ThemeConfig> theme = ConfigurationLoader.observeDisplaySettings();
    /** Index of the field among the form's focusable views. */
    public int position;
    public boolean keyboardEnabled = true;
    public int fillColor = Color.TRANSPARENT;
    public int strokeColor = Color.TRANSPARENT;
    public int strokeWidth;
    public int cornerRadius;
    public String parameterValue;
    private KeyListener savedKeyListener;
    private int savedInputType;

    public CodesFieldLayout(Context context) {
        super(context);
        init();
    }

    public CodesFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        int padding = LabelUtils.dpToPx(12f);
        editText.setPadding(padding, 0, padding, 0);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(getContext());
        errorView.setVisibility(GONE);
        errorView.setPadding(padding, 0, padding, 0);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    /** The background of the edit text: fillColor with a stroke, rounded by cornerRadius. */
    public Drawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        if (text == null) {
            parameterValue = null;
        }
    }

    /** The value sent for the field: the one chosen from a list, or else the text typed. */
    public String getParameterValue() {
        return parameterValue != null ? parameterValue : getText();
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
        editText.setHintTextColor(LabelUtils.withAlpha(color, 0.5f));
    }

    public void setTextViewHeight(int height) {
        LayoutParams params = (LayoutParams) editText.getLayoutParams();
        params.height = height;
        editText.setLayoutParams(params);
    }

    /** Lets the text wrap over up to the given number of lines. */
    public void setMultiTextLine(int lines) {
        editText.setSingleLine(false);
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setMaxLines(lines);
    }

    /** A field that is not editable takes no typing: taps go to the field's click listener. */
    public void setEditable(boolean editable) {
        keyboardEnabled = editable;
        editText.setCursorVisible(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setLongClickable(editable);
        if (!editable) {
            if (editText.getKeyListener() != null) {
                savedKeyListener = editText.getKeyListener();
                savedInputType = editText.getInputType();
            }
            editText.setKeyListener(null);
        } else if (savedKeyListener != null && editText.getKeyListener() == null) {
            editText.setKeyListener(savedKeyListener);
            editText.setRawInputType(savedInputType);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        editText.setOnClickListener(listener);
    }

    public void setError(String error) {
        errorView.setText(error);
    }

    public void showError(boolean show) {
        errorView.setVisibility(show && errorView.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setErrorColor(int color) {
        errorView.setTextColor(color);
    }

    public void setErrorTypeFace(Typeface typeface) {
        errorView.setTypeface(typeface);
    }

    public void setErrorTextSize(float size) {
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
