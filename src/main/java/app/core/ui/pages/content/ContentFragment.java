package app.core.ui.pages.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.prinorix.app.App;

import app.content.model.ContentItem;

/**
 * One page of a featured pager (ItemPagerAdapter): the item from the "param_object" argument,
 * shown as its widescreen image (the thumbnail when there is none). A click goes to the parent
 * fragment when it listens for clicks; FeaturedFragment then opens the page's item.
 */
public class ContentFragment extends Fragment {
    public ContentItem item;
    public ImageView imageView;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (h_4 != null) {
            item = (ContentItem) h_4.getSerializable("param_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null) {
            String imageUrl = item.getThumbnailUrl();
            if (!TextUtils.isEmpty(item.getWidescreenThumbnailUrl())) {
                imageUrl = item.getWidescreenThumbnailUrl();
            }
            App.instance.services.getImageLoader().load(imageUrl, imageView, R.drawable.placeholder);
        }
        if (w_2 instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) w_2);
        }
    }
}
