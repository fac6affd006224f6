/*
 * Builds and shows the forgot-password popup when the PIN screen's forget button is tapped. It
 * inflates the layout and wires the cancel and OK buttons to their own listeners. It passes the
 * saved e-mail from preferences, so the OK handler knows whether to use it or the typed fields.
 * The popup is centred horizontally and placed at a fixed top offset taken from dimension
 * resources.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

class ForgetPasswordClickListener
  implements View.OnClickListener
{

  ForgetPasswordClickListener(SetPasswordFragment setPasswordFragment)
  {
    this.fragment = setPasswordFragment;
  }

  @Override
  public void onClick(View view)
  {
    View popupView = View.inflate(this.fragment.getActivity(), R.layout.foto_forget_password_layout, null);
    final EditText emailInput = (EditText)popupView.findViewById(R.id.foto_input_email);
    final EditText emailAgainInput = (EditText)popupView.findViewById(R.id.foto_input_email_again);
    TextView savedEmailText = (TextView)popupView.findViewById(R.id.foto_customer_email);
    Button cancelButton = (Button)popupView.findViewById(R.id.foto_forget_password_cancel);
    Button okButton = (Button)popupView.findViewById(R.id.foto_forget_password_ok);
    // Width and height come from dimension resources; the final false leaves the popup unfocusable
    // until setFocusable(true) is called below.
    final PopupWindow popupWindow = new PopupWindow(popupView, this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_width), this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_height), false);
    cancelButton.setOnClickListener(new ForgetDialogCancelListener(this, popupWindow));
    // This is an empty string when no e-mail is stored; PasswordResetResponseHandler writes this
    // key after a reply with status 1.
    final String savedEmail = this.fragment.prefs.getString("user_email", "");

    // a saved e-mail replaces the two input fields
    if (savedEmail.length() > 0) {
      emailInput.setVisibility(View.GONE);
      emailAgainInput.setVisibility(View.GONE);
      savedEmailText.setVisibility(View.VISIBLE);
      savedEmailText.setText(this.fragment.getString(R.string.foto_your_email) + savedEmail);
    }

    okButton.setOnClickListener(new ForgetDialogOkListener(this, savedEmail, popupWindow, emailInput, emailAgainInput));

    // The background is set together with the outside-touch and focus flags so that taps outside
    // the popup are delivered to it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // The x offset centres the popup: for a 1080 px screen and a 600 px popup width, (1080 - 600)
    // / 2 = 240.
    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (DisplayUtils.getScreenWidth(this.fragment.getActivity()) - this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_width)) / 2, this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_top));
  }

  /**
   * This fragment supplies the activity, resources and preferences; the OK listener also reaches
   * it through owner.
   */
  final SetPasswordFragment fragment;
}
