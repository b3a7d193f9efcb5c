/*
 * Exercises the two order lists: order_main for the manager and sales users, and myorder_main for
 * the customer. Orders are seeded by posting straight to the order endpoint as customer 3 with a
 * distinctive width, and rows are later found by that width. Notes from the other side are posted
 * the same way. Every action that changes an order makes the screen load its list again, and the
 * tests detect this as a new adapter. Date filters are set through the Persian date picker dialog.
 */
package seldarex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import seldarex.AppTest;
import seldarex.co.R;
import seldarex.co.miladitoshamsi;

/** Jobs 14 and 15: all orders for the manager and sales, and the customer's own orders. */
public class OrdersTest extends AppTest {

    /** An order of the seed customer (user 3), as the product screen posts it. */
    private static void order(String width, String price, String date) throws Exception {
        // All fields are sent as strings. An empty price means the order has not yet been priced.
        post("https://orders.example/Sent_AllData_FromTo_App.php?flg=0", "IdUser", "3", "IdKala", "104",
                "NameKala", "درب ویلایی سنتی", "UrlKala", "https://shop.example/product/104", "X_Darb", width,
                "Y_Darb", "230", "Z_Darb", "-", "DescUser", "", "DescModir", "", "Price", price, "DatePost", date,
                "PicKala", "https://shop.example/images/door-brown.png");
    }

    /** A note on the order in this row, as the other side's notes screen posts it. */
    private static void note(View row, int idView, String text, String typ) throws Exception {
        // The order id is read from the row's code view. Typ marks the sender: in these tests "1"
        // shows in the sales list as the customer, and "0" shows in the customer's list as the
        // seller.
        post("https://orders.example/Sent_AllData_FromTo_App.php?flg=4", "IdOrder", text(row, idView), "Desc", text,
                "DatePost", "1403/08/01", "Typ", typ);
    }

    private static View rowOf(ListView list, String width) {
        // Finds the row whose second text reads "عرض : " followed by the width.
        return row(list, rowWith(list, R.id.Tv2_item_mo, "عرض : " + width));
    }

    /** Picks a date in the Persian date picker that the given button opens. */
    private static void pickDate(Activity screen, int button, int year, int month, int day) {
        click(screen, button);
        Dialog picker = dialog();
        // The picker's header must show today's Shamsi date.
        assertEquals("امروز : " + miladitoshamsi.getCurrentShamsidate(), text(picker.getWindow().getDecorView(), R.id.txt_date_datepicker));
        ((NumberPicker) picker.findViewById(R.id.yearNumberPicker)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.monthNumberPicker)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.dayNumberPicker)).setValue(day);
        picker.findViewById(R.id.bt_sabt_datepicker).performClick();
    }

    /** Taps, then waits for the screen to load its list again. */
    private static void tapAndReload(ListView list, Runnable tap) {
        // Compares adapter identity, because a reload installs a new adapter and reading rows
        // earlier would see stale data.
        Object before = list.getAdapter();
        tap.run();
        waitFor(() -> list.getAdapter() != before);
    }

    /** Opens a row's notes, checks the one shown, adds one and waits for the notes to show it. */
    private static void addNote(View row, int button, String shown, String note) {
        row.findViewById(button).performClick();
        // Saving a note opens a new notes dialog, so the second wait looks for a different dialog
        // that already shows the new note.
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.Tv_Desc_showdesc) != null);
        Dialog notes = dialog();
        assertTrue(text(notes.getWindow().getDecorView(), R.id.Tv_Desc_showdesc).contains(shown));
        type(notes.getWindow().getDecorView(), R.id.Et_Desc_showdesc, note);
        notes.findViewById(R.id.Bt_SaveDesc_showdesc).performClick();
        waitFor(() -> dialog() != notes && dialog().isShowing() && dialog().findViewById(R.id.Tv_Desc_showdesc) != null
                && text(dialog().getWindow().getDecorView(), R.id.Tv_Desc_showdesc).contains(note));
    }

    @Test
    public void salesListsEveryOrderFiltersByDateSetsStatusCancelsAndAddsNotes() throws Exception {
        // Seeds two unpriced orders on days 5 and 25 of month 6. The list holds at least these and
        // other existing orders.
        order("1414", "", "1403/06/05");
        order("1415", "", "1403/06/25");
        click(signIn("09130000002", "sales1234"), R.id.bt_Order_Profile);
        order_main orders = next(order_main.class);
        ListView list = orders.findViewById(R.id.list_order);
        waitFor(() -> list.getAdapter() != null);
        int all = list.getAdapter().getCount();
        assertTrue(all >= 4);
        // A new, undecided row uses the arrowupbl background.
        assertEquals(R.drawable.arrowupbl, shadowOf(rowOf(list, "1414").getBackground()).getCreatedFromResId());

        // With only the start date set, filtering is refused.
        pickDate(orders, R.id.bt_asdate_order, 1403, 6, 1);
        assertEquals("1403/06/01", text(orders.getWindow().getDecorView(), R.id.bt_asdate_order));
        click(orders, R.id.bt_filterdate_order);
        assertEquals("تاریخ را صحیح وارد نمائید", ShadowToast.getTextOfLatestToast());
        // Filtering from day 1 to day 10 keeps only width 1414, and refreshing restores the full
        // count.
        pickDate(orders, R.id.bt_tadate_order, 1403, 6, 10);
        tapAndReload(list, () -> click(orders, R.id.bt_filterdate_order));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(text(row(list, 0), R.id.Tv2_item_mo).contains("1414"));
        tapAndReload(list, () -> click(orders, R.id.bt_ref_order));
        assertEquals(all, list.getAdapter().getCount());

        // Saves the status at spinner position 3. The row's status line then begins with that
        // status, and cancelling is refused afterwards.
        tapAndReload(list, () -> {
            rowOf(list, "1414").findViewById(R.id.btn_b1_item_mo).performClick();
            Dialog status = dialog();
            ((Spinner) status.findViewById(R.id.Et_Desc_getstatus)).setSelection(3);
            status.findViewById(R.id.Bt_SaveDesc_getstatus).performClick();
        });
        assertTrue(text(rowOf(list, "1414"), R.id.Tv4_item_mo).startsWith("آخرین وضعیت : در انتظار پرداخت سفارش-"));
        rowOf(list, "1414").findViewById(R.id.btn_b2_item_mo).performClick();
        assertEquals("این سفارش ثبت نهایی شده است و قابلیت لغو ندارد", ShadowToast.getTextOfLatestToast());

        // A confirmed cancel marks 1415 as cancelled by the customer.
        tapAndReload(list, () -> {
            rowOf(list, "1415").findViewById(R.id.btn_b2_item_mo).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        assertTrue(text(rowOf(list, "1415"), R.id.Tv4_item_mo).contains("سفارش از سمت مشتری لغو شده"));

        // The customer's note shows with the sender prefix and its date, and this side's reply is
        // appended below a dashed separator.
        note(rowOf(list, "1415"), R.id.TvCode_item_mo, "رنگ را تغییر دهید", "1");
        addNote(rowOf(list, "1415"), R.id.btn_b3_item_mo, "مشتری : رنگ را تغییر دهید - 1403/08/01-", "ابعاد تائید شد");
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.Tv_Desc_showdesc).contains("-----------------\nشما : ابعاد تائید شد - "));
    }

    @Test
    public void customerFinalisesPricedOrdersCancelsUndecidedOnesAndTalksInNotes() throws Exception {
        // Seeds one priced and one unpriced order in month 7.
        order("1515", "2500000", "1403/07/05");
        order("1516", "", "1403/07/25");
        click(signIn("09350000003", "cust1234"), R.id.bt_MyOrder_Profile);
        myorder_main mine = next(myorder_main.class);
        ListView list = mine.findViewById(R.id.list_myorder_list);
        waitFor(() -> list.getAdapter() != null);
        int all = list.getAdapter().getCount();
        View priced = row(list, rowWith(list, R.id.Tv2_item_ka, "عرض : 1515"));
        assertEquals("قیمت : 2500000", text(priced, R.id.Tv3_item_ka));
        View waiting = row(list, rowWith(list, R.id.Tv2_item_ka, "عرض : 1516"));
        assertEquals("قیمت : در انتظار اعلام قیمت", text(waiting, R.id.Tv3_item_ka));

        // Finalising an unpriced order is refused. The priced one is finalised after confirmation,
        // and a second attempt is refused.
        waiting.findViewById(R.id.btn_b1_item_ka).performClick();
        assertEquals("این سفارش هنوز اعلام قیمت نشده است لطفا کمی تامل فرمائید", ShadowToast.getTextOfLatestToast());
        tapAndReload(list, () -> {
            priced.findViewById(R.id.btn_b1_item_ka).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        View finalised = row(list, rowWith(list, R.id.Tv2_item_ka, "عرض : 1515"));
        assertTrue(text(finalised, R.id.Tv4_item_ka).contains("سفارش تائید نهایی شده"));
        finalised.findViewById(R.id.btn_b1_item_ka).performClick();
        assertEquals("این سفارش قبلا تعیین وضعیت شده است", ShadowToast.getTextOfLatestToast());

        // The unpriced order is cancelled, and cancelling it again is refused.
        tapAndReload(list, () -> {
            row(list, rowWith(list, R.id.Tv2_item_ka, "عرض : 1516")).findViewById(R.id.btn_b2_item_ka).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
        });
        View cancelled = row(list, rowWith(list, R.id.Tv2_item_ka, "عرض : 1516"));
        assertTrue(text(cancelled, R.id.Tv4_item_ka).contains("سفارش از سمت مشتری لغو شده"));
        cancelled.findViewById(R.id.btn_b2_item_ka).performClick();
        assertEquals("این سفارش ثبت نهایی شده است و قابلیت لغو ندارد", ShadowToast.getTextOfLatestToast());

        // A seller note (Typ "0") is shown, then the customer's reply is added.
        note(finalised, R.id.TvCode_item_ka, "قیمت نهایی شد", "0");
        addNote(finalised, R.id.btn_b3_item_ka, "فروشنده : قیمت نهایی شد - 1403/08/01-", "لطفا زودتر ارسال شود");
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.Tv_Desc_showdesc).contains("شما : لطفا زودتر ارسال شود - "));

        // Filtering from day 1 to day 10 of month 7 keeps only width 1515.
        pickDate(mine, R.id.bt_asdate_myorder, 1403, 7, 1);
        pickDate(mine, R.id.bt_tadate_myorder, 1403, 7, 10);
        tapAndReload(list, () -> click(mine, R.id.bt_filterdate_myorder));
        assertEquals(1, list.getAdapter().getCount());
        tapAndReload(list, () -> click(mine, R.id.bt_ref_myorder_list));
        assertEquals(all, list.getAdapter().getCount());
    }

    @Test
    public void orderScreensOnAWifiOnlyTabletOrWithTheServerDownSayWhatIsWrong() throws Exception {
        // Opening the list offline shows the no-internet toast. Back online, a refresh loads rows.
        // Offline again, the notes button is refused with the same toast.
        click(signIn("09130000002", "sales1234"), R.id.bt_Order_Profile);
        wifiOnlyTablet(false);
        order_main orders = next(order_main.class);
        assertEquals("عدم دسترسی به اینترنت", ShadowToast.getTextOfLatestToast());
        ListView list = orders.findViewById(R.id.list_order);
        wifiOnlyTablet(true);
        click(orders, R.id.bt_ref_order);
        waitFor(() -> list.getAdapter() != null);
        wifiOnlyTablet(false);
        row(list, 0).findViewById(R.id.btn_b3_item_mo).performClick();
        assertEquals("عدم دسترسی به اینترنت", ShadowToast.getTextOfLatestToast());
        wifiOnlyTablet(true);
        // With the server down, a refresh ends in the fetch-failure toast.
        serverDown(() -> {
            click(orders, R.id.bt_ref_order);
            waitForToast("مشکل در دریافت اطلاعات");
        });

        // The customer's list is checked the same way for the offline cases.
        click(signIn("09350000003", "cust1234"), R.id.bt_MyOrder_Profile);
        wifiOnlyTablet(false);
        myorder_main mine = next(myorder_main.class);
        assertEquals("عدم دسترسی به اینترنت", ShadowToast.getTextOfLatestToast());
        ListView own = mine.findViewById(R.id.list_myorder_list);
        wifiOnlyTablet(true);
        click(mine, R.id.bt_ref_myorder_list);
        waitFor(() -> own.getAdapter() != null);
        wifiOnlyTablet(false);
        row(own, 0).findViewById(R.id.btn_b3_item_ka).performClick();
        assertEquals("عدم دسترسی به اینترنت", ShadowToast.getTextOfLatestToast());
    }
}
