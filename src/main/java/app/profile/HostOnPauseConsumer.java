package app.profile;

import app.tv.detail.SectionHost;

import h.a.i0.d_2;

/**
 * Gives the host its back button again when the post preview pauses. The value must be a
 * SectionHost.
 */
public final class HostOnPauseConsumer implements d_2 {
    public static final HostOnPauseConsumer INSTANCE = new HostOnPauseConsumer();

    @Override
    public final void accept(Object host) {
        ((SectionHost) host).showBackButton();
    }
}
