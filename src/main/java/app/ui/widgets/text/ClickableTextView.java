package app.ui.widgets.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.config.model.form.FormField;

/**
 * A form entry shown as link-style text: focusable and clickable, it keeps the form field it
 * stands for, whose url the form acts on when it is clicked. A Button underneath, as the form styles
 * a button entry that is not "rounded" as a Button.
 */
public class ClickableTextView extends Button {
    public FormField config;

    public ClickableTextView(Context context) {
        this(context, null);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }
}
