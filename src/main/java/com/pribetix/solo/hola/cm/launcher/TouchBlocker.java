package com.pribetix.solo.hola.cm.launcher;

/**
 * SearchOverlayController blocks touch in slideIn and unblocks it in hide.
 */
public interface TouchBlocker {

  /** Returns true if the launcher's workspace screen is currently active. */
  boolean isWorkspace();

  /** Blocks touch on the launcher; returns false if that is not allowed now. */
  boolean blockTouch();

  /** Lets touch reach the launcher again. */
  void unblockTouch();
}
