// Stands in for androidx.appcompat.app.AlertDialog under the obfuscated name d.b.c.g_2: a dialog
// (d.b.c.p) whose content AlertController lays out. g_2.a is its Builder: field a the parameters
// (AlertController.b), e(title), b(message), c(negative button), d(neutral button), a() create.
package d.b.c;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g_2 extends p {
    g_2(AlertController.b params) {
        super(params.a);
        new AlertController(params.a, this).install(params);
    }

    public static class a {
        public final AlertController.b a;

        public a(Context context) {
            this.a = new AlertController.b(context);
        }

        // setTitle
        public a e(int titleId) {
            a.d = a.a.getText(titleId);
            return this;
        }

        // setMessage
        public a b(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        // setNegativeButton
        public a c(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = a.a.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        // setNeutralButton
        public a d(int textId, DialogInterface.OnClickListener listener) {
            a.neutralText = a.a.getText(textId);
            a.neutralListener = listener;
            return this;
        }

        // create
        public g_2 a() {
            return new g_2(a);
        }
    }
}
