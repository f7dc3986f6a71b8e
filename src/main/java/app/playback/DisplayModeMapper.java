/*
 * Turns a display mode string into a code: "full" gives 2, "compact" gives 0, and an empty, null
 * or other string gives null.
 */
package app.playback;

import android.text.TextUtils;

public final class DisplayModeMapper implements h.a.i0.g_2 {
    public final OfferState subscriptionState;

    public DisplayModeMapper(OfferState offerState) {
        this.subscriptionState = offerState;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        String str = (String) obj;
        // TextUtils.isEmpty is true for null as well as for "", so equals is never called on a
        // null string.
        boolean isEmpty = TextUtils.isEmpty(str);
        Integer num = null;
        if (!isEmpty) {
            str.hashCode();
            if (!str.equals("full")) {
                if (str.equals("compact")) {
                    num = 0;
                }
            } else {
                num = 2;
            }
        }
        return num;
    }
}
