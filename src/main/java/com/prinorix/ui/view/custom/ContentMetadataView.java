package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ContentMetadataView extends LinearLayout {

    public ContentMetadataView(Context context) {
        super(context);
    }

    public ContentMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
