package e.e.m.a;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array of elements kept in c, in order; toString gives its JSON text.
 */
public final class a {
    public final List<b> c = new ArrayList<>();

    @Override
    public String toString() {
        org.json.JSONArray array = new org.json.JSONArray();
        for (b element : c) {
            array.put(element.d);
        }
        return array.toString();
    }
}
