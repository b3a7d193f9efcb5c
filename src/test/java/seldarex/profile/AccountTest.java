/*
 * Covers the account flows: the registration form's checks and its province and city spinners, SMS
 * code verification, and sign-in with its refusals. It also tests password recovery by SMS, the
 * profile screen's buttons for each role, sign-out, and editing the profile. Codes are read from
 * the last SMS sent to a number. The signed-in account is checked in data_admin_online, which
 * holds one row after a successful sign-in and none after sign-out. The seed accounts are a
 * manager, a sales user and customer 3.
 */
package seldarex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import seldarex.AppTest;
import seldarex.co.R;
import seldarex.co.home_m_main;
import seldarex.users.users_main;

/** Jobs 7 to 12: register, verify, sign in, password recovery, profile and its edit. */
public class AccountTest extends AppTest {

    /**
     * Selects the item equal to the given text and idles the main looper so that selection
     * listeners run, such as the one that refills the city list. It throws if the item is not
     * offered.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * Only suits checks the form makes on the device, because the toast must already be showing
     * right after the click.
     */
    private static void submit(darjkarbar_main form, String toast) {
        click(form, R.id.bt_sabt_darjkarbar);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserRegistersVerifiesTheSmsCodeAndSignsIn() throws Exception {
        home_m_main home = launch(home_m_main.class);
        click(home, R.id.bt_panel_menu);
        login_main login = next(login_main.class);
        click(login, R.id.TV_newuser_Login);
        darjkarbar_main form = next(darjkarbar_main.class);
        View root = form.getWindow().getDecorView();

        // A six-digit mobile is rejected before any other field is looked at.
        type(root, R.id.Et_mobile_darjkarbar, "091211");
        submit(form, "شماره تماس را صحیح وارد نمایید");
        type(root, R.id.Et_mobile_darjkarbar, "09121112233");
        type(root, R.id.Et_name_darjkarbar, "رضا");
        type(root, R.id.Et_famil_darjkarbar, "کریمی");
        type(root, R.id.Et_pass_darjkarbar, "pass5678");
        type(root, R.id.Et_address_darjkarbar, "کرج، خیابان بهار");
        submit(form, "استان انتخاب نشده است");
        Spinner province = form.findViewById(R.id.spin_ostan_darjkarbar);
        Spinner city = form.findViewById(R.id.spin_shahr_darjkarbar);
        // Choosing a province refills the city spinner: 14 entries for one province and 2 for
        // another. Leaving the city unchosen gets its own toast.
        select(province, "تهران");
        assertEquals(14, city.getCount());
        submit(form, "شهر انتخاب نشده است");
        select(province, "قم");
        assertEquals(2, city.getCount());
        select(city, "قم");
        // A complete form is sent asynchronously, and success opens the code check screen.
        click(form, R.id.bt_sabt_darjkarbar);
        waitForToast("اطلاعات با موفقیت ثبت شد");
        CheckCode_Main check = next(CheckCode_Main.class);

        String sms = lastSms("09121112233");
        // The code is the SMS's last five characters. The wrong guess is "00000", or "11111" when
        // the real code is "00000", so it never matches.
        String code = sms.substring(sms.length() - 5);
        type(check.getWindow().getDecorView(), R.id.Et_Code_checkcode, code.equals("00000") ? "11111" : "00000");
        click(check, R.id.bt_Sabt_checkcode);
        waitForToast("کد وارد شده صحیح نمی باشد");
        type(check.getWindow().getDecorView(), R.id.Et_Code_checkcode, code);
        click(check, R.id.bt_Sabt_checkcode);
        waitForToast("حساب کاربری شما فعال شد");
        next(login_main.class);

        // Once verified, the new account signs in and the profile greets it by first name.
        profile_main profile = signIn("09121112233", "pass5678");
        assertEquals("رضا عزیز خوش آمدید", text(profile.getWindow().getDecorView(), R.id.Tv_Name_Profile));
    }

    @Test
    public void takenMobileWrongNamesAndTooShortSignInShowTheirToasts() {
        launch(home_m_main.class);
        darjkarbar_main form = launch(darjkarbar_main.class);
        View root = form.getWindow().getDecorView();
        type(root, R.id.Et_mobile_darjkarbar, "09350000003");
        // A two-letter first name is refused on the device. After it is fixed, the server refuses
        // the already registered mobile and the form stays open.
        type(root, R.id.Et_name_darjkarbar, "سا");
        type(root, R.id.Et_famil_darjkarbar, "احمدی");
        submit(form, "نام و نام خانوادگی  را صحیح وارد نمایید");
        type(root, R.id.Et_name_darjkarbar, "سارا");
        select(form.findViewById(R.id.spin_ostan_darjkarbar), "اصفهان");
        select(form.findViewById(R.id.spin_shahr_darjkarbar), "کاشان");
        click(form, R.id.bt_sabt_darjkarbar);
        waitForToast("کاربری با این شماره موبایل قبلا ثبت شده است");
        assertFalse(form.isFinishing());

        login_main login = launch(login_main.class);
        // A one-character username with no password is refused before any request is made.
        type(login.getWindow().getDecorView(), R.id.Et_Uname_Login, "0");
        click(login, R.id.bt_Login_Login);
        assertEquals("نام کاربری و کلمه عبور را به درستی وارد نمائید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInStoresTheAccountAndRefusesWrongOrInactiveCredentials() throws Exception {
        // A wrong password is refused, and so is an account registered by a direct POST that was
        // never verified. The same toast covers both cases, so only its text is checked.
        login_main login = trySignIn("09350000003", "wrong");
        View root = login.getWindow().getDecorView();
        waitForToast("نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است");
        ShadowToast.reset();
        post("https://registration.example/Sent_DataKarbar_App.php?flag=0", "Name", "کامران", "Famil", "نوری",
                "Mobile", "09140009999", "Ostan", "گیلان", "Shahr", "رشت", "Uname", "09140009999", "Password", "pw4321");
        type(root, R.id.Et_Uname_Login, "09140009999");
        type(root, R.id.Et_Pass_Login, "pw4321");
        click(login, R.id.bt_Login_Login);
        waitForToast("نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است");
        ShadowToast.reset();
        type(root, R.id.Et_Uname_Login, "MASTER_CODE_PLACEHOLDER");
        type(root, R.id.Et_Pass_Login, "MASTER_CODE_PLACEHOLDER");
        click(login, R.id.bt_Login_Login);
        waitForToast("نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است");

        // Refused attempts store nothing. A successful sign-in stores one row whose column 0 holds
        // the user id "3" and whose column 9 holds "0".
        data_admin_online stored = new data_admin_online(login);
        assertEquals(0, stored.getProfilesCount());
        signIn("09350000003", "cust1234");
        assertEquals(1, stored.getProfilesCount());
        assertEquals("3", stored.GetDataUser(0));
        assertEquals("0", stored.GetDataUser(9));
    }

    @Test
    public void passwordRecoverySendsTheSmsToKnownElevenDigitNumbersOnly() throws Exception {
        login_main login = launch(login_main.class);
        click(login, R.id.TV_bazyabiramz_Login);
        Dialog phone = dialog();
        type(phone.getWindow().getDecorView(), R.id.Et_Tel_GetSef, "0913000000");
        phone.findViewById(R.id.Bt_Resend_GetPhoneUser).performClick();
        assertEquals("موبایل را به درستی وارد نمائید", ShadowToast.getTextOfLatestToast());
        type(phone.getWindow().getDecorView(), R.id.Et_Tel_GetSef, "09130000002");
        phone.findViewById(R.id.Bt_Resend_GetPhoneUser).performClick();
        waitForToast("تا چند لحظه دیگر نام کاربری و کلمه عبور برای شما ارسال میگردد");
        assertTrue(lastSms("09130000002").contains("sales1234"));

        click(login, R.id.TV_bazyabiramz_Login);
        phone = dialog();
        type(phone.getWindow().getDecorView(), R.id.Et_Tel_GetSef, "09199999999");
        phone.findViewById(R.id.Bt_Resend_GetPhoneUser).performClick();
        waitForToast("اطلاعاتی با این شماره موبایل ثبت نشده");
    }

    @Test
    public void profileShowsTheButtonsOfEachRoleAndSignOutClearsTheAccount() {
        String[][] roles = {{"09120000001", "admin1234"}, {"09130000002", "sales1234"}, {"09350000003", "cust1234"}};
        // Rows follow the roles and columns follow the buttons. For example, the sales user (row
        // 1) sees only the orders button.
        int[][] visible = {{View.VISIBLE, View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE},
                {View.GONE, View.GONE, View.VISIBLE}};
        int[] buttons = {R.id.bt_Users_Profile, R.id.bt_Order_Profile, R.id.bt_MyOrder_Profile};
        Class<?>[] screens = {users_main.class, order_main.class, myorder_main.class};
        for (int r = 0; r < roles.length; r++) {
            profile_main profile = signIn(roles[r][0], roles[r][1]);
            for (int b = 0; b < buttons.length; b++) {
                assertEquals(visible[r][b], profile.findViewById(buttons[b]).getVisibility());
                // Each visible button must open its screen, while hidden buttons are left
                // untapped.
                if (visible[r][b] == View.VISIBLE) {
                    click(profile, buttons[b]);
                    next(screens[b].asSubclass(android.app.Activity.class));
                }
            }
            click(profile, R.id.bt_Profile_Profile);
            next(Refreshkarbar_main.class);
            // Confirming sign-out finishes the profile and empties the stored account.
            click(profile, R.id.bt_ExitUser_Profile);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(profile.isFinishing());
            assertEquals(0, new data_admin_online(profile).getProfilesCount());
        }
    }

    @Test
    public void editProfileShowsTheStoredAccountAndPostsTheUpdate() throws Exception {
        launch(home_m_main.class);
        signIn("09130000002", "sales1234");
        Refreshkarbar_main edit = launch(Refreshkarbar_main.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("علی", text(root, R.id.Et_name_darjkarbar));
        assertEquals("09130000002", text(root, R.id.Et_mobile_darjkarbar));
        // The mobile is shown but locked. The city text, including its trailing space, must match
        // a spinner entry exactly.
        assertFalse(root.findViewById(R.id.Et_mobile_darjkarbar).isEnabled());
        assertEquals("اصفهان", ((Spinner) edit.findViewById(R.id.spin_ostan_darjkarbar)).getSelectedItem());
        assertEquals("شهر اصفهان ", ((Spinner) edit.findViewById(R.id.spin_shahr_darjkarbar)).getSelectedItem());

        // A two-letter family name is refused before sending.
        type(root, R.id.Et_famil_darjkarbar, "فر");
        click(edit, R.id.bt_sabt_darjkarbar);
        assertEquals("نام و نام خانوادگی  را صحیح وارد نمایید", ShadowToast.getTextOfLatestToast());
        type(root, R.id.Et_famil_darjkarbar, "فروشنده نمونه");
        click(edit, R.id.bt_sabt_darjkarbar);
        waitForToast("اطلاعات با موفقیت ثبت شد");
        ShadowToast.reset();
        // With the server down, the same submit ends in the send-failure toast.
        serverDown(() -> {
            click(edit, R.id.bt_sabt_darjkarbar);
            waitForToast("وجود مشکل در ارسال اطلاعات");
        });
        // Reads the account back from the server to confirm that the family name sent in the
        // earlier successful submit was stored.
        String account = get("https://server.example/Sent_DataKarbar_App.php?flag=1&uname=09130000002&pass=sales1234");
        assertTrue(account, account.contains("\\u0641\\u0631\\u0648\\u0634\\u0646\\u062f\\u0647 \\u0646\\u0645\\u0648\\u0646\\u0647"));
    }

    @Test
    public void homePanelOpensVerificationForAStoredInactiveAccountThenTheProfile() throws Exception {
        home_m_main home = launch(home_m_main.class);
        darjkarbar_main form = launch(darjkarbar_main.class);
        View root = form.getWindow().getDecorView();
        type(root, R.id.Et_mobile_darjkarbar, "09127770000");
        type(root, R.id.Et_name_darjkarbar, "نگار");
        type(root, R.id.Et_famil_darjkarbar, "صالحی");
        type(root, R.id.Et_pass_darjkarbar, "pw1234");
        select(form.findViewById(R.id.spin_ostan_darjkarbar), "قزوین");
        select(form.findViewById(R.id.spin_shahr_darjkarbar), "تاکستان");
        click(form, R.id.bt_sabt_darjkarbar);
        waitForToast("اطلاعات با موفقیت ثبت شد");
        // Clears the started activities so that the next check sees the screen opened by the panel
        // button, not the one opened by registration.
        shadowOf(home.getApplication()).clearNextStartedActivities();

        data_admin_online stored = new data_admin_online(home);
        // Stores the account locally with column 10 set to "0". With that row, home's panel button
        // opens code verification instead of sign-in, and verification sets column 10 to "1" and
        // then opens the profile.
        stored.insertContact("9", "نگار", "صالحی", "", "09127770000", "قزوین", "تاکستان", "", "-", "0", "0", "pw1234");
        click(home, R.id.bt_panel_menu);
        CheckCode_Main check = next(CheckCode_Main.class);
        String sms = lastSms("09127770000");
        type(check.getWindow().getDecorView(), R.id.Et_Code_checkcode, sms.substring(sms.length() - 5));
        click(check, R.id.bt_Sabt_checkcode);
        waitForToast("حساب کاربری شما فعال شد");
        assertEquals("1", stored.GetDataUser(10));
        next(profile_main.class);
    }
}
