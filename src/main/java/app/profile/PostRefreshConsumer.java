/*
 * Shared stateless consumer that casts each value to a SectionHost and calls its showBackButton.
 */
package app.profile;

import h.a.i0.d_2;

public final class PostRefreshConsumer implements d_2 {
    public static final  app.profile.PostRefreshConsumer INSTANCE = new PostRefreshConsumer();

    @Override()
    public final void accept(java.lang.Object value) {
        app.tv.detail.SectionHost o = (app.tv.detail.SectionHost) value;
        o.showBackButton();
    }

    public PostRefreshConsumer() {
        super();
    }
}
