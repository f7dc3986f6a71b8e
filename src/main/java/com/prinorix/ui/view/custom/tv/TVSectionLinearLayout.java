package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TVSectionLinearLayout extends LinearLayout {

    public TVSectionLinearLayout(Context context) {
        super(context);
    }

    public TVSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
