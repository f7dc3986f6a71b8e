package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TVBanner extends FrameLayout {

    public TVBanner(Context context) {
        super(context);
    }

    public TVBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
