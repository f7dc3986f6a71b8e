package app.tv.detail;

import android.text.TextUtils;

import app.content.model.ActionLink;
import h.a.i0.n_2;

/**
 * Passes an action link that has both a text and a link.
 */
public final class CompleteItemFilter implements n_2<ActionLink> {
    public static final CompleteItemFilter INSTANCE = new CompleteItemFilter();

    @Override
    public boolean a(final ActionLink action) {
        return action != null && !TextUtils.isEmpty(action.getText()) && !TextUtils.isEmpty(action.getLink());
    }
}
