/*
 * Fills the frame with a single center-cropped image view, loaded from a URL through the app's
 * image loader.
 */
package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.prinorix.app.App;

/**
 * The wide picture at the top of a TV section that has a banner.
 */
public class TVBanner extends FrameLayout {

    public ImageView imageView;

    public TVBanner(Context context) {
        super(context);
        init();
    }

    public TVBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image matches both sides of the frame, so the frame's size sets the banner's size.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(String url) {
        // The loading is handed to the app's image loader.
        App.instance.services.imageLoader().load(url, imageView);
    }
}
