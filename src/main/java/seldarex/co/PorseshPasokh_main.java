/*
 * An Android screen that shows a fixed set of eleven questions, each with one answer, as an
 * expandable list. onCreate inflates the layout and looks up the title, close button and list
 * view. It gives the title a font from the app's assets, then builds an ordered list of questions
 * and a map from each question to its answer list. Both structures go to ExpandableListAdapter,
 * which is set on the list view. The close button just ends the activity, and all question and
 * answer text is literal in this method.
 */
package seldarex.co;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PorseshPasokh_main extends AppCompatActivity {
    private TextView tv_porsesh;
    private ImageButton bt_exit_porsesh;
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expand_matn_porsesh;
    /**
     * Gives the group order on screen; each entry is also the key into listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * Keyed by the full question text, so two identical questions would share one key: the later
     * put would replace the earlier answer list while the header list still held both entries.
     */
    private HashMap<String, List<String>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the activity is set up before setContentView inflates
        // porseshpasokh_f.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.porseshpasokh_f);
        tv_porsesh = (TextView) findViewById(R.id.tv_porsesh);
        bt_exit_porsesh = (ImageButton) findViewById(R.id.bt_exit_porsesh);
        expand_matn_porsesh = (ExpandableListView) findViewById(R.id.expand_matn_porsesh);

        //Font
        try {
            // createFromAsset throws when the asset cannot be loaded; the empty catch then leaves
            // the title in the default typeface instead of crashing the screen.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tv_porsesh.setTypeface(typeface);
        } catch (Exception e) {
        }


        bt_exit_porsesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity, so the user returns to whatever screen started it.
                finish();
            }
        });


        //Expand----------
        listDataHeader = new ArrayList<String>();
        // Both collections are rebuilt on every onCreate, for example after a rotation, so entries
        // never pile up from an earlier instance.
        listDataChild = new HashMap<String, List<String>>();

        // One list per question; each receives exactly one answer string below, so every group
        // expands to a single child row.
        List<String> listDataHeader_row0 = new ArrayList<String>();
        List<String> listDataHeader_row1 = new ArrayList<String>();
        List<String> listDataHeader_row2 = new ArrayList<String>();
        List<String> listDataHeader_row3 = new ArrayList<String>();
        List<String> listDataHeader_row4 = new ArrayList<String>();
        List<String> listDataHeader_row5 = new ArrayList<String>();
        List<String> listDataHeader_row6 = new ArrayList<String>();
        List<String> listDataHeader_row7 = new ArrayList<String>();
        List<String> listDataHeader_row8 = new ArrayList<String>();
        List<String> listDataHeader_row9 = new ArrayList<String>();
        List<String> listDataHeader_row10 = new ArrayList<String>();


        listDataHeader.add("طریقه خرید ( سفارش ساخت ) چگونه است؟");
        listDataHeader_row0.add("بعد از انتخاب کد درب مورد نظر پیش فاکتور خدمتتان ارائه میگردد شما پس از رویت و بررسی پیش فاکتور با پرداخت ودیعه، طبق اندازه های سفارش شده پروژه شما در خط تولید شروع به ساخت می شود و پس از اتمام کار و مشخص کردن وزن نهایی، خدمتتان اطلاع رسانی و تقدیمتان می گردد.");
        // The key is read back by index right after the add, so the index must equal the number of
        // questions added before it: the first is 0, and the eleventh is 10. Moving or removing a
        // block means renumbering every later get call.
        listDataChild.put(listDataHeader.get(0), listDataHeader_row0);

        listDataHeader.add("دستمزد نصب چگونه محاسبه می شود؟");
        listDataHeader_row1.add("با توجه به نوع درب انتخابی شما، وزن، ابعاد درب و همچنین محل نصب که در تهران، حومه و یا شهرستان است هزینه نصب محاسبه میشود.");
        listDataChild.put(listDataHeader.get(1), listDataHeader_row1);

        listDataHeader.add("اگر خودمان طرحی داشته باشیم آن را انجام می دهید؟");
        listDataHeader_row2.add("بله هر گونه طرحی که بفرمایید انجام می دهیم هر چند در سبد تولیدات ما نباشد ، حتی ایده های شما را به محصولی جدید تبدیل می کنیم.");
        listDataChild.put(listDataHeader.get(2), listDataHeader_row2);

        listDataHeader.add("آیا درب های که می سازید رنگ هم می شود ؟");
        listDataHeader_row3.add("بله ، منتهی هزینه رنگ با توجه به طرح درب و ابعاد آن توسط نقاش محاسبه و اعلام میگردد.");
        listDataChild.put(listDataHeader.get(3), listDataHeader_row3);

        listDataHeader.add("آیا سردرب هم طراحی میکنید؟");
        listDataHeader_row4.add("بله سر درب هم طراحی و هم اجرا می کنیم.");
        listDataChild.put(listDataHeader.get(4), listDataHeader_row4);

        listDataHeader.add("اگه از شهرهای دیگر سفارش دهیم انجام می دهید ؟");
        listDataHeader_row5.add("بله از تمام نقاط ایران سفارش پذیرفته می شود و محصول ساخته شده را به هر کجا که بخواهید ارسال می کنیم.");
        listDataChild.put(listDataHeader.get(5), listDataHeader_row5);

        listDataHeader.add("ابعاد استاندارد درب ورودی عابرو و درب پارکینگ چقدر است ؟");
        listDataHeader_row6.add("اندازه عرض درب عابررو معمولا 1.20 متر عرض و ارتفاع 2.30 یا 2.40 متر و عرض درب پارکینگ 3.20 مترعرض و ارتفاع 2.30 یا 2.40 متر می باشد ولی با توجه به موقعیت ساختمان و نظر کارفرما متغیر است.");
        listDataChild.put(listDataHeader.get(6), listDataHeader_row6);

        listDataHeader.add("مدت زمان تحویل درب های سفارش شده چند روزه است؟");
        listDataHeader_row7.add("مدت زمان “ساخت درب” از سه روز تا دو هفته می باشد ولی بستگی به مدل و طرح درب انتخابی شما دارد ، زمان تحویل هر درب متغیر است.");
        listDataChild.put(listDataHeader.get(7), listDataHeader_row7);

        listDataHeader.add("آیا در درب های سنتی یا مدرن طرح چوب از چوب استفاده میشود یا فلز طرح چوب؟");
        listDataHeader_row8.add("درب های تولیدی « سازه نمونه » دارای انواع گوناگونی هستند و از متریال مختلف مثل چوب و فلز ، فلز شبه چوب (رنگ شده) ، فلز با ترمود و فلز و . . . ساخته می شوند.");
        listDataChild.put(listDataHeader.get(8), listDataHeader_row8);

        listDataHeader.add("آیا اندازه و ابعاد درب را باید خودمان بگیریم یا بر عهده شماست؟");
        listDataHeader_row9.add("درصورتی که ساکن تهران و حومه هستید کارشناسان ما جهت برداشت اندازه و بررسی موقعیت خدمت میرسند ولی ساکنین شهرستان ها اندازه و ابعاد را خودشان اعلام می کنند.");
        listDataChild.put(listDataHeader.get(9), listDataHeader_row9);

        listDataHeader.add("آیا درب های پارکینگی به صورت درب نفرو هم ساخته می شود؟");
        listDataHeader_row10.add("بله ، طبق اندازه های درخواستی شما درب ورودی نفررو ( درب عابررو ) هم ساخته می شود.");
        listDataChild.put(listDataHeader.get(10), listDataHeader_row10);

        // Built only after all eleven questions and answers are added, so the adapter gets the
        // complete data when the list first draws.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // Until the adapter is set, the expandable list shows no groups.
        expand_matn_porsesh.setAdapter(listAdapter);
    }
}
