/*
 * Produces DialogUtils.sign of the input String, using the key from the session given at
 * construction.
 */
package app.ui.handlers;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import app.config2.DialogUtils;
import app.ui.config.settings.Session;
import h.a.i0.g_2;

public final class EncryptFunction implements g_2 {
    public final Session session;

    public EncryptFunction(Session session) {
        this.session = session;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        Session session = this.session;
        String str = null;
        try {
            str = DialogUtils.sign((String) obj, session.getKey());
        } catch (NoSuchAlgorithmException | InvalidKeyException e2) {
            e2.printStackTrace();
        }
        return str;
    }
}
