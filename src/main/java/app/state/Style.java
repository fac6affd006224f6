/*
 * An enum with DEFAULT as its only constant, naming a style.
 */
package app.state;

public enum Style {
    DEFAULT
}
