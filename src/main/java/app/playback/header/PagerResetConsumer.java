/*
 * PortraitVideoHeaderFragment registers this on ActiveSessionHolder. Each callback, whatever its
 * argument, calls w on the fragment's pager with PlayerPagerAdapter.playbackPageIndex and false.
 */
package app.playback.header;

public final class PagerResetConsumer implements d.q.p {
    public final PortraitVideoHeaderFragment view;

    public PagerResetConsumer(PortraitVideoHeaderFragment view) {
        this.view = view;
    }

    @Override
    public final void a(Object obj) {
        PortraitVideoHeaderFragment fragment = this.view;
        fragment.pager.w(PlayerPagerAdapter.playbackPageIndex, false);
    }
}
