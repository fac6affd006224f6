/*
 * Handles the OK button of the forgot-password popup. It picks the e-mail to use: either the saved
 * one passed in, or the two typed fields once they are non-empty and equal. It then posts that
 * e-mail, the stored PIN from preferences and a language code to a reset URL. When no network is
 * available, it shows a toast and closes the popup instead. The server reply goes to
 * FindPasswordResponseHandler, which receives this listener and the chosen e-mail.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.WallpaperHttpClient;

class ForgetDialogOkListener
  implements View.OnClickListener
{

  ForgetDialogOkListener(ForgetPasswordClickListener forgetPasswordClickListener, String email, PopupWindow popupWindow, EditText emailEditText, EditText emailAgainEditText)
  {
    this.owner = forgetPasswordClickListener;
    this.email = email;
    this.popup = popupWindow;
    this.emailField = emailEditText;
    this.emailConfirmField = emailAgainEditText;
  }

  @Override
  public void onClick(View view) {
    // A non-empty saved e-mail means the dialog hid the input fields, so the typed fields are not
    // read on this path.
    if (this.email.length() > 0) {
      boolean isChinese = DisplayUtils.isChinese(this.owner.fragment.getActivity());
      com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
      params.put("email", this.email);
      params.put("pwd", this.owner.fragment.prefs.getString("private_app_password", ""));
      // lang is "zh" when the display is judged Chinese and "en" otherwise; the same flag decides
      // the URL rewrite below.
      params.put("lang", isChinese ? "zh" : "en");
      if (NetworkUtils.isNetworkAvailable(this.owner.fragment.getActivity()))
      {
        String url = NetworkUtils.serverUrl("https://launcher.example/pwd.php");
        if (!isChinese) {
          // String.replace swaps every occurrence of "com" in the URL for "net", not just the
          // first one.
          url = url.replace("com", "net");
        }
        WallpaperHttpClient.getClient().post(url, params, new FindPasswordResponseHandler(this, this.email));
      }
      else
      {
        Toast.makeText(this.owner.fragment.getActivity(), R.string.notification_network_set, Toast.LENGTH_LONG).show();
        this.popup.dismiss();
      }
    } else {
		// Both fields are trimmed, so input made only of spaces counts as empty.
		String enteredEmail = this.emailField.getText().toString().trim();
		String emailAgain = this.emailConfirmField.getText().toString().trim();

      if ((enteredEmail.length() == 0) || (emailAgain.length() == 0)) {
		  Toast.makeText(this.owner.fragment.getActivity(),
				  R.string.foto_input_email_notnull, Toast.LENGTH_LONG).show();
      }
      else if (!enteredEmail.equals(emailAgain))
      {
        // The addresses must match exactly after trimming; equals is case-sensitive, so addresses
        // that differ only in letter case are rejected.
        Toast.makeText(this.owner.fragment.getActivity(), R.string.foto_input_email_not_same, Toast.LENGTH_LONG).show();
      }
      else {
        // This is the same request as the saved-e-mail branch, but it sends the confirmed typed
        // address, which the response handler also receives.
        boolean isChinese = DisplayUtils.isChinese(this.owner.fragment.getActivity());
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("email", enteredEmail);
        params.put("pwd", this.owner.fragment.prefs.getString("private_app_password", ""));
        params.put("lang", isChinese ? "zh" : "en");
        if (NetworkUtils.isNetworkAvailable(this.owner.fragment.getActivity())) {
          String url = NetworkUtils.serverUrl("https://launcher.example/pwd.php");
          if (!isChinese)
            url = url.replace("com", "net");
          WallpaperHttpClient.getClient()
                  .post(url, params, new FindPasswordResponseHandler(this, enteredEmail));

        }
        else {
          Toast.makeText(this.owner.fragment.getActivity(), R.string.notification_network_set, Toast.LENGTH_LONG).show();
          this.popup.dismiss();
        }
      }
    }
  }
    /**
     * email is the saved address, or empty when none was saved; emailField and emailConfirmField
     * are read only when it is empty.
     */
    final ForgetPasswordClickListener owner;
    final String email;
    final PopupWindow popup;
    final EditText emailField;
    final EditText emailConfirmField;
}
