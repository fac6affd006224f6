/*
 * Empty package-private class with no members or behavior.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

class Placeholder {
}
