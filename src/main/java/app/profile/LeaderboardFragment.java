/*
 * Builds the leaderboard screen on the profile fragment base. Once the view exists, it takes the
 * title from the section when one is set and applies the theme background and a round,
 * white-stroked avatar frame. It shows the profile app bar only while a session exists, and binds
 * the current user through UserBinder. The section is then either requested from the API with the
 * id "leaderboard", with PageLoadCallback handling the reply, or shown at once through
 * reloadGroup. A click on the header posts a "user" navigation for the current session user.
 */
package app.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.analytics.CoppaAnalyticsCallback;
import app.config2.RequestOptions;
import app.network.ApiProvider;
import app.network.ApiClient;
import app.network.request.ApiRequest;
import app.network.request.ResponseHandler;
import app.config2.Section;
import com.prinorix.config.navigation.Navigator;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.content.model.UserProfile;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.ViewUtils;
import app.playback.SessionState;

import java.util.Objects;

public class LeaderboardFragment extends BaseProfileFragment {

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);
    // Throws NullPointerException here if the app dependencies supply no analytics callback.
    Objects.requireNonNull(App.instance.dependencies.getAnalyticsCallback());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_leaderboard, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (section != null) {
      title = section.getTitle();
    }

    refreshToolBar();

    if (themeConfig.a != null) {
      ThemeConfig themeConfig = (ThemeConfig) this.themeConfig.a;
      if (n0() != null) {
        String appBackground = themeConfig.getAppBackground(n0());
        if (appBackground != null) {
          LabelUtils.applyBackground(n0(), view, appBackground);
        }
      }

      RoundRectLayout imageLayout = view.findViewById(R.id.imageLayout);
      // A corner radius of half the image size makes the frame a circle; for example, a 96 px
      // image gets a 48 px radius.
      imageLayout.setCornerRadius(getResources().getDimension(R.dimen.user_profile_image_size) * .5f);
      imageLayout.setStroke(Color.WHITE, themeConfig.getDividerHeight());
    }

    View appBarLayout = view.findViewById(R.id.main_appbar);
    if (SessionState.hasCurrentSession()) {
      appBarLayout.setVisibility(View.VISIBLE);
      int headerHeightSmall = (int) getResources().getDimension(R.dimen.user_profile_small_image_size);
      int textHeight = LabelUtils.measureTextHeight(baseStyle.size);
      // The maximum height is the small avatar plus one line of username text plus three
      // contentWidth units; for example, 120 + 48 + 3 × 16 = 216 px.
      int appBarHeight = headerHeightSmall + textHeight + contentWidth * 3;
      headerBackgroundView.setMaxHeight(appBarHeight);
      LabelUtils.applyStyle(userNameView, baseStyle);
      ViewUtils.setMargins(userNameView, 0, contentWidth / 2, 0, 0);
      userNameView.setTextColor(Color.WHITE);

      View profileBackgroundGradient = view.findViewById(R.id.profileBackgroundGradient);
      if (profileBackgroundGradient != null) {
        // Five transparent stops followed by three stops of rising black alpha leave the first
        // part of the gradient clear and shade only its end.
        profileBackgroundGradient.setBackground(DialogUtils.createGradient(new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, 0x11000000, 0x88000000, 0xFF000000}, false));
      }
      // UserBinder is registered on the session state so it receives the current user.
      SessionState.INSTANCE.observe(D0(), new UserBinder(this));
    } else {
      appBarLayout.setVisibility(View.GONE);
    }

    // With no section yet, the page is requested from the network and PageLoadCallback receives
    // the result.
    if (section == null) {
      showProgress();
      ApiProvider apiProvider = App.instance.services.apiClient;
      PageLoadCallback consumer = new PageLoadCallback(this);
      ApiClient provider = (ApiClient) apiProvider;
      RequestOptions endpoint = provider.endpoints.find("get_section");
      ApiRequest request = provider.client.createRequest(endpoint);
      request.params.put("section_id", "leaderboard");
      ResponseHandler callback = new ResponseHandler<>(Section.class, consumer);
      // The request is prepared under the same endpoint name before it is executed.
      provider.prepareRequest("get_section", request);
      provider.client.execute(request, callback);
    } else {
      reloadGroup();
    }
  }

  @Override public void onClick(View view) {
    int id = view.getId();

    if (id == R.id.headerBackgroundView) {
      if (n0() != null) {
        UserProfile current = (UserProfile) SessionState.INSTANCE.d();
        // With no current user, the navigation is still posted, with an empty id.
        Navigator.post("user", current != null ? current.getResolvedId() : "");
      }
    }
  }
}
