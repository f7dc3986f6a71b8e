/*
 * Makes the owning PollChoiceHolder's title fully opaque whenever its a method is called.
 */
package app.feed.actions;

import android.view.View;

public class TitleFadeListener extends d.i.l.t {

  public final PollChoiceHolder owner;

  public TitleFadeListener(PollChoiceHolder owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void a(View view) {
    // The view argument is ignored.
    owner.titleView.setAlpha(1f);
  }

}
