/*
 * Passes the bitmap filled by PixelCopy to a consumer once the copy finishes, and only if it
 * succeeded.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final h.a.i0.d_2 callback;

    public final Bitmap bitmap;

    public PixelCopyCallback(h.a.i0.d_2 consumer, Bitmap bitmap) {
        this.callback = consumer;
        this.bitmap = bitmap;
    }

    public final void onPixelCopyFinished(int copyResult) {
        h.a.i0.d_2 consumer = this.callback;
        Bitmap copied = this.bitmap;
        // 0 is PixelCopy.SUCCESS; for any other result the consumer is not called and the bitmap
        // is not passed on.
        if (copyResult == 0) {
            consumer.accept(copied);
        }
    }
}
