/*
 * Shows the "categories" section taken from the loaded configuration. When created, it copies the
 * section's column style onto every column and takes the section title. Once the view exists, it
 * refreshes the toolbar and rebuilds the group.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CategorySectionFragment extends app.columns.ColumnsHostFragment {

    @java.lang.Override()
    public void P0(Bundle bundle) {
        super.P0(bundle);
        // If the configuration holds no such section, section and title stay unset and the later
        // refresh and reload run without them.
        Object value = app.config.ConfigurationLoader.findSectionByName("categories").a;
        if (value != null) {
            app.config2.Section it = (app.config2.Section) value;
            section = it;
            if (it.getColumns() != null) {
                for (app.config2.ColumnConfig column : section.getColumns()) {
                    column.setColumnStyle(it.getColumnStyle());
                }
            }
            title = it.getTitle();
        }
    }

    @java.lang.Override()
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.giant.babyeinstein.R.layout.fragment_column_section, container, false);
    }

    @java.lang.Override()
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        refreshToolBar();
        reloadGroup();
    }
}
