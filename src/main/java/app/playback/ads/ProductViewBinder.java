/*
 * A ProductOfferingCue fills the product offering screen in a fixed order: logo, featured cards,
 * product packages, prompt button, option buttons, notice, skip button and terms. Afterwards the
 * ad timer starts if a playback service is already present. Each section either gets fresh content
 * and becomes visible or is set to GONE. Product packages are reduced to those that pass a
 * SkuFilter built from the billing manager's product SKUs before they are laid out.
 */
package app.playback.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.giant.babyeinstein.R;

import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import app.content.model.ContentItem;
import e.e.k.cue.OfferingOption;
import e.e.k.cue.ProductCue;
import e.e.k.cue.ProductOfferingCue;
import app.config2.DialogUtils;
import e.e.t.ProductCueCast;
import e.e.t.SkuFilter;
import app.analytics.CoppaAnalyticsCallback;
import e.e.z.custom.b.ProductSelectListener;

import h.a.i0.d_2;
import h.a.j0.c2;

import java.util.List;
import java.util.Set;

/**
 * Binds a product offering cue to the fragment's views.
 */
public final class ProductViewBinder implements d_2<ContentItem> {

  public final ProductOfferingFragment fragment;

  public ProductViewBinder(ProductOfferingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(ContentItem item) {
    ProductOfferingFragment fragment = this.fragment;
    ContentItem contentItem = item;
    // The item must be a ProductOfferingCue; it is stored on the fragment first because every
    // later step reads it back from there.
    ProductOfferingCue cue = (ProductOfferingCue) contentItem;
    fragment.offeringCue = cue;
    //Set logo
    String logo = fragment.offeringCue.getLogoUrl();
    // A logo URL is loaded when present. Without one, the bundled title image is shown only when
    // there are no featured items; otherwise the logo is hidden.
    if (!TextUtils.isEmpty(logo)) {
      fragment.logoView.setVisibility(View.VISIBLE);
      fragment.imageLoader.load(logo, fragment.logoView);
    } else {
      if (fragment.offeringCue.getFeatured().isEmpty()) {
        fragment.logoView.setVisibility(View.VISIBLE);
        fragment.imageLoader.loadResource(R.drawable.title, fragment.logoView);
      } else {
        fragment.logoView.setVisibility(View.GONE);
      }
    }
    //Set featured content
    List<ContentItem> featured = fragment.offeringCue.getFeatured();
    int cardMargin;
    float imageAspectRatio;
    if (!featured.isEmpty()) {
      fragment.featuredLayout.setVisibility(View.VISIBLE);
      ViewUtils.setTopMargin(fragment.featuredLayout, LabelUtils.dpToPx(50.0f));
      // Card width divides the content width evenly among featured items, then subtracts the
      // fragment's contentWidth. For example, content 1200 px, 3 items and contentWidth 30 give
      // 1200 / 3 − 30 = 370 px. Height follows the first item's thumbnail aspect ratio, so ratio
      // 1.5 gives (int) (370 / 1.5) = 246 px. The isEmpty check above keeps the division away from
      // zero.
      int contentWidth = ViewUtils.getContentWidth();
      int numClips = featured.size();
      int cardWidth = (contentWidth / numClips) - fragment.contentWidth;
      imageAspectRatio = featured.get(0).getParsedThumbnailFormat().getAspectRatio();
      int cardHeight = (int) (cardWidth / imageAspectRatio);
      // For example, a lone card 1170 px wide gets 1170 × 9 / 16 = 658 px height, replacing the
      // aspect-ratio height.
      if (featured.size() == 1) { //special case to be able to show 16:9
        cardHeight = (int) (cardWidth * 9.0 / 16.0);
      }
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(cardWidth, cardHeight);
      layoutParams.weight = 1f;
      // Side margins are half the vertical margin, so two neighbouring cards, each with a half on
      // its side, are separated by one full contentWidth.
      cardMargin = fragment.contentWidth;
      int leftMargin = cardMargin / 2;
      layoutParams.setMargins(leftMargin, cardMargin, leftMargin, cardMargin);
      // Old cards are removed before new ones are added, so repeated binds do not stack cards from
      // earlier cues.
      fragment.featuredLayout.removeAllViews();
      h.a.j0.o2 cueStream = e.p.a.a.i_2.F0(featured);
      h.a.j0.o2 cueSingle = ((c2) cueStream).d(3L);
      ((c2) cueSingle).b(new SuggestionCardAdder(fragment, layoutParams, featured));
    } else {
      fragment.featuredLayout.setVisibility(View.GONE);
    }
    fragment.updateFeaturedText(-1L);
    //Set product packages.
    List<ContentItem> packages = fragment.offeringCue.getPackages();
    String prompt = fragment.offeringCue.getPrompt();
    // The billing manager's product SKUs are collected into a set. Package entries, mapped by
    // ProductCueCast, are kept only if SkuFilter accepts them against that set.
    h.a.j0.o2 skuStream = ((c2) e.p.a.a.i_2.F0(fragment.billingManager.products))
        .D((h.a.i0.g_2<ProductCue, String>) ProductCue::getSku);
    Set skuSet = (Set) ((c2) skuStream).f(h.a.j0.d0.d());
    h.a.j0.o2 productStream = ((c2) e.p.a.a.i_2.F0(packages)).D(ProductCueCast.INSTANCE);
    h.a.j0.o2 limitedStream = ((c2) ((c2) productStream).a(new SkuFilter(skuSet))).d(3L);
    List productList = (List) ((c2) limitedStream).f(h.a.j0.d0.c());
    ProductsLayout layout = fragment.productsLayout;
    View.OnClickListener listener = v -> fragment.onPromptClicked(v);
    // products is set to the same list whose entries are turned into views below. The old views
    // are cleared first so nothing from a previous bind remains.
    layout.products = productList;
    layout.removeAllViews();
    if (!productList.isEmpty()) {
      layout.setVisibility(View.VISIBLE);
      CoppaAnalyticsCallback analyticsCallback = (CoppaAnalyticsCallback) App.instance.services.getAnalytics();
      int columns;
      // One product uses one column; two or more use three columns, even when there are only two
      // products.
      if (productList.size() == 1) {
        columns = productList.size();
      } else {
        columns = 3;
      }
      double layoutWidth = ViewUtils.getContentWidth();
      int spacing = layout.spacing;
      // The width subtracts four spacings of outer padding and one spacing per gap between
      // columns, then divides by the column count. For example, content 1200, spacing 20 and three
      // columns give (1200 − 80 − 40) / 3 = 360 px.
      int productWidth = (int) ((layoutWidth - spacing * 4.0 - (columns - 1) * spacing) / columns);
      int defaultHeight = LabelUtils.dpToPx(180.0F);
      int productHeight = productList.size() == 1 ? LabelUtils.dpToPx(130.0F) : defaultHeight;
      LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(productWidth, productHeight);
      int productMargin = layout.spacing;
      // Half-spacing side margins let neighbouring tiles share one full spacing between them,
      // matching the full vertical margin.
      int halfMargin = productMargin / 2;
      productParams.setMargins(halfMargin, productMargin, halfMargin, productMargin);
      // A single product gets a full-width vertical card holding the prompt text, an optional
      // badge, and the product view created with true. A tap on this card goes straight to the
      // fragment's onPromptClicked.
      if (productList.size() == 1) {
        ProductCue product = (ProductCue) productList.get(0);
        int textColor = layout.textColor;
        LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(-1, -2);
        int singleMargin = layout.spacing;
        int singleHalfMargin = singleMargin / 2;
        singleParams.setMargins(singleHalfMargin, singleMargin, singleHalfMargin, singleMargin);
        LinearLayout singleView = new LinearLayout(layout.getContext());
        singleView.setOrientation(1);
        // Orientation 1 is VERTICAL and gravity 17 is CENTER, so the prompt, badge and product
        // view stack centered.
        singleView.setGravity(17);
        singleView.setId(LinearLayout.generateViewId());
        singleView.setBackgroundColor(LabelUtils.withAlpha(layout.textColor, 0.1F));
        // Index 0 marks the only product as chosen, because this path installs no per-tile
        // selection listener.
        layout.selectedIndex = 0;
        singleView.setOnClickListener(listener);
        int promptHeight = layout.getResources().getDimensionPixelSize(R.dimen.poll_choice_prompt_height);
        TextView promptView = new TextView(layout.getContext());
        promptView.setLayoutParams(new RelativeLayout.LayoutParams(-1, promptHeight));
        promptView.setBackgroundColor(layout.accentColor);
        promptView.setGravity(17);
        int padding = layout.spacing;
        promptView.setPadding(padding, padding, padding, padding);
        promptView.setTextColor(textColor);
        LabelUtils.applyFont(promptView, layout.font, layout.textColor);
        promptView.setText(prompt);
        promptView.setLines(1);
        ViewUtils.setAllMargins(promptView, layout.spacing);
        singleView.addView(promptView);
        singleView.setLayoutParams(singleParams);
        String badge = product.getHighlightText();
        if (!TextUtils.isEmpty(badge)) {
          singleView.addView(layout.createBadge(badge, singleView));
        }
        singleView.addView(layout.createProductView(product, true));
        singleView.setTag("single_product_view");
        layout.addView(singleView);
      } else {
        // Each product becomes a RelativeLayout tile. Its background fades over 300 ms between a
        // 0.1-alpha tint of textColor and, when selected, a solid textColor fill with a 5 dp
        // accentColor stroke.
        for (ProductCue product : (List<ProductCue>) productList) {
          int itemTextColor = layout.itemTextColor;
          RelativeLayout itemView = new RelativeLayout(layout.getContext());
          itemView.setId(LinearLayout.generateViewId());
          int fillColor = layout.textColor;
          int normalColor = LabelUtils.withAlpha(fillColor, 0.1F);
          int strokeColor = layout.accentColor;
          int strokeWidth = LabelUtils.dpToPx(5.0F);
          StateListDrawable background = new StateListDrawable();
          background.setExitFadeDuration(300);
          background.setEnterFadeDuration(300);
          // A state list uses the first entry whose states match, so the selected state must be
          // added before the empty catch-all state; in the reverse order the catch-all would
          // always win.
          int[] selectedState = {android.R.attr.state_selected};
          GradientDrawable selectedDrawable = new GradientDrawable();
          selectedDrawable.setColor(fillColor);
          selectedDrawable.setStroke(strokeWidth, strokeColor);
          background.addState(selectedState, selectedDrawable);
          background.addState(new int[0], new ColorDrawable(normalColor));
          itemView.setBackground(background);
          // Tile taps go to a ProductSelectListener for the layout, not to onPromptClicked as on
          // the single-product card.
          itemView.setOnClickListener(new ProductSelectListener(layout));
          itemView.setLayoutParams(productParams);
          LinearLayout textLayout = new LinearLayout(layout.getContext());
          // 13 is RelativeLayout.CENTER_IN_PARENT.
          textLayout.setLayoutParams(layout.ruleParams(13));
          textLayout.setOrientation(1);
          textLayout.setGravity(17);
          TextView titleView = new TextView(layout.getContext());
          titleView.setLayoutParams(layout.wrapParams());
          titleView.setTextColor(itemTextColor);
          titleView.setTypeface(layout.font.typeface);
          titleView.setTextSize(layout.titleTextSize);
          titleView.setText(product.getTitle());
          titleView.setLines(1);
          TextView subtitleView = new TextView(layout.getContext());
          subtitleView.setLayoutParams(layout.wrapParams());
          subtitleView.setText(product.getSubtitle());
          subtitleView.setTypeface(layout.font.typeface);
          subtitleView.setTextSize(layout.subtitleTextSize);
          subtitleView.setTextColor(itemTextColor);
          subtitleView.setGravity(17);
          textLayout.addView(titleView);
          textLayout.addView(subtitleView);
          ViewUtils.setAllMargins(textLayout, layout.spacing);
          itemView.addView(textLayout);
          // Children added later draw above earlier ones in a RelativeLayout, so the badge and
          // product view sit on top of the text block.
          String badge = product.getHighlightText();
          if (!TextUtils.isEmpty(badge)) {
            itemView.addView(layout.createBadge(badge, itemView));
          }
          itemView.addView(layout.createProductView(product, false));
          itemView.setTag("item_product_view");
          layout.addView(itemView);
          // Selection happens after addView, so select() receives a tile that is already part of
          // the layout.
          if (product.isDefault()) {
            layout.select(itemView);
          }
        }
      }
    } else {
      layout.setVisibility(View.GONE);
    }
    //Only show the product prompt when there is more than one product
    if (productList.size() <= 1) {
      prompt = null;
    }
    //If no prompt is included, then hide the prompt view
    if (!TextUtils.isEmpty(prompt)) {
      fragment.promptButton.setVisibility(View.VISIBLE);
      fragment.promptButton.setText(prompt);
    } else {
      fragment.promptButton.setVisibility(View.GONE);
    }
    //Place options
    List<OfferingOption> optionList = fragment.offeringCue.getOptions();
    // Old option buttons are removed first, because PollChoiceConsumer only appends.
    fragment.productOptionsLayout.removeAllViews();
    h.a.j0.o2 optionStream = e.p.a.a.i_2.F0(optionList);
    // Options that fail isValid are dropped before the stage that carries PollChoiceConsumer, so
    // they get no button and are absent from allowedOptions.
    h.a.j0.o2 validStream = ((c2) optionStream).a((h.a.i0.n_2<OfferingOption>) OfferingOption::isValid);
    c2 validOptions = (c2) validStream;
    List allowedOptions = (List) new h.a.j0.b2(validOptions, validOptions, h.a.j0.q2.REFERENCE, 0,
        new PollChoiceConsumer(fragment)).f(h.a.j0.d0.c());
    //If prompt options exist.
    if (!allowedOptions.isEmpty()) {
      fragment.productOptionsLayout.setVisibility(View.VISIBLE);
      // The close button is hidden when any allowed option links to the cancel action; otherwise
      // its visibility is left as it was.
      boolean hasAutoSkip = ((c2) ((c2) e.p.a.a.i_2.F0(allowedOptions))
          .a(CancelPredicate.INSTANCE))
          .A() > 0L;
      if (hasAutoSkip) {
        fragment.closeButton.setVisibility(View.GONE);
      }
    }
    //Set notice banner.
    String notice = fragment.offeringCue.getNotice();

    if (!TextUtils.isEmpty(notice)) {
      fragment.noticeView.setVisibility(View.VISIBLE);
      fragment.noticeView.setText(notice);
    } else {
      fragment.noticeView.setVisibility(View.GONE);
    }
    //Set skip button
    Object skip = fragment.offeringCue.getSkip().a;
    if (skip != null) {
      ProductOfferingCue.SkipOptions skipOptions = (ProductOfferingCue.SkipOptions) skip;
      if (skipOptions.isSkippable() && !TextUtils.isEmpty(skipOptions.getPrompt())) {
        fragment.skipButton.setVisibility(View.VISIBLE);
        fragment.skipButton.setText(skipOptions.getPrompt());
        fragment.skipButton.setOnClickListener(new UriClickListener(fragment, skipOptions));
        ViewUtils.setRippleForeground(fragment.skipButton);
      } else {
        fragment.skipButton.setVisibility(View.GONE);
      }
    } else {
      fragment.skipButton.setVisibility(View.GONE);
    }
    //Set terms of use text
    String terms = fragment.offeringCue.getTerms();

    if (!TextUtils.isEmpty(terms)) {
      fragment.termsView.setVisibility(View.VISIBLE);
      // A <body> tag in the terms makes the fragment apply bodyStyle before the HTML is rendered.
      if (terms.contains("<body>")) {
        fragment.applyTermsStyle(fragment.bodyStyle);
      }
      int termsColor = fragment.textColorSetting;
      // A dark configured text color is replaced by white for the terms; a light one is kept as
      // is.
      if (LabelUtils.isDark(termsColor)) {
        termsColor = Color.WHITE;
      }
      fragment.termsView.setText(DialogUtils.fromHtml(terms, 0.7f, termsColor, fragment));
      // LinkMovementMethod makes links in the rendered HTML respond to taps.
      fragment.termsView.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      fragment.termsView.setVisibility(View.GONE);
    }
    // The ad timer starts now only if the playback service is already available; otherwise this
    // bind starts no timer.
    h.a.s player = fragment.getPlaybackServiceSingle();
    AdTimerStarter timerStarter = new AdTimerStarter(fragment);
    Object playerItem = player.a;
    if (playerItem != null) {
      timerStarter.accept(playerItem);
    }
  }
}
