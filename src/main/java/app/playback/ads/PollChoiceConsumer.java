/*
 * Each offering option becomes a full-width button at the poll choice prompt height, styled from
 * the fragment's theme and font settings. The button is appended to the fragment's options layout,
 * and a tap on it goes to an OfferingClickListener for that option.
 */
package app.playback.ads;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.giant.babyeinstein.R;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import e.e.k.cue.OfferingOption;
import app.config2.ThemeConfig;

import h.a.i0.d_2;

/**
 * Adds a button for an offering option to the options layout.
 */
public final class PollChoiceConsumer implements d_2<OfferingOption> {

  public final ProductOfferingFragment fragment;

  public PollChoiceConsumer(ProductOfferingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(OfferingOption offeringOption) {
    ProductOfferingFragment fragment = this.fragment;
    OfferingOption option = offeringOption;
    LinearLayout layout = fragment.productOptionsLayout;
    int height = fragment.w0().getDimensionPixelSize(R.dimen.poll_choice_prompt_height);
    Button button = new Button(fragment.n0());
    // Width -1 is MATCH_PARENT, so the button spans the layout's width while its height stays
    // fixed at the dimension read above.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
    button.setLayoutParams(params);
    // A generated id keeps this button's id distinct from other generated ids, since many such
    // buttons share one layout.
    button.setId(View.generateViewId());
    button.setLines(2);
    button.setBackgroundColor((Integer) fragment.themeConfig
        .e(ThemeConfig::getProductOptionBackgroundColor)
        .i(-1));
    LabelUtils.applyFont(button, fragment.theme.getFont(), fragment.textColorSetting);
    button.setText(option.getText());
    button.setAllCaps(false);
    button.setOnClickListener(new OfferingClickListener(fragment, option));
    // The fragment's contentWidth is used as the margin on all four sides of the button.
    ViewUtils.setAllMargins(button, fragment.contentWidth);
    ViewUtils.setRippleForeground(button);
    layout.addView(button);
  }


}
