/*
 * Rebinds each helper to this test's application and writes a key through one helper. It then
 * reads the key back through that helper and straight from the named SharedPreferences file, to
 * show which file it landed in. The last steps show that removing a key or clearing one helper
 * leaves the other files as they were.
 */
package com.evlaza.common.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The three prefs helpers each keep their values in their own file: AppPrefs in "device",
 * DefaultPrefs in the default preferences, LocalePrefs in "locale_preferences".
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static prefs fields persist across tests while Robolectric gives each test a new
        // application, so they are reset before setContext binds the helpers again.
        AppPrefs.prefs = null;
        DefaultPrefs.prefs = null;
        LocalePrefs.prefs = null;
        AppPrefs.setContext(app);
        DefaultPrefs.setContext(app);
        LocalePrefs.setContext(app);
    }

    @Test
    public void eachHelperWritesItsOwnFile() {
        assertTrue(AppPrefs.putBoolean("float_window_switch", true));
        assertTrue(app.getSharedPreferences("device", Context.MODE_PRIVATE).getBoolean("float_window_switch", false));
        assertTrue(AppPrefs.hasKey("float_window_switch"));
        assertFalse(DefaultPrefs.hasKey("float_window_switch"));

        assertTrue(DefaultPrefs.putLong("cash_contest_latest_location", 1558915200000L));
        assertEquals(1558915200000L,
                PreferenceManager.getDefaultSharedPreferences(app).getLong("cash_contest_latest_location", 0));
        assertEquals(1558915200000L, DefaultPrefs.getLong("cash_contest_latest_location", 0));

        assertTrue(LocalePrefs.putString("language", "hi"));
        assertEquals("hi", app.getSharedPreferences("locale_preferences", Context.MODE_PRIVATE).getString("language", null));
        // AppPrefs does not see the key LocalePrefs wrote, so the default comes back.
        assertEquals("fallback", AppPrefs.getString("language", "fallback"));

        // clearAll on LocalePrefs empties only its own file; the DefaultPrefs value read last is
        // still there.
        AppPrefs.remove("float_window_switch");
        LocalePrefs.clearAll();
        assertFalse(AppPrefs.getBoolean("float_window_switch", false));
        assertEquals(null, LocalePrefs.getString("language", null));
        assertEquals(1558915200000L, DefaultPrefs.getLong("cash_contest_latest_location", 0));
    }
}
