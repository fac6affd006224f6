/*
 * An enum with DEFAULT as its only constant, naming a theme.
 */
package app.state;

public enum Theme {
    DEFAULT
}
