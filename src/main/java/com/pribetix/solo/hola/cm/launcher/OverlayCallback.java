/*
 * Contract for an overlay that can be enabled, driven by a float progress, dismissed and asked
 * whether it is active.
 */
package com.pribetix.solo.hola.cm.launcher;

public interface OverlayCallback {

  void setEnabled(boolean enabled);

  void setProgress(float progress);

  void dismiss();

  boolean isActive();

}
