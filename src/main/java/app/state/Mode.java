/*
 * An enum with DEFAULT as its only constant, naming a mode.
 */
package app.state;

public enum Mode {
    DEFAULT
}
