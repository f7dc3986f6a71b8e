package com.prinorix.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.giant.babyeinstein.R;
import com.prinorix.model.message.MessageContent;

import d.n.b.c_2;

/**
 * Shows a message the server sent to the user (a MessageEvent) as a dialog with its title, its
 * text and an OK button that closes it. The message comes in the "param_message" argument.
 */
public class MessageFragment extends c_2 {

    // the dialog's id among the main screen's dialogs
    public static final int ID = 0;

    public MessageContent message;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        if (h_4 != null) {
            message = (MessageContent) h_4.getSerializable("param_message");
        }
    }

    @Override
    public Dialog F1(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(q1());
        if (message != null) {
            if (!TextUtils.isEmpty(message.title)) builder.setTitle(message.title);
            builder.setMessage(message.text);
        }
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
