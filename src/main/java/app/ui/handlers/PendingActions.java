/*
 * Plain holder for a start action, an end action and an int priority, which start as null, null
 * and -1.
 */
package app.ui.handlers;

public class PendingActions {
    public Runnable endAction = null;
    public int priority = -1;
    public Runnable startAction = null;
}
