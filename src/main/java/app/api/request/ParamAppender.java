package app.api.request;

import app.network.request.ApiRequest;

import h.a.i0.d_2;

import java.util.Map;

/**
 * Adds each map entry it is given to the request as a parameter; a null value is left out.
 */
public final class ParamAppender implements d_2 {
    public final ApiRequest request;

    public ParamAppender(ApiRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        Map.Entry entry = (Map.Entry) o;
        request.addParam(String.valueOf(entry.getKey()), entry.getValue());
    }
}
