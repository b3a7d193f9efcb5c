/*
 * Checks the home screen's start-up and navigation. The permission dialog gates catalogue loading
 * and the device report, a slide-out menu is toggled from the options menu and by Back, and Back
 * also leads to an exit confirmation. Home must keep working offline and after a failed download.
 * Tests count requests to the device-report endpoint and read the local tables through the app's
 * own helpers.
 */
package seldarex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import seldarex.AppTest;
import seldarex.profile.data_list_ostanha;
import seldarex.profile.login_main;

public class HomeTest extends AppTest {

    /**
     * Builds a fresh menu on each call and selects its first item, which toggles the menu panel.
     */
    private static void pressMenu(home_m_main home) {
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.getItem(0));
    }

    @Test
    public void permissionDialogAcceptedLoadsCatalogAndMenuOpensEachScreen() {
        // Counts device reports before launch so that the later wait can check for exactly one new
        // report.
        long devices = requests("POST /Sent_DataUser_From_A.php");
        home_m_main home = launch(home_m_main.class);
        assertNotNull(home.getActionBar());
        // The province table already holds 369 rows before the permission dialog is answered,
        // while search stays disabled until the catalogue loads.
        assertEquals(369, new data_list_ostanha(home).getProfilesCount());
        assertFalse(home.findViewById(R.id.et_search_home).isEnabled());

        assertEquals("تنظیم دسترسی", shadowTitle());
        // Accepting permissions loads the 5 doors, enables search and sends one device report.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> home.findViewById(R.id.et_search_home).isEnabled());
        assertEquals(5, new data_darbha(home).getProfilesCount());
        waitFor(() -> requests("POST /Sent_DataUser_From_A.php") == devices + 1);

        View menu = home.findViewById(R.id.Scr_menu);
        assertEquals(View.GONE, menu.getVisibility());
        pressMenu(home);
        assertEquals(View.VISIBLE, menu.getVisibility());
        pressMenu(home);
        assertEquals(View.GONE, menu.getVisibility());

        int[] buttons = {R.id.bt_faalitha_menu, R.id.bt_about_menu, R.id.bt_telme_menu, R.id.bt_porsesh_menu, R.id.bt_panel_menu};
        Class<?>[] screens = {faalitha_main.class, AboutMe_main.class, TelMe_main.class, PorseshPasokh_main.class, login_main.class};
        // Each menu button closes the panel and opens its screen, so the panel is reopened on
        // every pass.
        for (int i = 0; i < buttons.length; i++) {
            pressMenu(home);
            click(home, buttons[i]);
            assertEquals(View.GONE, menu.getVisibility());
            next(screens[i].asSubclass(android.app.Activity.class));
        }
        click(home, R.id.tv_14_home);
        next(filter_main.class);
    }

    @Test
    public void permissionDialogCancelledLoadsNothingAndBackAsksBeforeLeaving() {
        home_m_main home = launch(home_m_main.class);
        // Declining permissions stores no doors and leaves search disabled.
        answer(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> true);
        assertEquals(0, new data_darbha(home).getProfilesCount());
        assertFalse(home.findViewById(R.id.et_search_home).isEnabled());

        // Back first closes the open menu. A second Back asks before leaving, and declining keeps
        // home open.
        pressMenu(home);
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.Scr_menu).getVisibility());
        home.onBackPressed();
        assertEquals("خروج از نرم افزار", shadowTitle());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineWifiOnlyTabletAndAFailedDownloadLeaveHomeWorking() {
        // Offline, accepting permissions only shows the connection toast.
        wifiOnlyTablet(false);
        home_m_main home = launch(home_m_main.class);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("ارتباط خود را با اینترنت برقرار نمائید", ShadowToast.getTextOfLatestToast());
        // A second launch still leaves exactly one counter row.
        launch(home_m_main.class);
        assertEquals(1, new data_cunter(home).numberOfRows());

        wifiOnlyTablet(true);
        serverDown(() -> {
            home_m_main again = launch(home_m_main.class);
            answer(DialogInterface.BUTTON_POSITIVE);
            // With the server down, the failure is logged under the tag "App". The tap is then
            // retried, with toasts cleared each time, until it opens the filter without a toast.
            waitFor(() -> !ShadowLog.getLogsForTag("App").isEmpty());
            waitFor(() -> {
                ShadowToast.reset();
                click(again, R.id.tv_14_home);
                return ShadowToast.shownToastCount() == 0;
            });
        });
        next(filter_main.class);
    }

    private static String shadowTitle() {
        return org.robolectric.Shadows.shadowOf(alert()).getTitle().toString();
    }
}
