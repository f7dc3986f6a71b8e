// Stand-in for the obfuscated d.c0.f_2, a shrunk helper class holding JSON and device/purchase
// helpers the project calls: u = JSON to object, v = object to JSON (both by Gson), h = the device
// id (Settings.Secure.ANDROID_ID), i = the line's phone number (MDN) when readable, d = the purchase
// request for a product cue and SKU (a JSON object string with "sku", "product" and "data").
package d.c0;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class f_2 {
    private static final Gson GSON = new Gson();

    /** Reads JSON as an object of the given class; null for null or empty JSON. */
    public static <T> T u(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /** Writes an object as JSON. */
    public static String v(Object object) {
        return GSON.toJson(object);
    }

    /** The device id (Settings.Secure.ANDROID_ID); "" without an application context. */
    @SuppressLint("HardwareIds")
    public static String h() {
        Context context = application();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The line's phone number (MDN), or "" when it can't be read (no permission, no SIM). */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String i() {
        Context context = application();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The purchase request for a product: a JSON object with the SKU, the product and extra data. */
    public static String d(Object product, String sku, Object data) {
        JsonObject request = new JsonObject();
        request.addProperty("sku", sku);
        request.add("product", product == null ? null : GSON.toJsonTree(product));
        request.add("data", data == null ? null : GSON.toJsonTree(data));
        return GSON.toJson(request);
    }

    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
