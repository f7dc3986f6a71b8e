/*
 * Shows the detail of one content item. The item arrives in the argument bundle under
 * "param_object". Once the view exists, the title, poster, count line, detail line and group lists
 * are filled from it. The view step finds the poster, lets the subclass size it through bindViews,
 * then calls onVideoChosen. onVideoChosen loads the image and uses a ResultVisitor to build the
 * text lines for each item kind. Lists are added into listGroups, one per group up to a count, or
 * a single ungrouped list.
 */
package app.ui.showdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.giant.babyeinstein.R;

import d.n.b.a0;
import d.n.b.r;

import app.startup.AppUtils;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.events.ui.FooterUpdateEvent;
import app.events.ui.RowsLayoutEvent;
import app.content.model.CodeItem;
import app.content.model.CollectionItem;
import app.content.model.ContentItem;
import app.content.model.ContentMetadata;
import app.content.model.ContentType;
import app.content.model.GroupInfo;
import app.content.model.Grouped;
import app.content.model.PlaylistItem;
import app.content.model.Show;
import app.content.model.Video;
import app.images.ImageLoader;
import app.playback3.BasePlaybackFragment;
import app.playback3.PlaybackListener;
import app.playback.ops.GroupListFragment;
import app.playback.ops.SuggestedListFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ResultVisitor;

import h.a.s;

import java.util.List;
import java.util.Locale;

import n.c.a.l_2;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public abstract class BaseAssetFragment extends BasePlaybackFragment
        implements PlaybackListener, TVSectionLinearLayout.SectionListener {

    public static final int ZERO_VALUE = 0;

    public ImageView poster;

    /**
     * Taken from the application component when the fragment object is constructed, so
     * App.instance must already be set up by then.
     */
    public ImageLoader imageLoader = App.instance.appComponent.getImageLoader();

    /**
     * The item on display; readArguments fills it and the view step reads it, where it must be
     * non-null because its name is read directly.
     */
    public ContentItem show;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Runs after the parent's step, so subclasses that check show right after calling super
        // see the argument item.
        readArguments();
    }

    @Override
    public void b1() {
        E = true;
    }

    @Override
    public void f1() {
        E = true;
    }

    /**
     * Only the "param_object" entry changes state here; without an argument bundle, show keeps its
     * earlier value.
     */
    public final void readArguments() {
        Bundle arguments = this.h_4;
        if (arguments != null) {
            show = (ContentItem) arguments.getSerializable("param_object");
            boolean fromRoute = this.h_4.getBoolean("param_form_route");
            boolean forUser = this.h_4.getBoolean("param_is_for_user");
        }
    }

    /**
     * Builds a suggested list when suggested is true, otherwise a plain group list. The group goes
     * in under "param_group" only when info is non-null, so a null info gives the list an empty
     * bundle. Each call targets the listGroups container with one new fragment.
     */
    public final void addGroupFragment(final boolean suggested, final GroupInfo info) {
        Fragment groupFragment;
        if (suggested) {
            groupFragment = new SuggestedListFragment();
            Bundle args = new Bundle();
            if (info != null) {
                args.putSerializable("param_group", info);
            }
            groupFragment.v1(args);
        } else {
            groupFragment = new GroupListFragment();
            Bundle args = new Bundle();
            if (info != null) {
                args.putSerializable("param_group", info);
            }
            groupFragment.v1(args);
        }

        r fm = m0();
        a0 ft = new d.n.b.a(fm);
        ft.b(R.id.listGroups, groupFragment);

        ft.f();
    }

    @Override
    public void j1(final View view, final Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);

        bindTitle(view, show.getName());

        // The poster must be found before bindViews and onVideoChosen, since subclasses size it in
        // bindViews and the image is loaded into it.
        this.poster = (ImageView) view.findViewById(R.id.imViewShow);

        bindViews(view);

        onVideoChosen(show);

        // Groups of the item, if it is a grouped item.
        List groups = (List) s.g(show)
                .a(IsContainerPredicate.INSTANCE)
                .e(ContainerCastFunction.INSTANCE)
                .e(g -> ((Grouped) g).getGroups()).i(null);
        Timber.d("Groups: %s", groups);

        boolean assetsSuggestions = (Boolean) updateStream.e(AppConfig::isAssetsSuggestionsEnabled).i(Boolean.FALSE);
        if (groups == null || groups.size() <= 1) {
            // Without several groups a single list without a group is added.
            addGroupFragment(assetsSuggestions, null);
        } else {
            // At most adjustedCount groups get a list, and only the last index of groups can carry
            // suggestions. With 5 groups and an adjusted count of 3, indices 0 to 2 are added and
            // none of them shows suggestions.
            int adjustedCount = AppUtils.getAdjustedCount(showsHeader, false);
            for (int idx = 0; (idx < adjustedCount) && (idx < groups.size()); idx++) {
                try {
                    GroupInfo info = (GroupInfo) groups.get(idx);
                    boolean shouldShowAssetSuggestions = assetsSuggestions && (idx == groups.size() - 1);
                    addGroupFragment(shouldShowAssetSuggestions, info);
                } catch (ClassCastException ce) {
                    // Entries that are not a GroupInfo are skipped.
                }
            }
        }
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onUpdateRowsLayout(final RowsLayoutEvent event) {
        throw null;
    }

    @Override
    public void onVideoChosen(final ContentItem result) {
        if (result == null) {
            return;
        }

        // The widescreen thumbnail wins whenever it is non-empty; otherwise the regular thumbnail
        // is used, with the featured placeholder in the poster.
        String imageUrl = result.getThumbnailUrl();
        final String wideUrl = result.getWidescreenThumbnailUrl();
        if (!TextUtils.isEmpty(wideUrl)) {
            imageUrl = wideUrl;
        }

        imageLoader.load(imageUrl, poster, R.drawable.featured_placeholder);

        // The visitor keeps one set of suffix fields for this item. Each suffix starts with " / "
        // so they chain after the count, and they stay empty for kinds that don't set them.
        result.accept(new ResultVisitor() {
            String itemLabel = "";
            String genres = "";
            String year = "";
            String category = "";
            String language = "";

            @Override
            public void visitPlaylist(PlaylistItem result) {
                setCountText(result.getChildCount(), R.string.item, R.string.items);
                // A zero or negative total clears the detail line rather than showing an empty
                // duration.
                if (result.getTotalDuration() > 0) {
                    String durationString = LabelUtils.formatDuration((int)result.getTotalDuration());
                    setDetailText(durationString);
                } else {
                    setDetailText("");
                }
            }

            @Override
            public void visitCollection(CollectionItem result) {
                setCountText(result.getChildCount(), R.string.item, R.string.items);
                setDetailText(result.getDescription());
            }

            @Override
            public void visitShow(Show result) {
                // Every suffix must be set before setCountText runs, because that method reads
                // them when it formats the line; the genres suffix holds the joined origin-country
                // names.
                List<CodeItem> originCountries = result.getOriginCountry();

                if (originCountries != null && !originCountries.isEmpty()) {
                    String genres = DialogUtils.joinNames(originCountries);
                    this.genres = " / " + AppUtils.truncateWithEllipsis(genres, 30);
                }
                if (result.getYear() != null && result.getYear().length() > 0) {
                    year = " / " + AppUtils.truncateWithEllipsis(result.getYear(), 30);
                }
                // The MPAA rating takes precedence; the TV rating is used only when the MPAA
                // rating is null or empty.
                if (result.getMpaaRating() != null && result.getMpaaRating().length() > 0) {
                    category = " / " + AppUtils.truncateWithEllipsis(result.getMpaaRating(), 30);
                } else if(result.getTvRating() != null && result.getTvRating().length() > 0) {
                    category = " / " + AppUtils.truncateWithEllipsis(result.getTvRating(), 30);
                }
                // Language is appended only when autoPlay is set and the metadata has a non-empty
                // language, and unlike the other suffixes it is not truncated.
                if (autoPlay) {
                    ContentMetadata meta = result.getMeta();
                    if (meta != null && meta.getLanguage() != null && meta.getLanguage().length() > 0) {
                        language = " / " + meta.getLanguage();
                    }
                }

                setCountText(result.getChildCount(), R.string.episode, R.string.episodes);
                setDetailText(result.getDescription());

            }

            @Override
            public void visitVideo(Video result) {
                // Videos bypass setCountText; their info line comes wholly from
                // DialogUtils.formatVideoInfo.
                totalResultView.setText(DialogUtils.formatVideoInfo(result, autoPlay));
                setDetailText(result.getDescription());
            }

            // Truncates to 255 characters. If show metadata is enabled and the item given to
            // onVideoChosen is a show, it appends the formatted metadata after a blank line, or
            // shows the metadata alone when the description is empty.
            public final void setDetailText(String descriptionText) {
                descriptionText = AppUtils.truncateWithEllipsis(descriptionText, 255);
                if (App.instance.appComponent.getFeatures().isShowMetadataEnabled() && ContentType.SHOW.matchesContent(result)) {
                    String details = DialogUtils.formatMetadata(BaseAssetFragment.this.n0(), ((Show) result).getMeta());
                    if (descriptionText.length() > 0) {
                        descriptionView.setText(descriptionText + "\n\n" + details);
                    } else {
                        descriptionView.setText(details);
                    }
                } else {
                    descriptionView.setText(descriptionText);
                }
            }

            // Picks the singular label for exactly one and the plural otherwise, then prints
            // count, label and suffixes. For example, 12 with origin " / US" and year " / 2010"
            // gives "12 <plural label> / US / 2010". When the checks before it fail, itemLabel
            // keeps its earlier value, empty at first.
            public final void setCountText(int totalResult, int resultLabelSingular, int resultLabelPlural) {
                if(k0() != null) {
                    if(F0()) {
                        itemLabel = totalResult == 1 ? BaseAssetFragment.this.w0().getString(resultLabelSingular) : BaseAssetFragment.this.w0().getString(resultLabelPlural);
                    }
                }
                totalResultView.setText(String.format(Locale.getDefault(), "%s %s%s%s%s%s", totalResult, itemLabel, genres, year, category, language));
            }
        });

    }

    @Override
    public void onSectionChanged() {
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onFooterUpdate(FooterUpdateEvent e) {
    }
}
