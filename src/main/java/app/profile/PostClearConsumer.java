/*
 * Shared stateless consumer that casts each value to a SectionHost and calls its onPause2.
 */
package app.profile;

import h.a.i0.d_2;

public final class PostClearConsumer implements d_2 {
    public static final  app.profile.PostClearConsumer INSTANCE = new PostClearConsumer();

    @Override()
    public final void accept(java.lang.Object value) {
        app.tv.detail.SectionHost o = (app.tv.detail.SectionHost) value;
        o.onPause2();
    }

    public PostClearConsumer() {
        super();
    }
}
