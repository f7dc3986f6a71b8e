/*
 * A selection callback: onSelected receives the chosen String, and onCancel takes no arguments.
 */
package app.ui.handlers;

public interface SelectionCallback {
    void onCancel();

    void onSelected(String str);
}
