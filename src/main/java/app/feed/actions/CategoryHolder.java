/*
 * Row holder for category posts. It shows a white title, sizes the image to a third of the screen
 * width, and borrows thumbnails from the category's first package. It can also show a color stripe
 * taken from the category. The stripe switch is read once from the theme settings when the holder
 * is built.
 */
package app.feed.actions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.ui.handlers.LabelUtils;

import social.feed.CategoryPost;

public class CategoryHolder extends BaseHolder {
    public final boolean showStripe = settings.e(ThemeConfig::isCategoryColorStripeEnabled).i(false);
    public TextView titleView;
    public View colorStripe;

    public CategoryHolder(RowConfig config) {
        super(withStyle(config));
        if (c != null) {
            c.setBackgroundColor(backgroundColor);
        }
        titleView = c.findViewById(R.id.body);
        colorStripe = c.findViewById(R.id.colorStripe);
        LabelUtils.applyFont(titleView, themeProvider.getBodyFont());
        titleView.setTextColor(Color.WHITE);
    }

    // Applies the row style before the base constructor runs.
    private static RowConfig withStyle(RowConfig config) {
        config.style = RowStyle.CATEGORY;
        return config;
    }

    @Override
    public void bind(int dataPosition, ContentItem item, ColumnConfig config) {
        super.bind(dataPosition, item, config);
        // Items that are not a CategoryPost get only the base bind, so title, stripe and image
        // height keep whatever a previous bind set.
        if (!(item instanceof CategoryPost)) {
            return;
        }
        applyImageHeight(item);
        CategoryPost category = (CategoryPost) item;
        titleView.setText(category.getTitle());
        // The stripe is hidden when the theme turns it off or the category has no color; a null or
        // empty color counts as none.
        if (!showStripe || TextUtils.isEmpty(category.getColor())) {
            colorStripe.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(category.getColor())) {
            colorStripe.setBackgroundColor(LabelUtils.parseColor(category.getColor()));
        }
        colorStripe.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyImageHeight(ContentItem item) {
        // The height is a third of the screen width, truncated, so a 1080 px wide screen gives
        // 360.
        int h = (int) (screenWidth / 3.0f);
        ImageView view = imageView;
        // Layout params change only when the height differs, so repeated binds at the same screen
        // width leave them alone.
        if (view != null && h != view.getLayoutParams().height) {
            imageView.getLayoutParams().height = h;
            imageView.getLayoutParams().width = screenWidth;
        }
    }

    @Override
    public void loadImage(ContentItem item, boolean forceRefresh) {
        // The first package's thumbnail and widescreen thumbnail overwrite the item's own before
        // the base load. With no packages, the item's own URLs are used.
        if (!item.getPackages().isEmpty()) {
            ContentItem firstPackage = (ContentItem) item.getPackages().get(0);
            item.setThumbnailUrl(firstPackage.getThumbnailUrl());
            item.setWidescreenThumbnailUrl(firstPackage.getWidescreenThumbnailUrl());
        }
        super.loadImage(item, forceRefresh);
    }
}
