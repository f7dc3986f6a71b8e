/*
 * Shows each bitmap it receives in one fixed ImageView through the app's image loader service.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prinorix.app.App;

public final class BitmapImageConsumer implements h.a.i0.d_2 {
    public final ImageView imageView;

    public final void accept(Object obj) {
        // Any input that is not a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        App.instance.services.imageLoader().display(bitmap, this.imageView);
    }

    public BitmapImageConsumer(ImageView imageView) {
        this.imageView = imageView;
    }
}
