/*
 * Tests the manager's user list end to end against the backend replacement. Each test registers a
 * fresh customer by posting straight to the registration endpoint, signs in as the seeded manager
 * and opens users_main from the profile screen. Row buttons are tapped through tapAndReload, so
 * every assertion after a tap reads rows rebuilt from a new adapter. The first test also checks
 * sign-in while the account is off and on; the second runs on a Wi-Fi-only tablet and inspects the
 * app's local user table.
 */
package seldarex.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import seldarex.AppTest;
import seldarex.co.R;
import seldarex.profile.profile_main;

/** Job 13: the manager's list of users, with activation (a deactivated user can't sign in) and roles. */
public class UsersTest extends AppTest {

    private static final String MOBILE = "09150001313";

    /**
     * Finds the row by the text of its mobile view, so it keeps working after a reload reorders
     * the list.
     */
    private static View rowOf(ListView list, String mobile) {
        return row(list, rowWith(list, R.id.Tv2_item_mo, mobile));
    }

    /** Taps a button of the user's row and waits for the list to come back. */
    private static void tapAndReload(users_main users, String mobile, int button, Runnable confirm) {
        ListView list = users.findViewById(R.id.list_users);
        // The list counts as reloaded only once a different adapter object is set, so the wait
        // can't pass on the old rows.
        Object before = list.getAdapter();
        rowOf(list, mobile).findViewById(button).performClick();
        // Answers whatever dialog the tap opened before waiting, since the list is not expected to
        // reload until then.
        confirm.run();
        waitFor(() -> list.getAdapter() != before);
    }

    @Test
    public void managerListsUsersSetsTheirStateAndRole() throws Exception {
        post("https://registration.example/Sent_DataKarbar_App.php?flag=0", "Name", "مهسا", "Famil", "رحیمی",
                "NCode", "", "Mobile", MOBILE, "Ostan", "فارس", "Shahr", "شیراز", "Address", "شیراز", "Pic", "-",
                "Uname", MOBILE, "Password", "pw9876", "DateTime", "1405/01/01 - 9:0");
        String sms = lastSms(MOBILE);
        // Verifies the new mobile with a code taken from the last five characters of its latest
        // SMS.
        post("https://registration.example/Sent_DataKarbar_App.php?flag=2", "Tel", MOBILE, "Code", sms.substring(sms.length() - 5));
        profile_main profile = signIn("09120000001", "admin1234");
        click(profile, R.id.bt_Users_Profile);
        users_main users = next(users_main.class);
        ListView list = users.findViewById(R.id.list_users);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() >= 4);
        assertEquals("نوع کاربری : مدیریت کل - وضعیت : فعال", text(row(list, rowWith(list, R.id.Tv2_item_mo, "09120000001")), R.id.Tv4_item_mo));
        View unseen = rowOf(list, MOBILE);
        assertEquals("مهسا رحیمی", text(unseen, R.id.Tv1_item_mo));
        // A row shows arrowupbl before any change and arrowupwred once the user is deactivated.
        assertEquals(R.drawable.arrowupbl, shadowOf(unseen.getBackground()).getCreatedFromResId());

        tapAndReload(users, MOBILE, R.id.btn_b2_item_mo, () -> answer(DialogInterface.BUTTON_POSITIVE));
        View inactive = rowOf(list, MOBILE);
        assertEquals("نوع کاربری : مشتری - وضعیت : غیرفعال", text(inactive, R.id.Tv4_item_mo));
        assertEquals(R.drawable.arrowupwred, shadowOf(inactive.getBackground()).getCreatedFromResId());
        // trySignIn, not signIn, because this attempt must be refused and login_main is not
        // expected to finish.
        trySignIn(MOBILE, "pw9876");
        waitForToast("نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است");

        tapAndReload(users, MOBILE, R.id.btn_b1_item_mo, () -> answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("نوع کاربری : مشتری - وضعیت : فعال", text(rowOf(list, MOBILE), R.id.Tv4_item_mo));
        // After reactivation, signIn fails the test unless login_main finishes and opens
        // profile_main.
        signIn(MOBILE, "pw9876");

        tapAndReload(users, MOBILE, R.id.btn_b3_item_mo, () -> {
            Dialog role = dialog();
            // Saving before a role is picked must only raise a toast, so the dialog is then still
            // there to pick position 3.
            role.findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
            assertEquals("لطفا وضعیت را انتخاب نمائید", ShadowToast.getTextOfLatestToast());
            ((Spinner) role.findViewById(R.id.Et_Desc_getstatus)).setSelection(3);
            role.findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
        });
        assertEquals("نوع کاربری : مسئول فروش - وضعیت : فعال", text(rowOf(list, MOBILE), R.id.Tv4_item_mo));
    }

    /** A Wi-Fi-only tablet: with Wi-Fi off the screen says so, with it on the list, state and role work; no password is kept. */
    @Test
    public void usersOnWifiOnlyTabletAndNoPasswordsKept() throws Exception {
        String tablet = "09150001314";
        post("https://registration.example/Sent_DataKarbar_App.php?flag=0", "Name", "نگار", "Famil", "صدری",
                "NCode", "", "Mobile", tablet, "Ostan", "فارس", "Shahr", "شیراز", "Address", "شیراز", "Pic", "-",
                "Uname", tablet, "Password", "pw5432", "DateTime", "1405/01/01 - 9:0");
        profile_main profile = signIn("09120000001", "admin1234");
        // Wi-Fi is turned off before users_main opens, so its first load finds no network.
        wifiOnlyTablet(false);
        click(profile, R.id.bt_Users_Profile);
        users_main users = next(users_main.class);
        waitForToast("عدم دسترسی به اینترنت");

        wifiOnlyTablet(true);
        // The refresh button loads the list again once Wi-Fi is back on.
        click(users, R.id.bt_ref_users);
        ListView list = users.findViewById(R.id.list_users);
        waitFor(() -> list.getAdapter() != null);
        // Counts rows of the app's local users database whose Password column is not empty; zero
        // means no password was stored.
        assertEquals(0, DatabaseUtils.longForQuery(new data_list_users(users).getReadableDatabase(),
                "select count(*) from contact where Password <> ''", null));

        tapAndReload(users, tablet, R.id.btn_b2_item_mo, () -> answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("نوع کاربری : مشتری - وضعیت : غیرفعال", text(rowOf(list, tablet), R.id.Tv4_item_mo));
        tapAndReload(users, tablet, R.id.btn_b3_item_mo, () -> {
            ((Spinner) dialog().findViewById(R.id.Et_Desc_getstatus)).setSelection(2);
            dialog().findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
        });
        // The role changed while the state stayed inactive, so setting one leaves the other as it
        // was.
        assertEquals("نوع کاربری : مدیریت کل - وضعیت : غیرفعال", text(rowOf(list, tablet), R.id.Tv4_item_mo));
    }
}
