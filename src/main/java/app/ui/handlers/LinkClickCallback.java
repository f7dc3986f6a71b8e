/*
 * Receives the text of a clicked link; StyledClickableSpan calls it only when its text is
 * non-null.
 */
package app.ui.handlers;

public interface LinkClickCallback {
    void onLinkClick(String str);
}
