package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Callback handler for number lock.
 */
public interface PasswordModeListener {
    /**
     * Called after a new pin is saved, or when pin setup is backed out of.
     */
    void onPasswordSetupClosed();

    void onPasswordEntryCancelled();

    /**
     * Called when the entered pin matches the stored one.
     */
    void onPasswordAccepted();

}
