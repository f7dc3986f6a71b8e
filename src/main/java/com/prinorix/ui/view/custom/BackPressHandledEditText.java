package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BackPressHandledEditText extends EditText {

    public BackPressHandledEditText(Context context) {
        super(context);
    }

    public BackPressHandledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
