/*
 * Shows a titled page of formatted text inside a toolbar fragment, taking the title and body from
 * the key_title and key_text arguments. Links in the text are routed through onLinkClick to
 * Navigator.openLink. On pause and on resume, it passes the host callback's value to
 * PostClearConsumer or PostRefreshConsumer respectively, and skips both calls when that value is
 * null.
 */
package app.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import com.giant.babyeinstein.R;

import com.prinorix.config.navigation.Navigator;
import app.config2.DialogUtils;
import app.config2.ThemeConfig;
import app.tv.detail.BaseToolbarFragment;
import app.ui.handlers.LabelUtils;
import app.ui.handlers.LinkClickCallback;
import app.ui.handlers.ViewUtils;

public class SimpleTextFragment extends BaseToolbarFragment implements LinkClickCallback {
    public String text;
    public int index;

    @Override
    public void onLinkClick(String url) {
        Navigator.openLink(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // index is set here and later passed to DialogUtils.formatText in onViewCreated, so
        // onCreate must run first.
        index = (Integer) themeConfig.e(ThemeConfig::getPostStatusAttributeColor).i(0);
        Bundle arguments = getArguments();
        // Without arguments, title and text keep their earlier values.
        if (arguments != null) {
            title = arguments.getString("key_title");
            text = arguments.getString("key_text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_text, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        h.a.s host = getHostCallback();
        Object value = host.a;
        if (value != null) {
            PostClearConsumer.INSTANCE.accept(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        h.a.s host = getHostCallback();
        Object value = host.a;
        if (value != null) {
            PostRefreshConsumer.INSTANCE.accept(value);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View ivLeft = view.findViewById(R.id.ivLeft);
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new SimpleTextBackClickListener(this));
        }
        // The page background is white when LabelUtils judges dividerSize a light colour, and
        // black otherwise.
        boolean isLight = LabelUtils.isLightColor(dividerSize);
        view.setBackgroundColor(isLight ? Color.WHITE : Color.BLACK);
        setupToolBar(view);
        TextView textView = view.findViewById(R.id.textView);
        LabelUtils.setFont(textView, App.instance.config.getTextStyles().getBodyFont());
        ViewUtils.setAllMargins(textView, contentWidth);
        // This fragment is passed as the LinkClickCallback, which is how link taps in the text
        // reach onLinkClick.
        textView.setText(DialogUtils.formatText(text, this, index));
    }
}
