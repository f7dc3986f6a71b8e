/*
 * Shows a grid of avatar thumbnails and, while more pages exist, one loading footer that pulls in
 * the next page. AvatarResponseCallback fills the public avatars list and sets hasMore. Binding
 * the footer calls the fragment's loadAvatars once and clears loadListener; the callback sets it
 * again after the next page arrives. Item holders read theme settings when they are built, which
 * sizes, rounds and borders each thumbnail, and the styled holder attaches a click handler for
 * each avatar it binds.
 */
package app.form;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.giant.babyeinstein.R;

import app.content.model.Avatar;
import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;
import app.images.ImageLoader;
import app.ui.handlers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AVATAR = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * True while the server's total is larger than the loaded count; it adds the footer row to the
     * item count.
     */
    public boolean hasMore = false;
    public List<Avatar> avatars = new ArrayList<>();
    /**
     * Non-null only between a page arriving and the footer being bound. onBindViewHolder clears it
     * so that binding the same footer again does not request the same page twice.
     */
    public AvatarLoadListener loadListener;
    public AvatarSelectListener selectListener;

    public AvatarAdapter(AvatarSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // Example: 20 avatars with hasMore set gives 21 items, and the last one is the footer at
        // position 20.
        return hasMore ? avatars.size() + 1 : avatars.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last avatar, and it exists only when hasMore
        // has added it to the count.
        return position == avatars.size() ? TYPE_FOOTER : TYPE_AVATAR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (hasMore && loadListener != null) {
                ((AvatarProfileFragment) loadListener).loadAvatars();
                loadListener = null;
            }

            footerHolder.itemView.setVisibility(hasMore ? View.VISIBLE : View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_AVATAR) {
            ((AvatarViewHolder) holder).bindAvatar(getAvatar(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AVATAR) {
            // Holders come from createAvatarHolder, so a subclass can swap the holder type. The
            // adapter's select listener is handed to each new holder.
            AvatarViewHolder holder = createAvatarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_list_item, parent, false));
            holder.selectListener = selectListener;
            return holder;
        } else {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer, parent, false));
        }
    }

    public AvatarViewHolder createAvatarHolder(View layoutView) {
        return new StyledAvatarViewHolder(layoutView);
    }

    public static class StyledAvatarViewHolder extends AvatarAdapter.AvatarViewHolder {

        public StyledAvatarViewHolder(View view) {
            super(view);
        }

        @Override
        public void applyMargin() {
            // Base margins and the square aspect come first; corner radius and border follow only
            // when the theme turns them on.
            super.applyMargin();
            boolean curvedThumbs = settings.e(ThemeConfig::isRoundCorners).i(false);
            int thumbCornerRadius = settings.e(ThemeConfig::getContentThumbRadius).i(0);
            boolean thumbBorderEnabled = settings.e(ThemeConfig::isContentBorderEnabled).i(false);
            int thumbBorderColor = settings.e(ThemeConfig::getContentBorderColor).i(0);
            int thumbBorderTickness = settings.e(ThemeConfig::getContentBorderThickness).i(0);

            if (curvedThumbs) {
                ((RoundRectLayout) itemView).setCornerRadius(thumbCornerRadius);
            }
            if (thumbBorderEnabled) {
                ((RoundRectLayout) itemView).setBorder(thumbBorderColor, thumbBorderTickness);
            }
        }

        @Override
        public void bindAvatar(Avatar avatar) {
            super.bindAvatar(avatar);
            ViewUtils.setRippleForeground(itemView);
            // A new listener is attached on every bind because holders are recycled and must point
            // at the avatar currently shown.
            itemView.setOnClickListener(new ProfileClickListener(this, avatar));
        }
    }

    /**
     * The item's root view must be a RoundRectLayout, since the constructor casts it to one.
     */
    public static abstract class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final int margin;
        public ImageView avatarImage;
        public AvatarSelectListener selectListener;
        public RoundRectLayout avatarLayout;
        public ImageLoader imageLoader = App.instance.services.imageLoader();
        public h.a.s<ThemeConfig> settings;

        public AvatarViewHolder(View itemV) {
            super(itemV);
            settings = ConfigurationLoader.observeDisplaySettings();
            margin = settings.e(ThemeConfig::getEdgeMargin).i(0);
            avatarLayout = (RoundRectLayout) itemV;
            avatarImage = itemView.findViewById(R.id.ivAvatar);
            // applyMargin runs inside the constructor, so settings and margin must be assigned
            // before it. An override such as the styled one reads settings during this call.
            applyMargin();
        }

        public void applyMargin() {
            // Half the edge margin on each side makes neighbours add up to a full margin: 16 gives
            // 8 per side, 16 between two items and 8 at the list edges.
            int margin2 = margin / 2;
            // Margins and the 1:1 aspect are set only when the item already carries RecyclerView
            // layout params.
            if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                ((RecyclerView.LayoutParams) itemView.getLayoutParams())
                        .setMargins(margin2, margin2, margin2, margin2);
                avatarLayout.setAspectRatio(1d);
            }
        }

        public void bindAvatar(Avatar avatar) {
            // A layout without ivAvatar binds nothing.
            if (avatarImage != null) {
                imageLoader.load(avatar.getThumbnailUrl(), avatarImage, R.drawable.avatar_list_placeholder);
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemV) {
            super(itemV);
            ProgressBar progress = itemView.findViewById(R.id.progress);
            if (progress != null) {
                // The lighting filter multiplies RGB by zero and adds full RGB, so the spinner is
                // drawn white and keeps its own alpha.
                progress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, 0x00FFFFFF));
                progress.setVisibility(View.VISIBLE);
            }
        }
    }

    public Avatar getAvatar(int position) {
        // Positions out of range, including the footer's, give null.
        if (position >= 0 && position < avatars.size()) {
            return avatars.get(position);
        }
        return null;
    }

    public int getAvatarCount() {
        return avatars.size();
    }

    public interface AvatarSelectListener {

    }

    public interface AvatarLoadListener {

    }
}
