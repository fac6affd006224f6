/*
 * Pairs a component name with a user, so the same component under two users gives two separate
 * hash map entries.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import android.content.ComponentName;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

/**
 * Keys the IconCache by component and user.
 */
class IconCacheKey {
    final ComponentName componentName;
    final UserKey user;

    IconCacheKey(ComponentName componentName, UserKey user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IconCacheKey)) {
            return false;
        }
        IconCacheKey other = (IconCacheKey) o;
        // Both fields must be non-null; keys are equal only when the component and the user both
        // match.
        return componentName.equals(other.componentName) && user.equals(other.user);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike.
        return componentName.hashCode() * 31 + user.hashCode();
    }
}
