/*
 * Drives the catalogue screens through Robolectric: text search from home and from the search
 * screen, the cascading checkbox filter with its audio clip, the product page with its link and
 * order form, and the info and question screens. Most tests start from homeWithCatalog, which
 * gives them the stored catalogue of five doors, and then tap views by id. They check visibility,
 * list counts, toasts, dialogs and started intents. The order tests also read back what the
 * backend received, either by counting requests to the order endpoint or by fetching user 3's
 * stored orders, so they depend on the seeded catalogue and customer account.
 */
package seldarex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import seldarex.AppTest;

/** Jobs 2 to 6: search, filter, product, order and the info screens. */
public class CatalogTest extends AppTest {

    /**
     * Only a key-down Enter event is sent, with no key-up, and the search boxes react to it.
     */
    private static void enter(EditText box) {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Types the words into home's search box, presses Enter and returns the search screen's list. */
    private static ListView searchFromHome(String words) {
        EditText box = homeWithCatalog().findViewById(R.id.et_search_home);
        box.setText(words);
        enter(box);
        // Reads the list from the search screen that the Enter press opened.
        return next(Searchdarb_main.class).findViewById(R.id.listv_serachdarb);
    }

    @Test
    public void searchFromHomeFindsTitlesWithPersianDigitsAndSearchesAgainWhileTyping() {
        home_m_main home = homeWithCatalog();
        EditText box = home.findViewById(R.id.et_search_home);
        // The query uses Persian digits while the title holds Latin ones, so the single hit shows
        // that digits are matched across both forms.
        box.setText("۱۲۰");
        enter(box);
        Searchdarb_main search = next(Searchdarb_main.class);
        ListView list = search.findViewById(R.id.listv_serachdarb);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("درب ریلی مدل 120", text(row(list, 0), R.id.txt_name));

        ((EditText) search.findViewById(R.id.et_search_serachdarb)).setText("درب");
        assertEquals(5, list.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.et_search_serachdarb)).setText("پنجره");
        assertNull(list.getAdapter());

        // Once home's box holds text, the search icon shows and offers a second way to start the
        // search.
        box.setText("مدل 80");
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgbt_sear_home).getVisibility());
        click(home, R.id.imgbt_sear_home);
        ListView again = next(Searchdarb_main.class).findViewById(R.id.listv_serachdarb);
        assertEquals("درب توامان فلزی مدل 80", text(row(again, 0), R.id.txt_name));
    }

    @Test
    public void emptySearchShowsItsToast() {
        home_m_main home = homeWithCatalog();
        // Enter on an empty box only raises the toast and opens no search screen.
        enter(home.findViewById(R.id.et_search_home));
        assertEquals("لطفا متن جستجو را وارد کنید", ShadowToast.getTextOfLatestToast());
        // Clears the toast so that the second check cannot pass on the toast from home.
        ShadowToast.reset();
        Searchdarb_main search = launch(Searchdarb_main.class);
        click(search, R.id.imgsear_serachdarb);
        assertEquals("لطفا متن جستجو را وارد کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterRevealsRowsPlaysTheClipAndListsProductsOfTickedCategories() {
        home_m_main home = homeWithCatalog();
        click(home, R.id.tv_14_home);
        filter_main filter = next(filter_main.class);
        View row2 = filter.findViewById(R.id.rlt_flter2_filterdarb);
        View row3 = filter.findViewById(R.id.rlt_flter3_filterdarb);
        // The filter rows cascade: row 2 stays hidden until a box in row 1 is ticked, and row 3
        // stays hidden until a box in row 2 is ticked.
        assertEquals(View.GONE, row2.getVisibility());
        click(filter, R.id.chb_1_3_filterdarb);
        assertEquals(View.VISIBLE, row2.getVisibility());
        assertEquals(View.GONE, row3.getVisibility());
        click(filter, R.id.chb_2_4_filterdarb);
        assertEquals(View.VISIBLE, row3.getVisibility());

        View play = filter.findViewById(R.id.play_button_filterdarb);
        // Play swaps the button's background to the pause drawable. Idling the main looper for 2 s
        // lets the player and the seek bar's tick advance, so progress reaches at least 1000 ms.
        play.performClick();
        assertEquals(R.drawable.puse, shadowOf(play.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SeekBar) filter.findViewById(R.id.seek_bar_filterdarb)).getProgress() >= 1000);
        // A second press pauses the clip and turns the background back to the play drawable.
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());

        // With 1-3 and 2-4 ticked, exactly one product matches, code 101.
        click(filter, R.id.btn_search_fiterdarb);
        ListView list = next(ShowDarbFilter_main.class).findViewById(R.id.listv_showdarbfilter);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("101", text(row(list, 0), R.id.txt_code));

        // Unticks 2-4 and ticks 2-3 and 3-6. Nothing matches, and ListView.getCount() gives 0
        // whether the screen sets an empty adapter or none.
        click(filter, R.id.chb_2_4_filterdarb);
        click(filter, R.id.chb_2_3_filterdarb);
        click(filter, R.id.chb_3_6_filterdarb);
        click(filter, R.id.btn_search_fiterdarb);
        list = next(ShowDarbFilter_main.class).findViewById(R.id.listv_showdarbfilter);
        assertEquals(0, list.getCount());
        // Also ticking 1-4 widens row 1, and product 105 comes first.
        click(filter, R.id.chb_1_4_filterdarb);
        click(filter, R.id.btn_search_fiterdarb);
        list = next(ShowDarbFilter_main.class).findViewById(R.id.listv_showdarbfilter);
        assertEquals("105", text(row(list, 0), R.id.txt_code));
    }

    @Test
    public void filterSearchesWithAnyRowsTickedAndItsClipPlaysAgainUntilTheScreenCloses() {
        homeWithCatalog();
        // The filter is built through its own controller so the test can later run it through
        // pause, stop and destroy.
        ActivityController<filter_main> screen = Robolectric.buildActivity(filter_main.class).setup();
        filter_main filter = screen.get();
        // With no box ticked the search returns all 5 products.
        click(filter, R.id.btn_search_fiterdarb);
        ListView list = next(ShowDarbFilter_main.class).findViewById(R.id.listv_showdarbfilter);
        assertEquals(5, list.getAdapter().getCount());
        // Ticks 1-3, 2-4 and 3-1, then unticks 2-4, so the search runs with 1-3 and 3-1 ticked and
        // row 2 empty. Only product 101 comes back.
        click(filter, R.id.chb_1_3_filterdarb);
        click(filter, R.id.chb_2_4_filterdarb);
        click(filter, R.id.chb_3_1_filterdarb);
        click(filter, R.id.chb_2_4_filterdarb);
        click(filter, R.id.btn_search_fiterdarb);
        list = next(ShowDarbFilter_main.class).findViewById(R.id.listv_showdarbfilter);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("101", text(row(list, 0), R.id.txt_code));

        View play = filter.findViewById(R.id.play_button_filterdarb);
        SeekBar bar = filter.findViewById(R.id.seek_bar_filterdarb);
        // Played half a second off the screen's once-a-second tick, a tick falls in the clip's last 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        play.performClick();
        // After 6 s the clip has ended and the button shows play again. Pressing it once more
        // starts playback again: the pause drawable returns, and within 2 s progress passes 1000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.puse, shadowOf(play.getBackground()).getCreatedFromResId());
        assertTrue(bar.getProgress() >= 1000);

        // Exit finishes the screen. Once the lifecycle reaches destroy, the player field, read by
        // reflection, must be in the END state that release() leaves. The seek handler must also
        // hold no pending tick runnable, so the once-a-second update stops with the screen.
        click(filter, R.id.bt_exit_filterdarb);
        assertTrue(filter.isFinishing());
        screen.pause().stop().destroy();
        MediaPlayer player = ReflectionHelpers.getField(filter, "player");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(filter.seekHandler.hasCallbacks(filter.run));
    }

    @Test
    public void tappedProductShowsTitleTextImageAndOpensItsLink() {
        // Opens the first hit of a search that matches a single product title.
        row(searchFromHome("طرح چوب"), 0).performClick();
        Showdarb_main product = next(Showdarb_main.class);
        assertEquals("درب عابر رو طرح چوب", text(product.getWindow().getDecorView(), R.id.namedarb_showdarbha));
        assertTrue(text(product.getWindow().getDecorView(), R.id.tozihatdarb_showdarbha).contains("طرح چوب"));
        // No account is signed in here, and the order button is gone.
        assertEquals(View.GONE, product.findViewById(R.id.sefaresh_showdarbha).getVisibility());
        ImageView image = product.findViewById(R.id.imgv_showdarbha);
        // The image arrives asynchronously, so waitFor polls until a bitmap is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        // The link button must start an ACTION_VIEW intent carrying the product's page address.
        click(product, R.id.showsite_showdarbha);
        Intent site = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://shop.example/product/103", site.getDataString());
    }

    @Test
    public void signedInUserOrdersADoorAndTheOrderReachesTheBackend() throws Exception {
        // Signs in first so that the product screen offers the order button.
        signIn("09350000003", "cust1234");
        row(searchFromHome("کلاسیک"), 0).performClick();
        Showdarb_main product = next(Showdarb_main.class);
        click(product, R.id.sefaresh_showdarbha);
        AlertDialog form = alert();
        // The price line is compared exactly, including its thousands separators and trailing
        // space.
        assertEquals("قیمت : 2,300,000 به ازای هر کیلوگرم ", ((android.widget.TextView) form.findViewById(R.id.TV_Price_GetSef)).getText().toString());

        // Submitting with the size boxes empty and then confirming gives the "enter the details
        // accurately" toast instead of sending.
        form.findViewById(R.id.bt_Sabt_GetSef).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("اطلاعات را دقیق وارد نمائید", ShadowToast.getTextOfLatestToast());

        type(form.getWindow().getDecorView(), R.id.Et_X_GetSef, "320");
        type(form.getWindow().getDecorView(), R.id.Et_Y_GetSef, "240");
        type(form.getWindow().getDecorView(), R.id.Et_Desc_GetSef, "رنگ مشکی");
        form.findViewById(R.id.bt_Sabt_GetSef).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Waits for the result dialog: it has the order title and no visible negative button,
        // which tells it apart from the confirmation.
        waitFor(() -> shadowOf(alert()).getTitle().toString().equals("ثبت سفارش") && alert().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        // The result dialog's OK closes the product screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(product.isFinishing());

        // User 3's stored orders must include item 102 with width 320 and height 240, stored as
        // strings exactly as posted.
        String orders = get("https://orders.example/Sent_AllData_FromTo_App.php?flg=1&IdUser=3");
        assertTrue(orders, orders.contains("\"IdKala\":\"102\",") && orders.contains("\"X_Darb\":\"320\",\"Y_Darb\":\"240\""));
    }

    @Test
    public void anOrderConfirmedAgainIsSentAgainAndAProductWithoutALinkKeepsTheScreen() {
        signIn("09350000003", "cust1234");
        row(searchFromHome("کلاسیک"), 0).performClick();
        Showdarb_main product = next(Showdarb_main.class);
        click(product, R.id.sefaresh_showdarbha);
        AlertDialog form = alert();
        type(form.getWindow().getDecorView(), R.id.Et_X_GetSef, "320");
        type(form.getWindow().getDecorView(), R.id.Et_Y_GetSef, "240");
        // Counts order posts before the loop. Two submit-and-confirm rounds on the same form must
        // raise the count by exactly 2, so the form still sends after a first order.
        long sent = requests("POST /Sent_AllData_FromTo_App.php?flg=0");
        for (int i = 0; i < 2; i++) {
            form.findViewById(R.id.bt_Sabt_GetSef).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> alert().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
            alert().cancel();
        }
        assertEquals(sent + 2, requests("POST /Sent_AllData_FromTo_App.php?flg=0"));

        // A product screen launched with no product has no link. With checkActivities on, starting
        // an intent that no activity resolves throws, so the tap must be handled and must leave
        // the screen open.
        Showdarb_main bare = launch(Showdarb_main.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(bare, R.id.showsite_showdarbha);
        assertTrue(!bare.isFinishing());

        // Exercises the counter store: after updateContact(1, "7"), GetCunt returns "7" and
        // getData(1) finds one row.
        data_cunter counter = new data_cunter(bare);
        counter.updateContact(1, "7");
        assertEquals("7", counter.GetCunt());
        assertEquals(1, counter.getData(1).getCount());
        data_about about = new data_about(bare);
        // After the update, a lookup by the new value returns the single id "1".
        about.insertContact("1", "درباره ما", "تهران");
        about.updateContact("1", "درباره ما", "قم");
        assertEquals("[1]", about.getAllCotacts("قم").toString());
    }

    @Test
    public void infoScreensShowTheirTextsAndCloseWithTheirExitButton() {
        // Each pair holds a screen's text view and its exit button, in the same order as the
        // classes below.
        int[][] screens = {{R.id.tv1_aboutme, R.id.bt_exit_aboutme}, {R.id.tv1_telme, R.id.bt_exit_telme},
                {R.id.tv1_faaliatha, R.id.bt_exit_faaliatha}};
        Class<?>[] classes = {AboutMe_main.class, TelMe_main.class, faalitha_main.class};
        for (int i = 0; i < classes.length; i++) {
            android.app.Activity screen = launch(classes[i].asSubclass(android.app.Activity.class));
            assertTrue(text(screen.getWindow().getDecorView(), screens[i][0]).length() > 0);
            click(screen, screens[i][1]);
            assertTrue(screen.isFinishing());
        }

        PorseshPasokh_main questions = launch(PorseshPasokh_main.class);
        ExpandableListView list = questions.findViewById(R.id.expand_matn_porsesh);
        // The question screen lists 11 groups. Group 1's child is taken straight from the adapter,
        // and its text is checked.
        assertEquals(11, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(1);
        assertTrue(list.isGroupExpanded(1));
        View answer = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertTrue(text(answer, android.R.id.text1).startsWith("با توجه به نوع درب انتخابی شما"));
        click(questions, R.id.bt_exit_porsesh);
        assertTrue(questions.isFinishing());
    }
}
