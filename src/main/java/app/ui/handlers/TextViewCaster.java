/*
 * Casts a View to TextView as a mapping step; a non-TextView input throws ClassCastException.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

public final class TextViewCaster implements h.a.i0.g_2 {
    public static final TextViewCaster INSTANCE = new TextViewCaster();

    public final Object apply(Object obj) {
        return (TextView) ((View) obj);
    }
}
