/*
 * Title strip for a pager in which each entry is a text title and an icon reference. When the icon
 * loads, it is shown as a half-transparent copy that turns fully opaque when selected; otherwise
 * the styled text is shown. Colors, spacing, the background flag and the text styles are read from
 * the display settings and app text styles when the adapter is built. selectedIndex decides which
 * row draws as selected, and each bound row gets a click listener holding this adapter and its
 * position.
 */
package app.feed.items;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.backgrounds.GradientBackground;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class PagerTitleAdapter extends RecyclerView.Adapter {
   /**
    * first is the text and second goes to LabelUtils.loadDrawable; when that returns a drawable,
    * the text is hidden for that row.
    */
   public List<Pair<String, String>> titles = new ArrayList<>();
   public h.a.s<ThemeConfig> settings = ConfigurationLoader.observeDisplaySettings();
   /**
    * Only compared on bind, so after changing it the old and new rows must be rebound before their
    * look changes.
    */
   public int selectedIndex = 0;
   public h.a.s<PageSelectionListener> pagerItems;
   public final int selectedColor;
   public final int itemSpacing;
   /**
    * Unlike the other theme values it is not final; a change reaches only rows bound afterwards.
    */
   public boolean useBackground;
   public final int unselectedColor;
   public final int backgroundColor;
   public final TextStyles.TextStyle selectedStyle;
   public final TextStyles.TextStyle unselectedStyle;

   public PagerTitleAdapter(PageSelectionListener listener) {
      this.pagerItems = h.a.s.g(listener);
      this.selectedColor = (Integer) this.settings.e(ThemeConfig::getPagerHeaderTextColor).i(-16777216);
      this.itemSpacing = (Integer) this.settings.e(ThemeConfig::getPagerTitleSpacing).i(10);
      this.useBackground = (Boolean) this.settings.e(ThemeConfig::isPagerTitleBackgroundEnabled).i(Boolean.FALSE);
      // The fallback is computed from selectedColor, so selectedColor must be assigned before this
      // line.
      this.unselectedColor = (Integer) this.settings.e(ThemeConfig::getPagerHeaderDimmedTextColor).i(LabelUtils.adjustAlpha(this.selectedColor, 0.5F));
      this.backgroundColor = (Integer) this.settings.e(ThemeConfig::getPagerTitleBackgroundColor).i(0);
      this.selectedStyle = App.instance.core.getTextStyles().getStyle(TextStyles.Style.PAGER_TITLE);
      this.unselectedStyle = App.instance.core.getTextStyles().getStyle(TextStyles.Style.PAGER_TITLE_DIMMED);
   }

   @Override
   public int getItemCount() {
      return this.titles.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TitleViewHolder holder = (TitleViewHolder) viewHolder;
      holder.itemView.setSelected(position == this.selectedIndex);
      Drawable icon = LabelUtils.loadDrawable(holder.itemView.getContext(), this.titles.get(position).second);
      if (icon != null) {
         ImageView imageView = holder.imageView;
         Drawable.ConstantState constantState = icon.getConstantState();
         Drawable dimmedIcon;
         // getConstantState can be null; then the same drawable serves both states and the icon is
         // not dimmed. mutate keeps the 127 alpha from reaching the original icon, which would
         // otherwise share state with the copy.
         if (constantState != null) {
            dimmedIcon = constantState.newDrawable().mutate();
            dimmedIcon.setAlpha(127);
         } else {
            dimmedIcon = icon;
         }

         // Full icon when selected, half-transparent copy otherwise
         StateListDrawable stateDrawable = new StateListDrawable();
         // The empty state set must be added last, because StateListDrawable uses the first
         // matching entry and an empty set matches every state.
         stateDrawable.addState(new int[]{android.R.attr.state_selected}, icon);
         stateDrawable.addState(new int[0], dimmedIcon);
         imageView.setImageDrawable(stateDrawable);
         // Icon titles show no text.
         holder.titleView.setVisibility(View.GONE);
      } else {
         holder.imageView.setImageDrawable(null);
         holder.titleView.setText(this.titles.get(position).first);
         holder.titleView.setVisibility(View.VISIBLE);
         // Style and color are set on every bind because a recycled holder may last have been
         // bound in the other state.
         if (position == this.selectedIndex) {
            LabelUtils.applyTextStyle(holder.titleView, this.selectedStyle);
            holder.titleView.setTextColor(this.selectedColor);
            if (this.useBackground) {
               holder.titleView.setBackgroundDrawable(new GradientBackground(new int[]{0, 0, this.backgroundColor}));
            }
         } else {
            LabelUtils.applyTextStyle(holder.titleView, this.unselectedStyle);
            holder.titleView.setTextColor(this.unselectedColor);
            if (this.useBackground) {
               // Color 0 is fully transparent, which clears a gradient that a selected bind may
               // have left on a recycled view.
               holder.titleView.setBackgroundColor(0);
            }
         }
      }

      // A new listener on each bind keeps the position current for recycled views.
      holder.itemView.setOnClickListener(new TitleClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The count passed here is the title count when the holder is created; holders created
      // earlier keep the width worked out from the old count.
      Object[] args = {this.titles.size()};
      Timber.d("COUNT:%s", args);
      return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false), this.titles.size());
   }

   /**
    * Sizes each title cell once, when it is created: its height fits the selected style's text
    * size plus the configured padding twice.
    */
   public static class TitleViewHolder extends RecyclerView.ViewHolder {
      public TextStyles.TextStyle selectedStyle = App.instance.core.getTextStyles().getStyle(TextStyles.Style.PAGER_TITLE);
      public TextStyles.TextStyle unselectedStyle = App.instance.core.getTextStyles().getStyle(TextStyles.Style.PAGER_TITLE_DIMMED);
      public FrameLayout container;
      public AppCompatTextView titleView;
      public ImageView imageView;

      @SuppressLint("RestrictedApi")
      public TitleViewHolder(View view, int count) {
         super(view);
         int padding = (Integer) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getPagerTitlePadding).i(0);
         FrameLayout layout = this.container = (FrameLayout) view.findViewById(R.id.itemHeaderHolder);
         // Up to four titles share the screen width; more titles scroll with padding
         if (count <= 4) {
            // Example: on a screen 1080 pixels wide with 3 titles, each cell is 360 px wide. The
            // width comes from the whole display, not from the parent view.
            view.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / count;
         } else {
            layout.setPadding(padding, 0, padding, 0);
         }

         // Example: padding 8 and a style size that dpToPx turns into 32 give 8 * 2 + 32 = 48. The
         // height adds padding twice even though only the horizontal padding is ever set.
         view.getLayoutParams().height = padding * 2 + LabelUtils.dpToPx(this.selectedStyle.size);
         this.titleView = (AppCompatTextView) view.findViewById(R.id.titleHeaderView);
         this.imageView = (ImageView) view.findViewById(R.id.imageHeaderView);
         ViewUtils.setRippleForeground(this.itemView);
         // Holders start in the dimmed style; onBindViewHolder applies the right style to each
         // text title.
         LabelUtils.applyTextStyle(this.titleView, this.unselectedStyle);
      }
   }

   public interface PageSelectionListener {
      void onPageSelected(int position);

      /**
       * A title was tapped. A pager host turns its pager to that page (which then calls
       * onPageSelected); by default the page is selected directly.
       */
      default void onHeaderSelected(int position) {
         onPageSelected(position);
      }
   }
}
