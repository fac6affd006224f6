/*
 * Tests the "forgot password" popup of PrivateAppActivity. Setup starts the phone and stores a
 * numeric lock with PIN 1234 in the app's shared preferences. Each test opens the activity, taps
 * "forgot" and works the latest popup window, either filling both email fields or leaving them.
 * Local refusals show a toast at once; server-dependent outcomes are read by waiting for a new
 * toast. The tests check the request PasswordStandIn recorded, the saved email, a missing network
 * and a refused connection.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

import standin.PasswordStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ForgetPasswordTest {
    /**
     * Set by tapForgot; the tests read the expected strings from it.
     */
    private PrivateAppActivity screen;
    private SharedPreferences prefs;

    /** Opens the hidden apps, locked by the PIN 1234, and taps "forgot". */
    @Before
    public void forgotThePin() throws Exception {
        TestApps.startPhone("Mail");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppData.getPrefsName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so the lock settings exist before the activity is built.
        prefs.edit().putString("private_app_lockmodel", "NUMLOCK").putBoolean("private_app_lockstate", true)
                .putBoolean("private_app_locked", true).putString("private_app_password", "1234").commit();
    }

    private PopupWindow tapForgot() {
        screen = Robolectric.buildActivity(PrivateAppActivity.class).setup().get();
        screen.findViewById(R.id.foto_password_forget).performClick();
        // The popup shown by the forget tap is the most recent one the shadow application
        // recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void enter(PopupWindow popup, String email, String again) {
        ((EditText) popup.getContentView().findViewById(R.id.foto_input_email)).setText(email);
        ((EditText) popup.getContentView().findViewById(R.id.foto_input_email_again)).setText(again);
        popup.getContentView().findViewById(R.id.foto_forget_password_ok).performClick();
    }

    private String toastAfterReply() {
        // The count is taken first so that a toast shown earlier cannot satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        TestApps.waitFor(() -> ShadowToast.shownToastCount() > shown);
        // If no new toast came within about 5 s, this returns the older latest toast, and the
        // caller's assertion fails showing that text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void matchingPairGetsTheReminderAndTheEmailIsKept() {
        PopupWindow popup = tapForgot();
        enter(popup, "me@example.com", "me@example.com");

        assertEquals(screen.getString(R.string.foto_sucess_find_password), toastAfterReply());
        assertFalse(popup.isShowing());
        assertEquals("me@example.com", prefs.getString("user_email", ""));
        // The last recorded request is the one just sent; "1234" is the PIN stored in setup.
        Map<String, String> mail = PasswordStandIn.SENT.get(PasswordStandIn.SENT.size() - 1);
        assertEquals("me@example.com", mail.get("email"));
        assertEquals("1234", mail.get("pwd"));
        assertEquals("en", mail.get("lang"));
    }

    @Test
    public void emptyOrDifferentEmailsAreRefused() {
        PopupWindow popup = tapForgot();
        // The empty second field is caught on the click itself, so the toast is read without
        // waiting.
        enter(popup, "me@example.com", "");
        assertEquals(screen.getString(R.string.foto_input_email_notnull), ShadowToast.getTextOfLatestToast());
        enter(popup, "me@example.com", "you@example.com");
        assertEquals(screen.getString(R.string.foto_input_email_not_same), ShadowToast.getTextOfLatestToast());
        // The two addresses match but are not well formed; the error toast arrives only after the
        // reply, hence the wait.
        enter(popup, "me-at-example", "me-at-example");
        assertEquals(screen.getString(R.string.foto_error_find_password), toastAfterReply());
    }

    @Test
    public void noNetworkGetsTheNetworkToast() {
        PopupWindow popup = tapForgot();
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        // A null active network means no connection; the toast is read immediately, before any
        // request could be sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        enter(popup, "me@example.com", "me@example.com");
        assertEquals(screen.getString(R.string.notification_network_set), ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void deadConnectionToTheSavedEmailGetsTheNetworkToast() throws Exception {
        // An email is already saved, and the test taps OK without typing into the fields.
        prefs.edit().putString("user_email", "me@example.com").commit();
        int port;
        // Binding to port 0 picks a free port, which is then closed, so nothing in this test
        // listens on it and connecting to it fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The property is set before the screen opens.
        System.setProperty("launcher.server", "http://127.0.0.1:" + port);
        try {
            PopupWindow popup = tapForgot();
            popup.getContentView().findViewById(R.id.foto_forget_password_ok).performClick();
            assertEquals(screen.getString(R.string.notification_network_set), toastAfterReply());
            assertFalse(popup.isShowing());
        } finally {
            // Runs even if an assertion fails, so later tests get StandInServer started again.
            StandInServer.start();
        }
    }
}
