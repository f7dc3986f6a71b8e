/*
 * Ad overlay that offers two choice images from fragment_ads_opt. It inherits service binding, the
 * standard buttons and their visibility rules from BaseAdsFragment. Its updateAdViews runs the
 * base logic, then sizes the layout from the parent PlaybackFragment through LayoutSizeConsumer
 * and binds cue content through OptCueBinder. Pressing either choice passes the bound service to
 * PlaybackStateZeroSetter or PlaybackStateOneSetter.
 */
package app.playback.ads;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.images.ImageLoader;
import app.ui.handlers.TextStyles;
import app.ui.handlers.ViewUtils;
import e.e.s.media.VideoItem;
import timber.log.Timber;

public class ChoiceAdsFragment extends BaseAdsFragment {

    public static final int CHOICE_DEFAULT = 0;

    public TextStyles.TextStyle choiceTextStyle;
    public ImageLoader imageLoader = App.instance.platform.imageLoader();
    public View titleLayout;
    public ImageView choice1Image;
    public ImageView choice2Image;
    public TextView choiceLeftText;
    public TextView choiceRightText;
    public TextView choiceTopText;

    /**
     * Same as the base applyTextStyle, but uses choiceTextStyle for the choice labels.
     */
    private void applyChoiceTextStyle(TextView textView) {
        if (null != textView) {
            if (null != choiceTextStyle) {
                textView.setTypeface(choiceTextStyle.typeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, choiceTextStyle.textSize);
            }
        }
        ViewUtils.addTextShadow(textView);
    }

    @Override
    public void updateAdViews() {
        // Base visibility rules run first. The layout and cue steps are skipped when there is no
        // parent or no bound service.
        super.updateAdViews();

        LayoutSizeConsumer layoutSizeSetter = new LayoutSizeConsumer(this);
        Object parent = adsFragmentOptional.a;
        if (parent != null) {
            layoutSizeSetter.accept(parent);
        }
        OptCueBinder choiceCueBinder = new OptCueBinder(this);
        Object item = getPlaybackOptional().a;
        if (item != null) {
            choiceCueBinder.accept((e.e.s.media.VideoItem) item);
        }
    }

    @Override
    public void showPlayingAd() {
        updateAdViews();
        // The shadow is hidden only on the playing path. The idle path leaves the shadow as
        // onViewCreated set it.
        setShadowVisible(false);
    }

    @Override
    public void showIdleAd() {
        // Refreshes only when getView() is non-null, so the view lookups in updateAdViews have
        // something to act on.
        if (getView() != null) {
            updateAdViews();
        }
    }

    @Override
    public boolean handleSelect() {
        // Clicks the focused view, usually one of the choice images. Unlike the base handleSelect,
        // it returns false when there is no activity or focus, so the key is not consumed.
        if (getActivity() != null) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, from the same default style the base uses for textStyle.
        choiceTextStyle = App.instance.platform.textStyles().getDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads_opt, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        titleLayout = view.findViewById(R.id.rlTitle);

        choice1Image = (ImageView) view.findViewById(R.id.button_choice1);
        choice1Image.setOnClickListener(this);
        ViewUtils.setRippleForeground(choice1Image);

        choice2Image = (ImageView) view.findViewById(R.id.button_choice2);
        choice2Image.setOnClickListener(this);
        ViewUtils.setRippleForeground(choice2Image);

        choiceLeftText = (TextView) view.findViewById(R.id.choice_left_text);
        choiceRightText = (TextView) view.findViewById(R.id.choice_right_text);

        applyChoiceTextStyle(choiceLeftText);
        applyChoiceTextStyle(choiceRightText);

        choiceTopText = (TextView) view.findViewById(R.id.choice_top_text);
        applyChoiceTextStyle(choiceTopText);

        // Sizes the layout as soon as the view exists, before any service has connected.
        LayoutSizeConsumer layoutSizeSetter = new LayoutSizeConsumer(this);
        Object parent = this.adsFragmentOptional.a;
        if (parent != null) {
            layoutSizeSetter.accept(parent);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handles learn-more, why-ads and done first. The choice ids reach only its
        // default branch, so they are handled solely by the switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.button_choice1: {
                Timber.d("choice 1 pressed");
                PlaybackStateZeroSetter consumer = PlaybackStateZeroSetter.INSTANCE;
                VideoItem item = getPlaybackOptional().a;
                if (item != null) {
                    consumer.accept(item);
                }
                break;
            }
            case R.id.button_choice2: {
                Timber.d("choice 2 pressed");
                PlaybackStateOneSetter consumer = PlaybackStateOneSetter.INSTANCE;
                VideoItem item = getPlaybackOptional().a;
                if (item != null) {
                    consumer.accept(item);
                }
                break;
            }
            default:
                break;
        }
    }
}
