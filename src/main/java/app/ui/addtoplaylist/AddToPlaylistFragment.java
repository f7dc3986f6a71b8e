/*
 * Shows the add-to-playlist screen for one video: a styled title, a description, a "create new
 * playlist" button, themed dividers and an embedded PlaylistsFragment that lists the existing
 * playlists. P0 reads the theme values and the video argument into fields. onViewCreated applies
 * those fields to the views and hands the video to the embedded list. Button taps open the
 * create-playlist dialog, and a tap on the root view goes to CloseClickListener. b1 and f1 hide
 * and show the blur layer.
 */
package app.ui.addtoplaylist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.CodesButton;
import com.giant.babyeinstein.R;

import d.n.b.r;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.content.model.Content;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.tv.detail.BaseLoadingFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;

import eightbitlab.com.blurview.BlurView;

import h.a.s;

public class AddToPlaylistFragment extends BaseLoadingFragment {
    /**
     * Each themed field below is read from this source once in P0, with a fallback of 0.
     */
    public s<ThemeConfig> settingsSource = ConfigurationLoader.observeDisplaySettings();
    public TextStyles.TextStyle textStyle;
    public ContentItem item;

    public int padding;
    public int textColor;
    public int dividerColor;
    public int dividerHeight;
    public int titleHeight;
    public int buttonPaddingLeft;
    public int buttonPaddingRight;
    public int buttonPaddingTop;
    public int buttonPaddingBottom;

    /**
     * The bundle in h_4 must be present, and its "param_object" must be a Video when set, or the
     * cast throws; with no object, item stays null and publishCurrent is called.
     */
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        this.textStyle = App.instance.appComponent.getTextStyles().getDefaultStyle();
        this.padding = this.settingsSource.e(ThemeConfig::getEdgeMargin).i(0);
        // Text color is fixed to white rather than taken from the theme.
        this.textColor = Color.WHITE;
        this.dividerColor = this.settingsSource.e(ThemeConfig::getAppColor).i(0);

        // Despite their names, the four buttonPadding fields hold the button's enabled and
        // disabled gradient values, which onViewCreated passes to setGradient in this order.
        this.buttonPaddingLeft = this.settingsSource.e(ThemeConfig::getButtonEnabledUpperGradient).i(0);
        this.buttonPaddingTop = this.settingsSource.e(ThemeConfig::getButtonEnabledLowerGradient).i(0);
        this.buttonPaddingRight = this.settingsSource.e(ThemeConfig::getButtonDisabledUpperGradient).i(0);
        this.buttonPaddingBottom = this.settingsSource.e(ThemeConfig::getButtonDisabledLowerGradient).i(0);

        this.dividerHeight = this.settingsSource.e(ThemeConfig::getDividerHeight).i(0);
        this.titleHeight = this.settingsSource.e(ThemeConfig::getNavBackgroundHeight).i(0);

        Bundle arguments = this.h_4;

        Content content = (Content) arguments.getSerializable("param_object");
        if (content != null) {
            this.item = (Video) content;
        } else {
            this.publishCurrent();
        }

    }


    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_play_list, container, false);
    }


    /**
     * Sets E and hides the blur view; a missing root view or blur view is skipped without error.
     */
    public void b1() {
        this.E = true;
        View view = this.G;
        if (view != null) {
            View helper = view.findViewById(R.id.blurView);
            if (helper != null) {
                helper.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Mirror of b1: sets E and makes the blur view visible again.
     */
    public void f1() {
        this.E = true;
        View view = this.G;
        if (view != null) {
            View helper = view.findViewById(R.id.blurView);
            if (helper != null) {
                helper.setVisibility(View.VISIBLE);
            }
        }

    }

    public void onViewCreated(
            View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The blur overlay is set up only when k0() and the root view G are both non-null.
        if (this.k0() != null) {
            View helper = this.G;
            if (helper != null) {
                BlurView blurView = (BlurView) helper.findViewById(R.id.blurView);
                LabelUtils.prepareBlur();
                blurView.setOverlayColor(this.getResources().getColor(R.color.black_non_blur_shadow));
            }
        }
        TextView title = (TextView) view.findViewById(com.connectsdk.R.id.title);
        title.setTypeface(this.textStyle.typeface);
        title.setTextSize(this.textStyle.textSize);
        title.setTextColor(textColor);
        ConfigurationLoader.bindDisplayValue(title);
        ConfigurationLoader.bindDisplayValue(title);
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        // The title height comes from the theme's nav background height.
        layoutParams.height = titleHeight;
        title.setText(B0(R.string.add_to_playlist));
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDescription);
        tvDesc.setTypeface(textStyle.typeface);
        tvDesc.setTextSize(textStyle.textSize);
        tvDesc.setTextColor(textColor);
        ConfigurationLoader.bindDisplayValue(tvDesc);
        tvDesc.setPadding(padding, padding, padding, padding);
        tvDesc.setText(B0(R.string.select_playlist));
        CodesButton button = (CodesButton) view.findViewById(R.id.button_create);
        button.setTypeface(textStyle.typeface);
        int px = LabelUtils.dpToPx((float) 40);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the button text is sized in dp, while the
        // title and description use setTextSize's default unit (sp).
        button.setTextSize(1, this.textStyle.textSize);
        button.setTextColor(textColor);
        // On tablets the button is 350dp wide; elsewhere -1 (MATCH_PARENT) stretches it to the
        // parent width.
        int buttonWidth = (App.instance.appComponent.getDeviceInfo().isTablet() ? LabelUtils.dpToPx((float) 350.0F) : -1);
        button.getLayoutParams().width = buttonWidth;
        // The last argument is a 40dp value converted to pixels.
        button.setGradient(this.buttonPaddingLeft, this.buttonPaddingTop, this.buttonPaddingRight, this.buttonPaddingBottom, px);
        ConfigurationLoader.bindDisplayValue(button);
        button.setOnClickListener(new CreatePlaylistClickListener(this));
        button.setText(R.string.create_new_playlist);

        // dividers
        View topDivider = view.findViewById(R.id.topDivider);
        showDivider(topDivider);
        // The top divider is always shown; tablets also show the middle divider, and other devices
        // show the bottom one instead.
        if (App.instance.appComponent.getDeviceInfo().isTablet()) {
            View middleDivider = view.findViewById(R.id.middleDivider);
            showDivider(middleDivider);
        } else {
            View bottomDivider = view.findViewById(R.id.bottomDivider);
            showDivider(bottomDivider);
        }

        Fragment fragment = new PlaylistsFragment();
        Bundle arguments = new Bundle();
        // The video is passed on as "param_object", and PlaylistsFragment stores its id as
        // playlistId; that id is later sent as the id parameter when a playlist row is tapped.
        arguments.putSerializable("param_object", this.item);
        fragment.v1(arguments);
        r fragmentManager = this.m0();
        d.n.b.a transaction = new d.n.b.a(fragmentManager);
        // The list fragment is placed into the R.id.listGroups container through the d.n.b.a built
        // on m0().
        transaction.b(R.id.listGroups, fragment);
        transaction.f();

        view.setOnClickListener(new CloseClickListener(this));
    }


    /**
     * Null-safe; gives the divider the theme's divider height and app color and makes it visible.
     */
    public final void showDivider(@Nullable View divider) {
        if (divider != null) {
            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = this.dividerHeight;
            divider.setBackgroundColor(this.dividerColor);
            divider.setVisibility(View.VISIBLE);
        }

    }
}
