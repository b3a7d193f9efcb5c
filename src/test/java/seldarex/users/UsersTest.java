package seldarex.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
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

    private static View rowOfNewUser(ListView list) {
        return row(list, rowWith(list, R.id.Tv2_item_mo, MOBILE));
    }

    /** Taps a button of the new user's row and waits for the list to come back. */
    private static void tapAndReload(users_main users, int button, Runnable confirm) {
        ListView list = users.findViewById(R.id.list_users);
        Object before = list.getAdapter();
        rowOfNewUser(list).findViewById(button).performClick();
        confirm.run();
        waitFor(() -> list.getAdapter() != before);
    }

    @Test
    public void managerListsUsersSetsTheirStateAndRole() throws Exception {
        post("https://registration.example/Sent_DataKarbar_App.php?flag=0", "Name", "مهسا", "Famil", "رحیمی",
                "NCode", "", "Mobile", MOBILE, "Ostan", "فارس", "Shahr", "شیراز", "Address", "شیراز", "Pic", "-",
                "Uname", MOBILE, "Password", "pw9876", "DateTime", "1405/01/01 - 9:0");
        String sms = lastSms(MOBILE);
        post("https://registration.example/Sent_DataKarbar_App.php?flag=2", "Tel", MOBILE, "Code", sms.substring(sms.length() - 5));
        profile_main profile = signIn("09120000001", "admin1234");
        click(profile, R.id.bt_Users_Profile);
        users_main users = next(users_main.class);
        ListView list = users.findViewById(R.id.list_users);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() >= 4);
        assertEquals("نوع کاربری : مدیریت کل - وضعیت : فعال", text(row(list, rowWith(list, R.id.Tv2_item_mo, "09120000001")), R.id.Tv4_item_mo));
        View unseen = rowOfNewUser(list);
        assertEquals("مهسا رحیمی", text(unseen, R.id.Tv1_item_mo));
        assertEquals(R.drawable.arrowupbl, shadowOf(unseen.getBackground()).getCreatedFromResId());

        tapAndReload(users, R.id.btn_b2_item_mo, () -> answer(DialogInterface.BUTTON_POSITIVE));
        View inactive = rowOfNewUser(list);
        assertEquals("نوع کاربری : مشتری - وضعیت : غیرفعال", text(inactive, R.id.Tv4_item_mo));
        assertEquals(R.drawable.arrowupwred, shadowOf(inactive.getBackground()).getCreatedFromResId());
        trySignIn(MOBILE, "pw9876");
        waitForToast("نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است");

        tapAndReload(users, R.id.btn_b1_item_mo, () -> answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("نوع کاربری : مشتری - وضعیت : فعال", text(rowOfNewUser(list), R.id.Tv4_item_mo));
        signIn(MOBILE, "pw9876");

        tapAndReload(users, R.id.btn_b3_item_mo, () -> {
            Dialog role = dialog();
            role.findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
            assertEquals("لطفا وضعیت را انتخاب نمائید", ShadowToast.getTextOfLatestToast());
            ((Spinner) role.findViewById(R.id.Et_Desc_getstatus)).setSelection(3);
            role.findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
        });
        assertEquals("نوع کاربری : مسئول فروش - وضعیت : فعال", text(rowOfNewUser(list), R.id.Tv4_item_mo));
    }
}
