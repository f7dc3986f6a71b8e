/*
 * Shows the rank string centred, or hides the view when the string is empty.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows a user's rank; hidden when there is none.
 */
public class RankView extends TextView {

    public RankView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setRank(String rank) {
        setText(rank);
        // A null or empty rank gives GONE, so the view takes no space.
        setVisibility(TextUtils.isEmpty(rank) ? GONE : VISIBLE);
    }
}
