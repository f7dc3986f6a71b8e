/*
 * Footer row with no content. The constructor sets the FOOTER style, then sizes the row to span
 * the parent's width when the predicate chain on itemView yields true, and the parent's height
 * otherwise.
 */
package app.feed.actions;

import android.widget.FrameLayout;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;

public class FooterItem extends InlineRowHolder {
    /**
     * Used only by showsTitle.
     */
    public static final int NONE = 0x00;

    public FooterItem(final RowConfig rowConfig) {
        super(withStyle(rowConfig, RowStyle.FOOTER));
        // vertical list: match the parent's width
        if (
                (Boolean) h.a.s.g(itemView)
                .a(IsRecyclerViewPredicate.INSTANCE)
                .e(LayoutManagerMapper.INSTANCE)
                .a(LinearLayoutFilter.INSTANCE)
                .e(LayoutOrientationMapper.INSTANCE)
                .e(IntEqualsOneFunction.INSTANCE)
                .i(false)
        ) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the width and wraps
            // its height.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        }
        // otherwise: match the parent's height
        else {
            // Reversed here: the width wraps its content and the height fills the parent.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        }

    }

    // sets the row style before the base constructor runs
    private static RowConfig withStyle(RowConfig config, RowStyle style) {
        config.style = style;
        return config;
    }

    /**
     * bind is empty, so binding never changes the footer.
     */
    @Override
    public void bind(int adapterPosition, ContentItem contentItem, ColumnConfig columnConfig) {
    }

    @Override
    public boolean showsTitle() {
        // NONE is 0, so this always returns false.
        return NONE > 0;
    }
}
