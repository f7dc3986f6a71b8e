package e.e.k.cue;

import e.i.e.q;
import e.i.e.u;

import h.a.i0.g_2;

import java.util.Map;
import java.util.Objects;

public final class EntryValueMapper implements g_2 {
    public final RequestDefinition definition;

    @Override 
    public final Object apply(Object obj) {
        RequestDefinition requestDefinition = this.definition;
        Map.Entry entry = (Map.Entry) obj;
        // Throws if this mapper was built with a null definition.
        Objects.requireNonNull(requestDefinition);
        q qVar = (q) entry.getValue();
        Objects.requireNonNull(qVar);
        // Values that are u use their f() result; every other value uses its toString() form, and
        // a null value throws.
        if (qVar instanceof u) {
            return qVar.f();
        }
        return qVar.toString();
    }

    public EntryValueMapper(RequestDefinition requestDefinition) {
        this.definition = requestDefinition;
    }
}
