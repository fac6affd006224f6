/*
 * Handles the JSON reply of a password-reset request, reaching the fragment, popup and e-mail
 * through the given ForgetDialogOkListener. A transport failure or a parsed status shows a toast
 * and closes the popup. Status 1 also stores the e-mail as user_email, so later dialogs show that
 * address instead of the input fields.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import cz.msebera.android.httpclient.Header;

import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResetResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler
{

  PasswordResetResponseHandler(ForgetDialogOkListener forgetDialogOkListener)
  {
    this.parent = forgetDialogOkListener;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    // The superclass handling runs first; the failure is then reported with the same network
    // message that is used when the device is offline.
    super.onFailure(statusCode, headers, responseString, throwable);
    Toast.makeText(this.parent.owner.fragment.getActivity(), R.string.notification_network_set, Toast.LENGTH_LONG).show();
    this.parent.popup.dismiss();
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, JSONObject paramJSONObject)
  {
    try
    {
      // A missing or non-integer status throws JSONException, which is only printed, so no toast
      // appears and the popup stays open.
      int i = paramJSONObject.getInt("status");

      if (i == 1) {
        Toast.makeText(this.parent.owner.fragment.getActivity(), R.string.foto_sucess_find_password, Toast.LENGTH_LONG).show();
        this.parent.popup.dismiss();
        this.parent.owner.fragment.prefs.edit().putString("user_email", this.parent.email).apply();
      } else {
        Toast.makeText(this.parent.owner.fragment.getActivity(), R.string.foto_error_find_password, Toast.LENGTH_LONG).show();
        this.parent.popup.dismiss();
      }
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
  }

  final ForgetDialogOkListener parent;
}
