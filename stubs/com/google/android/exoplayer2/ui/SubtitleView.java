// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.SubtitleView: shows the current caption cues as text.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public final class SubtitleView extends TextView {
    public List<Cue> cues;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues;
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                if (cue.text == null) continue;
                if (text.length() > 0) text.append('\n');
                text.append(cue.text);
            }
        }
        setText(text);
    }

    /** setUserDefaultStyle: white text with a dark shadow. */
    public void c() {
        // Fixed colours, where ExoPlayer reads the user's system caption style.
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }

    /** setUserDefaultTextSize. */
    public void d() {
        // Fixed size, where ExoPlayer scales its fractional default size by the user's caption
        // font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
    }
}
