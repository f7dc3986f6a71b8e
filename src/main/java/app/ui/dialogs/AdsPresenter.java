package app.ui.dialogs;

import android.content.DialogInterface;

/**
 * The two answers of a yes / no dialog.
 */
public interface AdsPresenter {
    void onPositiveClick(DialogInterface dialogInterface, int which);

    void onNegativeClick(DialogInterface dialogInterface, int which);
}
