/*
 * Shared consumer that takes a SectionHost, hides its toolbar and then refreshes it; any other
 * object passed in fails the cast.
 */
package app.form;

import app.tv.detail.SectionHost;

public final class RefreshConsumer implements h.a.i0.d_2 {
    public static final RefreshConsumer INSTANCE = new RefreshConsumer();

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        SectionHost sectionHost = (SectionHost) obj;
        int i2 = AvatarProfileFragment.DEFAULT_INDEX;
        sectionHost.hideToolBar();
        sectionHost.refresh();
    }
}
