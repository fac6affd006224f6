/*
 * Acts as the delete key for pin entry in SetPasswordFragment. With no digits entered it closes
 * the screen through the fragment's listener; otherwise it drops the last digit. It then redraws
 * the four input dots from the size of the fragment's shared currentInput list.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

class PasswordDigitClickListener2 implements View.OnClickListener {
    final SetPasswordFragment fragment;

    PasswordDigitClickListener2(SetPasswordFragment passwordFragment) {
        fragment = passwordFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.currentInput.size() == 0) {
            fragment.cancelButton.setText(R.string.foto_set_password_cancel);
            // With empty input, private_app_locked picks the callback: true calls
            // onPasswordEntryCancelled, while false or absent calls onPasswordSetupClosed.
            if (this.fragment.prefs.getBoolean("private_app_locked", false)) {
                this.fragment.listener.onPasswordEntryCancelled();
            } else
                this.fragment.listener.onPasswordSetupClosed();
        } else if (this.fragment.currentInput.size() == 1) {
            // Removing the only digit empties the input, so the button label goes back to cancel
            // for the next press.
            this.fragment.cancelButton.setText(R.string.foto_set_password_cancel);
            this.fragment.currentInput.clear();
        } else {
            this.fragment.currentInput.remove(this.fragment.currentInput.size() - 1);
        }

        // Dot i is filled when i is below the input size. For example, with 2 digits left, dots 0
        // and 1 show the click image and dots 2 and 3 the normal one.
        for (int i = 0; ; i++) {
            if (i >= 4) {
                return;
            }
            if ((i >= this.fragment.currentInput.size()) || (this.fragment.currentInput.size() <= 0))
                this.fragment.dotViews[i].setImageResource(R.drawable.icon_password_circle_small_normal);
            else
                this.fragment.dotViews[i].setImageResource(R.drawable.icon_password_circle_small_click);

        }
    }
}
