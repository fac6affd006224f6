/*
 * Receives the map PrivateAppActivity builds on destroy, holding hideListKey and showAgainListKey.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import java.util.Map;

public abstract interface HideResultCallback
{
  public abstract void onResult(Map paramMap);
}
