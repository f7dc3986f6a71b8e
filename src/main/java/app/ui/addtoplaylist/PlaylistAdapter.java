/*
 * Lists playlists as 16:9 thumbnail cards, with a footer row after the last item. View types are
 * the ordinals of ViewHolderType, so getItemViewType and onCreateViewHolder must agree on the enum
 * order. onCreateViewHolder gives each holder the adapter's AdapterCallback. bind installs an
 * AddToPlaylistClickListener that uses this callback to reach PlaylistsFragment. Binding the
 * footer while the footer is enabled asks the inherited listener to load the next page once.
 */
package app.ui.addtoplaylist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.connectsdk.R;

import app.config.ConfigurationLoader;
import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.feed.items.BaseFeedAdapter;
import app.images.ImageLoader;
import app.playback.ops.AbstractItemsFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

import h.a.s;

public class PlaylistAdapter extends BaseFeedAdapter {
    /**
     * Declaration order matters: SIMPLE is view type 0 and FOOTER is 1, and onCreateViewHolder
     * indexes values() by that number.
     */
    public enum ViewHolderType {
        SIMPLE((parent, viewType) -> new SimpleViewHolder(parent, viewType)),
        FOOTER((parent, viewType) -> new FooterViewHolder(parent, viewType));

        public final Factory factory;

        ViewHolderType(Factory factory) {
            this.factory = factory;
        }

        @FunctionalInterface
        public interface Factory {
            BaseViewHolder create(@NonNull ViewGroup parent, int viewType);
        }
    }

    public static class FooterViewHolder extends BaseViewHolder {
        public FooterViewHolder(@NonNull ViewGroup parent, int viewType) {
            super(LayoutInflater.from(parent.getContext()).inflate(com.giant.babyeinstein.R.layout.layout_footer, parent, false));
        }

        /**
         * Left empty; onBindViewHolder never calls bind for footer rows.
         */
        public void bind(final int position, @NonNull ContentItem item, @Nullable ColumnConfig column) {
        }
    }

    /**
     * Kept apart from the inherited listener, which is used for paging; this one is handed to
     * every holder for tap handling.
     */
    public PlaylistAdapter.AdapterCallback listener2;

    public PlaylistAdapter(PlaylistAdapter.AdapterCallback listener) {
        this.listener2 = listener;
    }

    public int getItemCount() {
        return super.getItemCount();
    }

    public int getItemViewType(int position) {
        // The footer sits one past the last item, e.g. at position 5 when items holds 5 entries.
        if (position == this.items.size()) {
            return PlaylistAdapter.ViewHolderType.FOOTER.ordinal();
        } else {
            Content item = this.getItem(position);
            // only the content type with ordinal 10 is shown in this list
            if (item.getContentType().ordinal() != 10) {
                throw new IllegalArgumentException("Unknown type " + item.getContentType());
            }
            return PlaylistAdapter.ViewHolderType.SIMPLE.ordinal();
        }
    }


    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PlaylistAdapter.BaseViewHolder viewHolder = (PlaylistAdapter.BaseViewHolder) holder;
        int viewType = this.getItemViewType(position);
        if (viewType == PlaylistAdapter.ViewHolderType.FOOTER.ordinal()) {
            PlaylistAdapter.FooterViewHolder footerHolder = (PlaylistAdapter.FooterViewHolder) viewHolder;
            // Paging fires only when the footer is enabled and a listener is set; the listener
            // must be an AbstractItemsFragment.
            if (this.hasFooter) {
                BaseFeedAdapter.Listener listener = this.listener;
                if (listener != null) {
                    AbstractItemsFragment fragment = (AbstractItemsFragment) listener;
                    // The raw item count is passed as the page, e.g. 12 once 12 rows are loaded.
                    fragment.loadPage(fragment.adapter.getRawItemCount());
                    // Clearing the listener keeps rebinding the footer from firing more requests
                    // until a listener is set again.
                    this.listener = null;
                }
            }
            // INVISIBLE rather than GONE keeps the footer's space when there is nothing more to
            // load.
            footerHolder.itemView.setVisibility(this.hasFooter ? View.VISIBLE : View.INVISIBLE);
        } else {
            viewHolder.bind(position, this.getItem(position), this.selectionTracker);
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderType holderType = PlaylistAdapter.ViewHolderType.values()[viewType];
        PlaylistAdapter.BaseViewHolder viewHolder = holderType.factory.create(parent, viewType);


        // Each holder keeps the adapter's callback so its click listener can later find the
        // PlaylistsFragment.
        viewHolder.listener = this.listener2;
        return viewHolder;
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public PlaylistAdapter.AdapterCallback listener;
        public s<ThemeConfig> settings = ConfigurationLoader.observeDisplaySettings();
        public final ImageLoader imageLoader;
        public final int cellMargin;
        public ImageView image;
        public final boolean hasCornerRadius;
        public final int cornerRadius;
        public final boolean hasOverlay;
        public final int overlayWidth;
        public final int overlayHeight;
        public final int shadowColor;
        public final float shadowAlpha;
        public final int shadowSize;

        /**
         * Theme values are read once per holder, at construction, with fallbacks of 0 or false, so
         * a theme change affects only holders created afterwards.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageLoader = App.instance.appComponent.getImageLoader();
            this.cellMargin = this.settings.e(ThemeConfig::getEdgeMargin).i(0);
            this.hasCornerRadius = this.settings.e(ThemeConfig::isRoundCorners).i(false);
            this.cornerRadius = this.settings.e(ThemeConfig::getContentThumbRadius).i(0);
            this.hasOverlay = this.settings.e(ThemeConfig::isContentBorderEnabled).i(false);
            // Despite their names, overlayWidth and overlayHeight hold the border color and border
            // thickness passed to setBorder.
            this.overlayWidth = this.settings.e(ThemeConfig::getContentBorderColor).i(0);
            this.overlayHeight = this.settings.e(ThemeConfig::getContentBorderThickness).i(0);
            this.shadowColor = this.settings.e(ThemeConfig::getShadowColor).i(0);
            this.shadowAlpha = this.settings.e(ThemeConfig::getShadowOpacity).i(0.0f);
            this.shadowSize = this.settings.e(ThemeConfig::getShadowRadius).i(0);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            ViewUtils.setRippleForeground(itemView);
        }

        public void bind(int position, @NonNull ContentItem item, @Nullable ColumnConfig column) {

            ImageView image = this.image;
            if (image != null) {
                String imageUrl = item.getThumbnailUrl();
                // The widescreen thumbnail wins when it is non-empty; otherwise the plain
                // thumbnail URL is used, and a shadow drawable serves as the placeholder.
                if (!TextUtils.isEmpty(item.getWidescreenThumbnailUrl())) imageUrl = item.getWidescreenThumbnailUrl();
                this.imageLoader.load(imageUrl, image, com.giant.babyeinstein.R.drawable.cell_shadow_narrow_transparent);
            }

            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows.
            this.itemView.setOnClickListener(new AddToPlaylistClickListener(this, item));
        }

    }

    /**
     * Carries no methods; AddToPlaylistClickListener casts it to PlaylistsAdapterListener to reach
     * the fragment.
     */
    public interface AdapterCallback {
    }

    public static class SimpleViewHolder extends PlaylistAdapter.BaseViewHolder {
        public SimpleViewHolder(@NonNull ViewGroup parent, int viewType) {
            super(LayoutInflater.from(parent.getContext()).inflate(com.giant.babyeinstein.R.layout.item_row_simple, parent, false));

            // This value becomes the card height, and the width is derived from it.
            int columnWidth = ConfigurationLoader.getScaleFactor(false);
            // Integer division runs before the multiply: a height of 180 gives 180/9*16 = 320,
            // while 100 gives 11*16 = 176, slightly under 16:9.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(columnWidth / 9 * 16, columnWidth);

            params.setMarginStart(this.cellMargin);
            params.setMarginEnd(this.cellMargin);

            itemView.setLayoutParams(params);
            ((RoundRectLayout) this.itemView).setAspectRatio(1.7777778F);
            // Rounded corners and the border are applied only when the theme enables them; the
            // shadow is always set, with the theme opacity folded into its color.
            if (this.hasCornerRadius) {
                ((RoundRectLayout) this.itemView).setCornerRadius(this.cornerRadius);
            }
            if (this.hasOverlay) {
                ((RoundRectLayout) this.itemView).setBorder(this.overlayWidth, this.overlayHeight);
            }
            ((RoundRectLayout) this.itemView).setShadow(LabelUtils.colorWithAlpha(this.shadowColor, this.shadowAlpha), this.shadowSize);
        }
    }

}
