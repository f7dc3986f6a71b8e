/*
 * Handles a user toggling a video's download check box. Changes made while the binder sets the box
 * are ignored, and without a user token the box is reverted and a login prompt is shown. Checking
 * needs room under the download limit and a premium session; it then either starts the download or
 * offers a list of download and remove actions. Unchecking removes the download.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.content.model.Video;
import app.content.model.association.AssociationType;
import app.playback.SessionState;
import app.ui.handlers.KeyValuePair;

import java.util.ArrayList;
import java.util.Objects;

public final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadCheckBinder binder;
    public final boolean wasDownloaded;
    public final Context context;
    public final Video episode;

    public DownloadCheckListener(DownloadCheckBinder downloadCheckBinder, boolean z, Context context, Video video) {
        this.binder = downloadCheckBinder;
        this.wasDownloaded = z;
        this.context = context;
        this.episode = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DownloadCheckBinder downloadCheckBinder = this.binder;
        boolean z2 = this.wasDownloaded;
        Context context = this.context;
        Video video = this.episode;
        if (!downloadCheckBinder.bindingInProgress) {
        	Objects.requireNonNull(App.instance.services.getAnalytics());
            if (TextUtils.isEmpty(App.instance.getUserToken())) {
                // The listener is detached around each programmatic setChecked so the change does
                // not re-enter this method; here the box goes back to its state at bind time.
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(z2);
                compoundButton.setOnCheckedChangeListener(this);
                DialogUtils.showLoginPrompt(context, R.string.download_notloggedin_description, R.string.event_download, new LoginDialogClickListener(R.string.event_download));
            } else if (compoundButton.isChecked()) {
                // The limit holds while the count of downloaded episodes is below minScore: with
                // minScore 5, four downloads pass and five bring up the limit alert.
                if (downloadCheckBinder.minScore > (float) App.instance.services.downloadsManager.getDownloadedEpisodes().size()) {
                    if (SessionState.isPremium()) {
                        DownloadToggleConsumer downloadToggleConsumer = new DownloadToggleConsumer(downloadCheckBinder, context);
                        boolean z3 = true;
                        ArrayList<KeyValuePair> finalList = new ArrayList<>();
                        ArrayList<ContentItem> videos = new ArrayList<>();
                        videos.add(video);
                        // Entries cover the video first and then each associated item; every item
                        // is cast to Video when its entry is added.
                        videos.addAll(video.getAssociatedItems());
                        for (ContentItem i : videos) {
                            // Each label pairs "remove" or "download", depending on whether that
                            // item is already downloaded or loading, with a title: the video
                            // string when the item has no association type, otherwise the type's
                            // title resource.
                            String text = App.instance.services.downloadsManager.isEpisodeDownloadedOrLoading(i.getResolvedId())
                                                            ? context.getString(R.string.remove)
                                                            : context.getString(R.string.download);
                            String text2 = null;
                            if (i.getAssociationType() != null) {
                                int r = AssociationType.from(i.getAssociationType()).e(AssociationType::getTitleRes).i(-1);
                                if (r != -1) {
                                    text2 = context.getString(r);
                                }
                            } else {
                                text2 = context.getString(R.string.video);
                            }

                            // An item whose association type yields no title resource gets no
                            // entry.
                            if (text2 != null) {
                                finalList.add(new KeyValuePair(String.format("%s %s", new Object[]{text, text2}), (Video) i));
                            }
                        }

                        // With two or more entries, a final entry with a null value is appended to
                        // open the downloads screen, and DownloadToggleConsumer acts on whatever
                        // is chosen.
                        if (finalList.size() > 1) {
                            finalList.add(new KeyValuePair(context.getString(R.string.open_downloads), null));
                            DialogUtils.showOptionsDialog(context, finalList, new DownloadResultCallback(downloadToggleConsumer));
                        } else {
                            // With one entry or none, the video's own download starts straight
                            // away, and z3 is cleared so the box stays checked.
                            App.instance.services.downloadsManager.startEpisodeDownload(video);
                            Objects.requireNonNull(App.instance.services.getAnalytics());
                            DialogUtils.showDialog((Activity) context, R.string.download_adding_title, R.string.download_adding_description, R.string.ok, null, R.string.open_downloads, DownloadsDialogClickListener.INSTANCE);
                            z3 = false;
                        }
                        // After the options dialog opens, the box is unchecked because the chosen
                        // action decides what happens to each download.
                        if (z3) {
                            compoundButton.setOnCheckedChangeListener(null);
                            compoundButton.setChecked(false);
                            compoundButton.setOnCheckedChangeListener(this);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // A non-premium user gets the box unchecked and a premium-only alert.
                        compoundButton.setOnCheckedChangeListener(null);
                        compoundButton.setChecked(false);
                        compoundButton.setOnCheckedChangeListener(this);
                        DialogUtils.showAlert(context, R.string.not_premium_title, R.string.download_premiumonly_description);
                    }
                } else {
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(false);
                    compoundButton.setOnCheckedChangeListener(this);
                    Objects.requireNonNull(App.instance.services.getAnalytics());
                    DialogUtils.showAlert(context, R.string.download_maxtoons_title, R.string.download_maxtoons_description);
                }
            } else {
				// Unchecking removes the video's download, passing a listener that does nothing on
				// update.
				App.instance.services.downloadsManager.removeDownload(video, DownloadsChangeListener.INSTANCE);
			}
        }
    }
}
