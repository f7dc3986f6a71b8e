/*
 * Shows a list of image URLs full screen, one swipeable page per URL. start packs the URLs into
 * the launching intent, and onCreate reads them back into imageUrls, then builds a black ViewPager
 * as the whole content view. The inner adapter reads the same imageUrls list for its page count
 * and for each page's image, so the list must be in place before the adapter is set.
 */
package com.prinorix.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery of a post's images: one page per image URL, swiped sideways, on black.
 */
public class GalleryActivity extends Activity {
    /**
     * start writes the URL list under this key and onCreate reads it back, so both sides must use
     * this constant.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    /**
     * Starts empty, so getCount returns 0 and the pager shows no pages when the intent carries no
     * list.
     */
    public List<String> imageUrls = new ArrayList<>();
    public ViewPager pager;

    /**
     * Opens the gallery on the first of the given image URLs.
     */
    public static void start(Context context, List<String> imageUrls) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one first.
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, new ArrayList<>(imageUrls));
        // An activity started from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra keeps the empty list from the field.
        if (urls != null) {
            imageUrls = urls;
        }
        pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImagePagerAdapter());
        setContentView(pager);
    }

    /**
     * One ImageView per URL, loaded through the app's image loader.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            App.instance.services.getImageCache().load(imageUrls.get(position), imageView);
            container.addView(imageView);
            // The page view itself is the key object, which lets isViewFromObject compare by
            // identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view that instantiateItem added, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
