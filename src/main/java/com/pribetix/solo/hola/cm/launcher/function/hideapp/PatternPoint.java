/*
 * Holds one cell of the pattern grid: its x and y position, a number, and a drawing state that
 * starts as ENORMALSTATE with number 0.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Coordinates structure for pattern view.
 */
public class PatternPoint {
    final PatternLockView view;
    public int number;
    public PatternCellState state;
    public float x;
    public float y;

    public PatternPoint(PatternLockView lockView, float pointX, float pointY) {
        super();
        view = lockView;
        number = 0;
        state = PatternCellState.ENORMALSTATE;
        x = pointX;
        y = pointY;
    }
}
