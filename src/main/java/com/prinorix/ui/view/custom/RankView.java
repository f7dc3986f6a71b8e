package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RankView extends TextView {

    public RankView(Context context) {
        super(context);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
