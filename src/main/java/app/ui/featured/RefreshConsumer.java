/*
 * One shared consumer that casts its argument to SectionHost and calls onPause2; HeaderFragment.b1
 * uses it.
 */
package app.ui.featured;

import app.tv.detail.SectionHost;

import h.a.i0.d_2;

public final class RefreshConsumer implements d_2 {
    public static final RefreshConsumer INSTANCE = new RefreshConsumer();

    @Override
    public final void accept(Object obj) {
        ((SectionHost) obj).onPause2();
    }
}
