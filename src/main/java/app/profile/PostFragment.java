/*
 * Displays a single post in the column layout. P0 reads the post from the argument Bundle under
 * "key_post", or, without one, only its id under "postId". Once the view exists, it applies the
 * theme's app background and refreshes the toolbar. It then either reloads an existing section or
 * fetches the post by id through the API, with CommentsPageCallback handling the result.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import app.network.ApiProvider;
import app.network.ApiClient;
import app.config2.ThemeConfig;
import social.feed.Post;
import app.ui.handlers.LabelUtils;
import app.core.state.SharedState;
import app.columns.ColumnsHostFragment;

public class PostFragment extends ColumnsHostFragment {
  public Post post;
  public String postId;

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);

    Bundle arguments = this.h_4;
    if (arguments != null) {
      post = (Post) arguments.getSerializable("key_post");
      if (post != null) {
        // A serialized post takes precedence over a "postId" argument. With neither, postId stays
        // null, and the later fetch is made with a null id.
        postId = post.getId();
      } else {
        postId = arguments.getString("postId");
      }

      if (post == null) {
        Integer value = SharedState.value;
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_column_section, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (themeConfig.a != null) {
      ThemeConfig themeConfig = (ThemeConfig) this.themeConfig.a;
      if (n0() != null) {
        String appBackground = themeConfig.getAppBackground(n0());
        if (appBackground != null) {
          LabelUtils.applyBackground(n0(), view, appBackground);
        }
      }
    }

    refreshToolBar();
    if (section == null) {
      showProgress();
      ApiProvider apiProvider = App.instance.services.apiClient;
      ((ApiClient) apiProvider).fetchItem(postId, "post", new CommentsPageCallback(this));
    } else {
      reloadGroup();
    }
  }
}
