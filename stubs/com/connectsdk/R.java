// Stands in for Connect SDK's resource class com.connectsdk.R; its ids point at this app's resources.
package com.connectsdk;

public final class R {
    public static final class id {
        public static final int image = com.giant.babyeinstein.R.id.image;
    }
}
