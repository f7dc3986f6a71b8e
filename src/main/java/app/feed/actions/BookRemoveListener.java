/*
 * Click handler for a book row. Each click deletes the held item's book through the BookManager
 * singleton, then has the BookHolder update its download state for that id.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.bookengine.BookManager;

import app.content.model.ContentItem;

public final class BookRemoveListener implements View.OnClickListener {

    public final BookHolder presenter;
    public final ContentItem item;

    public BookRemoveListener(BookHolder presenter, ContentItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BookHolder bookPresenter = presenter;
        ContentItem item = this.item;
        BookManager.getInstance().deleteBook(item.getId());
        // Runs after the delete call, so the holder's refresh follows the delete request.
        bookPresenter.updateDownloadState(item.getId());
    }
}
