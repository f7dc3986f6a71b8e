// Stands in for Gson's JsonPrimitive (com.google.gson.JsonPrimitive) under the name u that the files use.
package e.i.e;

import com.google.gson.JsonPrimitive;

public class u extends q {
    public u(JsonPrimitive primitive) {
        super(primitive);
    }

    /** JsonPrimitive.getAsString: a string without its quotes, a number or boolean as text. */
    public String f() {
        return element.getAsString();
    }
}
