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
  public void onClick(View paramView)
  {
    View localView1 = View.inflate(this.fragment.getActivity(), R.layout.foto_forget_password_layout, null);
    final EditText localEditText1 = (EditText)localView1.findViewById(R.id.foto_input_email);
    final EditText localEditText2 = (EditText)localView1.findViewById(R.id.foto_input_email_again);
    TextView localTextView = (TextView)localView1.findViewById(R.id.foto_customer_email);
    Button localButton1 = (Button)localView1.findViewById(R.id.foto_forget_password_cancel);
    Button localButton2 = (Button)localView1.findViewById(R.id.foto_forget_password_ok);
    final PopupWindow localPopupWindow1 = new PopupWindow(localView1, this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_width), this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_height), false);
    localButton1.setOnClickListener(new ForgetDialogCancelListener(this, localPopupWindow1));
    final String str1 = this.fragment.prefs.getString("user_email", "");

    // a saved e-mail replaces the two input fields
    if (str1.length() > 0) {
      localEditText1.setVisibility(View.GONE);
      localEditText2.setVisibility(View.GONE);
      localTextView.setVisibility(View.VISIBLE);
      localTextView.setText(this.fragment.getString(R.string.foto_your_email) + str1);
    }

    localButton2.setOnClickListener(new ForgetDialogOkListener(this, str1, localPopupWindow1, localEditText1, localEditText2));

    localPopupWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    localPopupWindow1.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
    localPopupWindow1.setOutsideTouchable(true);
    localPopupWindow1.setFocusable(true);
    int[] arrayOfInt = new int[2];
    paramView.getLocationOnScreen(arrayOfInt);
    localPopupWindow1.showAtLocation(paramView, Gravity.NO_GRAVITY, (DisplayUtils.getScreenWidth(this.fragment.getActivity()) - this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_width)) / 2, this.fragment.getResources().getDimensionPixelOffset(R.dimen.foto_forget_layout_top));
  }

  final SetPasswordFragment fragment;
}
