package com.prinorix.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.giant.babyeinstein.R;

import app.ui.handlers.AppPrefs;

/**
 * Asks for the parents' consent: the e-mail address the consent request goes to is asked for once
 * and kept in the app preferences ("parentsEmailAddress"), where the consent dialogs of the main
 * screen read and clear it.
 */
public class ParentsEmailPresenter {

    public final Activity activity;

    public ParentsEmailPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * With an address already given nothing is asked; otherwise the address is asked for and kept
     * when it is a valid one.
     */
    public void requestConsent(Activity host) {
        String stored = AppPrefs.getParentsEmail();
        if (!TextUtils.isEmpty(stored) || host.isFinishing()) {
            return;
        }
        final EditText input = new EditText(host);
        input.setHint(R.string.parents_email_hint);
        input.setSingleLine();
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new AlertDialog.Builder(host)
                .setTitle(R.string.hey)
                .setMessage(R.string.request_opt_out)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String email = input.getText().toString().trim();
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        AppPrefs.putTgString("parentsEmailAddress", email);
                    }
                })
                .setNegativeButton(R.string.ask_again_later, null)
                .show();
    }
}
