/*
 * Shows a static screen from layout faalitha_f, gives its text views a font loaded from the app's
 * assets, and closes when the exit button is tapped. All the work happens in onCreate, which sets
 * the view fields and is the only place that reads them.
 */
package seldarex.co;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class faalitha_main extends AppCompatActivity {

    /**
     * Labels pair as tvN and tvtN, running 1 to 9 and then 11 and 12, plus one lone tv.
     */
    private TextView tv,tv1,tvt1,tv2,tvt2,tv3,tvt3,tv4,tvt4,tv5,tvt5,tv6,tvt6,tv7,tvt7,
            tv8,tvt8,tv9,tvt9,tv11,tvt11,tv12,tvt12;
    private ImageButton bt_exit_faaliatha;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since findViewById searches it and would return null
        // otherwise.
        setContentView(R.layout.faalitha_f);

        tv = findViewById(R.id.tv_faaliatha);
        tv1 =  findViewById(R.id.tv1_faaliatha);
        tvt1 =  findViewById(R.id.tvt1_faaliatha);
        tv2 =  findViewById(R.id.tv2_faaliatha);
        tvt2 =  findViewById(R.id.tvt2_faaliatha);
        tv3 =  findViewById(R.id.tv3_faaliatha);
        tvt3 =  findViewById(R.id.tvt3_faaliatha);
        tv4 =  findViewById(R.id.tv4_faaliatha);
        tvt4 =  findViewById(R.id.tvt4_faaliatha);
        tv5 = findViewById(R.id.tv5_faaliatha);
        tvt5 =  findViewById(R.id.tvt5_faaliatha);
        tv6 = findViewById(R.id.tv6_faaliatha);
        tvt6 =  findViewById(R.id.tvt6_faaliatha);

        tv7 = findViewById(R.id.tv7_faaliatha);
        tvt7 =  findViewById(R.id.tvt7_faaliatha);
        tv8 = findViewById(R.id.tv8_faaliatha);
        tvt8 = findViewById(R.id.tvt8_faaliatha);

        tv9 = findViewById(R.id.tv9_faaliatha);
        tvt9 = findViewById(R.id.tvt9_faaliatha);
        tv11 = findViewById(R.id.tv11_faaliatha);
        tvt11 = findViewById(R.id.tvt11_faaliatha);

        tv12 = findViewById(R.id.tv12_faaliatha);
        tvt12 = findViewById(R.id.tvt12_faaliatha);

        bt_exit_faaliatha = findViewById(R.id.bt_exit_faaliatha);
        try {
            // The font path is relative to the assets folder; if the file is missing
            // createFromAsset throws and the catch leaves every view in its default typeface.
            Typeface font = Typeface.createFromAsset(getAssets(),
                    "Fonts/irsans.ttf");

            // A null view here throws inside the try, so the views after it keep the default font
            // while the screen still opens.
            tv.setTypeface(font);
            tv1.setTypeface(font);
            tvt1.setTypeface(font);
            tv2.setTypeface(font);
            tvt2.setTypeface(font);
            tv3.setTypeface(font);
            tvt3.setTypeface(font);
            tv4.setTypeface(font);
            tvt4.setTypeface(font);
            tv5.setTypeface(font);
            tvt5.setTypeface(font);
            tv6.setTypeface(font);
            tvt6.setTypeface(font);
            tv7.setTypeface(font);
            tvt7.setTypeface(font);

            tv8.setTypeface(font);
            tvt8.setTypeface(font);
            tv9.setTypeface(font);
            tvt9.setTypeface(font);
            tv11.setTypeface(font);
            tvt11.setTypeface(font);
            tv12.setTypeface(font);
            tvt12.setTypeface(font);
        }catch (Exception e){}

        bt_exit_faaliatha.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {finish();}
                }
        );
    }
}
