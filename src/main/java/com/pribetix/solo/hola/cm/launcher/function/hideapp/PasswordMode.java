package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Possible screens for pin lock
 */
public enum PasswordMode {
    /**
     * Screen states for the pin lock flow.
     */
    NOPWD, ENTERPWD, ERRORPWD, RIGHTPWD, FIRSTSETPWD, NORMAL,
}
