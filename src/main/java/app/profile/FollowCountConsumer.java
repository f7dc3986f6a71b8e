/*
 * Prepares a loaded section for the followers screen. The section is stored on the fragment, its
 * title is chosen from the display type, and every column's parameters get the shown user's id.
 */
package app.profile;

import com.giant.babyeinstein.R;

import h.a.i0.d_2;

public final class FollowCountConsumer implements d_2 {
    public final  app.profile.FollowersFragment fragment;

    @Override()
    public final void accept(java.lang.Object value) {
        app.config2.Section it = this.fragment.section = (app.config2.Section) value;
        int ordinal = this.fragment.displayType.ordinal();
        java.lang.String title;
        // Ordinal 0 gives the followers title, 1 gives the following title and any other ordinal
        // gives an empty title.
        if (ordinal != 0) {
            if (ordinal != 1) {
                title = "";
            } else {
                title = app.config2.DialogUtils.formatTitle(this.fragment.B0(R.string.following));
            }
        } else {
            title = app.config2.DialogUtils.formatTitle(this.fragment.B0(R.string.followers));
        }
        it.setTitle(title);
        app.content.model.ContentItem userInfo = this.fragment.userInfo;
        // Columns stay unchanged when the user or its id is missing, and any column whose
        // parameters are null is skipped.
        if (userInfo != null && userInfo.getResolvedId() != null && this.fragment.section.getColumns() != null) {
            // every column of the section loads the data of this user
            for (app.config2.ColumnConfig column : this.fragment.section.getColumns()) {
                if (column.getParameters() != null) {
                    column.getParameters().put("id", this.fragment.userInfo.getResolvedId());
                }
            }
        }
    }

    public FollowCountConsumer(app.profile.FollowersFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
