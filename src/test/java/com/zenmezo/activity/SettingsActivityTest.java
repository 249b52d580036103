package com.zenmezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmezo.AppHost;
import com.zenmezo.StateManager;
import com.zenmezo.activity.configuration.ConfigurationActivity;
import com.zenmezo.activity.mainboard.MainBoardActivity;
import com.zenmezo.activity.readme.ReadmeActivity;
import com.zenmezo.activity.readme.VersionView;
import com.zenmezo.basic.R;
import com.zenmezo.coachmark.CoachMarkHelper;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ControllerStandIn;

/**
 * The settings and the readme, opened from the main board's options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own host and board.
     */
    private final AppHost host = new AppHost();
    private MainBoardActivity board;

    @Before
    public void setUp() {
        board = host.start(new ControllerStandIn());
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * Records the tracked instance before the click (null if none) and waits for a different one,
     * so the result is the screen this click opened and not an older SettingsActivity the host
     * still knows.
     */
    private SettingsActivity openSettings() {
        SettingsActivity before = host.activity(SettingsActivity.class);
        shadowOf(board).clickMenuItem(R.id.action_settings);
        host.waitFor(() -> host.activity(SettingsActivity.class) != before);
        return host.activity(SettingsActivity.class);
    }

    /**
     * A changed preference makes the screen start again; waiting for an instance other than the
     * given one returns the replacement, not the finishing old screen.
     */
    private SettingsActivity restarted(SettingsActivity settings) {
        host.waitFor(() -> host.activity(SettingsActivity.class) != settings);
        return host.activity(SettingsActivity.class);
    }

    /**
     * The preferences live in a PreferenceFragment placed in the window's content container.
     */
    private static PreferenceFragment fragment(SettingsActivity settings) {
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks the preference's row, as the user does. */
    private void click(SettingsActivity settings, String key) {
        // Stepping first lets the list lay out and fill its adapter before its rows are searched.
        host.step();
        ListView list = (ListView) fragment(settings).getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches by identity against the Preference object itself, and every matching row is
            // clicked, not just the first.
            if (list.getItemAtPosition(i) == fragment(settings).findPreference(key)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void languageChangeRulesTheAppsDatesAndRestartsTheBoard() throws Exception {
        // Connecting gives StateManager the controller info whose firmware date is formatted
        // below, first in English.
        host.connect();
        assertEquals("2.1 r0, February 1, 2016, 00001234",
                     StateManager.getInstance().getInfo().toFirmwareString(board));

        SettingsActivity settings = openSettings();
        assertEquals("English", fragment(settings).findPreference("choosen_language").getSummary());
        click(settings, "choosen_language");
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the language list is stored as "0" and shows as Czech on the recreated screen.
        shadowOf(languages).clickOnItem(0);
        // the choice posts the dialog's dismissal to its window, where Robolectric does not run it
        languages.dismiss();

        SettingsActivity again = restarted(settings);
        assertEquals("0", preferences().getString("choosen_language", null));
        // The old screen finishes with result code 1001, and its replacement carries
        // FLAG_ACTIVITY_FORWARD_RESULT so a result set there goes on to the board.
        assertEquals(1001, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertEquals("Czech", fragment(again).findPreference("choosen_language").getSummary());
        // The same firmware data now formats its date in Czech, so the choice rules app-wide dates
        // and not only the settings screen.
        assertEquals("2.1 r0, 1. února 2016, 00001234", StateManager.getInstance().getInfo().toFirmwareString(board));

        // the result reaches the board (Robolectric lost its request code with the restart), which starts again
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected on Activity, so it is reached by reflection; 1001 is
        // passed as both request and result code.
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(board, 1001, 1001, null);
        host.waitFor(() -> host.activity(MainBoardActivity.class) != board);
        assertTrue(board.isFinishing());
        assertNotSame(board, host.activity(MainBoardActivity.class));
    }

    @Test
    public void otherPreferencesAreStoredAndApplied() {
        SettingsActivity settings = openSettings();
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Each row click here makes the screen start again, so every later step works on the
        // instance restarted returns.
        click(settings, "screen off");
        SettingsActivity again = restarted(settings);
        assertFalse(preferences().getBoolean("screen off", true));
        assertFalse((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        click(again, "backgroundWork");
        again = restarted(again);
        assertTrue(preferences().getBoolean("backgroundWork", false));

        // the configuration's coachmark, once shown, shows again after the reset
        CoachMarkHelper.markShown(again, "CONFIGURATION_CM");
        // Marking the coachmark shown just before gives the reset a stored mark to clear.
        click(again, "resetCoachmarks");
        assertFalse(CoachMarkHelper.isShown(again, "CONFIGURATION_CM"));
        ConfigurationActivity configuration = host.launch(ConfigurationActivity.class);
        // The configuration screen adds its coachmark as a fragment tagged tag_CONFIGURATION_CM,
        // so its return is awaited by that tag.
        host.waitFor(() -> configuration.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM") != null);
        assertNotNull(configuration.getSupportFragmentManager().findFragmentByTag("tag_CONFIGURATION_CM"));
    }

    @Test
    public void readmeShowsTheVersionFromTheMenuAndFromTheSettings() {
        shadowOf(board).clickMenuItem(R.id.action_readme);
        host.waitFor(() -> host.activity(ReadmeActivity.class) != null);
        ReadmeActivity readme = host.activity(ReadmeActivity.class);
        VersionView version = (VersionView) ((ViewGroup) readme.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Read me", readme.getTitle().toString());
        assertEquals("1.2.6", version.getText().toString());

        SettingsActivity settings = openSettings();
        host.step();
        ListView list = (ListView) fragment(settings).getView().findViewById(android.R.id.list);
        // The readme entry is the list's last row, a plain TextView whose click opens the readme.
        TextView row = (TextView) list.getChildAt(list.getCount() - 1);
        assertEquals("Read me", row.getText().toString());
        row.performClick();
        // The click opens another ReadmeActivity, so the test waits for an instance other than the
        // one opened from the menu.
        host.waitFor(() -> host.activity(ReadmeActivity.class) != readme);
        assertNotSame(readme, host.activity(ReadmeActivity.class));
    }
}
