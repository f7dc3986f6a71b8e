// Stands in for Gson (com.google.gson.Gson) under the name k_2 that the files use: new k_2() is a
// plain new Gson() that also honours c_2 names.
package e.i.e;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.i.e.a0.c_2;

public class k_2 {
    public final Gson gson = new GsonBuilder().setFieldNamingStrategy(c_2.PLAIN).create();

    /** Gson.toJson(Object). */
    public String i(Object src) {
        return gson.toJson(src);
    }
}
