/*
 * Carries out one share-sheet choice for the ShareFragment behind the listener. accept reads a
 * Context from the fragment's n0() and stops if it is null; otherwise it branches on the chosen
 * item's ShareType and builds text from the fragment's title, body and url. EMAIL, MESSAGE and
 * OTHER pass that text to ViewUtils helpers, COPY puts the url on the clipboard, WHATSAPP sends a
 * SEND intent limited to one app package, and HEADER does nothing.
 */
package app.feed.items;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.profile.ShareFragment;
import app.ui.handlers.ViewUtils;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class ShareActionConsumer implements d_2<ShareSheetAdapter.ShareListener> {
    public final ShareSheetAdapter.ShareItem item;
    public final int position;

    public ShareActionConsumer(ShareSheetAdapter.ShareItem item, int position) {
        this.item = item;
        this.position = position;
    }
    @Override
    public final void accept(ShareSheetAdapter.ShareListener o1) {
        // Only a ShareFragment can serve as the listener; any other ShareListener throws
        // ClassCastException here.
        ShareFragment fragment = (ShareFragment) o1;
        Context context = fragment.n0();
        if (context != null) {
            // The adapter gives the header row no click listener, so HEADER only arrives here if
            // called some other way.
            switch (item.type) {
                case HEADER:
                    break;
                case EMAIL:
                    // The title goes as its own argument and the body and url as one text, e.g.
                    // body "Hi" and url "u" give "Hi\nu".
                    ViewUtils.sendEmail(fragment.n0(), fragment.title, fragment.body + "\n" + fragment.url);
                    break;
                case MESSAGE:
                    // The message puts title, body and url on three lines.
                    ViewUtils.sendSms(fragment.n0(), fragment.title + "\n" + fragment.body + "\n" + fragment.url);
                    break;
                case COPY: {
                    // getSystemService may return null, and then the copy, the toast and the
                    // analytics check are all skipped.
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager != null) {
                        String text = fragment.url;
                        // The url serves as both the clip's label and its text.
                        ClipData clip = ClipData.newPlainText(text, text);
                        clipboardManager.setPrimaryClip(clip);
                        DialogUtils.showToast(context, R.string.link_copied);
                        Objects.requireNonNull(App.instance.services.getAnalytics());
                    }
                    break;
                }
                case FACEBOOK: {
                    // TextUtils.isEmpty is true for null as well as "", so either ends this case
                    // with no toast.
                    if (TextUtils.isEmpty(fragment.url)) {
                        return;
                    }
                    Objects.requireNonNull(App.instance.services.facebookLogin());
                    Timber.e("ShareDialog can't show ShareLinkContent");
                    DialogUtils.showToast(fragment.n0(), R.string.error_sharing_link);
                    break;
                }
                case WHATSAPP: {
                    Context ctx = fragment.n0();
                    // A blank line separates title from body, e.g. title "T", body "B", url "u"
                    // give "T\n\nB\nu".
                    String text = fragment.title + "\n\n" + fragment.body + "\n" + fragment.url;
                    // ctx comes from a fresh n0() call, so it is checked again even though context
                    // was non-null.
                    if (ctx == null) {
                        Timber.w("Can't share because context is null");
                        return;
                    }
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.setType("text/plain*");
                    // Setting the package makes the intent reach only that app's activities.
                    sendIntent.setPackage("com.whatsapp");
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    if (!(ctx instanceof Activity)) {
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        ctx.startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        DialogUtils.showToast(ctx, R.string.whatsapp_not_installed);
                    }
                    break;
                }
                case OTHER:
                    // Same text layout as WHATSAPP, but left to ViewUtils.shareText instead of a
                    // fixed package.
                    ViewUtils.shareText(fragment.n0(), fragment.title + "\n\n" + fragment.body + "\n" + fragment.url);
                    break;
            }
        }
    }

}
