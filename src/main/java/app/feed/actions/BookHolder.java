/*
 * Inline row holder for book items. It sets the BOOK row style before the base setup, then finds
 * and styles the play and delete buttons. On each bind it shows the delete button only for books
 * that BookManager reports as downloaded, and wires that button to a BookRemoveListener for the
 * bound item.
 */
package app.feed.actions;

import android.view.View;
import android.widget.ImageView;

import com.prinorix.bookengine.BookManager;
import com.giant.babyeinstein.R;

import app.config2.ColumnConfig;
import app.content.model.ContentItem;
import app.ui.handlers.ViewUtils;

public class BookHolder extends InlineRowHolder {

    public ImageView playButton;
    public ImageView deleteButton;

    public BookHolder(RowConfig config) {
        super(withStyle(config));
        applyLayout();
        playButton = c.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
        ViewUtils.setRippleForeground(playButton);
        deleteButton = c.findViewById(R.id.delete);
        ViewUtils.setRippleForeground(deleteButton);
    }

    // Applies the row style before the base constructor runs.
    private static RowConfig withStyle(RowConfig config) {
        config.style = RowStyle.BOOK;
        return config;
    }

    @Override
    public void bind(int dataPosition, ContentItem item, ColumnConfig config) {
        super.bind(dataPosition, item, config);
        // Runs after the base bind so the download state matches the item just bound.
        updateDownloadState(item.getId());
        // A fresh listener on every bind keeps a recycled holder from acting on an item it showed
        // earlier.
        deleteButton.setOnClickListener(new BookRemoveListener(this, item));
    }

    public final void updateDownloadState(String id) {
        boolean isDownloaded = BookManager.getInstance().isBookDownloaded(id);
        // When the book is not downloaded the button is GONE, so it takes no layout space.
        deleteButton.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);
    }
}
