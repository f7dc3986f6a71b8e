/*
 * Makes the footer row, the position right after the last avatar, span all gridColumns, while each
 * avatar takes one column.
 */
package app.form;

import androidx.recyclerview.widget.GridLayoutManager;

import app.startup.AppUtils;

public class AvatarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final WheelProfileFragment fragment;

    public AvatarSpanSizeLookup(WheelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return position == fragment.avatarAdapter.getAvatarCount() ? AppUtils.gridColumns : 1;
    }
}
