package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProductsLayout extends LinearLayout {

    public ProductsLayout(Context context) {
        super(context);
    }

    public ProductsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
