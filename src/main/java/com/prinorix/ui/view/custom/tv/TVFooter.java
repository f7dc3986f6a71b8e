package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TVFooter extends LinearLayout {

    public TVFooter(Context context) {
        super(context);
    }

    public TVFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
