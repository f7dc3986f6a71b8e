package e.e.k.cue;

import h.a.i0.g_2;

// Maps a SKU to "RD" when it names a radio product, else to "PR"
public final class RadioLabelMapper implements g_2 {
    public static final RadioLabelMapper INSTANCE = new RadioLabelMapper();

    @Override 
    public final Object apply(Object obj) {
        // Input must be a non-null String; anything else throws on the cast or the contains call.
        String str = (String) obj;
        // Case-sensitive substring match: "fm-radio" gives "RD", but "Radio" gives "PR".
        if (str.contains("radio")) {
            return "RD";
        }
        return "PR";
    }
}
