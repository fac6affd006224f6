package com.pribetix.solo.hola.cm.launcher.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Asks the user to rate the app; the positive button opens the app's store page.
 */
public class RateDialog {

    public static void showRateDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The address is built from this app's package name. If no app handles
                            // the market scheme, the exception is caught and the dialog just
                            // closes.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .show();
    }
}
