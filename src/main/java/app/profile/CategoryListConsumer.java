/*
 * Takes a loaded CategoryList and, when it has entries, shows the fragment's categoriesView and
 * fills it with one pill-shaped, theme-coloured label per category. Tapping a label runs a
 * ShareOrExpandClickListener for that category. Column width comes from the screen width and the
 * fragment's contentWidth, and height comes from a dimension resource.
 */
package app.profile;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import social.profile.CategoryList;
import social.feed.CategoryPost;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;

import h.a.i0.d_2;

import java.util.List;

public final class CategoryListConsumer implements d_2 {

    public final UserProfileFragment fragment;

    @Override
    public final void accept(Object o) {
        UserProfileFragment fragment = this.fragment;
        CategoryList categoryList = (CategoryList) o;
        List<CategoryPost> categories = categoryList.getCategories();
        // An empty list leaves categoriesView's visibility unchanged and adds no labels.
        if (!categories.isEmpty()) {
            fragment.categoriesView.setVisibility(View.VISIBLE);
            // three equal columns with a margin before, between and after them
            int width = (fragment.getResources().getDisplayMetrics().widthPixels - fragment.contentWidth * 4) / 3;
            int height = fragment.getResources().getDimensionPixelSize(R.dimen.user_category_view_height);
            // Using half the height as the corner radius gives fully rounded ends.
            float rad = height * 0.5F;
            for (CategoryPost category : categories) {
                TextView categoryView = new TextView(fragment.getContext());
                categoryView.setText(category.getName());
                int color = fragment.themeColor;
                GradientDrawable background = new GradientDrawable();
                background.setColor(color);
                background.setCornerRadius(rad);
                categoryView.setBackground(background);
                LabelUtils.setTextStyle(categoryView, fragment.baseStyle, fragment.labelStyle.size);
                // -1 is opaque white (0xFFFFFFFF), and gravity 17 is Gravity.CENTER.
                categoryView.setTextColor(-1);
                categoryView.setGravity(17);
                ViewUtils.setRippleForeground(categoryView);
                categoryView.setOnClickListener(new ShareOrExpandClickListener(fragment, category));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                int margin = fragment.contentWidth;
                // The right margin is zero because the next label's left margin supplies the gap.
                // Labels are appended, so children already in categoriesView stay.
                params.setMargins(margin, margin, 0, margin);
                fragment.categoriesView.addView(categoryView, params);
            }
        }
    }

    public CategoryListConsumer(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

}
