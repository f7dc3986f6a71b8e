/*
 * Row holder in the SIMPLE style: the constructor stamps that style into the caller's config
 * before DetailItem's constructor, then calls bindTitle and bindDetails once; each bind runs the
 * base binding and then styleLayout on the R.id.item_layout view cast to RoundRectLayout.
 */
package app.feed.actions;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;

/**
 * Simple post view holder
 */
public class SimplePostViewHolder extends DetailItem {

    public SimplePostViewHolder(BaseHolder.RowConfig config) {
        super(configure(config, BaseHolder.RowStyle.SIMPLE));

        bindTitle();
        bindDetails();
    }

    private static BaseHolder.RowConfig configure(BaseHolder.RowConfig config, BaseHolder.RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void bind(final int position, final ContentItem item, ColumnConfig direction) {
        super.bind( position, item, direction);
        styleLayout( (RoundRectLayout) itemView.findViewById(R.id.item_layout));
    }
}
