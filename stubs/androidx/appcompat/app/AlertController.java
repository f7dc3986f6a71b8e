// Stands in for androidx.appcompat.app.AlertController (appcompat, an AAR): builds the content of an
// alert dialog (d.b.c.g_2) from its parameters, AlertController.b (AlertParams): a the context,
// d the title, f the message, k/l the positive button's text and listener, m cancelable, q a custom
// view. Buttons call their listener with the dialog and then dismiss it.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertController {
    private final Context context;
    private final Dialog dialog;

    public AlertController(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    // Lays out title, message, custom view and the button row, and sets it as the dialog's content.
    public void install(b params) {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        if (params.d != null) {
            TextView title = new TextView(context);
            title.setText(params.d);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (params.f != null) {
            TextView message = new TextView(context);
            message.setText(params.f);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setPadding(0, 0, 0, dp(12));
            root.addView(message);
        }
        if (params.q != null) {
            if (params.q.getParent() instanceof ViewGroup) ((ViewGroup) params.q.getParent()).removeView(params.q);
            root.addView(params.q, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(android.view.Gravity.END);
        addButton(buttons, params.neutralText, params.neutralListener, DialogInterface.BUTTON_NEUTRAL);
        addButton(buttons, params.negativeText, params.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, params.k, params.l, DialogInterface.BUTTON_POSITIVE);
        if (buttons.getChildCount() > 0) root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCancelable(params.m);
    }

    private void addButton(LinearLayout row, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) return;
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        row.addView(button);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    // AlertParams
    public static class b {
        // context
        public final Context a;
        // title
        public CharSequence d;
        // message
        public CharSequence f;
        // positive button text and listener
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        // cancelable
        public boolean m = true;
        // custom view
        public View q;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;

        public b(Context context) {
            this.a = context;
        }
    }
}
