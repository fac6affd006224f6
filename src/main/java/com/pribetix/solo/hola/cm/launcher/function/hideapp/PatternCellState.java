package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * State of the pin dot.
 */
public enum PatternCellState {
    /**
     * Default state for new pattern points.
     */
    ENORMALSTATE,
    EPRESSSTATE,
    EERRORSTATE,
    ERIGHTSTATE,
}
