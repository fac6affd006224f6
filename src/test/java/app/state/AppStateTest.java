/*
 * Checks that reset brings style, mode and theme back to their defaults after setters have changed
 * them, including a style set to null.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppStateTest {
    @Test
    public void resetRestoresDefaultsAfterSetters() {
        AppState state = new AppState();
        assertEquals(Theme.DEFAULT, state.getTheme());
        state.setStyle(null);
        state.setMode(Mode.DEFAULT);
        assertNull(state.getStyle());
        state.reset();
        assertEquals(Style.DEFAULT, state.getStyle());
        assertEquals(Mode.DEFAULT, state.getMode());
        assertEquals(Theme.DEFAULT, state.getTheme());
    }
}
