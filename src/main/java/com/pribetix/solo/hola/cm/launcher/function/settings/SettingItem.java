/*
 * Describes one settings row: its type code, title, icon resources, target activity class and
 * optional action. It also decides what a tap on the row does. activate dispatches on the type:
 * types 1 and 3 only run the action, type 0 prefers the action over launching the target, and type
 * 2 ignores taps.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.content.Intent;
import android.view.View;

public class SettingItem {
    private String title;
    private ItemAction action;
    private int type;
    /**
     * For type 3 rows this is drawn as the row's background rather than as an icon.
     */
    private int leftIconRes;
    private int rightIconRes;
    private Class target;

    final SettingActivity activity;

    public SettingItem(SettingActivity activityParam, String title, int type, int leftIcon , int rightIcon, Class target) {
        this.activity = activityParam;
        this.title = title;
        this.type = type;
        this.leftIconRes = leftIcon;
        this.rightIconRes = rightIcon;
        this.target = target;
    }

    public SettingItem(SettingActivity activityParam, String title, int type, int leftIcon , int rightIcon, Class target, ItemAction action) {
        this(activityParam, title, type, leftIcon, rightIcon, target);
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only changes the stored value; the list shows it after the adapter redraws.
     */
    public void setRightIconRes(int rightIconRes){
        this.rightIconRes = rightIconRes;
    }

    public void activate(View paramView) {

        switch(this.type){
            case 3:
                if (this.action != null) {
                    this.action.perform(null);
                }
                break;
            case 0:
                // The intent is built even when an action will run instead; it is started only
                // when the row has no action.
                Intent target = new Intent(this.activity, this.target);

                if (this.action != null) {
                    this.action.perform(null);
                } else if (target != null) {
                    activity.startActivity(target);
                }
                break;
            case 1:
                if (this.action != null) {
                    this.action.perform(null);
                }
                break;
            case 2:
                break;
            default:
                break;

        }
    }

    public int getType() {
        return type;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }
}
