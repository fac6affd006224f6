/*
 * Processes taps on SetPasswordFragment's number pad. It collects digits into the fragment's
 * currentInput list and lights one dot per digit. At four digits it either checks them against the
 * stored PIN, when the lock flag is set, or runs the two-step setup. In setup, the first four
 * digits are kept in firstEntry, and the next four must match before the PIN is saved and the lock
 * flag is set. Outcomes go to the fragment's listener; wrong or mismatched entries clear the input
 * and show a toast.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;

class PasswordDigitClickListener
  implements AdapterView.OnItemClickListener
{

  PasswordDigitClickListener(SetPasswordFragment setPasswordFragment)
  {
    this.fragment = setPasswordFragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Cells without a tag are ignored; tagged cells carry their digit as an Integer.
    if (view.getTag() == null)
      return;
    // After any digit, the cancel label switches to the delete text.
    this.fragment.cancelButton.setText(R.string.foto_set_password_delete);
    int digit = ((Integer)view.getTag()).intValue();
    // A digit is added only while fewer than five are held. The loop then lights the first size
    // dots: with 2 digits, dots 0 and 1 are lit and dots 2 and 3 stay normal.
    if (this.fragment.currentInput.size() < 5) {
      this.fragment.currentInput.add(Integer.valueOf(digit));
      for (int j = 0; j < 4; j++) {
        if ((j >= this.fragment.currentInput.size()) || (this.fragment.currentInput.size() <= 0))
        {
          this.fragment.dotViews[j].setImageResource(R.drawable.icon_password_circle_small_normal);
        }
        else {
          this.fragment.dotViews[j].setImageResource(R.drawable.icon_password_circle_small_click);
        }
      }
    }
    // This acts only at exactly four digits. All dots are lit first so that the full entry shows
    // before it is checked.
    if (this.fragment.currentInput.size() == 4)
    {
      for (int k = 0; k < 4; k++) {
        this.fragment.dotViews[k].setImageResource(R.drawable.icon_password_circle_small_click);
      }

      if (this.fragment.prefs.getBoolean("private_app_locked", false)) {
        // Digits are joined as text, e.g. 1, 0, 2, 3 becomes "1023", which is the same form the
        // setup branch saves as private_app_password.
        String result = String.valueOf(this.fragment.currentInput.get(0)) + String.valueOf(this.fragment.currentInput.get(1)) + String.valueOf(this.fragment.currentInput.get(2)) + String.valueOf(this.fragment.currentInput.get(3));

        if (result.equals(this.fragment.storedPassword)) {
          this.fragment.listener.onPasswordAccepted();
        } else {
          // A wrong PIN resets the input and the dots, so the retry starts from the first digit.
          this.fragment.currentInput.clear();
          for (int i = 0; i < 4; i++) {
            this.fragment.dotViews[i].setImageResource(R.drawable.icon_password_circle_small_normal);
          }
          this.fragment.promptText.setText(R.string.foto_set_password_try_again);
          this.fragment.cancelButton.setText(R.string.foto_set_password_cancel);
          Toast.makeText(this.fragment.getActivity(), R.string.foto_set_password_input_error, Toast.LENGTH_LONG).show();
        }
      } else if (this.fragment.firstEntry.size() != 4) {
        for (int i = 0; i < 4; i++) {
          // The digits are copied out before currentInput is cleared for the confirming entry.
          this.fragment.firstEntry.add(this.fragment.currentInput.get(i));
        }
        this.fragment.currentInput.clear();
        for (int i = 0; i < 4; i++) {
          this.fragment.dotViews[i].setImageResource(R.drawable.icon_password_circle_small_normal);
        }
        this.fragment.promptText.setText(R.string.foto_set_password_again);
        this.fragment.cancelButton.setText(R.string.foto_set_password_cancel);
      } else {
        String firstPassword = String.valueOf(this.fragment.firstEntry.get(0)) + String.valueOf(this.fragment.firstEntry.get(1)) + String.valueOf(this.fragment.firstEntry.get(2)) + String.valueOf(this.fragment.firstEntry.get(3));
        String secondPassword = String.valueOf(this.fragment.currentInput.get(0)) + String.valueOf(this.fragment.currentInput.get(1)) + String.valueOf(this.fragment.currentInput.get(2)) + String.valueOf(this.fragment.currentInput.get(3));

        if (firstPassword.equals(secondPassword)) {
          // The PIN is written before the locked flag is set; once that flag is true, later
          // four-digit entries take the verify branch above.
          this.fragment.prefs.edit().putString("private_app_password", firstPassword).apply();
          this.fragment.prefs.edit().putBoolean("private_app_locked", true).apply();
          this.fragment.listener.onPasswordSetupClosed();
        } else {
          // Both entries are discarded, so setup restarts from the first entry with its original
          // prompt.
          this.fragment.firstEntry.clear();
          this.fragment.currentInput.clear();
          Toast.makeText(this.fragment.getActivity(), R.string.foto_set_password_two_different, Toast.LENGTH_LONG).show();
          this.fragment.promptText.setText(R.string.foto_set_password);
          this.fragment.cancelButton.setText(R.string.foto_set_password_cancel);
          for (int i = 0; i < 4; i++)
            this.fragment.dotViews[i].setImageResource(R.drawable.icon_password_circle_small_normal);
        }
      }
    }
  }

  final SetPasswordFragment fragment;
}
