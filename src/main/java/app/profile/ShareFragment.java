/*
 * Shows a share sheet. P0 builds the title and body from string resources and picks the URL: the
 * "param_url" argument, or else the app store link taken from the configuration in updateStream,
 * with an empty string when neither gives a value. onViewCreated binds the theme through
 * ImageBinder and hooks the close button to ShareCloseClickListener. It then lists the share
 * targets vertically in a ShareSheetAdapter that reports back to this fragment.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.giant.babyeinstein.R;

import app.config2.AppConfig;
import app.tv.detail.BaseLoadingFragment;
import app.feed.items.ShareSheetAdapter;

import h.a.s;

import java.util.Objects;

public class ShareFragment extends BaseLoadingFragment implements ShareSheetAdapter.ShareListener {
  public String url;
  public String title;
  public String body;

  @Override public void P0(Bundle savedInstanceState) {
    super.P0(savedInstanceState);
    title = getString(R.string.sharing_app_title, getString(R.string.app_name));
    body = getString(R.string.sharing_app_body);
    Bundle arguments = this.h_4;
    // Without arguments, url stays null while title and body are still set.
    if (arguments != null) {
      s source = s.g(arguments.getString("param_url"));
      if (!source.d()) {
        source = updateStream.e(AppConfig::getAppStoreLink);
        Objects.requireNonNull(source);
      }
      Object value = source.a;
      url = (String) (value == null ? "" : value);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_share, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ImageBinder imageBinder = new ImageBinder(this, view);
    Object theme = themeConfig.a;
    if (theme != null) {
      imageBinder.accept(theme);
    }
    view.findViewById(R.id.close_button).setOnClickListener(new ShareCloseClickListener(this));
    RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(n0(), RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(new ShareSheetAdapter(this));
  }
}
