package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Callback handler for number lock.
 */
public interface PasswordModeListener {
    /**
     * Shown after a wrong entry.
     */
    void showErrorPassword();

    void showEnterPassword();

    /**
     * Shown when a new password is being set.
     */
    void showFirstSetPassword();

}
