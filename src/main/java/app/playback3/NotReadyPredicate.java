package app.playback3;

import com.prinorix.app.App;

import h.a.i0.n_2;

public final class NotReadyPredicate implements n_2 {
    public static final NotReadyPredicate INSTANCE = new NotReadyPredicate();

    @Override
    public final boolean a(Object obj) {
        // Ignores its argument and passes only while no cast device is connected.
        return !App.instance.services.getConnectionController().isDeviceConnected();
    }
}
