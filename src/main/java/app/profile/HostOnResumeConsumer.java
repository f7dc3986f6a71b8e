package app.profile;

import app.tv.detail.SectionHost;

import h.a.i0.d_2;

/**
 * Hides the host's tool bar while the post preview, which has its own bar and back button, is
 * shown. The value must be a SectionHost.
 */
public final class HostOnResumeConsumer implements d_2 {
    public static final HostOnResumeConsumer INSTANCE = new HostOnResumeConsumer();

    @Override
    public final void accept(Object host) {
        ((SectionHost) host).hideToolBar();
    }
}
