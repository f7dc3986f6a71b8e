/*
 * Tests whether a View is a TextView or a subclass of it, such as Button; null yields false.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import h.a.i0.n_2;

public final class TextViewPredicate implements n_2 {
    public static final TextViewPredicate INSTANCE = new TextViewPredicate();

    @Override // h.a.i0.n_2
    public final boolean a(Object obj) {
        return ((View) obj) instanceof TextView;
    }
}
