/*
 * Keeps the generic type HashMap<String, HashMap<String, String>> at runtime for Gson.
 */
package app.ui.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class NestedMapToken extends TypeToken<HashMap<String, HashMap<String, String>>> {
}
