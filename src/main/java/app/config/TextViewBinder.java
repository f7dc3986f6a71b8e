/*
 * Applies an accepted theme's text shadow to one text view; when button text shadows are off, the
 * view is left as it is.
 */
package app.config;

import android.widget.TextView;

import app.config2.ThemeConfig;
import app.ui.handlers.LabelUtils;

/**
 * Gives a text view the theme's text shadow, when the theme enables button text shadows.
 */
public final class TextViewBinder implements h.a.i0.d_2 {

        public final TextView textView;

        public TextViewBinder(TextView textView) {
            this.textView = textView;
        }

        @Override
        public final void accept(Object o) {
            ThemeConfig theme = (ThemeConfig) o;
            if (theme.isButtonTextShadowEnabled()) {
                float offset = theme.getShadowOffset();
                int color = LabelUtils.withAlpha(theme.getShadowColor(), theme.getShadowOpacity());
                // The radius is kept at 1 or more, because a zero radius makes setShadowLayer
                // remove the shadow; one offset serves both x and y.
                textView.setShadowLayer(Math.max(theme.getShadowRadius(), 1), offset, offset, color);
            }
        }
    }
