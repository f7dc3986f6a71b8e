/*
 * Stores a loaded Section and its title on the CommentsFragment. It then writes the post's
 * resolved id into each column's parameter map under "id".
 */
package app.profile;

import app.config2.ColumnConfig;
import app.config2.Section;

import h.a.i0.d_2;

public final class SectionResponseListener implements d_2 {
    public final CommentsFragment fragment;

    @Override
    public final void accept(Object o) {
        CommentsFragment fragment = this.fragment;
        fragment.title = (fragment.section = (Section) o).getTitle();
        // Columns are left unchanged when the post has no resolved id or the section has no
        // columns. A column whose parameters are null is also skipped.
        if (fragment.post.getResolvedId() != null && fragment.section.getColumns() != null) {
            for (ColumnConfig column : fragment.section.getColumns()) {
                if (column.getParameters() != null) {
                    column.getParameters().put("id", fragment.post.getResolvedId());
                }
            }
        }
    }

    public SectionResponseListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
