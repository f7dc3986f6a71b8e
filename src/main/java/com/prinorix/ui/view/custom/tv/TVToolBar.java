package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TVToolBar extends LinearLayout {

    public TVToolBar(Context context) {
        super(context);
    }

    public TVToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
