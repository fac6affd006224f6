package com.pribetix.solo.hola.cm.launcher.control;

/**
 * The drag object handed through a folder's drop completion.
 */
public interface FolderAnimationCallback {
}
