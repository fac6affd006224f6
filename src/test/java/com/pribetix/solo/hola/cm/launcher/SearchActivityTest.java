/*
 * Robolectric tests of the search screen, which sends typed text or a tapped tile to its WebView
 * and offers back and forward through the page history. open() builds the activity and reports a
 * successful first load; pressEnter() sends the key and runs the main looper. pageShown() plays
 * the browser's part: it records the last URL in history and calls onPageFinished, so the back and
 * forward buttons can update.
 */
package com.pribetix.solo.hola.cm.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private EditText input;
    private ShadowWebView web;

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume; two tests pass a null
        // intent.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        input = activity.findViewById(R.id.foto_search_et_input);
        WebView webView = activity.findViewById(R.id.wv_search);
        web = shadowOf(webView);
        // Completes the WebView's first load callbacks before any test step.
        web.performSuccessfulPageLoadClientCallbacks();
    }

    private void pressEnter() {
        // Only a down event is sent; the looper is then idled so work the key listener posts runs
        // before the assertions.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started that is of the given class. */
    public static Intent started(Activity from, Class<?> target) {
        Intent intent;
        // Drains started activities, skipping any with no component or another class; skipped
        // intents are used up, and null comes back if none matches.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(target.getName())));
        return intent;
    }

    /** The browser shows the page it was last asked for. */
    private void pageShown() {
        // Pushing the URL into the shadow's history is what gives back and forward something to
        // follow afterwards.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchBarOpensTheScreenWhereEnterSearchesTheTypedTextAndClosesTheKeyboard() throws Exception {
        Launcher launcher = TestApps.startPhone().get();
        launcher.findViewById(R.id.top_searchButton).performClick();
        open(started(launcher, SearchActivity.class));
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(input, 0);
        // Typed text makes the clear button visible.
        input.setText("cats & dogs");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.foto_search_iv_clear).getVisibility());

        pressEnter();

        // Form encoding turns spaces into + and & into %26, so the whole text stays one query
        // value.
        assertEquals("https://www.google.com/search?q=cats+%26+dogs", web.getLastLoadedUrl());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void enterOnEmptyTextLoadsNothing() {
        // With nothing typed, Enter must not load any URL.
        open(null);
        pressEnter();
        assertNull(web.getLastLoadedUrl());
    }

    @Test
    public void tileLoadsItsSiteAndBackForwardFollowTheHistory() {
        open(null);
        GridView tiles = activity.findViewById(R.id.grid_iconTag);
        // Clicks the tile at position 1 through the grid's item click path.
        tiles.performItemClick(tiles.getChildAt(1), 1, tiles.getItemIdAtPosition(1));
        pageShown();
        assertEquals("https://twitter.com", web.getLastLoadedUrl());
        // The input then shows the loaded URL, and the search button row is hidden.
        assertEquals("https://twitter.com", input.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_btnsearch).getVisibility());

        // A second page makes a two-entry history: the tile site, then the search.
        input.setText("news");
        pressEnter();
        pageShown();
        View back = activity.findViewById(R.id.wv_backButton);
        assertTrue(back.isEnabled());
        back.performClick();
        // getUrl follows the history, so it changes without a call to pageShown.
        assertEquals("https://twitter.com", activity.webView.getUrl());
        activity.findViewById(R.id.wv_forwardButton).performClick();
        assertEquals("https://www.google.com/search?q=news", activity.webView.getUrl());
    }
}
