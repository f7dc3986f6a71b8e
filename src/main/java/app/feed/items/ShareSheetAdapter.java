/*
 * Builds a fixed share sheet for a RecyclerView: a header row, then six targets in a set order,
 * each a ShareItem pairing a ShareType with a label resource. Position 0 always gets view type 0
 * and a HeaderViewHolder, every other position type 1 and an ItemViewHolder, and only type-1 rows
 * get a ShareClickListener. Both holders read theme values from the display settings when created.
 * The constructor's listener is passed to h.a.s.g and the result kept in subject, which each click
 * reads.
 */
package app.feed.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the share targets, with a header row first.
 */
public class ShareSheetAdapter extends RecyclerView.Adapter {
    /**
     * List order is row order; the header must stay at index 0 because view types come from
     * position, not from item type.
     */
    public List<ShareItem> items = new ArrayList<>();
    /**
     * Read by ShareClickListener on each click to reach the listener.
     */
    public h.a.s<ShareListener> subject;

    /**
     * HEADER marks the title row; every other value picks an action branch in ShareActionConsumer.
     */
    public enum ShareType {
        HEADER, EMAIL, MESSAGE, COPY, FACEBOOK, WHATSAPP, OTHER,
    }

    public interface ShareListener {
    }

    /**
     * One row's action type and the string resource id shown as its label.
     */
    public static class ShareItem {
        public final ShareType type;
        public final int labelRes;

        public ShareItem(ShareType type, int labelRes) {
            this.labelRes = labelRes;
            this.type = type;
        }
    }

    /**
     * The header adds an icon resource, and its label is a format string filled with the app name
     * when bound.
     */
    public static class HeaderItem extends ShareItem {
        public int iconRes;

        public HeaderItem(int iconRes, int labelRes) {
            super(ShareType.HEADER, labelRes);
            this.iconRes = iconRes;
        }
    }

    /**
     * Rows are added in display order; a plain ShareItem at index 0 would be cast to HeaderItem in
     * HeaderViewHolder.bind and throw.
     */
    public ShareSheetAdapter(ShareListener listener) {
        items.add(new HeaderItem(R.drawable.share_icon, R.string.share_header_title));
        items.add(new ShareItem(ShareType.EMAIL, R.string.share_email));
        items.add(new ShareItem(ShareType.MESSAGE, R.string.share_message));
        items.add(new ShareItem(ShareType.COPY, R.string.copy_link));
        items.add(new ShareItem(ShareType.FACEBOOK, R.string.share_facebook));
        items.add(new ShareItem(ShareType.WHATSAPP, R.string.share_whatsapp));
        items.add(new ShareItem(ShareType.OTHER, R.string.share_more));
        this.subject = h.a.s.g(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shared setup for both row kinds: reads theme values through settings into padding and margin
     * once per holder and finds the titleView that bind writes to.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public h.a.s<ThemeConfig> settings;
        public int padding;
        public int margin;
        public AppCompatTextView title;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            settings = ConfigurationLoader.observeDisplaySettings();
            padding = settings.e(ThemeConfig::getTextColor).i(0);
            margin = settings.e(ThemeConfig::getEdgeMargin).i(0);
            title = itemView.findViewById(R.id.titleView);
        }

        /**
         * Called from onBindViewHolder with the item at the holder's position; each subclass casts
         * or reads it as its row kind needs.
         */
        public abstract void bind(ShareItem item);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        ShareItem item = items.get(position);
        viewHolder.bind(item);
        // Only type-1 rows are clickable, so the header gets neither a click listener nor a
        // ripple.
        if (getItemViewType(position) == 1) {
            // A new listener is made on every bind, carrying this adapter, the item and its
            // position.
            viewHolder.itemView.setOnClickListener(new ShareClickListener(this, item, position));
            ViewUtils.setRippleForeground(viewHolder.itemView);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout and any other type the item layout, inflated
        // unattached because RecyclerView attaches rows itself.
        return (viewType == 0) ?
                new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_header, parent, false)) :
                new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone, e.g. position 0 gives 0 and position 3 gives 1.
        return (position == 0) ? 0 : 1;
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        public final String appName;
        public final ImageView icon;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // The app name is read once per holder and later filled into the header's label
            // format.
            this.appName = itemView.getContext().getString(R.string.app_name);
            // The header title takes the header text style, then the theme margin on all sides.
            TextStyles.TextStyle textStyle = App.instance.services.getTextStyles().getHeaderStyle();
            icon = itemView.findViewById(R.id.imageView);
            LabelUtils.applyTextStyle(title, textStyle, padding);
            ViewUtils.setAllMargins(title, margin);
        }

        @Override
        public void bind(ShareItem item) {
            HeaderItem header = (HeaderItem) item;
            icon.setImageResource(header.iconRes);
            // labelRes is a format string whose argument is appName.
            title.setText(itemView.getContext().getString(header.labelRes, appName));
        }
    }

    public static class ItemViewHolder extends BaseViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            TextStyles.TextStyle textStyle = App.instance.services.getTextStyles().getItemStyle();
            // Item rows use the app colour as their background.
            int appColor = settings.e(ThemeConfig::getAppColor).i(0);
            LabelUtils.applyTextStyle(title, textStyle, padding);
            itemView.setBackgroundColor(appColor);
            // Arguments are margin, margin / 2, margin, margin / 2; integer division makes a
            // margin of 15 give 7 on the halved sides.
            ViewUtils.setMargins(itemView, margin, margin / 2, margin, margin / 2);
        }

        @Override
        public void bind(ShareItem item) {
            // setText with an int treats it as a string resource id.
            title.setText(item.labelRes);
        }
    }

}
