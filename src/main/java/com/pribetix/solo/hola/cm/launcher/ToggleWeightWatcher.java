/*
 * Activity with no members of its own, so it behaves as a plain Activity with no content view.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.Activity;

public class ToggleWeightWatcher extends Activity {
}
