/*
 * Overlay gesture callbacks: show, progress as an integer with a direction, slide in, and reset.
 */
package com.pribetix.solo.hola.cm.launcher;

public interface OverlayListener {

  public void show();

  /** Updates the overlay visuals. */
  public void setProgress(int progress, boolean ltr);

  void slideIn();

  public void reset();
}
