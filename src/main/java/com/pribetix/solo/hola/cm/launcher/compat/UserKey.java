/*
 * Equality and hashing delegate to the wrapped handle, and current builds a key for the calling
 * process's own user.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * Wraps a UserHandle; equal handles give equal keys, so it can key a HashMap.
 */
public class UserKey {
    private final UserHandle user;

    private UserKey(UserHandle user) {
        this.user = user;
    }

    public static UserKey of(UserHandle user) {
        // A null handle gives null, not a key without a user.
        return user == null ? null : new UserKey(user);
    }

    public static UserKey current() {
        return new UserKey(Process.myUserHandle());
    }

    public UserHandle getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a UserKey, null included, is unequal.
        return o instanceof UserKey && user.equals(((UserKey) o).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
