package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.content.model.Show;
import app.startup.AppUtils;
import app.ui.showdetail.InfoToggleFragment;
import app.ui.showdetail.PosterLayoutFragment;
import app.ui.showdetail.SubtitleFragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import h.a.i0.d_2;

import timber.log.Timber;

public final class AssetFragmentOpener implements d_2 {
    public final ContentItem asset;

    public AssetFragmentOpener(ContentItem contentItem) {
        this.asset = contentItem;
    }

    @Override
    public final void accept(Object object) {
        final ContentItem contentItem = this.asset;
        final CODESMainActivity activity = (CODESMainActivity)object;
        Timber.d("openAssetFragment %s", contentItem);
        if (contentItem instanceof Show) {
            App app = App.instance;
            app.currentShow = (Show) contentItem;
            if (app.services.getLinkTracker().isEnabled()) {
                App.instance.services.getLinkTracker().track("show://" + App.instance.currentShow.getId());
            }
        }
        if (AppUtils.isUnlocked(contentItem)) {
            // Poster layout wins over the activity's section-tab flag: with poster layout on,
            // PosterLayoutFragment is used whatever useSectionTabs holds.
            Fragment fragment = App.instance.services.getLayoutSettings().isPosterLayout() ? new PosterLayoutFragment() : (activity.useSectionTabs ? new SubtitleFragment() : new InfoToggleFragment());
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_object", contentItem);
            bundle.putBoolean("param_form_route", true);
            bundle.putBoolean("param_is_for_user", false);
            fragment.v1(bundle);
            // Any existing BaseAssetsFragment is popped before the new fragment is shown under
            // that same tag.
            activity.popFragmentIfPresent("BaseAssetsFragment");
            activity.showSectionContent(fragment, true, "BaseAssetsFragment");
            return;
        }
        DialogUtils.showLockedContentDialog(activity, 0);
    }
}
