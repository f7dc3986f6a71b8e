/*
 * Shared base for profile screens. When created, it fetches the image loader and three text styles
 * from the app services. Once the view exists, it binds the header views for name, avatar and
 * background image, and styles the points value and label. The styled views and the header
 * background all use this fragment as their click listener.
 */
package app.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;

public abstract class BaseProfileFragment extends app.columns.ColumnsHostFragment implements android.view.View.OnClickListener {
    public android.widget.TextView pointsValueView;
    public app.images.ImageLoader imageLoader;
    public app.ui.handlers.TextStyles.TextStyle valueStyle;
    public app.ui.handlers.TextStyles.TextStyle labelStyle;
    public app.ui.handlers.TextStyles.TextStyle baseStyle;
    public android.widget.TextView userNameView;
    public android.widget.ImageView avatarView;
    public android.widget.ImageView headerBackgroundView;

    @java.lang.Override()
    public void P0(Bundle bundle) {
        super.P0(bundle);
        // The loader and styles set here are read by loadAvatar, loadHeaderBackground and the two
        // style methods, and they stay null until this runs.
        imageLoader = App.instance.services.getImageCache();
        valueStyle = App.instance.services.getTextStyles().getValueStyle();
        labelStyle = App.instance.services.getTextStyles().getLabelStyle();
        baseStyle = App.instance.services.getTextStyles().getBaseStyle();
    }

    public void styleLabelView(View view, int elementId) {
        TextView label = (TextView) view.findViewById(elementId);
        // The label takes the label style's look but the base style's text size.
        app.ui.handlers.LabelUtils.applyTextStyleAndSize(label, labelStyle, baseStyle.size);
        // -1 is opaque white (0xFFFFFFFF).
        label.setTextColor(-1);
        // After the listener is set, the bottom margin becomes half of contentWidth, so
        // contentWidth 16 gives 8. The cast requires the label's parent to be a LinearLayout.
        label.setOnClickListener(this);
        ((LinearLayout.LayoutParams) label.getLayoutParams()).bottomMargin = contentWidth / 2;
    }

    public TextView styleValueView(View view, int elementId) {
        TextView value = (TextView) view.findViewById(elementId);
        // -1 passes opaque white as the text color.
        app.ui.handlers.LabelUtils.applyTextStyle(value, valueStyle, -1);
        value.setOnClickListener(this);
        d.i.a.F(value, 8, (int) valueStyle.size, 1, 2);
        return value;
    }

    public void loadAvatar(java.lang.String url) {
        // avatarView is null until onViewCreated has bound it.
        imageLoader.loadCircular(url, avatarView);
    }

    public void loadHeaderBackground(java.lang.String url) {
        // A placeholder drawable is passed along with the URL, and headerBackgroundView must
        // already be bound.
        imageLoader.load(url, headerBackgroundView, com.giant.babyeinstein.R.drawable.social_banner_placeholder);
    }

    @java.lang.Override()
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        userNameView = (TextView) view.findViewById(com.giant.babyeinstein.R.id.userNameView);
        avatarView = (ImageView) view.findViewById(com.giant.babyeinstein.R.id.avatarView);
        headerBackgroundView = (ImageView) view.findViewById(com.giant.babyeinstein.R.id.headerBackgroundView);
        // pointsValueView is kept so that later code can write the points text into it.
        pointsValueView = styleValueView(view, com.giant.babyeinstein.R.id.pointsValueView);
        styleLabelView(view, com.giant.babyeinstein.R.id.pointsLabelView);
        // Taps on the header background also reach this fragment's onClick.
        headerBackgroundView.setOnClickListener(this);
    }
}
