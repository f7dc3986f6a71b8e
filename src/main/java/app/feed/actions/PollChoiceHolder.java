/*
 * Renders one poll choice in a feed row. The constructor forces the POLL_CHOICE row style, looks
 * up the overlay views in c and styles them, and bind fills them from a PollChoiceCue. The cue's
 * poll mode picks the look: in choices mode a selected row gets an animated state image and a 7dp
 * border, and in results mode the count over the total drives an animated percentage and a rising
 * bar. highlightColor2 starts as the accent color and is read by both bind and applyCornerRadius;
 * results mode may replace it with the secondary color. A title whose alpha is not 1 is faded in,
 * with TitleFadeListener setting it to 1.
 */
package app.feed.actions;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import e.e.k.cue.PollChoiceCue;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ProgressTextUpdater;
import app.ui.handlers.ViewUtils;
import app.ui.handlers.TextStyles.TextStyle;

/**
 * The <code>PollChoiceHolder</code> class is a {@link BaseHolder} implementation for a text poll
 * choice widget view.
 */
public class PollChoiceHolder extends BaseHolder {

  public ImageView stateImage;
  public View percentOverlay;
  public TextView percentView;
  /**
   * Border and bar color. It stays the secondary color for later binds of this holder once a
   * results bind with highlighted text has set it.
   */
  public int highlightColor2;
  public TextView titleView;
  public TextView highlightView;
  public TextStyle style;

  public PollChoiceHolder(RowConfig config) {
    super(withPollChoiceStyle(config));
    style = App.instance.services.getTextStyles().highlightStyle();
    applyLayout();

    titleView = c.findViewById(R.id.titleOverlay);
    highlightView = c.findViewById(R.id.highlightOverlay);
    percentView = c.findViewById(R.id.percentView);
    stateImage = c.findViewById(R.id.stateOverlayImage);
    percentOverlay = c.findViewById(R.id.percentOverlay);
    // The bottom gradient is shown for every poll mode, using a five-stop color array.
    View gradientView = c.findViewById(R.id.bottomGradient);
    gradientView.setVisibility(View.VISIBLE);
    gradientView.setBackground(DialogUtils
        .createGradient(new int[]{0x00000000, 0x00000000, 0x19000000, 0x99000000,
            0xFF000000}, false));

    LabelUtils.applyTextStyle(titleView, themeProvider.titleStyle(), highlightColor);
    LabelUtils.applyTextStyle(highlightView, style, highlightColor);

    percentView.setTypeface(style.typeface);
    // The percent text is twice the highlight style's size, in sp: a text size of 14 gives 28sp.
    percentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize * 2);
    percentView.setTextColor(highlightColor);

    highlightColor2 = accentColor;
    titleView.setVisibility(View.VISIBLE);
    ViewUtils.setAllMargins(titleView, spacing);

    // When the named drawable is missing, stateImage keeps whatever image it already had.
    Drawable drawableCheckmark =
        LabelUtils.getDrawable(c.getContext(), "gamification_banner_option");
    if (drawableCheckmark != null) {
      stateImage.setImageDrawable(drawableCheckmark);
    }

  }

  // the row style has to be set before the base constructor reads the config
  private static RowConfig withPollChoiceStyle(RowConfig config) {
    config.style = RowStyle.POLL_CHOICE;
    return config;
  }

  @Override
  public void applyLayout() {
    super.applyLayout();
    // Both dimensions are set after the base layout runs, so they override any size
    // super.applyLayout gave itemLayout.
    itemLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    itemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public void bind(int position, ContentItem contentItem, ColumnConfig config) {
    super.bind(position, contentItem, config);
    // Throws ClassCastException if the item is not a PollChoiceCue. A null poll mode throws
    // NullPointerException in the string switch.
    PollChoiceCue choiceCue = (PollChoiceCue) contentItem;
    titleView.setText(choiceCue.getName());
    highlightView.setText(choiceCue.getHighlightedText());
    switch (choiceCue.getPollMode()) {
      case "choices":
        // Hidden first, so the image ends up visible only when c is selected.
        stateImage.setVisibility(View.GONE);
        if (c.isSelected()) {
          stateImage.setScaleY(2f);
          stateImage.setScaleX(2f);
          stateImage.setVisibility(View.VISIBLE);
          // Pops in: the image starts at twice its size and shrinks to normal over 200 ms, after a
          // 100 ms delay.
          stateImage.animate().scaleX(1f).scaleY(1f)
              .setStartDelay(100).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200)
              .start();
          applyCornerRadius (true, highlightColor2);
          DialogUtils.markSelected(c);
        } else {
          applyCornerRadius(false, highlightColor2);
        }
        break;
      case "results":
        // Only choices with highlighted text switch to the secondary color and get the border and
        // a visible highlight label.
        if (!TextUtils.isEmpty(choiceCue.getHighlightedText())) {
          highlightColor2 = themeConfig.e(ThemeConfig::getAppSecondaryColor).i(0);
          applyCornerRadius (true, highlightColor2);
          highlightView.setBackgroundColor(highlightColor2);
          highlightView.setVisibility(View.VISIBLE);
        }

        // progress
        percentView.setVisibility(View.VISIBLE);
        // A count of 3 out of a total of 12 gives 0.25, so the animator counts from 0 to 25 over
        // one second. A total of zero gives NaN or infinity from the float division rather than an
        // exception.
        final float result = ((float) choiceCue.getCount()) / choiceCue.getTotal();
        ProgressTextUpdater updater = new ProgressTextUpdater(percentView);
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, (int)(result * 100));
        percentAnimator.setDuration(1000);
        percentAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        percentAnimator.addUpdateListener(updater);
        percentAnimator.start();

        // graph bar
        final int height = c.getLayoutParams().height;
        percentOverlay.setVisibility(View.VISIBLE);
        int colorWithAlpha = LabelUtils.withAlpha(highlightColor2, 0.7f);
        percentOverlay.setBackgroundColor(colorWithAlpha);
        percentOverlay.setY(height);
        // The bar starts at the bottom edge and rises by the result's share of c's height plus
        // twice the spacing: with a height of 400, a result of 0.25 and a spacing of 8, it ends at
        // y 284.
        percentOverlay.animate().y(height - (result * height) - spacing * 2)
            .setInterpolator(new LinearOutSlowInInterpolator())
            .setDuration(1000).start();
        break;
      default:
        break;
    }

    // Only a title that is not fully opaque is faded in. Each later step reads the view again from
    // fadeIn.a and skips that step when the view is null.
    if (titleView.getAlpha() != 1f) {
      d.i.l.r fadeIn = d.i.l.m_2.b(titleView);
      fadeIn.a(1f);
      View delayedView = fadeIn.a.get();
      if (delayedView != null) {
        delayedView.animate().setStartDelay(250);
      }
      fadeIn.c(250);
      TitleFadeListener listener = new TitleFadeListener(this);
      View listenedView = fadeIn.a.get();
      if (listenedView != null) {
        fadeIn.e(listenedView, listener);
      }
      View startedView = fadeIn.a.get();
      if (startedView != null) {
        startedView.animate().start();
      }
    }

  }

  public final void applyCornerRadius(boolean selected, int color) {
    // Has no effect unless c is a RoundRectLayout. The border uses the given color and is 7dp wide
    // when selected, 0 otherwise.
    if (c instanceof RoundRectLayout)  {
      ((RoundRectLayout)c).setBorder(
          color, selected ? LabelUtils.dpToPx(7f) : 0);
    }
  }

}
