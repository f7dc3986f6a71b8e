package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LevelBadge extends FrameLayout {

    public LevelBadge(Context context) {
        super(context);
    }

    public LevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
