package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CodesButton extends Button {

    public CodesButton(Context context) {
        super(context);
    }

    public CodesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
