/*
 * Game row with a play button. The constructor writes the GAME style into the row config before
 * the base constructor runs, then applies the layout, finds the play view and sets its play icon.
 * bind adds nothing to InlineRowHolder's binding.
 */
package app.feed.actions;

import android.widget.ImageView;

import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;

/**
 * Game item with a play button.
 */
public class GameCardItem extends InlineRowHolder {

    public ImageView playButton;

    public GameCardItem(InlineRowHolder.RowConfig build) {
        super(withStyle(build, InlineRowHolder.RowStyle.GAME));
        // applyLayout runs before the play view lookup, so that lookup happens on the laid-out
        // row.
        applyLayout();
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
    }
}
