/*
 * Callback that a settings row runs when tapped; SettingItem passes null as the argument.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

public interface ItemAction {
    void perform(Object obj);
}
