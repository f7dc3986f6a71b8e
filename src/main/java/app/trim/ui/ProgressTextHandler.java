/*
 * Refreshes the progress dialog's count and percent labels from its progress bar each time a
 * message arrives, using the format fields the dialog holds.
 */
package app.trim.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public final class ProgressTextHandler implements Handler.Callback {

    public final TrimProgressDialog dialog;

    public ProgressTextHandler (TrimProgressDialog trimProgressDialog) {
        dialog = trimProgressDialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int progress = dialog.progressBar.getProgress();
        int max = dialog.progressBar.getMax();
        // A null progressFormat clears the count label instead of formatting it.
        if (dialog.progressFormat != null) {
            String progressFormatted =
                    String.format(dialog.progressFormat, progress, max);
            dialog.countView.setText(progressFormatted);
        } else
            dialog.countView.setText("");

        if (dialog.numberFormat != null) {
            // Double division, so progress 37 of max 100 gives 0.37, shown as 37% by the dialog's
            // percent format in an English locale; a max of 0 yields NaN or infinity, not an
            // exception.
            double percent = (double) progress / (double) max;
            SpannableString tmp =
                    new SpannableString(dialog.numberFormat.format(percent));
            // The whole percent text is made bold.
            tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.percentView.setText(tmp);
        } else
            dialog.percentView.setText("");
        // Returning true marks the message as handled.
        return true;
    }
}
