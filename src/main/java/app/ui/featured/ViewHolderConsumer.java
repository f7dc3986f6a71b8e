/*
 * Consumer that casts its argument to SectionHost and calls showBackButton on it.
 */
package app.ui.featured;

import app.tv.detail.SectionHost;

import h.a.i0.d_2;

public final class ViewHolderConsumer implements d_2 {
    public static final ViewHolderConsumer INSTANCE = new ViewHolderConsumer();

    @Override
    public final void accept(Object o) {
        ((SectionHost) o).showBackButton();
    }
}
