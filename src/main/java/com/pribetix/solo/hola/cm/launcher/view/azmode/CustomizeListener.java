/*
 * Empty marker type; the main view only stores an instance of it.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

public interface CustomizeListener {
}
