/*
 * Maps a list to whether it has any elements, and a null list throws; canUseTrial applies it to
 * the purchase's products.
 */
package app.playback;

import java.util.List;

public final class ListNotEmptyMapper implements h.a.i0.g_2 {
    public static final ListNotEmptyMapper INSTANCE = new ListNotEmptyMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        List list = (List) obj;
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
        return Boolean.valueOf(!list.isEmpty());
    }
}
