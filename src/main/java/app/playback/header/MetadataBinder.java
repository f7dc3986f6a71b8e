/*
 * Rebuilds the styled metadata text of a VideoHeaderFragment's ContentMetadataView on each
 * callback from ActiveSessionHolder and ignores the callback argument. It takes the active session
 * item, or else the playback holder's current item. From that item it builds four parts: a title
 * scaled by its length, an info line that depends on the type, a description capped at 255
 * characters, and credits for videos. These are appended in that order into one
 * SpannableStringBuilder. The title colour sets the base colour for the other parts, which use
 * lower alpha. With premium access it also loads the item's image into the thumbnail.
 */
package app.playback.header;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.CollectionItem;
import app.content.model.ContentItem;
import app.content.model.ContentMetadata;
import app.content.model.NamedItem;
import app.content.model.PlaylistItem;
import app.content.model.Show;
import app.core.content.Tag;
import app.content.model.Video;
import app.playback.ActiveSessionHolder;
import app.playback.FreeToPlayState;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.TextStyles;
import app.startup.AppUtils;
import app.util.list.base.ItemList;

import h.a.j0.o2;
import h.a.s;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MetadataBinder implements d.q.p {
    public final VideoHeaderFragment view;

    public MetadataBinder(VideoHeaderFragment view) {
        this.view = view;
    }

    @Override
    public final void a(Object obj) {
        VideoHeaderFragment fragment = this.view;
        ContentItem currentItem = ActiveSessionHolder.INSTANCE.getActiveSession();
        // Fallback when no session is active; currentItem can still end up null, and then the
        // whole binding is skipped.
        if (currentItem == null) {
            currentItem = (ContentItem) App.instance.services.getPlaybackHolder().currentItemSingle().i(null);
        }
        ContentMetadataView metadataView = fragment.metadataView;
        if (currentItem != null) {
            boolean lightStyle = false;
            s themeConfig = metadataView.themeConfig;
            // Without a themeConfig, lightStyle stays false.
            if (themeConfig != null) {
                lightStyle = (Boolean) themeConfig.e((h.a.i0.g_2<ThemeConfig, Boolean>) ThemeConfig::isLinearUseLightStyle).i(Boolean.FALSE);
            }
            TextView metadataText = metadataView.metadataText;
            Context context = metadataView.getContext();
            TextStyles.TextStyle titleStyle = App.instance.services.textStyles().getStyle(TextStyles.Style.SECTION_HEADER);
            TextStyles.TextStyle bodyStyle = App.instance.services.textStyles().getDefaultStyle();
            String title;
            // A null title becomes empty, so the length checks further down cannot fail on null.
            if (currentItem.getTitle() != null) {
                title = currentItem.getTitle();
            } else {
                title = "";
            }
            String description = currentItem.getDescription();
            StringBuilder info = new StringBuilder();
            StringBuilder descriptionBuilder = new StringBuilder();
            StringBuilder credits = new StringBuilder();
            // Ordinals of the content type
            int ordinal = currentItem.getType().ordinal();
            // Each case casts to the model class it expects, so an item whose type ordinal did not
            // match its class would throw ClassCastException. Any other ordinal adds neither info
            // nor credits.
            switch (ordinal) {
                case 1: {
                    // Example: a count of 1 gives 1 followed by the episode string, and 3 gives 3
                    // followed by episodes. No space is inserted between the number and the word.
                    int episodeCount = ((Show) currentItem).getChildCount();
                    info.append(episodeCount);
                    if (episodeCount == 1) {
                        info.append(context.getString(R.string.episode));
                    } else {
                        info.append(context.getString(R.string.episodes));
                    }
                    break;
                }
                case 2: {
                    Video video = (Video) currentItem;
                    String caption = video.getTvRating();
                    // Each info part that is present is followed by four spaces as a separator. An
                    // empty rating or tag name is left out entirely.
                    if (!TextUtils.isEmpty(caption)) {
                        info.append(caption);
                        info.append("    ");
                    }
                    Object tagStream = s.g(video).e(Video::getTags).e(ItemList::stream).a;
                    Object firstTag = ((o2) (tagStream == null ? ItemList.emptyStream() : tagStream)).c().e((h.a.i0.g_2<Tag, String>) Tag::getName).a;
                    // When the chain yields null, the name falls back to an empty string, which
                    // the next check skips.
                    String tagName = (String) (firstTag == null ? "" : firstTag);
                    if (!TextUtils.isEmpty(tagName)) {
                        info.append(tagName);
                        info.append("    ");
                    }
                    // Linear videos show no duration. For other videos the duration is read as
                    // seconds and truncated to whole minutes: 150 gives 2 min.
                    if (!video.hasType("linear")) {
                        info.append(TimeUnit.SECONDS.toMinutes((long) video.getDuration()));
                        info.append(" min    ");
                    }
                    // (CC) is added only for a non-null, non-empty caption list, with its own
                    // leading space after the previous separator.
                    if (video.getClosedCaptions() != null && !video.getClosedCaptions().isEmpty()) {
                        info.append(" (CC)");
                    }
                    ContentMetadata metadata = video.getMetadata();
                    String creditsText;
                    // Credits need both a context and metadata; without either, they stay empty.
                    if (context != null && metadata != null) {
                        StringBuilder creditsBuilder = new StringBuilder();
                        List<? extends NamedItem> genres = metadata.getCategories();
                        // Genre and director headers use plural strings chosen by list size, and
                        // empty or null lists are skipped. Actors are passed to appendList without
                        // a size check, under the starring label.
                        if (genres != null && !genres.isEmpty()) {
                            DialogUtils.appendList(metadata.getCategories(), creditsBuilder,
                                    context.getResources().getQuantityString(R.plurals.plural_genres, genres.size()), 80);
                        }
                        DialogUtils.appendList(metadata.getActors(), creditsBuilder, context.getString(R.string.starring), 80);
                        List<? extends NamedItem> directors = metadata.getDirectors();
                        if (directors != null && !directors.isEmpty()) {
                            DialogUtils.appendList(directors, creditsBuilder,
                                    context.getResources().getQuantityString(R.plurals.plural_directors, directors.size()),
                                    80);
                        }
                        // trim drops surrounding whitespace from the combined credits before they
                        // are appended.
                        creditsText = creditsBuilder.toString().trim();
                    } else {
                        creditsText = "";
                    }
                    credits.append(creditsText);
                    break;
                }
                case 5: {
                    int itemCount = ((PlaylistItem) currentItem).getChildCount();
                    info.append(itemCount);
                    if (itemCount == 1) {
                        info.append(context.getString(R.string.item));
                    } else {
                        info.append(context.getString(R.string.items));
                    }
                    break;
                }
                case 10: {
                    int itemCount = ((CollectionItem) currentItem).getChildCount();
                    info.append(itemCount);
                    if (itemCount == 1) {
                        info.append(context.getString(R.string.item));
                    } else {
                        info.append(context.getString(R.string.items));
                    }
                    break;
                }
                default:
                    break;
            }
            // Descriptions over 255 characters go through truncateWithEllipsis with 255; shorter
            // or null descriptions pass unchanged.
            if (description != null && description.length() > 255) {
                description = AppUtils.truncateWithEllipsis(description, 255);
            }
            // A null or empty description leaves descriptionBuilder empty.
            if (!TextUtils.isEmpty(description)) {
                descriptionBuilder.append(description);
            }
            SpannableStringBuilder text = new SpannableStringBuilder();
            int bodySize = LabelUtils.toPixelSize(bodyStyle.size);
            // Longer titles get a smaller font, down to 12
            int titleSize = (int) titleStyle.size;
            // Example: with a style size of 28, a 35-character title takes the over-30 branch and
            // gets 28 - 12 = 16, while a 45-character title gets 10, which is raised to 12. The
            // size is cast to int before subtracting, so any fraction is dropped.
            if (title.length() > 40) {
                titleSize -= 18;
            } else if (title.length() > 30) {
                titleSize -= 12;
            } else if (title.length() > 20) {
                titleSize -= 6;
            }
            if (titleSize < 12) {
                titleSize = 12;
            }
            int color = titleStyle.color;
            // The light style swaps the title colour for a fixed value. The info, description and
            // credits colours below derive from whichever colour results, with alpha 0.6 or 0.7.
            if (lightStyle) {
                color = -16777216;
            }
            // Each appendStyledText call starts at the end offset returned by the previous one, so
            // the four parts must stay in this order. The description uses the title font at body
            // size.
            int titleEnd = DialogUtils.appendStyledText(titleStyle.font, LabelUtils.toPixelSize(titleSize), color, title, text, 0);
            int infoEnd = DialogUtils.appendStyledText(bodyStyle.font, bodySize, LabelUtils.withAlpha(color, 0.6F), info, text, titleEnd);
            int descriptionEnd = DialogUtils.appendStyledText(titleStyle.font, bodySize, LabelUtils.withAlpha(color, 0.7F), descriptionBuilder, text, infoEnd);
            DialogUtils.appendStyledText(bodyStyle.font, bodySize, LabelUtils.withAlpha(color, 0.6F), credits, text, descriptionEnd);
            metadataText.setText(text);
            // PlayerInfoBinder also loads into this same thumbnailImage.
            if (FreeToPlayState.INSTANCE.hasPremiumAccess()) {
                App.instance.services.imageLoader().load(currentItem.getImageUrl(), metadataView.thumbnailImage);
            }
        }
    }
}
