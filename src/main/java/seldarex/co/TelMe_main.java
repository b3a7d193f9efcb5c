/*
 * Displays a fixed information screen from the telme_f layout. onCreate binds a heading and eight
 * text views, applies the bundled irsans font to them, and wires the exit button to finish the
 * activity. The code sets no text of its own.
 */
package seldarex.co;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TelMe_main extends AppCompatActivity {

    /**
     * These views are only restyled here, never read or written.
     */
    private TextView tv_telme,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
    private ImageButton bt_exit_telme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telme_f);

        tv_telme= (TextView) findViewById(R.id.tv_telme);

        tv1= (TextView) findViewById(R.id.tv1_telme) ;
        tv2= (TextView) findViewById(R.id.tv2_telme);
        tv3= (TextView) findViewById(R.id.tv3_telme);
        tv4= (TextView) findViewById(R.id.tv4_telme);
        tv5= (TextView) findViewById(R.id.tv5_telme);
        tv6= (TextView) findViewById(R.id.tv6_telme);
        tv7= (TextView) findViewById(R.id.tv7_telme);
        tv8= (TextView) findViewById(R.id.tv8_telme);


        bt_exit_telme= (ImageButton) findViewById(R.id.bt_exit_telme);

        // If the font asset cannot be loaded, the exception is ignored and every view keeps its
        // default typeface.
        try {
            Typeface Tf = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tv_telme.setTypeface(Tf);
            tv1.setTypeface(Tf);
            tv2.setTypeface(Tf);
            tv3.setTypeface(Tf);
            tv4.setTypeface(Tf);
            tv5.setTypeface(Tf);
            tv6.setTypeface(Tf);
            tv7.setTypeface(Tf);
            tv8.setTypeface(Tf);
        } catch (Exception e) {}






        bt_exit_telme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelMe_main.this.finish();
            }
        });


    }

}
