package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
