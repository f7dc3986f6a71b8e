/*
 * Shows an episode's title and description over a blurred thumbnail background. onCreate reads
 * text styles and theme values and takes the episode from the arguments under "param_object";
 * onViewCreated relies on that episode to size the root view, style and fill the texts, load the
 * image and set the blur overlay and divider strips. Clicks on the root view and on the
 * description both call publishCurrent.
 */
package app.ui.featured;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.FadeOutImageView;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.content.model.ContentItem;
import app.tv.detail.BaseLoadingFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;

import eightbitlab.com.blurview.BlurView;

import h.a.s;

import timber.log.Timber;

public class EpisodeDescriptionFragment extends BaseLoadingFragment {
    /**
     * Zero; passed to i in theme lookups and, in onViewCreated, taken as the sign that no height
     * was found.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * onViewCreated reads this without a null check, so the arguments must supply it before the
     * view is created.
     */
    public ContentItem episode;
    public TextStyles theme;
    /**
     * Holds the theme's edge margin, not a color; it pads the fallback height on both sides.
     */
    public int accentColor;
    public int textColor;
    public boolean blurEnabled;

    /**
     * Gives a divider strip the theme's app color and divider height; a null view is skipped.
     */
    public final void applyStripColor(View view) {
        if (view != null) {
            view.setBackgroundColor((Integer) themeConfig.e(ThemeConfig::getAppColor).i(DEFAULT_FLAG));
            view.getLayoutParams().height = (Integer) themeConfig.e(ThemeConfig::getDividerHeight).i(DEFAULT_FLAG);
        }
    }

    public void applyEpisodeTitle(TextView textView) {
        if (textView != null) {
            LabelUtils.applyLabelStyle(textView, theme.getTitleStyle(), textColor);
            textView.setText(episode.getName());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = App.instance.services.getTextStyles();
        // Each theme value comes from themeConfig.e with a ThemeConfig getter, then i with 0,
        // Color.BLACK or false.
        accentColor = (Integer) themeConfig.e(ThemeConfig::getEdgeMargin).i(0);
        textColor = (Integer) themeConfig.e(ThemeConfig::getTextColor).i(Color.BLACK);
        blurEnabled = (Boolean) themeConfig.e(ThemeConfig::isAssetUseLightStyle).i(Boolean.FALSE);
        Bundle args = h_4;
        if (args != null) {
            episode = (ContentItem) args.getSerializable("param_object");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.episode_description, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chain starts at w_2, filters with FragmentTypePredicate, maps through
        // FragmentFieldGetter and then to that view's height.
        int height = (Integer) s.g(w_2)
                .a(FragmentTypePredicate.INSTANCE)
                .e(FragmentFieldGetter.INSTANCE)
                .e(v -> ((View) v).getHeight())
                .i(DEFAULT_FLAG);
        // A zero result, which includes a view not laid out yet, gives the scale factor plus twice
        // the edge margin, e.g. 300 + 2 × 16 = 332.
        if (height == DEFAULT_FLAG) {
            height = ConfigurationLoader.getScaleFactor(false) + (accentColor * 2);
        }
        view.getLayoutParams().height = height;
        view.setOnClickListener(new EpisodeInfoClickListener(this));

        ViewUtils.setRippleForeground(view);
        final TextView titleView = view.findViewById(R.id.episodeTitle);
        applyEpisodeTitle(titleView);
        final TextView descView = view.findViewById(R.id.episodeDescr);
        // Description styling, text and click handling apply only when the layout has that view.
        if (descView != null) {
            LabelUtils.applyLabelStyle(descView, theme.getDescriptionStyle(), textColor);
            descView.setText(episode.getDescription());
            descView.setOnClickListener(new EpisodeDescClickListener(this));
            ViewUtils.setRippleForeground(descView);
        }
        hideButtonsLayout(view);

        FadeOutImageView backgroundView = view.findViewById(R.id.episodeBlured_background);
        // The widescreen thumbnail replaces the regular one whenever it is non-empty.
        String electionImage = episode.getThumbnailUrl();
        if (!TextUtils.isEmpty(episode.getWidescreenThumbnailUrl())) {
            electionImage = episode.getWidescreenThumbnailUrl();
        }
        App.instance.services.imageLoader()
                .load(electionImage, backgroundView);
        BlurView blurView = view.findViewById(R.id.blurView);

        LabelUtils.checkBlurSupport();
        Timber.w("Blur not supported");
        // blurEnabled picks the overlay tint: white shadow when true, black when false.
        if (blurEnabled) {
            blurView.setOverlayColor(w0().getColor(R.color.white_non_blur_shadow));
        } else {
            blurView.setOverlayColor(w0().getColor(R.color.black_non_blur_shadow));
        }
        applyStripColor(view.findViewById(R.id.descTopStrip));
        applyStripColor(view.findViewById(R.id.descBottomStrip));
    }

    public void hideButtonsLayout(View view) {
        View buttons = view.findViewById(R.id.buttonsLayout);
        if (buttons != null) {
            buttons.setVisibility(View.GONE);
        }
    }

}
