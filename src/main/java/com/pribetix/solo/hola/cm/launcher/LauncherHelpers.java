/*
 * Empty final class with no members, and it cannot be subclassed.
 */
package com.pribetix.solo.hola.cm.launcher;

public final class LauncherHelpers {
}
