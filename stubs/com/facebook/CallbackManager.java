// Stand-in for the Facebook login SDK's CallbackManager: the object a screen hands its activity
// results to while a Facebook sign-in is under way. The SDK is not part of this build.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    /** Returns whether the result belonged to a Facebook sign-in; never, without the SDK. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
