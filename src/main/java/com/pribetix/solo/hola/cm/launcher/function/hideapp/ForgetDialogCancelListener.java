/*
 * Dismisses the forgot-password popup when its cancel button is tapped. It also keeps a reference
 * to the listener that opened that popup.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;
import android.widget.PopupWindow;

class ForgetDialogCancelListener
  implements View.OnClickListener
{

  ForgetDialogCancelListener(ForgetPasswordClickListener forgetPasswordClickListener, PopupWindow paramPopupWindow)
  {
    this.owner = forgetPasswordClickListener;
    this.popup = paramPopupWindow;
  }

  @Override
  public void onClick(View paramView)
  {
    this.popup.dismiss();
  }

  final ForgetPasswordClickListener owner;
  final PopupWindow popup;
}
