/*
 * KeyValuePair typed for String, taking an id and a display name.
 */
package app.ui.handlers;

public class StringKeyValue extends KeyValuePair<String> {
    public StringKeyValue(String id, String name) {
        super(id, name);
    }
}
