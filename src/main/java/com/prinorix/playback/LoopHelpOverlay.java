package com.prinorix.playback;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cues help overlay of the video screen (fragment_video): it dims the video until it is
 * clicked. VideoFragment shows it while the viewed count is below the theme's show count, and a
 * click (or one of the D-pad keys) dismisses it and starts playback.
 */
public class LoopHelpOverlay extends FrameLayout {

    public LoopHelpOverlay(Context context) {
        this(context, null);
    }

    public LoopHelpOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        setClickable(true);
        setFocusable(true);
    }
}
