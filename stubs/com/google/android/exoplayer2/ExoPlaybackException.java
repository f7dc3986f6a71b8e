// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException; c is the type (0 source, 1 renderer, 2 unexpected), d the cause, as the app reads them.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int c;
    public final Throwable d;

    /**
     * The constructor is public here, while ExoPlayer keeps it private and creates the exception
     * only through its static create methods.
     */
    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.c = type;
        this.d = cause;
    }

    public static ExoPlaybackException createForSource(java.io.IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForRenderer(Exception cause) {
        return new ExoPlaybackException(TYPE_RENDERER, cause);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }
}
