package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Callback handler for number lock.
 */
public interface PasswordStateCallback {
    /**
     * Called once the password state is confirmed.
     */
    void onConfirm();
}
