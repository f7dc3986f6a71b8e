/*
 * Shows a category as a column section. The category comes from the fragment arguments, either as
 * a serialized post under "key_category" or as a bare id under "CategoryId". When the view is
 * created, the theme background is applied. The section is then fetched by id, or the group is
 * rebuilt if a section is already set.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;

public class CategoryFragment extends app.columns.ColumnsHostFragment {
    public java.lang.String categoryId;
    public social.feed.CategoryPost category;

    @java.lang.Override()
    public void P0(Bundle bundle) {
        super.P0(bundle);
        Bundle arguments = this.h_4;
        if (arguments != null) {
            // A serialized category takes precedence, and its id is used instead of any
            // "CategoryId" string in the same arguments.
            social.feed.CategoryPost serializable = (social.feed.CategoryPost) arguments.getSerializable("key_category");
            category = serializable;
            if (serializable != null) {
                categoryId = serializable.getId();
            } else {
                categoryId = arguments.getString("CategoryId");
            }
            if (category == null) {
                Integer defaultCategoryId = app.startup.AppUtils.counter;
            }
        }
    }

    @java.lang.Override()
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.giant.babyeinstein.R.layout.fragment_column_section, container, false);
    }

    @java.lang.Override()
    public void j1(View view, Bundle bundle) {
        super.j1(view, bundle);
        // The background is applied only when themeConfig.a is non-null, n0() is non-null and the
        // theme gives a URL for it.
        Object value = themeConfig.a;
        if (value != null) {
            app.config2.ThemeConfig theme = (app.config2.ThemeConfig) value;
            if (n0() != null) {
                java.lang.String backgroundImageUrl = theme.getAppBackground(n0());
                if (backgroundImageUrl != null) {
                    app.ui.handlers.LabelUtils.setBackgroundImage(n0(), view, backgroundImageUrl);
                }
            }
        }
        refreshToolBar();
        // With no section yet, the section is requested by categoryId with the type "category",
        // and SectionPageCallback receives the reply. When a section is already set, nothing is
        // fetched and only the group is rebuilt.
        if (section == null) {
            showProgress();
            app.network.ApiProvider provider = App.instance.services.apiClient;
            java.lang.String categoryId = this.categoryId;
            app.profile.SectionPageCallback callback = new app.profile.SectionPageCallback(this);
            ((app.network.ApiClient) provider).loadSection(categoryId, "category", callback);
        } else {
            reloadGroup();
        }
    }
}
