/*
 * Loads the given URL string into its PagePlayerFragment's playerImage through the app image
 * loader. PlayerImageSubscriber calls it only with a non-null URL.
 */
package app.playback.header;

import com.prinorix.app.App;

public final class UrlImageConsumer implements h.a.i0.d_2 {
    public final PagePlayerFragment fragment;

    public UrlImageConsumer(PagePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PagePlayerFragment fragment = this.fragment;
        String url = (String) obj;
        App.instance.services.imageLoader().load(url, fragment.playerImage);
    }
}
