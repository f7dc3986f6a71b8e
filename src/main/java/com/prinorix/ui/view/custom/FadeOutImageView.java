package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FadeOutImageView extends ImageView {

    public FadeOutImageView(Context context) {
        super(context);
    }

    public FadeOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
