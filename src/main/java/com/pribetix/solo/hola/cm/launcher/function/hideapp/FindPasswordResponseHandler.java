/*
 * Handles the JSON reply to a find-password request started from a ForgetDialogOkListener. It
 * shows a toast for the outcome and closes that listener's popup. On success it also saves the
 * email in the fragment's preferences. The JSON failure form passes straight to the string form,
 * so both kinds of failure follow one path.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import cz.msebera.android.httpclient.Header;

import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the find password request.
 */
class FindPasswordResponseHandler extends JsonHttpResponseHandler {
    final ForgetDialogOkListener owner;
    /**
     * The address the request was made for, saved only on success.
     */
    final String email;

    FindPasswordResponseHandler(ForgetDialogOkListener listener, String s) {
        super();
        owner = listener;
        email = s;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
        // The popup is dismissed on any network failure.
        Toast.makeText(owner.owner.fragment.getActivity(), R.string.notification_network_set, Toast.LENGTH_LONG).show();
        this.owner.popup.dismiss();
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
        // The form the library calls when there is no connection or no JSON body.
        onFailure(i, headers, (String) null, throwable);
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {
        try {
            // A status of 1 counts as success and any other value as failure. A missing or
            // non-integer status throws JSONException, and then no toast is shown and the popup
            // stays open.
            if (response.getInt("status") == 1) {
                Toast.makeText(owner.owner.fragment.getActivity(), R.string.foto_sucess_find_password, Toast.LENGTH_LONG).show();
                owner.popup.dismiss();
                // The email goes under user_email only after success, and apply() writes it
                // asynchronously.
                owner.owner.fragment.prefs.edit().putString("user_email", this.email).apply();
            } else {
                Toast.makeText(owner.owner.fragment.getActivity(), R.string.foto_error_find_password, Toast.LENGTH_LONG).show();
                owner.popup.dismiss();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
