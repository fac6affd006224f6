package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import java.io.Serializable;

/**
 * Common base of the wallpaper models.
 */
public class BaseModel implements Serializable {
}
