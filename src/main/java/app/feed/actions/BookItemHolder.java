/*
 * Row holder for book items: it fixes the row style to BOOK before the base holder is built and
 * wires the play and delete buttons once in the constructor. On each bind it styles the rounded
 * layout, shows the delete button only for downloaded books and attaches a BookDeleteListener for
 * the bound item. updateDownloadState is public and final, and it can be called again outside bind
 * to refresh the button.
 */
package app.feed.actions;

import android.view.View;
import android.widget.ImageView;

import com.prinorix.bookengine.BookManager;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;
import app.ui.handlers.ViewUtils;

public class BookItemHolder extends DetailItem {

    public ImageView playButton;
    public ImageView deleteButton;

    public BookItemHolder(RowConfig config) {
        super(withStyle(config, RowStyle.BOOK));
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
        ViewUtils.setRippleForeground(playButton);
        deleteButton = itemView.findViewById(R.id.delete);
        ViewUtils.setRippleForeground(deleteButton);
    }

    // The style has to be set before the base constructor runs.
    private static RowConfig withStyle(RowConfig config, RowStyle style) {
        config.style = style;
        return config;
    }

    @Override
    public void bind(int position, ContentItem item, ColumnConfig column1) {
        super.bind(position, item, column1);

        RoundRectLayout layout = itemView.findViewById(R.id.item_layout);
        styleLayout(layout);
        updateDownloadState(item.getId());
        deleteButton.setOnClickListener(new BookDeleteListener(this, item));
    }

    /**
     * GONE rather than INVISIBLE, so the button takes no space while the book is not stored on the
     * device.
     */
    public final void updateDownloadState(String bookId) {
        boolean isDownloaded = BookManager.getInstance().isBookDownloaded(bookId);
        this.deleteButton.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);
    }

}
