/*
 * Opens a dialog that asks for the name of a new playlist. It inflates a title/message/input
 * layout, sets its texts, and attaches a positive-button listener that reads the input when OK is
 * pressed. The create request is sent only from that listener.
 */
package app.ui.addtoplaylist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.giant.babyeinstein.R;

public final class CreatePlaylistClickListener implements View.OnClickListener {

    public final AddToPlaylistFragment fragment;

    public void onClick(View v) {
        AddToPlaylistFragment this_ = this.fragment;

        // k0() serves as the dialog's context and supplies the inflater for the custom layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(this_.k0());
        View view = this_.k0().getLayoutInflater().inflate(R.layout.alert_with_input, null);
        TextView title = (TextView) view.findViewById(com.connectsdk.R.id.title);
        // Title and message are optional in the layout, but the editText view must exist, since it
        // is used without a null check.
        if (title != null) {
            title.setText(R.string.create_new_playlist);
        }
        TextView message = (TextView) view.findViewById(com.connectsdk.R.id.message);
        if (message != null) {
            message.setText(R.string.choose_name);
        }
        EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.setHint(R.string.hint_add_to_playlist);


        builder.setView(view);
        // The EditText itself is passed on, so the name is read when OK is pressed rather than
        // when the dialog opens.
        builder.setPositiveButton(R.string.ok, new CreatePlaylistDialogListener(this_, editText));
        // A null listener means Cancel just dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public CreatePlaylistClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }
}
