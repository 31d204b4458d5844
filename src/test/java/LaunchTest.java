/*
 * Robolectric tests of the app's entry path: the launcher opening the login screen, the password
 * check that leads to the menu, the menu loading categories and wiring its buttons, the offline
 * connection dialog, settings apply and cancel, and the about screen. Each test starts screens
 * through the `start` helper inherited from AppTest and checks the outcome through Robolectric
 * shadows: intents recorded by `started` or `getNextStartedActivity`, the latest toast and the
 * latest alert dialog. Results that arrive from background loading are awaited with `waitUntil`
 * rather than asserted at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.braverex.app.App;
import com.braverex.msutils.activity.MsAboutActivity;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.StringIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.BrowseActivity;
import com.braverex.poly.catclient.activity.LoginActivity;
import com.braverex.poly.catclient.activity.MenuActivity;
import com.braverex.poly.catclient.activity.SettingsActivity;
import com.dradato.polydata.PolyAppCore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LaunchTest extends AppTest {

    @Test
    public void launcherIsTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates the Application class named in the manifest, so this checks that the
        // manifest names App.
        assertTrue(context instanceof App);
        // The package manager resolves the activity the manifest marks as launcher, and its class
        // name is compared below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // The screen is started with the launcher intent itself, so its title is the one a real
        // launch would show.
        assertEquals("Login", start(LoginActivity.class, launch).getTitle().toString());
    }

    /**
     * Each call starts a fresh LoginActivity, so two calls in one test give two separate screens.
     * The password is typed into the field before the button is clicked.
     */
    private Activity login(String password) {
        Activity activity = start(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(ViewIds.passwordInput)).setText(password);
        activity.findViewById(ViewIds.loginButton).performClick();
        return activity;
    }

    @Test
    public void onlyTheMatchingPasswordOpensTheMenu() throws Exception {
        CatClientSettings.getInstance().setPassword("secret");
        // "Secret" differs from the configured "secret" only in case, so this login fails only if
        // the comparison is case-sensitive.
        Activity wrong = login("Secret");
        assertFalse(wrong.isFinishing());
        // A null next intent means the rejected login launched nothing.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        Activity right = login("secret");
        started(right, MenuActivity.class);
        // A matching password both opens the menu and finishes the login screen.
        assertTrue(right.isFinishing());
    }

    @Test
    public void anEmptyConfiguredPasswordLetsAnyPasswordIn() throws Exception {
        // No password is set in this test, so the result depends on the password the settings hold
        // when it begins.
        started(login("anything"), MenuActivity.class);
    }

    @Test
    public void menuLoadsTheCategoriesSortedWithoutTheEmptyOne() throws Exception {
        Activity menu = start(MenuActivity.class, new Intent());
        // The categories load in the background into a static list on BrowseActivity, so the test
        // polls until that list has entries.
        waitUntil(() -> !BrowseActivity.getCategories().isEmpty());
        // The expected list is exact and alphabetical, so any extra entry, missing entry or other
        // order fails the test.
        assertEquals(List.of("animals", "art", "city", "nature"), BrowseActivity.getCategories());
        // Each of these menu buttons must have a click listener; one without a listener fails the
        // loop.
        for (int id : new int[] {ViewIds.new1, ViewIds.random, ViewIds.favbig, ViewIds.topId, ViewIds.tagId,
                ViewIds.settingsId, ViewIds.aboutId}) {
            assertTrue(menu.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void offlineMenuAndBrowseShowTheConnectionDialog() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String required = context.getString(StringIds.internet_connection_required);
        start(MenuActivity.class, new Intent());
        assertEquals(required, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Clearing the recorded dialog means the next assertion can only see a dialog shown by
        // BrowseActivity, not the menu's.
        ShadowAlertDialog.reset();
        start(BrowseActivity.class, new Intent().putExtra("mode", 0));
        assertEquals(required, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void settingsApplySavesTheDownloadPathAndCancelLeavesIt() {
        // The stored path is kept so the cancel step can be shown to leave it unchanged.
        String before = PolyAppCore.getInstance().getSavePath();
        Activity settings = start(SettingsActivity.class, new Intent());
        EditText path = settings.findViewById(ViewIds.downloadPath);
        // The field opens holding the stored path.
        assertEquals(before, path.getText().toString());
        path.setText("/tmp/cancelled");
        settings.findViewById(ViewIds.cancel).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(before, PolyAppCore.getInstance().getSavePath());
        // A second, fresh settings screen tests apply on its own, after cancel has finished the
        // first one.
        settings = start(SettingsActivity.class, new Intent());
        ((EditText) settings.findViewById(ViewIds.downloadPath)).setText("/tmp/applied");
        settings.findViewById(ViewIds.apply).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("/tmp/applied", PolyAppCore.getInstance().getSavePath());
    }

    @Test
    public void aboutShowsTheAboutText() {
        Activity about = start(MsAboutActivity.class, new Intent());
        // `texts` gathers the text shown in the view tree, and the about string must be among it.
        assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(StringIds.about_applicaiton)));
    }
}
