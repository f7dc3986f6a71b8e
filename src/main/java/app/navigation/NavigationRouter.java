/*
 * Routes navigation requests from the rest of the app to screens, dialogs, web pages, external
 * apps and network calls, implementing NavigationBridge. Many methods build a Fragment with a
 * Bundle of arguments and hand it to showFragment (added at the root) or showScreen (opened as a
 * child). Many others pass the work to a small consumer object together with the host activity
 * from getMainActivity. Both paths act only when that holder yields a non-null CODESMainActivity.
 * Content opened by id goes through openItemOfType, which asks ApiClient.fetchItem for the item
 * with a type string. SessionState gates several routes, and some store a pending action in
 * Navigator before showing login.
 */
package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.books.BookActivity;
import com.prinorix.ui.utils.GalleryActivity;
import com.giant.babyeinstein.R;

import d.b.c.g_2;
import d.c0.f_2;

import app.network.ApiClient;
import app.api.FutureTextCallback;
import app.api.ProductOfferingMapper;
import app.network.request.ApiRequest;
import app.network.request.RequestCallback;
import app.config.ConfigurationLoader;
import app.config.SectionPairMapper;
import app.config.UserSectionFilter;
import com.prinorix.config.navigation.NavigationBridge;
import com.prinorix.config.navigation.Navigator;
import app.config.routing.actions.ActionTask;
import app.config2.AppConfig;
import app.config2.ColumnConfig;
import app.config2.DialogUtils;
import app.config2.Section;
import app.config2.ThemeConfig;
import app.content.model.AudioItem;
import app.content.model.Book;
import app.content.model.CollectionItem;
import app.content.model.ContentItem;
import app.content.model.GameItem;
import app.content.model.PlaylistItem;
import app.content.model.RadioStation;
import app.content.model.RadioTrack;
import app.content.model.Show;
import app.content.model.UserProfile;
import app.content.model.Video;
import e.e.k.cue.BasicMediaCue;
import e.e.k.cue.MediaCue;
import e.e.k.cue.OfferingOption;
import e.e.k.cue.ProductCue;
import e.e.k.cue.ProductOfferingCue;
import com.prinorix.event.ResetSectionsEvent;
import app.player.AdManager;
import app.store.PlayerFactory;
import app.playback.AdCooldownPolicy;
import app.playback.FreeToPlayState;
import app.playback.SessionState;
import app.startup.AppUtils;
import app.ui.handlers.AppPrefs;
import app.ui.handlers.CancelCallbackListener;
import app.ui.handlers.EditorDoneListener;
import app.ui.handlers.InputConfirmListener;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.SelectionCallback;
import app.ui.handlers.ViewUtils;
import app.profile.CategoryFragment;
import app.profile.CommentsFragment;
import app.profile.HashTagFragment;
import app.profile.LeaderboardFragment;
import app.profile.NotificationsFragment;
import app.profile.PostFragment;
import app.profile.ShareFragment;
import app.profile.StatsFragment;
import app.profile.UserProfileFragment;
import app.columns.CreatePostFragment;
import app.form.AbstractFormFragment;
import app.radio.ui.RadioStationFragment;
import app.radio.ui.TvRemoteFragment;
import app.settings.parentcontrols.ParentControlsFragment;
import app.settings.parentcontrols.UpgradeWebFragment;
import app.settings.parentcontrols.BaseWebViewFragment;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.HashtagPost;
import social.feed.ImagePost;
import social.feed.LinkPost;
import social.feed.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import timber.log.Timber;

public class NavigationRouter extends NavigationBridge {
  /**
   * Settings source from ConfigurationLoader. The four final fields below, and methods such as
   * openStart, openManageAccount and offerPremium, read AppConfig values through it.
   */
  public h.a.s<AppConfig> userSource = ConfigurationLoader.observeSettings();
  /**
   * These fields are computed once in field initialisers, so later settings changes never reach
   * them. token holds the getForgotPasswordPath value and only gates openForgotPassword.
   * externalUrl feeds openWebsite, helpUrl is the base for help and premium pages, and
   * premiumEnabled gates upgrade and offerPremium.
   */
  public final String token = userSource.e(AppConfig::getForgotPasswordPath).i(null);
  public final String externalUrl = userSource.e(AppConfig::getWebsiteLink).i(null);
  public final String helpUrl = userSource.e(AppConfig::getStaticRootPath).i(null);
  public final boolean premiumEnabled = userSource.e(AppConfig::isPremiumEnabled).i(false);

  @Override
  public void openForm(final String formName) {
    // The third argument is true here and for the feedback form, but false for the login and
    // register forms.
    Fragment f = AbstractFormFragment.newInstance(formName, null, true);
    showFragment(f, true, null);
  }

  /**
   * Shared by openPlaylistItem, openShowItem and openCollectionItem. The item is wrapped in an
   * AssetFragmentOpener that runs against the main activity, and nothing happens without one.
   */
  public final void withMainActivity(ContentItem asset) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new AssetFragmentOpener(asset).accept(mainActivity);
    }
  }

  @Override
  public void openLink(String uri) {
    // An empty or null uri is ignored rather than passed on to ViewUtils.openLink.
    if (!TextUtils.isEmpty(uri)) {
      ViewUtils.openLink(activity, uri);
    }
  }

  /**
   * Adds the fragment at the root of the main activity, unlike showScreen, which opens a child
   * fragment. tag may be null. Without a main activity the fragment is dropped.
   */
  public final void showFragment(Fragment fragment, boolean showBack, String tag) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      mainActivity.addFragmentToRoot(fragment, showBack, tag);
    }
  }

  @Override
  public void openCollection(String idCollection) {
    // Like openStation, openVideo and the other id-based openers, this only supplies the type
    // string; openItemOfType does the fetching and opening.
    openItemOfType(idCollection, "collection");
  }

  @Override
  public void openStats() {
    Fragment statsFragment = new StatsFragment();
    showScreen(statsFragment, null);
  }

  @Override
  public void openLeaderboard() {
    Fragment leaderboardFragment = new LeaderboardFragment();
    showScreen(leaderboardFragment, null);
  }

  /**
   * Asks for a friend's e-mail address and sends it with a "share_this_app" request.
   */
  @Override
  public void shareApp() {
    // The analytics event is recorded as soon as the dialog is requested, before any address is
    // typed.
    App.instance.services.getAnalyticsTracker().shareThisApp();
    final Activity context = activity;
    // One callback serves the OK button, the cancel button and the keyboard Done action. An empty
    // address is silently ignored, and an address failing Patterns.EMAIL_ADDRESS shows an error. A
    // valid address is sent as the email parameter of the share_this_app endpoint.
    final SelectionCallback callback = new SelectionCallback() {
      @Override
      public void onSelected(final String email) {
        if (!TextUtils.isEmpty(email)) {
          if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            final ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
            final ApiRequest request =
                apiClient.client.createRequest(apiClient.endpoints.find("share_this_app"));
            request.params.put("email", String.valueOf(email));
            // prepareRequest runs after the email parameter is set and before execute, so anything
            // it adds sees the final parameters.
            apiClient.prepareRequest("share_this_app", request);
            apiClient.client.execute(request, new RequestCallback());
          } else {
            DialogUtils.showError(activity, R.string.register_valid_email);
          }
        }
      }

      @Override
      public void onCancel() {
      }
    };
    // When the router has no activity, no input is shown and the callback never runs.
    if (context != null) {
      g_2.a builder = new g_2.a(context);
      AlertController.b params = builder.a;
      params.d = params.a.getText(R.string.share_with_a_friend);
      EditText input = new EditText(context);
      input.setHint(R.string.friends_email_address);
      input.setSingleLine();
      input.requestFocus();
      input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      input.setImeOptions(EditorInfo.IME_ACTION_DONE);
      builder.a.q = input;
      builder.d(R.string.ok, new InputConfirmListener(callback, input));
      builder.c(R.string.cancel, new CancelCallbackListener(callback));
      g_2 dialog = builder.a();
      // The Done listener is attached only after builder.a() returns, because it is given that
      // dialog instance.
      input.setOnEditorActionListener(new EditorDoneListener(callback, input, dialog));
      dialog.show();
    }
  }

  @Override
  public void openTextDialog(String title, String html) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      // Title and HTML text are passed unchanged to OpenTextDialogConsumer.
      new OpenTextDialogConsumer(title, html).accept(mainActivity);
    }
  }

  @Override
  public void openHashTag(String hashTag) {
    // Takes a hashtag id under the HashTagId key. openHashTagPost instead passes a whole
    // HashtagPost under key_hash_tag to the same fragment class.
    Fragment f = new HashTagFragment();

    Bundle args = new Bundle();
    args.putString("HashTagId", hashTag);

    f.v1(args);
    showScreen(f, null);
  }


  @Override
  public void openChannel(String channelIndexParam) {
    // Without a session, the channel index is stored with Navigator.setPendingAction and the login
    // form is shown instead.
    if (SessionState.hasCurrentSession()) {
      Pair<Section, Integer> result = null;
      // An empty or null index finds nothing and leaves the screen unchanged.
      if (!TextUtils.isEmpty(channelIndexParam)) {
        final List<Section> sectionList = ConfigurationLoader.getSections();
        // The labelled break ends both loops at the first match, so earlier sections win, then
        // earlier columns. Matching ignores case. Example: sections [A with columns x, y; B with
        // column z] and the parameter "Z" give the pair (B, 0).
        search:
        for (int i = 0; i < sectionList.size(); i++) {
          Section sectionConfig = sectionList.get(i);
          List<ColumnConfig> contentList = sectionList.get(i).getColumns();
          for (int idx = 0; idx < contentList.size(); idx++) {
            if (channelIndexParam.equalsIgnoreCase(contentList.get(idx).getChannelIndex())) {
              result = new Pair<>(sectionConfig, idx);
              break search;
            }
          }
        }
      }
      // No matching column means no navigation and no message.
      if (result != null) {
        CODESMainActivity mainActivity = getMainActivity().a;
        if (mainActivity != null) {
          new StationIndexConsumer(result).accept(mainActivity);
        }
      }
    } else {
      Navigator.setPendingAction(channelIndexParam);
      openLogin();
    }
  }

  @Override
  public void openAccount() {
    if (!SessionState.hasCurrentSession()) {
      openLogin();
    } else {
      // The URL is https, the company host, then a redirect path ending in auth_token=, to which
      // the current session's token is appended. It opens through openWebPage, so canOpenExternal
      // still applies.
      String domain = "https://" + App.instance.services.getConfigurationLoader().getConfiguration().getCompany().getHost()
          + "/redirect?location=account&auth_token=";
      String urlToOpen = domain + SessionState.INSTANCE.d().getAuthToken();
      openWebPage(urlToOpen);
    }
  }

  @Override
  public void openDownloads() {
    // Shown at the root without a back control, under the tag offline.
    final Fragment fragment = new DownloadsFragment();
    showFragment(fragment, false, "offline");
  }

  @Override
  public void editPost(final Post post) {
    final CreatePostFragment f = new CreatePostFragment();
    // A null post opens an empty editor, the same screen createPost shows; both use the tag
    // CreateContentFragment.
    if (post != null) {
      // edit
      final Bundle args = new Bundle();
      args.putSerializable("post", post);
      f.v1(args);
    }
    showScreen(f, "CreateContentFragment");
  }

  @Override
  public void openHashTagPost(final HashtagPost hashtagPost) {
    final Fragment f = new HashTagFragment();

    final Bundle args = new Bundle();
    args.putSerializable("key_hash_tag", hashtagPost);

    f.v1(args);
    showScreen(f, null);
  }

  @Override
  public void openStart() {
    // With profiles enabled, the start screen comes from OpenStartFragmentConsumer. Otherwise this
    // falls back to openRegister, which does nothing for a logged-in user.
    if (userSource.e(AppConfig::isProfileEnabled).i(false)) {
      CODESMainActivity mainActivity = getMainActivity().a;
      if (mainActivity != null) {
        OpenStartFragmentConsumer.instance.accept(mainActivity);
      }
    } else {
      openRegister();
    }
  }

  @Override
  public void openRadio() {
    Timber.d("onRouteToRadio");
    // The section is chosen from ConfigurationLoader.getSections() with IsRadioPredicate; when the
    // result is null nothing opens.
    Section radioSection = (Section) e.p.a.a.i_2.F0(ConfigurationLoader.getSections())
        .a(IsRadioPredicate.instance)
        .c()
        .a;
    if (radioSection != null) {
      CODESMainActivity mainActivity = getMainActivity().a;
      if (mainActivity != null) {
        new ContentShowConsumer(radioSection).accept(mainActivity);
      }
    }
  }

  @Override
  public void handleCue(MediaCue mediaCue) {
    // A cue with no effective type is ignored, and among the rest only product_offering has an
    // effect. offerPremium relies on this when it routes its own cue here.
    if (mediaCue.getEffectiveCueType() == null) {
      return;
    }
    switch (mediaCue.getEffectiveCueType()) {
      case "product_offering":
        CODESMainActivity mainActivity = getMainActivity().a;
        if (mainActivity != null) {
          new OpenInAppCueConsumer(mediaCue).accept(mainActivity);
        }
        break;
      default:
    }
  }

  @Override
  public void openFeedback() {
    showFragment(AbstractFormFragment.newInstance("feedback", null, true),
        true, null);
  }

  @Override
  public void closePlayback() {
    // The main activity is fetched again before each of the four steps. The steps run in this
    // fixed order: playback fragment, asset pop, asset close, then the downloads consumer.
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      PlaybackFragmentOpener.INSTANCE.accept(mainActivity);
    }
    mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      BaseAssetsPopConsumer.INSTANCE.accept(mainActivity);
    }
    mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      BaseAssetsCloser.INSTANCE.accept(mainActivity);
    }

    mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      OpenDownloadsConsumer.instance.accept(mainActivity);
    }
  }

  @Override
  public void launchGame(GameItem game) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new GameLauncher(game).accept(mainActivity);
    }
  }

  @Override
  public void openPlaylistItem(PlaylistItem playlist) {
    withMainActivity(playlist);
  }

  @Override
  public void openUserProfile(UserProfile profile) {
    // Profiles are opened by resolved id, so opening one's own profile takes openUser's
    // same-session branch.
    openUser(profile.getResolvedId());
  }

  /**
   * Fetches with a null type and the shared StationPlaybackCallback. openItemOfType instead passes
   * a type and a StationSaveCallback bound to this router.
   */
  @Override
  public void openItem(String mdn) {
    ((ApiClient) App.instance.services.apiClient).fetchItem(mdn, null, StationPlaybackCallback.instance);
  }

  @Override
  public void upgrade() {
    // Does nothing unless premium is enabled in config and either the free-to-play or the ad
    // cooldown policy is on.
    if (!premiumEnabled) {
      return ;
    }
    if (FreeToPlayState.INSTANCE.isEnabled() || AdCooldownPolicy.INSTANCE.isEnabled()) {
      // A guest gets the pending action upgrade and the loginregister screen, so the upgrade can
      // be picked up after signing in.
      if (!SessionState.hasCurrentSession()) {
        Navigator.setPendingAction("upgrade");
        Navigator.openScreen("loginregister");
      } else {
        // When a session can start, refreshing the main activity is enough; the web upgrade page
        // is reserved for users who cannot start one.
        boolean canStart = SessionState.canStartSession();
        if (canStart) {
          CODESMainActivity mainActivity = getMainActivity().a;
          if (mainActivity != null) {
            mainActivity.refresh();
          }
        } else {
          String urlToOpen = null;

          // ProductOfferingMapper turns the cached ProductCue into a URL. With no cached cue, or a
          // null URL, nothing is shown.
          final ProductCue productCue = FreeToPlayState.INSTANCE.cachedValue;
          if (productCue != null) {
            final ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
            final ProductOfferingMapper mapper =
                new ProductOfferingMapper(apiClient.endpoints, App.instance.services.contentLoader);
            urlToOpen = mapper.toUrl(productCue);
          }
          if (urlToOpen != null) {
            final String appName = (String) getMainActivity().e(UpgradeLabelFunction.INSTANCE).i("");
            final String title = appName;
            showFragment(UpgradeWebFragment.newInstance(urlToOpen, title), true, null);
            // The cached cue is cleared only after the page is shown, so a second call without a
            // new cue opens nothing.
            FreeToPlayState.INSTANCE.cachedValue = null;
          }
        }
      }
    }
  }

  @Override
  public void refreshActivity() {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      ActivityRefreshConsumer.INSTANCE.accept(mainActivity);
    }
  }

  @Override
  public void openPost(String postId) {
    Fragment f = new PostFragment();

    Bundle args = new Bundle();
    args.putString("postId", postId);
    f.v1(args);

    showScreen(f, null);
  }

  @Override
  public void openWebPage(final String url) {
    // The analytics event is sent before the check, so it is recorded even when canOpenExternal
    // refuses the URL.
    App.instance.services.getAnalyticsTracker().viewTandCPrivacy(null);
    if (canOpenExternal(url)) {
      // The page always shows controls, uses the normal font and keeps its background. A null or
      // empty url is refused by canOpenExternal.
      Bundle args = new Bundle();
      args.putString("param_url", url);
      args.putBoolean("is_use_white_font", false);
      args.putBoolean("param_show_controls", true);
      args.putBoolean("param_hide_background", false);
      Fragment f = new BaseWebViewFragment();
      f.v1(args);
      showFragment(f, true, "WebViewFragment");
    }
  }

  @Override
  public void openRegister() {
    // Logged-in users get no form and no analytics event; openLogin follows the same rule.
    boolean loggedIn = SessionState.hasCurrentSession();
    if (!loggedIn) {
      App.instance.services.getAnalyticsTracker().openResisterScreen();
      showFragment(AbstractFormFragment.newInstance("register", null, false),
          true, null);
    }
  }

  @Override
  public void openForgotPassword() {
    // Only acts when the forgot-password path from config was non-empty at construction.
    // ShareUrlConsumer receives the whole router.
    if (!TextUtils.isEmpty(this.token)) {
      CODESMainActivity mainActivity = getMainActivity().a;
      if (mainActivity != null) {
        new ShareUrlConsumer(this).accept(mainActivity);
      }
    }
  }

  @Override
  public void openManageAccount() {
    if (!SessionState.hasCurrentSession()) {
      openLogin();
    } else {
      // AccountUrlFunction turns the checkout domain into the account URL. A missing value still
      // reaches openWebPage, where canOpenExternal refuses a null or empty URL.
      String accountPath = (String) userSource.e(AppConfig::getCheckoutDomain)
          .e(AccountUrlFunction.instance)
          .i(null);
      openWebPage(accountPath);
    }
  }

  /**
   * Central path for opening content by id. ApiClient.fetchItem looks up the id with the given
   * type string (collection, station, video, book, playlist, game or show), and
   * StationSaveCallback receives the result together with this router.
   */
  @Override
  public void openItemOfType(String id, String collectionType) {
    ((ApiClient) App.instance.services.apiClient).fetchItem(id, collectionType, new StationSaveCallback(this));
  }

  @Override
  public void openStation(String idChannel) {
    openItemOfType(idChannel, "station");
  }

  @Override
  public void openLogin() {
    boolean loggedIn = SessionState.hasCurrentSession();
    if (!loggedIn) {
      App.instance.services.getAnalyticsTracker().openLoginScreen();
      showFragment(AbstractFormFragment.newInstance("login", null, false), true, null);
    }
  }

  @Override
  public void openVideo(String idVideo) {
    openItemOfType(idVideo, "video");
  }

  @Override
  public void openCategoryPost(final CategoryPost category) {
    final Fragment f = new CategoryFragment();
    final Bundle args = new Bundle();
    args.putSerializable("key_category", category);

    f.v1(args);
    showScreen(f, null);
  }

  @Override
  public void openSocialSearch() {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      SearchSocialConsumer.instance.accept(mainActivity);
    }
  }

  @Override
  public void readBook(Book book) {
    // Without an activity there is nothing to launch from.
    if (activity == null) {
      return;
    }
    // A locked book only shows an alert, with 0 as the message argument. No analytics event or
    // recent-history update happens.
    if (!AppUtils.isUnlocked(book)) {
      DialogUtils.showAlert(activity, 0);
    } else {
      App.instance.services.getAnalyticsTracker().viewVideo(book.getId());
      final Activity act = activity;
      // One specific resolved id is never opened and gets a short toast instead. It is still
      // logged as viewed above, but it is not added to recently watched.
      if ("225818".equals(book.getResolvedId())) {
        Toast.makeText(act,
            "Sorry, but this book is not available on your device.  Sorry for the inconvenience.",
            Toast.LENGTH_SHORT).show();
      } else {
        App.instance.services.localContentManager.addToRecentlyWatched(book);
        // The null ads URL is cast to String so the String overload of putExtra is chosen.
        // Narration is on unless the stored preference is exactly YES. Volumes are stored as whole
        // percentages and divided by 100, so a stored 50 becomes 0.5f and a missing value defaults
        // to 1.0f. A non-integer stored value makes Integer.parseInt throw here.
        LabelUtils.launchActivity(act,
            new Intent(act, BookActivity.class).putExtra("param_book", book)
                .putExtra("param_has_cues", book.hasCuePoints())
                .putExtra("param_ads_url", (String) null)
                .putExtra("param_id", book.getId())
                .putExtra("param_assets_path", book.getUrl())
                .putExtra("param_assets_version", book.getVersion())
                .putExtra("param_book_name", book.getTitle())
                .putExtra("param_splash_path", book.getSplashUrl())
                .putExtra("param_narration_enabled", !"YES".equals(AppPrefs.getTgString("p_disable_narration")))
                .putExtra("param_global_effects_volume",
                    Integer.parseInt(AppPrefs.getTgStringOrDefault("p_effect_volume", "100")) / 100.0F)
                .putExtra("param_background_music_volume",
                    Integer.parseInt(AppPrefs.getTgStringOrDefault("p_music_volume", "100")) / 100.0F));
      }
    }
  }

  @Override
  public void search(String terms) {
    // The TV side menu setting is passed along as the list visibility flag.
    boolean listVisible = ConfigurationLoader.observeDisplaySettings()
        .e(ThemeConfig::isTvSideMenuEnabled)
        .i(false);
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new SearchKeyConsumer(terms, listVisible).accept(mainActivity);
    }
  }

  @Override
  public void openUser(final String userId) {
    // Another user's id opens a profile screen. For the signed-in user, the section chosen through
    // UserSectionFilter and SectionPairMapper opens inside the main activity instead, and nothing
    // happens when that result is null.
    if (!SessionState.isSameSession(userId)) {
      final Fragment f = new UserProfileFragment();
      final Bundle args = new Bundle();
      args.putString("UserId", userId);
      f.v1(args);
      showScreen(f, null);
    } else {
      Pair<Section, Integer> result = (Pair<Section, Integer>) e.p.a.a.i_2.F0(ConfigurationLoader.getSections())
          .a(UserSectionFilter.INSTANCE)
          .D(SectionPairMapper.INSTANCE)
          .c()
          .i(null);
      if (result != null) {
        CODESMainActivity mainActivity = getMainActivity().a;
        if (mainActivity != null) {
          new PairItemConsumer(result).accept(mainActivity);
        }
      }
    }
  }

  @Override
  public void closeApp() {
    // Finishes only a main activity; any other host activity is left running.
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      mainActivity.finish();
    }
  }

  @Override
  public void openShare(String url) {
    Fragment f = new ShareFragment();

    Bundle args = new Bundle();
    args.putString("param_url", url);

    f.v1(args);
    showScreen(f, "ShareFragment");
  }

  @Override
  public void showMessage(int mode, String message) {
    DialogUtils.showMessage(activity, mode, message);
  }

  @Override
  public void openPayment() {
    // Builds the payment URL from a content loader request, with device details as parameters, and
    // shows it in an UpgradeWebFragment. The request is used only for its URI and is not executed
    // here.
    final ApiClient client = (ApiClient) App.instance.services.apiClient;
    final ApiRequest request = App.instance.services.contentLoader.createRequest(client.endpoints.find("payment"));

    final String deviceId = f_2.h();
    request.params.put("device_id", String.valueOf(deviceId));

    final String model = Build.MODEL;
    // A null Build.MODEL is sent as an empty string.
    request.addParam("model", model == null ? "" : model);

    final String deviceType = App.instance.services.getDeviceInfo().getDeviceType();
    request.params.put("device_type", deviceType);

    // check if current company is us cellular
    if ("uscellular".equals(App.instance.services.getConfigurationLoader().getConfiguration().getCompany().getCode())) {
      // For one company code, two extra payment parameters are set; the mdn one only when it is
      // non-empty.
      request.params.put("addl_pmt_opts", "uscellular");
      final String mdn = f_2.i();
      if (!TextUtils.isEmpty(mdn)) {
        request.params.put("mdn", mdn);
      }
    }
    String urlToOpen = request.getUri().toString();

    if (urlToOpen != null) {
      // The page title is taken through PaymentTitleFunction from the main activity holder.
      final String appName = (String) getMainActivity().e(PaymentTitleFunction.instance).i("");
      final String title = appName;
      showFragment(UpgradeWebFragment.newInstance(urlToOpen, title), true, null);
    }
  }

  @Override
  public void runAction(ActionTask action) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new PremiumActionConsumer(action).accept(mainActivity);
    }
  }

  @Override
  public void openBook(String mdn) {
    openItemOfType(mdn, "book");
  }

  @Override
  public void openPlaylist(String idPlaylist) {
    openItemOfType(idPlaylist, "playlist");
  }

  @Override
  public void resetState() {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      ResetStateConsumer.instance.accept(mainActivity);
    }
  }

  @Override
  public void openComment(CommentPost comment) {
    Timber.d("open Comment");
  }

  @Override
  public void openShowItem(Show show) {
    withMainActivity(show);
  }

  @Override
  public void togglePlaybackTimer() {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      PlaybackTimerToggleConsumer.instance.accept(mainActivity);
    }
  }

  @Override
  public void openGallery(ImagePost img) {
    // GalleryActivity always receives a one-image list from here.
    final ArrayList<String> imageUrlList = new ArrayList<>();
    imageUrlList.add(img.getImageUrl());

    GalleryActivity.start(activity, imageUrlList);
  }

  @Override
  public void openCurrentUser() {
    // Nothing happens when no current profile is available; otherwise ForwardDataConsumer gets the
    // router and applies it to that profile.
    UserProfile currentUser = SessionState.INSTANCE.observeCurrent().a;
    if (currentUser != null) {
      new ForwardDataConsumer(this).accept(currentUser);
    }
  }

  @Override
  public void openHelpPage(String eventKey) {
    if (activity == null) {
      return;
    }
    // The event label is logged before helpUrl is checked, so it is sent even when no help page
    // can open.
    App.instance.services.getAnalyticsTracker().viewEventByKey(activity.getString(R.string.event_selected_by_key, eventKey));
    if (!TextUtils.isEmpty(helpUrl)) {
      if ("faq".equals(eventKey)) {
        App.instance.services.getAnalyticsTracker().viewFaqScreen();
      }
      // The URL is helpUrl, then the key, then .html; for example, base/help/ and faq give
      // base/help/faq.html, so helpUrl must end with its own separator. The title comes from a
      // label key built as ::faq::.
      final String url = String.format("%s%s.html", helpUrl, eventKey);
      final String screenKey = "::" + eventKey + "::";
      final String title = LabelUtils.getLabel(activity, screenKey);
      final Fragment f = BaseWebViewFragment.newInstanceWithOptions(url, title, true, false, true);
      showFragment(f, true, null);
    }
  }

  @Override
  public void rateApp() {
    if (activity == null) {
      return;
    }
    // The store app is tried first through a market URI. An ActivityNotFoundException falls back
    // to the web store page for the same package name.
    final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    final int goToMarketFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
    goToMarket.addFlags(goToMarketFlags | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    try {
      activity.startActivity(goToMarket);
    } catch (ActivityNotFoundException ignored) {
      String requiredApk = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
      Uri uri2 = Uri.parse(requiredApk);
      final Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, uri2);
      activity.startActivity(fallbackIntent);
    }

  }

  @Override
  public void openNowPlaying() {
    Timber.d("onRouteToNowPlaying");
    // A current radio track takes precedence over a current episode. With neither, this falls back
    // to openRadio.
    final RadioTrack track = AdManager.getCurrentTrack();
    final Video episode = AdManager.getCurrentEpisode();

    if (track != null) {
      Timber.d("open track");
      final Fragment nowPlaying = new RadioStationFragment();
      showFragment(nowPlaying, true, null);
    } else if (episode != null) {
      Timber.d("open episode");
      final TvRemoteFragment remoteFragment = new TvRemoteFragment();

      boolean isEmbed = false;
      final Bundle args = new Bundle();
      // The remote screen is always opened with param_hidden set to false.
      args.putBoolean("param_hidden", isEmbed);
      remoteFragment.v1(args);

      showFragment(remoteFragment, true, null);
    } else {
      openRadio();
    }
  }

  @Override
  public void logout() {
    // Steps run in order: analytics, app logout handling, a restart through the splash screen when
    // a main activity exists, then a ResetSectionsEvent passed to n.c.a.c_2.b().g. The event is
    // passed even when no activity is present.
    App.instance.services.getAnalyticsTracker().viewLogoutScreen(null);

    App.instance.onLogoutExecuted();

    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      SplashActivity.restart(mainActivity);
    }
    n.c.a.c_2.b().g(new ResetSectionsEvent());
  }

  @Override
  public void offerPremium() {
    // Same gating as upgrade: premium enabled, plus free-to-play or ad cooldown on. This method
    // also needs an activity for its string resources.
    if (!premiumEnabled) {
      return ;
    }
    if (FreeToPlayState.INSTANCE.isEnabled() || AdCooldownPolicy.INSTANCE.isEnabled()) {
      if (activity == null) return;
      App.instance.services.getAnalyticsTracker().viewNeedPremiumScreen();
      boolean isUserPremium = SessionState.INSTANCE.observeCurrent()
          .e(UserProfile::hasActivePaymentProfile)
          .i(false);
      final PlayerFactory playerFactory = App.instance.services.getPlayerFactory();
      // playerFactory.refresh runs before products is read and mapped through SearchItemMapper
      // into offering options.
      playerFactory.refresh();
      List<OfferingOption> options = (List<OfferingOption>) e.p.a.a.i_2.F0(playerFactory.products)
          .D(SearchItemMapper.INSTANCE)
          .f(h.a.j0.d0.c());

      // A cancel option pointing at the cancel action URI is appended after the product options,
      // so it is always listed last.
      OfferingOption cancelOption = new OfferingOption();
      cancelOption.setText(activity.getString(R.string.cancel));
      cancelOption.setLink(Navigator.buildActionUri("cancel").toString());
      options.add(cancelOption);

      String content;

      // The terms text comes from the bundled premium_html string when configured. Otherwise it is
      // helpUrl plus premium.html, loaded through ApiClient.loadCachedPage with the URL's hashCode
      // as key, or an empty string when helpUrl is empty.
      if (userSource.e(AppConfig::isUseLocalPremiumHtml).i(false)) {
        content = activity.getString(R.string.premium_html);
      } else if (!TextUtils.isEmpty(helpUrl)) {
        String url = String.format("%s%s.html", helpUrl, "premium");
        final ApiClient apiClient = (ApiClient) App.instance.services.apiClient;
        // the page text is delivered through the future once loaded
        h.a.h0.a future = new h.a.h0.a();
        apiClient.loadCachedPage(url.hashCode(), url, new FutureTextCallback(apiClient, future));
        try {
          // content is whatever future.get() yields. An InterruptedException or ExecutionException
          // leaves it null, and the cue's terms are then null.
          content = (String) future.get();
        } catch (InterruptedException | ExecutionException ex) {
          ex.printStackTrace();
          content = null;
        }
      } else {
        content = "";
      }

      ProductOfferingCue cue = new ProductOfferingCue();
      if (!options.isEmpty()) {
        cue.setName(activity.getString(R.string.upgrade_to_premium));
        cue.setOptions(options);
        // The flag records whether the current profile has an active payment profile.
        cue.setHasActivePaymentProfile(isUserPremium);
        cue.setTerms(content);
      } else {
        cue.setName(activity.getString(R.string.products_none_found));
        OfferingOption defaultOption = new OfferingOption();
        defaultOption.setText(activity.getString(R.string.ok));
        cue.setOptions(Collections.singletonList(defaultOption));
      }
      // The offering is wrapped as a product_offering cue with priority 1, zero start and end
      // times and content type category. It is then routed through handleCue, which opens it with
      // OpenInAppCueConsumer.
      BasicMediaCue offeringCue = new BasicMediaCue();
      offeringCue.setCueType("product_offering");
      offeringCue.setPriority(1);
      offeringCue.setStartTime("0");
      offeringCue.setEndTime("0");
      offeringCue.setContentType("category");
      offeringCue.setPackages(Collections.singletonList(cue));
      handleCue(offeringCue);
    }
  }

  @Override
  public void playVideo(Video video) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      // Video here and audio in playAudio both route through PlaybackRouteConsumer with this
      // router.
      new PlaybackRouteConsumer(this, video).accept(mainActivity);
    }
  }

  @Override
  public void openCollectionItem(CollectionItem collection) {
    withMainActivity(collection);
  }

  @Override
  public void selectListItem(int position) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      // The position is forwarded without any range check.
      new ListItemSelectConsumer(position).accept(mainActivity);
    }
  }

  @Override
  public void playRadioStation(RadioStation station) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      // RadioStationSelectConsumer receives both the router and the station.
      new RadioStationSelectConsumer(this, station).accept(mainActivity);
    }
  }

  @Override
  public void openWebsite() {
    App.instance.services.getAnalyticsTracker().viewTandCPrivacy(null);
    // The config website link opens only if canOpenExternal allows it. The title comes through
    // AppNameFunction, and the web view options match those of openLinkPost.
    if (canOpenExternal(externalUrl)) {
      final String appName = (String) getMainActivity().e(AppNameFunction.instance).i("");
      final String title = appName;
      Fragment f = BaseWebViewFragment.newInstanceWithOptions(externalUrl, title, false, true, false);
      showFragment(f, true, null);
    }
  }

  @Override
  public void showPost(Post post) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new OpenPostConsumer(post).accept(mainActivity);
    }
  }

  @Override
  public void promptAccount() {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      AccountPromptConsumer.instance.accept(mainActivity);
    }
  }

  @Override
  public void createPost() {
    showScreen(new CreatePostFragment(), "CreateContentFragment");
  }

  @Override
  public void openNotifications() {
    Fragment notificationsFragment = new NotificationsFragment();
    showScreen(notificationsFragment, null);
  }

  @Override
  public void openGame(String gameName) {
    openItemOfType(gameName, "game");
  }

  @Override
  public void openParentControls() {
    App.instance.services.getAnalyticsTracker().openParentControlsScreen(0);

    final Fragment f = new ParentControlsFragment();
    showFragment(f, true, null);
  }

  @Override
  public void openLinkPost(LinkPost post) {
    // The external analytics event is sent before the check, and the null one only after the page
    // is shown.
    App.instance.services.getAnalyticsTracker().viewTandCPrivacy("external");
    if (canOpenExternal(post.getLinkUrl())) {
      final String title = post.getTitle();
      // A null post title becomes an empty page title.
      final String page_title = title == null ? "" : title;
      Fragment f = BaseWebViewFragment.newInstanceWithOptions(post.getLinkUrl(), page_title, false, true, false);
      showFragment(f, true, "WebViewFragment");
      App.instance.services.getAnalyticsTracker().viewTandCPrivacy(null);
    }
  }

  @Override
  public void openCategory(final String categoryId) {
    final Fragment f = new CategoryFragment();

    final Bundle args = new Bundle();
    args.putString("CategoryId", categoryId);

    f.v1(args);
    showScreen(f, null);
  }

  @Override
  public void openApp(String params) {
    final Context context = activity;
    // Does nothing without an activity or with empty params. params is URL-decoded and split into
    // pairs on & and then on =. A piece without a value is skipped, anything after a second = is
    // dropped, and a repeated key keeps its last value.
    if (context != null && !TextUtils.isEmpty(params)) {

      params = Uri.decode(params);
      String[] urlPairs = params.split("&");
      Map<String, String> data = new HashMap<>();
      for (int i=0; i < urlPairs.length; i++) {
        String[] code = urlPairs[i].split("=");
        if( (code.length > 1) && (code[0] != null) && (code[1] != null)){
          data.put(code[0],code[1]);
        }
      }

      if( (data.get("id") != null) && (data.get("path") != null)) {
          String pathEncoded = data.get("path");
          String[] parts = pathEncoded.split("://");
          if (parts.length != 0) {
            pathEncoded = pathEncoded.replace(parts[0] + "://", "");
            String encoded = Uri.encode(pathEncoded);
            final String deeplinkUrlEncoded = parts[0] + "://" + encoded;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrlEncoded));
            int AppExist = context.getPackageManager().queryIntentActivities(i, 0).size();
            if (AppExist == 0) {
              ViewUtils.openAppOrStore(context, data.get("id"));
            } else {
              context.startActivity(i);
            }
          }
      } else if(data.get("id") != null) {
        ViewUtils.openAppOrStore(context, data.get("id"));
      }

    }
  }

  @Override
  public void playAudio(AudioItem audio) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new PlaybackRouteConsumer(this, audio).accept(mainActivity);
    }
  }

  @Override
  public h.a.s<CODESMainActivity> getMainActivity() {
    // Only a CODESMainActivity host is wrapped; any other activity, including null, gives h.a.s.b.
    // Callers act only when the held activity is non-null.
    return activity instanceof CODESMainActivity ?
        h.a.s.g((CODESMainActivity) activity) : (h.a.s<CODESMainActivity>) h.a.s.b;
  }

  @Override
  public void openShow(String showId) {
    openItemOfType(showId, "show");
  }

  @Override
  public void openSearch(String searchUrl, String payload) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      new SearchOpener(this, searchUrl, payload).accept(mainActivity);
    }
  }

  /**
   * Returns true only when AppPrefs.isExternalEnabled() is false and url is non-empty. When
   * isExternalEnabled() is true, it shows external_disabled_alert and returns false. A null or
   * empty url with that preference false returns false without any alert.
   */
  public final boolean canOpenExternal(String url) {
    boolean canOpenExternal = false;

    if (!AppPrefs.isExternalEnabled()) {
      canOpenExternal = !TextUtils.isEmpty(url);

    } else {
      DialogUtils.showAlert(activity, R.string.external_disabled_alert);
    }

    return canOpenExternal;
  }

  @Override
  public void openPostComments(final Post post) {
    final Fragment f = new CommentsFragment();
    final Bundle args = new Bundle();
    // The post is stored under the key post, the same key editPost uses.
    args.putSerializable("post", post);
    f.v1(args);
    showScreen(f, null);
  }

  /**
   * Opens the fragment as a child of the current screen in the main activity. Unlike showFragment
   * it takes no back flag, and it does nothing without a main activity.
   */
  public final void showScreen(Fragment f, String tag) {
    CODESMainActivity mainActivity = getMainActivity().a;
    if (mainActivity != null) {
      mainActivity.openAsChildFragment(f, tag);
    }
  }
}
