/*
 * A server-supplied request description exposed through RequestOptions: endpoint, method, file
 * parameters, and JSON parameters turned into text.
 */
package e.e.k.cue;

import app.config2.DialogUtils;
import app.config2.RequestOptions;

import com.google.gson.JsonElement;
import e.p.a.a.i_2;

import h.a.i0.g_2;
import h.a.j0.c2;
import h.a.j0.d0;
import h.a.j0.w;
import h.a.j0.x;

import java.util.HashMap;
import java.util.Map;

public final class RequestDefinition implements RequestOptions {
    private Boolean authenticated;
    private String endpoint;
    private Map<String, String> fileParameters;
    private Boolean localStore;
    private String method;
    private Map<String, JsonElement> parameters;
    private String style;
    private String title;
    private String type;

    // Collects the parameters into a map of their string values
    @Override // app.config2.RequestOptions
    public Map<String, String> getParameters() {
        // Keys are kept and each value goes through EntryValueMapper: JSON 2 becomes "2", the
        // string "abc" becomes abc without quotes, and ["a"] or a JSON null keep their JSON text.
        // parameters must be non-null, since entrySet is called on it.
        Map map = (Map) ((c2) i_2.F0(this.parameters.entrySet())).f(new d0.a(HashMap::new, new x((g_2<Map.Entry<String, ?>, String>) Map.Entry::getKey, new EntryValueMapper(this)), w.a, d0.a_4));
        DialogUtils.prepareParameters(map);
        return map;
    }

    @Override // app.config2.RequestOptions
    public boolean isEnabled() {
        return true;
    }

    @Override // app.config2.RequestOptions
    public Map<String, String> getFileParameters() {
        // Returned as set, so it may be null.
        return this.fileParameters;
    }

    @Override // app.config2.RequestOptions
    public String getEndpoint() {
        return this.endpoint;
    }

    @Override // app.config2.RequestOptions
    public String getMethod() {
        return this.method;
    }
}
