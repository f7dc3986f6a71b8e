/*
 * A progress dialog for trimming whose settings (message, max, mode, button text and listener,
 * size ratios) are public fields set before showing and applied in onCreate, which also binds the
 * layout's views. Mode 1 shows the horizontal bar with count and percent labels, mode 0 the
 * indeterminate layout. progressTextHandler stays null until onCreate has run.
 */
package app.trim.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.giant.babyeinstein.R;

import java.text.NumberFormat;

public class TrimProgressDialog extends Dialog {

    public Button cancelButton;

    public String buttonText, message, progressFormat;

    public NumberFormat numberFormat;

    public float heightRatio, widthRatio;

    public TextView messageLabel1, messageLabel2, percentView, countView;

    public ProgressBar progressBar;

    public DialogInterface.OnClickListener buttonListener;

    public View horizontalLayout, infiniteLayout;

    /** Rebuilds the count and percent labels; a message is sent to it after each progress change. */
    public Handler progressTextHandler;

    public TrimProgressDialog(Context context) {
        super(context);
        // Defaults: empty message, max 100, horizontal mode, and wrap_content in both directions.
        message = "";
        max = 100;
        mode = 1;
        widthRatio = LayoutParams.WRAP_CONTENT;
        heightRatio = LayoutParams.WRAP_CONTENT;
    }

    public int max, mode;

    /**
     * Values other than 0 and 1 are ignored. Before onCreate the layouts are null, so only the
     * mode is stored; onCreate calls this again to apply it.
     */
    public void setMode(int mode) {
        if (mode == 1) {
            this.mode = mode;
            if (horizontalLayout != null && infiniteLayout != null) {
                horizontalLayout.setVisibility(View.VISIBLE);
                infiniteLayout.setVisibility(View.GONE);
            }
        } else if (mode == 0) {
            this.mode = mode;
            if (horizontalLayout != null && infiniteLayout != null) {
                horizontalLayout.setVisibility(View.GONE);
                infiniteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transparent_progress);
        horizontalLayout = findViewById(R.id.horizontal_progress_layout);
        infiniteLayout = findViewById(R.id.infinite_progress_layout);
        messageLabel1 = findViewById(R.id.tv_message_label1);
        messageLabel2 = findViewById(R.id.tv_message_label2);
        progressBar = findViewById(R.id.pb_horizontal);
        percentView = findViewById(R.id.tv_percent);
        countView = findViewById(R.id.tv_count);
        cancelButton = findViewById(R.id.btn_cancel);

        // Hidden by default and shown only when a button listener has been set.
        cancelButton.setVisibility(View.GONE);
        // The count pads the max to two characters, so 5 of 9 shows as "5/ 9" and 5 of 100 as
        // "5/100"; this and numberFormat overwrite any values set before onCreate.
        progressFormat = "%1d/%2d";
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
        if (messageLabel1 != null && messageLabel2 != null) {
            messageLabel1.setText(message);
            messageLabel2.setText(message);
        }
        // max reaches the bar only here; assigning the field after onCreate does not change the
        // bar by itself.
        if (progressBar != null)
            progressBar.setMax(max);

        String buttonText;
        DialogInterface.OnClickListener buttonListener;
        // A null buttonText is turned into an empty string and written back to the field.
        if (this.buttonText != null)
            buttonText = this.buttonText;
        else
            buttonText = "";
        this.buttonText = buttonText;
        buttonListener = this.buttonListener;
        if (cancelButton != null && buttonListener != null) {
            cancelButton.setText(buttonText);
            // Routed through DialogButtonListener, so the callback gets no dialog reference.
            cancelButton.setOnClickListener(new DialogButtonListener(buttonListener));
            cancelButton.setVisibility(View.VISIBLE);
        }

        setMode(mode);

        progressTextHandler = new Handler(new ProgressTextHandler(this));
        // Screen size comes from the system resources, not from this dialog's context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        // Ratios of -2/-1 stand for wrap_content/match_parent, anything else is a fraction of the screen
        int dialogWidth;
        if (widthRatio == LayoutParams.WRAP_CONTENT)
            dialogWidth = LayoutParams.WRAP_CONTENT;
        else if (widthRatio == LayoutParams.MATCH_PARENT)
            dialogWidth = LayoutParams.MATCH_PARENT;
        else
            dialogWidth = (int) (metrics.widthPixels * widthRatio);

        int dialogHeight;
        if (heightRatio == LayoutParams.WRAP_CONTENT)
            dialogHeight = LayoutParams.WRAP_CONTENT;
        else if (heightRatio == LayoutParams.MATCH_PARENT)
            dialogHeight = LayoutParams.MATCH_PARENT;
        else
            dialogHeight = (int) (metrics.heightPixels *
                    heightRatio);
        getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
