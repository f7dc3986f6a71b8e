/*
 * Handles a click for a post on the user profile. While the app bar is not collapsed, the click
 * only expands it; once the bar is collapsed, the click shares the CategoryPost through the
 * Navigator.
 */
package app.profile;

import android.view.View;

import com.prinorix.config.navigation.Navigator;
import social.feed.CategoryPost;

public final class ShareOrExpandClickListener implements View.OnClickListener {
  public final UserProfileFragment profileFragment;
  public final CategoryPost item;

  public ShareOrExpandClickListener(UserProfileFragment profileFragment, CategoryPost item) {
    this.profileFragment = profileFragment;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    UserProfileFragment fragment = this.profileFragment;
    CategoryPost item = this.item;
    if (!fragment.isAppBarCollapsed()) {
      fragment.appBarLayout.setExpanded(true);
    } else {
      Navigator.share(item);
    }
  }
}
