/*
 * Consumer that appends each ContentEntry it receives to the optionTypes of the CreatePostFragment
 * given at construction.
 */
package app.columns;

import social.content.ContentEntry;

import h.a.i0.d_2;

public final class ItemAddConsumer implements d_2 {
    public final CreatePostFragment columnsFragment;

    @Override
    public final void accept(Object obj) {
        CreatePostFragment columnsFragment = this.columnsFragment;
        columnsFragment.optionTypes.add((ContentEntry) obj);
    }

    public ItemAddConsumer(CreatePostFragment createPostFragment) {
        this.columnsFragment = createPostFragment;
    }
}
