/*
 * Resizes the choice-ad fragment's two images, three labels and title bar to fit the mode of the
 * PlaybackFragment passed to accept. Each mode picks a text size, a square size for each choice
 * image taken from the full system screen width, and a title height. The mode also decides whether
 * the top label is invisible, gone or visible. The rest of accept then applies these three values
 * to the stored fragment's views.
 */
package app.playback.ads;

import android.content.res.Resources;
import android.view.View;

import com.giant.babyeinstein.R;

import app.playback2.PlaybackFragment;
import app.ui.handlers.LabelUtils;

import h.a.i0.d_2;

import java.util.Objects;

public final class LayoutSizeConsumer implements d_2 {

    /**
     * The fragment whose views are changed; it is fixed at construction and is not checked for
     * null until accept runs.
     */
    public final ChoiceAdsFragment fragment;

    public LayoutSizeConsumer(ChoiceAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        ChoiceAdsFragment c = fragment;
        // accept takes a plain Object, so an argument that is not a PlaybackFragment throws
        // ClassCastException here.
        PlaybackFragment it = (PlaybackFragment) o;
        // Fails fast with a NullPointerException when the listener was built with a null fragment,
        // before any view is touched.
        Objects.requireNonNull(c);
        int choiceSize;
        int options_top_text_size;
        int title_height;

        if (it.playbackMode == 0) {
            options_top_text_size = 16;
            // On a 1080-pixel-wide screen each choice is 1080 / 3 = 360 px square.
            choiceSize = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
            title_height = (int) c.w0().getDimensionPixelSize(R.dimen.title_bar_height);
            c.choiceTopText.setVisibility(View.INVISIBLE);

        } else if (it.playbackMode == 1) {
            options_top_text_size = 12;
            // The product is computed in float and then truncated: on a 1080-pixel-wide screen
            // this gives 0.4 × 1080 / 3 = 144 px.
            choiceSize = (int) (0.4f * Resources.getSystem().getDisplayMetrics().widthPixels / 3);
            title_height = LabelUtils.dpToPx(30.0F);
            c.choiceTopText.setVisibility(View.GONE);

        } else {
            options_top_text_size = 20;
            // Any mode other than 0 and 1 lands here: on a 1080-pixel-wide screen this gives 1080
            // / 4 = 270 px.
            choiceSize = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
            title_height = (int) c.w0().getDimensionPixelSize(R.dimen.title_bar_height);
            c.choiceTopText.setVisibility(View.VISIBLE);
        }

        // Image sizes
        c.choice1Image.getLayoutParams().width = choiceSize;
        // Width and height both get choiceSize, so both images stay square and the same size.
        c.choice1Image.getLayoutParams().height = choiceSize;
        c.choice2Image.getLayoutParams().width = choiceSize;
        c.choice2Image.getLayoutParams().height = choiceSize;

        // Text sizes
        c.choiceLeftText.getLayoutParams().width = choiceSize;
        // Each side label is given the same width as its image.
        c.choiceRightText.getLayoutParams().width = choiceSize;
        // The one-argument setTextSize takes the value in scaled pixels (sp).
        c.choiceTopText.setTextSize((float) options_top_text_size);
        c.choiceLeftText.setTextSize((float) options_top_text_size);
        c.choiceRightText.setTextSize((float) options_top_text_size);

        c.titleLayout.getLayoutParams().height = title_height;
    }
}
