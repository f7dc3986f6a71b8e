package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An edit text that tells a listener when back is pressed while the keyboard is up (the press
 * that would otherwise only close the keyboard).
 */
public class BackPressHandledEditText extends EditText {

    /** Told of a back press in the edit text. */
    public interface OnBackPressedListener {
        default void onBackPressed() {
        }
    }

    public OnBackPressedListener onBackPressedListener;

    public BackPressHandledEditText(Context context) {
        super(context);
    }

    public BackPressHandledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
