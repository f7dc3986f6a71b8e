/*
 * Click handler for a book row. Each click asks the shared BookManager to delete the book whose id
 * the held ContentItem gives, then has the BookItemHolder refresh the download state for that same
 * id.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.bookengine.BookManager;

import app.content.model.ContentItem;

public final class BookDeleteListener implements View.OnClickListener {

    public final BookItemHolder holder;
    public final ContentItem item;

    public BookDeleteListener(BookItemHolder bookPresenter, ContentItem presentationModel) {
        this.holder = bookPresenter;
        this.item = presentationModel;
    }

    @Override
    public final void onClick(View view) {
        BookItemHolder bookPresenter = this.holder;
        ContentItem presentationModel = this.item;

        BookManager.getInstance().deleteBook(presentationModel.getId());
        // Called after deleteBook, so the holder's refresh comes after the delete request for the
        // same id.
        bookPresenter.updateDownloadState(presentationModel.getId());
    }
}
