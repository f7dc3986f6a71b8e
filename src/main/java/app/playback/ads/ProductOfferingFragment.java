/*
 * Shows a product-offering cue and runs the purchase flow started from it. P0 reads the theme
 * colours, the text styles, the image loader and the billing manager; onViewCreated then binds and
 * styles the views with them and records the first display. purchase chooses among these paths: an
 * immediate grant for logged-in premium or bypass users; a login redirect for guests; a
 * confirmation dialog for payment-profile buying; or an in-app billing purchase run through
 * BillingManager. In that last path a PurchaseObserver reports its state to purchaseStateObserver.
 * onPurchaseCompleted records the purchase and then moves on to the offering's first content item.
 * offeringCue is shared by getFirstContent, purchase and updateFeaturedText.
 */
package app.playback.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.BgColorTextView;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.giant.babyeinstein.R;

import app.playback.FreeToPlayState;
import app.playback.SessionState;
import app.analytics.AnalyticsTracker;
import app.billing.BillingManager;
import app.billing.ProductAvailablePredicate;
import app.billing.PurchaseFlowLauncher;
import app.billing.PurchaseObserver;
import app.billing.SkuDetailsMapper;
import app.billing.SkuFinder;
import app.billing.SkuResultMapper;
import app.content.model.ContentItem;
import app.core.billing.ProductLoader;
import app.core.billing.ProductSync;
import e.e.k.cue.ProductCue;
import e.e.k.cue.ProductOfferingCue;
import app.config2.AppConfig;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import com.prinorix.config.navigation.Navigator;
import app.playback2.PlaybackFragment;
import app.images.ImageLoader;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.LabelUtils;
import app.util.LayoutUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.TextStyles;

import e.b.a.a.f_2;

import h.a.j0.c2;

import java.util.Iterator;
import java.util.Objects;
import timber.log.Timber;

public class ProductOfferingFragment extends CuePlayerFragment implements LinkClickCallback {

    public static final int DEFAULT_MODE;

    public ImageLoader imageLoader;
    public ImageView logoView;
    public LinearLayout featuredLayout;
    public BgColorTextView featuredView;
    public ProductsLayout productsLayout;
    public TextView noticeView;
    public LinearLayout productOptionsLayout;
    public Button skipButton;
    public TextView termsView;
    public CountDownTimer countDownTimer;
    public ProductOfferingCue offeringCue;
    public TextStyles.TextStyle bodyStyle;
    public TextStyles.TextStyle titleStyle;
    /**
     * The two featured colours and labelColor are replaced in P0 with theme-config values;
     * labelColor falls back to textColorSetting there.
     */
    public int featuredForegroundColor;
    public int featuredBackgroundColor;
    public int labelColor = -1;
    public BillingManager billingManager;

    /**
     * Registered on each new PurchaseObserver's state in the in-app billing branch of purchase, so
     * purchase results reach this fragment.
     */
    public final d.q.p<Integer> purchaseStateObserver = new PurchaseResultObserver(this);

    static {
        DEFAULT_MODE = 0;
    }

    @Override public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        Integer zero = 0;
        // onViewCreated reads these colours and the text styles set below to style the featured
        // view, the buttons and the terms.
        this.featuredForegroundColor = (Integer) this.themeConfig.e(ThemeConfig::getFeaturedForegroundColor).i(zero);
        this.featuredBackgroundColor = (Integer) this.themeConfig.e(ThemeConfig::getFeaturedBackgroundColor).i(zero);
        this.labelColor = (Integer) this.themeConfig.e(ThemeConfig::getLabelColor).i(this.textColorSetting);

        this.bodyStyle = this.theme.getBodyStyle();
        this.titleStyle = this.theme.getTitleStyle();
        this.imageLoader = App.instance.services.imageLoader();
        this.billingManager = App.instance.services.getBillingManager();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cue_product_offering, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Background
        ((ScrollView) view.findViewById(R.id.product_offering_scrollview)).setBackgroundColor(Color.BLACK);

        // Main container takes the full screen width
        View mainLayout = view.findViewById(R.id.product_offering_main_container);
        // The main container is forced to the full screen width, whatever the layout file
        // declares.
        mainLayout.getLayoutParams().width = LayoutUtils.getScreenWidth();

        this.logoView = view.findViewById(R.id.logoView);
        this.featuredLayout = view.findViewById(R.id.featuredLayout);
        this.featuredView = view.findViewById(R.id.featuredView);
        this.productsLayout = view.findViewById(R.id.productsLayout);
        this.noticeView = view.findViewById(R.id.noticeView);
        this.productOptionsLayout = view.findViewById(R.id.layout_product_options);
        this.skipButton = view.findViewById(R.id.skipView);
        this.termsView = view.findViewById(R.id.termsView);

        // The logo is limited to half the screen width. It gets contentWidth margins on the sides
        // and a top margin of contentWidth plus 50 dp.
        this.logoView.setMaxWidth(LayoutUtils.getScreenWidth() / 2);
        LayoutUtils.setMargins(this.logoView, this.contentWidth, this.contentWidth + LabelUtils.dpToPx((float) 50), this.contentWidth, 0);
        this.featuredView.foregroundPaint.setColor(this.featuredForegroundColor);
        this.featuredView.backgroundColor = this.featuredBackgroundColor;
        this.featuredView.setTypeface(this.theme.getTitleStyle().typeface);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP: with a body size of 14 the featured text is 21 sp.
        this.featuredView.setTextSize(2, bodyStyle.size * 1.5f);
        this.featuredView.setTextColor(this.textColorSetting);
        LabelUtils.applyLabelStyle(this.promptButton, this.theme.getTitleStyle(), this.labelColor);
        LayoutUtils.setPadding(this.promptButton, this.contentWidth);
        this.noticeView.setTypeface(this.bodyStyle.typeface);
        if (LabelUtils.isDark(this.textColorSetting)) { // Dark text on the black background
            this.noticeView.setTextColor(Color.WHITE);
        } else {
            this.noticeView.setTextColor(this.textColorSetting);
        }
        LayoutUtils.setPadding(this.noticeView, this.contentWidth);
        LayoutUtils.setMargins(this.productOptionsLayout, 0, this.contentWidth, 0, this.contentWidth); // Buy buttons
        LabelUtils.applyLabelStyle(this.skipButton, this.theme.getTitleStyle(), this.labelColor); // Skip button matches the title label style
        this.skipButton.setBackgroundColor(this.colorSetting);
        LayoutUtils.setPadding(this.skipButton, this.contentWidth);
        this.skipButton.setAllCaps(false);
        // Must come after termsView is bound just above, because applyTermsStyle dereferences it.
        applyTermsStyle(this.bodyStyle);
        if (LabelUtils.isDark(this.textColorSetting)) { // Dark text on the black background
            this.termsView.setTextColor(Color.WHITE);
        } else {
            this.termsView.setTextColor(this.textColorSetting);
        }
        // The terms get twice contentWidth on the left, right and bottom, and no top margin.
        LayoutUtils.setMargins(this.termsView, this.contentWidth * 2, 0, this.contentWidth * 2, this.contentWidth * 2);

        if (FreeToPlayState.INSTANCE.isEnabled()) {
            // The timestamp is written only while the stored value is -1, so the first display
            // sets it and later displays keep it.
            if (AppPrefs.getFreeToPlayTimestamp() == -1L) {
                Timber.i("Initialized Free To Play");
                long timestamp = System.currentTimeMillis();
                AppPrefs.getTgPrefs().edit().putLong("freeToPlayTimestamp", timestamp).apply();
            }
        } else {
            // When free-to-play is off, each view creation reports the offering as shown instead.
            LabelUtils.onOfferingShown(view.getContext());
        }
    }

    // region - Media Actions ------------------------------------------------------------------------------------------------------------------------------------

    @Override public void runWithPlaybackService() {
        super.runWithPlaybackService();
        Timber.i("ProductOffering cancelled");
        // The close report is skipped when n0() returns null; the log line is still written.
        Context context = n0();
        if (context != null) LabelUtils.onOfferingClosed(context);
        Objects.requireNonNull(App.instance.services.getAnalytics());
    }

    @Override public void T0() {
        // The timer is cancelled and cleared before the superclass call, so a second call finds
        // nothing to cancel.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        super.T0();
    }

    // endregion

    // region - View Binds ------------------------------------------------------------------------------------------------------------------------------------

    @Override public void onPromptClicked(View view) {
        // When no product is selected in productsLayout, the user gets an alert asking for a
        // selection, and no purchase starts.
        ProductCue product = this.productsLayout.getSelectedProduct();
        if (product != null) {
            purchase(product);
        } else {
            DialogUtils.showAlert(this.q1(), R.string.hey, R.string.product_select);
        }
    }

    @Override public void reloadCue() {
        Timber.d("update content");
        h.a.s cue = this.getCueSingle();
        ProductViewBinder consumer = new ProductViewBinder(this);
        // The binder runs only when the value read from the cue is non-null; otherwise nothing is
        // rebound.
        Object value = cue.a;
        if (value != null) {
            consumer.accept((ContentItem) value);
        }
    }

    @Override public void refreshContent() {
        h.a.s info = this.getPlaybackServiceSingle();
        ProgressUpdateConsumer consumer = new ProgressUpdateConsumer(this);
        Object value = info.a;
        // As in reloadCue, the progress consumer runs only when the playback-service value is
        // non-null.
        if (value != null) {
            consumer.accept(value);
        }
    }

    public final h.a.s<ContentItem> getFirstContent() {
        ProductOfferingCue offering = this.offeringCue;
        // With no offering cue set this returns the static h.a.s.b; otherwise the result is built
        // from the cue's item list. Callers read its value and check it for null.
        return offering == null ?
                (h.a.s<ContentItem>) h.a.s.b :
                ((c2) e.p.a.a.i_2.F0(offering.getItems())).c();
    }

    public final void purchase(ProductCue product) {
        // Bypass is read from AppConfig.isBypassPurchases, with false as the fallback.
        boolean freeAccess = (Boolean) this.updateStream.e(AppConfig::isBypassPurchases).i(Boolean.FALSE);

        // Logged-in users with premium or free access get the product right away
        if (SessionState.isLoggedIn() && (SessionState.isPremium() || freeAccess)) {
            onPurchaseCompleted(product);

        } else if (!SessionState.isLoggedIn()) {
            h.a.s content = this.getCueSingle().e(CueAsPollMapper.INSTANCE);
            // The value comes from the mapped current cue or, failing that, from inAppCue.
            Object value = (!content.d() ? h.a.s.g(this.inAppCue) : content).a;
            if (value != null) {
                ContentItem cue = (ContentItem) value;
                if (cue instanceof ProductOfferingCue) {
                    Navigator.openPage("premium");
                } else {
                    Navigator.setPendingContent(cue);
                }
                Navigator.openScreen("loginregister");
            } else {
                // With no cue at all, the guest only gets a log line and no navigation.
                Timber.w("Cannon redirect to login screen: current cue is empty");
            }

        } else {
            Objects.requireNonNull(App.instance.services.getAnalytics());
            showProgress();

            ProductOfferingCue offering = this.offeringCue;
            boolean usePaymentProfile;
            // An active payment profile on the offering always leads to the dialog path. Without
            // one, the path depends on whether Google Play is found.
            if (offering == null || !offering.hasActivePaymentProfile()) {
                Objects.requireNonNull((ProductLoader) this.billingManager.client);
                Context appContext = App.instance.services.appContext;
                String installerPackageName = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
                boolean isInstalledGooglePlay;
                // An installer name starting with the Play Store package counts as Play. Otherwise
                // the code scans the installed packages; flag 1 is PackageManager.GET_ACTIVITIES,
                // and any package name containing the Play Store package counts.
                if (TextUtils.isEmpty(installerPackageName) || !installerPackageName.startsWith("com.android.vending")) {
                    // Otherwise look for the Play Store among the installed packages
                    isInstalledGooglePlay = false;
                    Iterator<PackageInfo> iterator = appContext.getPackageManager().getInstalledPackages(1).iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().packageName.contains("com.android.vending")) {
                            isInstalledGooglePlay = true;
                            break;
                        }
                    }
                } else {
                    isInstalledGooglePlay = true;
                }
                Timber.d("Installed Google Play: %s ", isInstalledGooglePlay);
                // In-app billing needs Google Play
                usePaymentProfile = !(isInstalledGooglePlay && Objects.equals("google", "google"));
            } else {
                usePaymentProfile = true;
            }

            if (usePaymentProfile) {
                Timber.d("buyWithPaymentProfileDialog");
                d.n.b.e_2 activity = this.k0();
                final String titleText = product.getTitle();
                final String overviewText = product.getDescription();
                final String summaryText = product.getNote();
                // Each non-empty part is appended, and the description and note are prefixed with
                // a newline. A title "Pro" with only a note "Yearly" gives "Pro\nYearly".
                StringBuilder description = new StringBuilder();
                if (!DialogUtils.isEmpty(titleText)) {
                    description.append(titleText);
                }
                if (!DialogUtils.isEmpty(overviewText)) {
                    description.append("\n").append(overviewText);
                }
                if (!DialogUtils.isEmpty(summaryText)) {
                    description.append("\n").append(summaryText);
                }
                // Continue hands the product to BuyDialogClickListener; Cancel goes to
                // DialogCancelClickListener.
                DialogUtils.showConfirm(activity, R.string.purchase_dialog_title, description.toString(),
                        R.string._continue, new BuyDialogClickListener(this, product),
                        R.string.cancel, new DialogCancelClickListener(this));

            } else {
                Timber.d("buy with IAP");

                AnalyticsTracker analytics = App.instance.services.getAnalytics();
                C0(R.string.event_iap_upgrade_pressed, product.getSku());
                Objects.requireNonNull(analytics);
                final ContentItem content = (ContentItem) getFirstContent().i(null);

                // Observer
                final PurchaseObserver observer = new PurchaseObserver(product, content);
                // The observer is wired before the billing flow starts, so no state change is
                // missed.
                observer.state.e(this.D0(), this.purchaseStateObserver);

                BillingManager manager = this.billingManager;
                d.n.b.e_2 context = this.p1();
                // With no products loaded, the progress indicator is hidden and a retry alert is
                // shown; no billing flow starts.
                if (manager.client.products.isEmpty()) {
                    hideProgress();
                    DialogUtils.showAlert(this.p1(), R.string.download_nowifi_title, R.string.please_try_again);
                    AnalyticsTracker tracker = App.instance.services.getAnalytics();
                    C0(R.string.event_iap_upgrade_pressed, product.getSku());
                    Objects.requireNonNull(tracker);
                } else {
                    // The manager holds the observer while the flow runs.
                    manager.pendingObserver = h.a.s.g(observer);
                    h.a.s productId = h.a.s.f(observer.product).e(ProductCue::getSku);
                    ProductSync client = manager.client;
                    Objects.requireNonNull(client);
                    // ProductAvailablePredicate checks the SKU against the client. An unknown SKU
                    // hides the progress indicator and shows a product-not-available alert.
                    Object availableId = productId.a(new ProductAvailablePredicate(client)).a;
                    if (availableId != null) {
                        String sku = (String) availableId;
                        ProductLoader playClient = (ProductLoader) manager.client;
                        Objects.requireNonNull(playClient);
                        Timber.d("Buy product %s", sku);
                        Timber.d("findSkuDetails: %s", sku);
                        // The SKU's details are looked up through SkuFinder, SkuResultMapper and
                        // SkuDetailsMapper. The flow launches only when both these details and the
                        // billing-client value are non-null.
                        Object details = h.a.s.f(playClient.skuDetails)
                                .e(new SkuFinder(sku))
                                .e(SkuResultMapper.INSTANCE)
                                .e(new SkuDetailsMapper(playClient)).a;
                        if (details != null) {
                            f_2 skuDetails = (f_2) details;
                            h.a.s connection = playClient.getBillingClient();
                            PurchaseFlowLauncher launcher = new PurchaseFlowLauncher(context, skuDetails);
                            Object connected = connection.a;
                            if (connected != null) {
                                launcher.accept(connected);
                            }
                        }
                    } else {
                        hideProgress();
                        DialogUtils.showAlert(this.p1(), R.string.download_nowifi_title, R.string.error_product_not_available);
                        AnalyticsTracker tracker = App.instance.services.getAnalytics();
                        C0(R.string.event_iap_upgrade_pressed, product.getSku());
                        Objects.requireNonNull(tracker);
                    }
                }
            }
        }
    }

    // endregion

    // region - Helper ------------------------------------------------------------------------------------------------------------------------------------

    public final void close() {
        // Inside CODESMainActivity the offering is closed by a back press; in any other host it
        // calls publishCurrent instead.
        if (k0() instanceof CODESMainActivity) {
            k0().onBackPressed();
        } else {
            this.publishCurrent();
        }
    }

    public final void onPurchaseCompleted(final ProductCue product) {
        Timber.d("On Purchase Completed");
        Objects.requireNonNull(App.instance.services.getAnalytics());

        // Before any navigation, the user is shown a toast; then the catalog is refreshed,
        // playback resumes or is deferred, and the reference id is recorded as a purchase.
        DialogUtils.showToast(this.q1(), R.string.purchase_successful);

        // Forces Data update
        App.instance.services.getProductCatalog().refresh();

        this.runWithPlaybackOrDefer();

        App.instance.services.getPurchaseStore().addPurchase(product.getReferenceId());

        // A subscription stores the first content item as pending and restarts the app through
        // SplashActivity. Any other purchase also records an owned item and opens that content
        // directly. In both cases nothing navigates when there is no first content.
        if ("subscription".equals(product.getPurchaseType())) {
            Object first = this.getFirstContent().a;
            if (first != null) {
                Navigator.setPendingContent((ContentItem) first);
                Navigator.setState(0);
                SplashActivity.restart(this.p1());
            }
        } else {
            App.instance.services.getPurchaseStore().addOwnedItem(product.getReferenceId());

            Object first = this.getFirstContent().a;
            if (first != null) {
                ContentItem rule = (ContentItem) first;
                Navigator.setState(0);
                Navigator.openContent(rule);
            }
        }
    }

    public final void applyTermsStyle(final TextStyles.TextStyle font) {
        this.termsView.setTypeface(font.typeface);
        // The factor defaults to 0.7: with a body size of 16 the terms text is 11.2 sp.
        Float mod = (Float) this.themeConfig.e(ThemeConfig::getProductOfferingTermsFontFactor).i(0.7F);
        this.termsView.setTextSize(2, mod.floatValue() * font.size);
    }

    public final void updateFeaturedText(long seconds) {
        String featuredLine = (String) h.a.s.g(this.offeringCue).e(ProductOfferingCue::getFeaturedText).i(null);
        // The featured view is hidden when the offering cue has no featured text.
        this.featuredView.setVisibility(featuredLine != null ? View.VISIBLE : View.GONE);

        // A negative seconds value drops the countdown; for zero or more, a "Play in" line and a
        // blank line come before the featured text.
        String counter = seconds >= 0 ? String.format("Play in %s\n\n", LabelUtils.formatTime((int) seconds)) : "";
        String message = String.format("%1$s%2$s", counter, featuredLine);
        // HTML line breaks in the featured text become real newlines.
        String filteredButton = message.replaceAll("<br />", "\n");
        this.featuredView.setText(filteredButton);
    }

    // endregion

    // region - Link callbacks ------------------------------------------------------------------------------------------------------------------------------------

    @Override public void onLinkClick(String url) {
        // A null url opens nothing.
        if (url != null) {
            Navigator.openUri(Uri.parse(url));
        }

        Fragment parent = this.w_2;
        // The parent's playback is cancelled whether or not a url was opened.
        if (parent instanceof PlaybackFragment) ((PlaybackFragment) parent).cancelPlayback();
    }

    // endregion
}
