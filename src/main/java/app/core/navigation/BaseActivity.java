package app.core.navigation;

import d.n.b.e_2;

/**
 * Base of the app's own activities besides the main screen: a fragment activity whose screens
 * are fragments. BaseOrientationActivity adds the landscape request of the player screens.
 */
public abstract class BaseActivity extends e_2 {
}
