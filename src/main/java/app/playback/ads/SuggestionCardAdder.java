/*
 * Builds one featured card for a ContentItem and adds it to the product offering fragment's
 * featured layout. The card is a FrameLayout with the item's image, a full-size gradient view, a
 * shadow view and the item's title, stacked in that order. The list passed in is used only for its
 * size: a single item gets the banner image, and more get thumbnails. If the fragment has no
 * context from n0(), no card is built or added.
 */
package app.playback.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import h.a.i0.d_2;

import java.util.List;

public final class SuggestionCardAdder implements d_2 {
  /**
   * Each of these three values is fixed per adder, so one instance can handle every item of the
   * list.
   */
  public final ProductOfferingFragment fragment;
  public final LinearLayout.LayoutParams layoutParams;
  public final List items;

  public SuggestionCardAdder(ProductOfferingFragment productOfferingFragment, LinearLayout.LayoutParams layoutParams, List list) {
    this.fragment = productOfferingFragment;
    this.layoutParams = layoutParams;
    this.items = list;
  }

  @Override
  public final void accept(Object o) {
    ProductOfferingFragment productOfferingFragment = this.fragment;
    LinearLayout.LayoutParams layoutParams = this.layoutParams;
    List list = this.items;
    ContentItem product = (ContentItem) o;

    FrameLayout frameLayout;
    TextView textView;
    FrameLayout.LayoutParams layoutParams1;
    TextStyles.TextStyle textStyle;
    View backgroundView;
    // The list size decides which image each card uses, not which items get a card.
    int size = list.size();
    Context context2 = productOfferingFragment.n0();
    FrameLayout container = null;
    // Without a context, no views can be made, so container stays null and the layout is left
    // untouched.
    if (context2 == null) {
      frameLayout = null;
    } else {
      frameLayout = new FrameLayout(context2);
      frameLayout.setLayoutParams(layoutParams);
      ImageView bannerView = new ImageView(context2);
      bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);

      // Exactly one item gets the wider banner image; any other count, including zero, uses the
      // thumbnail.
      if (size == 1) {
        productOfferingFragment.imageLoader.load(product.getBannerImage(), bannerView);
      } else {
        productOfferingFragment.imageLoader.load(product.getThumbnailImage(), bannerView);
      }

      backgroundView = new View(context2);
      // -1 is the platform MATCH_PARENT constant, so the gradient view covers the whole card.
      backgroundView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
      backgroundView.setBackground(DialogUtils.createGradientDrawable(new int[]{Color.TRANSPARENT, Color.TRANSPARENT, 25 * 0x1000000, 0x99000000, -16777216}, false));

      // The featured text style goes from the theme config through TextStyleFunction, with the
      // fragment theme's own style passed to i(...).
      textStyle = (TextStyles.TextStyle) productOfferingFragment.themeConfig.e(ThemeConfig::getFeaturedTextStyle).e(new TextStyleFunction(productOfferingFragment)).i(productOfferingFragment.theme.getTextStyle());
      TextView titleTextView = new TextView(productOfferingFragment.n0());
      textView = titleTextView;
      layoutParams1 = new FrameLayout.LayoutParams(-2, -2);
      layoutParams1.gravity = 81;
      textView.setLayoutParams(layoutParams1);
      // The title is capped at two lines and ends with an ellipsis when it is longer.
      textView.setMaxLines(2);
      textView.setText(product.getTitle());

      textView.setTypeface(textStyle.typeface);
      // The title is drawn at 60% of the chosen style's size, for example 20 becomes 12.
      textView.setTextSize(0.6f * textStyle.size);
      textView.setTextColor(productOfferingFragment.textColorSetting);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      ConfigurationLoader.bindDisplayValue(textView);

      // contentWidth is used as the margin on all four sides of the title.
      ViewUtils.setAllMargins(textView, productOfferingFragment.contentWidth);

      View shadowView = new View(productOfferingFragment.n0());
      shadowView.setBackgroundColor(-2013265920);

      // The order of addView sets the stacking, so the title is added last and sits above the
      // image, gradient and shadow.
      frameLayout.addView(bannerView);
      frameLayout.addView(backgroundView);
      frameLayout.addView(shadowView);
      frameLayout.addView(textView);

      container = frameLayout;
    }
    if (container != null) {
      productOfferingFragment.featuredLayout.addView(container);
    }
  }
}
