// Stands in for Connect SDK's resource class com.connectsdk.R; its ids point at this app's resources.
package com.connectsdk;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = android.R.anim.fade_in;
        public static final int abc_fade_out = android.R.anim.fade_out;
    }

    public static final class id {
        public static final int image = com.giant.babyeinstein.R.id.image;
        public static final int message = com.giant.babyeinstein.R.id.message;
        public static final int title = com.giant.babyeinstein.R.id.title;
        public static final int info = com.giant.babyeinstein.R.id.info;
    }
}
