/*
 * Handles a tap on one offering option. The tapped view is first disabled for a short time. The
 * code then tries three actions in order and stops at the first one that applies. It buys the
 * option's referenced product when that is a cue product. Otherwise it follows the option's link:
 * cancel, login/register or any other link. Otherwise it opens the referenced content item. The
 * flag b records whether an earlier step has already handled the tap.
 */
package app.playback.ads;

import android.view.View;

import com.prinorix.app.App;

import app.content.model.ContentItem;
import app.content.model.ContentType;
import e.e.k.cue.OfferingOption;
import e.e.k.cue.ProductCue;
import app.permission.PermissionManager;
import app.config2.DialogUtils;
import com.prinorix.config.navigation.Navigator;

import java.util.Objects;

public final class OfferingClickListener implements View.OnClickListener {

    public final ProductOfferingFragment fragment;
    public final OfferingOption source;

    public OfferingClickListener(ProductOfferingFragment fragment, OfferingOption source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        ProductOfferingFragment c = fragment;
        OfferingOption p = source;
        Objects.requireNonNull(c);

        DialogUtils.disableTemporarily(view); // Instant disabling
        Objects.requireNonNull(App.instance.services.getAnalytics());

        ContentType type = ContentType.CUE_PRODUCT;
        // The option's reference is matched against ContentType.CUE_PRODUCT and passed through
        // ItemCastFunction; the result is cast to ProductCue, and a null here moves on to the link
        // checks.
        final ProductCue optProduct = (ProductCue) p.getReferenceObject()
                .a((h.a.i0.n_2<ContentItem>) item -> type.matches(item))
                .e(ItemCastFunction.INSTANCE)
                .i(null);
        boolean b = false;
        if (optProduct != null) {
            c.purchase(optProduct);
            b = true;
        }
        if (!b) {
            // The cancel link is recognised by comparing the built URI's string form with the
            // option's link; the login link is compared directly with the output of buildLink.
            if (Navigator.buildUri("cancel").toString().equals(p.getLink())) {
                c.close();
                b = true;
            } else if (Navigator.buildLink("loginregister").equals(p.getLink())) {
                // Login redirect
                Object first = c.getFirstContent().a;
                // Before the login link opens, the offering's first item, when there is one, is
                // stored as pending content.
                if (first != null) Navigator.setPendingContent((ContentItem) first);
                c.close();
                Navigator.openLink(p.getLink());
                b = true;
            } else if (p.getLink() != null) {
                c.close();
                Navigator.openLink(p.getLink());
                b = true;
            }
        }
        // Reached only when the option had neither a product reference nor a link.
        if (!b) {
            Object opt2 = p.getReferenceObject().a;
            if (opt2 != null) {
                ContentItem it = (ContentItem) opt2;
                // The content opens only when enforceAccess returns false.
                if (!PermissionManager.enforceAccess(c.n0(), it)) {
                    Navigator.openContent(it);
                }
            }
        }
    }
}
