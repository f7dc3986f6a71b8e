/*
 * Row holder for markup items, rendered in one of two modes depending on whether the item has a
 * link. With a link the row becomes one button showing the name, and notifyAction opens that link.
 * Without a link it shows a title plus either an icon with a caption or a plain description.
 * Fonts, colors, margins and background are fixed once in the constructor from the theme. bind
 * only switches visibility, text and the title's font.
 */
package app.feed.actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.MarkupItem;
import com.prinorix.config.navigation.Navigator;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

public class MarkupCard extends BaseHolder {
    public static final int defaultIndent = 0;
    public View iconLayout;
    /**
     * These initializers run after the BaseHolder constructor and before the constructor body, so
     * the body can already use the styles and color.
     */
    public TextStyles.TextStyle titleStyle = themeProvider.getTitleStyle();
    public TextStyles.TextStyle valueStyle = themeProvider.getBodyStyle();
    public int titleColor = themeProvider.getHeadingStyle().color;
    public ImageView iconView;
    public TextView iconValueView;
    public View itemLayout2;
    public TextView titleView;
    public TextView valueView;
    public TextView titleButton;

    @Override
    public void notifyAction(View view, ContentItem item) {
        // Only markup items open a link; any other item is ignored.
        if (ContentType.MARKUP.matchesContent(item)) {
            Navigator.openLink(((MarkupItem) item).getLink());
        }
    }

    @Override
    public void loadImage(ContentItem item, boolean isPost) {
        // A markup row has no picture of its own, and keeps its width.
    }

    @Override
    public void bind(int position, ContentItem item, ColumnConfig config) {
        super.bind(position, item, config);
        if (ContentType.MARKUP.matchesContent(item)) {
            MarkupItem markup = (MarkupItem) item;
            // Link mode: icon and title are hidden and the button carries the name. With spacing 8
            // the layout margins become 16, 8, 16, 8, doubled on the sides compared with title
            // mode.
            if (!TextUtils.isEmpty(markup.getLink())) {
                this.iconLayout.setVisibility(View.GONE);
                this.titleView.setVisibility(View.GONE);
                this.titleButton.setVisibility(View.VISIBLE);
                this.titleButton.setText(markup.getName());
                ViewUtils.setMargins(this.itemLayout2, this.spacing * 2, this.spacing, this.spacing * 2, this.spacing);
                return;
            }
            // Title mode first undoes link mode, since a reused row may have shown the button
            // before.
            this.titleButton.setVisibility(View.GONE);
            ViewUtils.setAllMargins(this.itemLayout2, this.spacing);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(markup.getName());
            String icon = markup.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                this.iconLayout.setVisibility(View.VISIBLE);
                // The icon string is resolved to a drawable id by name through
                // LabelUtils.getDrawableId. The caption is set only when the description is
                // non-empty.
                this.iconView.setImageResource(LabelUtils.getDrawableId(this.itemView.getContext(), icon));
                String desc = item.getDescriptionOrBrief();
                if (!TextUtils.isEmpty(desc)) {
                    this.iconValueView.setText(desc);
                }
            } else {
                this.iconLayout.setVisibility(View.GONE);
                String desc = item.getDescriptionOrBrief();
                // With no icon and no description, the title alone fills the row in titleStyle's
                // typeface and size and the value view is hidden. With a description, the value
                // view shows it and the title switches to valueStyle's typeface and size.
                if (TextUtils.isEmpty(desc)) {
                    this.titleView.setTypeface(this.titleStyle.typeface);
                    this.titleView.setTextSize(this.titleStyle.textSize);
                    this.valueView.setVisibility(View.GONE);
                    return;
                }
                this.valueView.setText(desc);
                ViewUtils.setAllMargins(this.valueView, this.spacing);
                this.valueView.setVisibility(View.VISIBLE);
                this.titleView.setTypeface(this.valueStyle.typeface);
                this.titleView.setTextSize(this.valueStyle.textSize);
            }
        }
    }

    public MarkupCard(BaseHolder.RowConfig config) {
        super(config);
        config.style = BaseHolder.RowStyle.MARKUP;
        // The divider follows the theme's markup divider setting. When the theme gives none it
        // stays hidden.
        ViewUtils.setChildVisibility(this.itemView, R.id.view_divider, (Integer) Values.e(ThemeConfig::getMarkupDivider).e(VisibilityMapper.INSTANCE).i(View.GONE));
        this.iconLayout = this.itemView.findViewById(R.id.iconLayout);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.iconView);
        this.iconValueView = (TextView) this.itemView.findViewById(R.id.iconValueView);
        this.itemLayout2 = this.itemView.findViewById(R.id.item_layout);
        this.titleView = (TextView) this.itemView.findViewById(R.id.titleView);
        this.valueView = (TextView) this.itemView.findViewById(R.id.valueView);
        TextView textView = (TextView) this.itemView.findViewById(R.id.titleButton);
        this.titleButton = textView;
        applyLayout();
        // The button uses the title style in highlightColor over baseColor. Title and value use
        // the heading color held in titleColor.
        LabelUtils.applyColoredStyle(textView, this.titleStyle, this.highlightColor);
        this.titleButton.setBackgroundColor(this.baseColor);
        LabelUtils.applyColoredStyle(this.titleView, this.titleStyle, this.titleColor);
        d.i.a.F(this.titleView, 8, (int) this.titleStyle.textSize, 2, 2);
        LabelUtils.applyColoredStyle(this.valueView, this.valueStyle, this.titleColor);
        LabelUtils.applyColoredStyle(this.iconValueView, this.titleStyle, this.highlightColor);
        this.iconValueView.setIncludeFontPadding(false);
        ViewUtils.setAllMargins(this.titleView, this.spacing);
        this.itemView.setBackgroundColor(((Integer) Values.e(ThemeConfig::getMarkupBackgroundColor).i(0)).intValue());
    }
}
