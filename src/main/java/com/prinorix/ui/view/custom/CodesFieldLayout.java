package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CodesFieldLayout extends LinearLayout {

    public CodesFieldLayout(Context context) {
        super(context);
    }

    public CodesFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
