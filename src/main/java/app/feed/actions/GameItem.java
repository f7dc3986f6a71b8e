/*
 * Game row with a play button, a title and details. The constructor sets the GAME style, binds the
 * title and details views through DetailItem's helpers, and sets the play icon. On every bind,
 * DetailItem fills the texts and then the item_layout RoundRectLayout is restyled through
 * styleLayout.
 */
package app.feed.actions;

import android.widget.ImageView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;

/**
 * Game item with a play button, a title and a description.
 *
 * @see DetailItem
 */
public class GameItem extends DetailItem {

    public ImageView playButton;

    public GameItem(InlineRowHolder.RowConfig build) {
        super(withStyle(build, InlineRowHolder.RowStyle.GAME));
        bindTitle();
        bindDetails();
        playButton = (ImageView) itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
    }

    // sets the row style before the base constructor runs
    private static InlineRowHolder.RowConfig withStyle(InlineRowHolder.RowConfig config, InlineRowHolder.RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void bind(final int adapterPosition, ContentItem contentItem, final ColumnConfig columnConfig) {
        super.bind(adapterPosition, contentItem, columnConfig);
        // The layout is looked up and restyled on each bind rather than cached, so it always
        // follows the current config.
        RoundRectLayout rectLayout = (RoundRectLayout) itemView.findViewById(R.id.item_layout);
        styleLayout(rectLayout);
    }
}
