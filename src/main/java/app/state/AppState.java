/*
 * Holds a theme, style and mode, all set to DEFAULT by the constructor through reset and by any
 * later reset. Style and mode can be changed afterwards.
 */
package app.state;

/**
 * Manages current app state.
 */
public final class AppState {

    private Theme theme;
    private Style style;
    private Mode mode;

    public AppState() {
        reset();
    }

    public void reset() {
        this.theme = Theme.DEFAULT;
        this.style = Style.DEFAULT;
        this.mode = Mode.DEFAULT;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Style getStyle() {
        return style;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Theme has no setter, so this always returns Theme.DEFAULT.
     */
    public Theme getTheme() {
        return theme;
    }
}
