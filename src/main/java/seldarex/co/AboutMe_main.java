/*
 * Shows a static about screen: onCreate inflates the aboutme_f layout, looks up ten text views and
 * an exit button, applies a bundled font to every text view, and wires the button to close the
 * screen.
 */
package seldarex.co;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutMe_main extends AppCompatActivity {
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv_aboutme;
    private ImageButton bt_exit_aboutme;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutme_f);
		    tv_aboutme=(TextView)findViewById(R.id.tv_aboutme);
            tv1=(TextView)findViewById(R.id.tv1_aboutme);
            tv2=(TextView)findViewById(R.id.tv2_aboutme);
            tv3=(TextView)findViewById(R.id.tv3_aboutme);
            tv4=(TextView)findViewById(R.id.tv4_aboutme);
            tv5=(TextView)findViewById(R.id.tv5_aboutme);
            tv6=(TextView)findViewById(R.id.tv6_aboutme);
            tv7=(TextView)findViewById(R.id.tv7_aboutme);
            tv8=(TextView)findViewById(R.id.tv8_aboutme);
            tv9=(TextView)findViewById(R.id.tv9_aboutme);
            bt_exit_aboutme=(ImageButton)findViewById(R.id.bt_exit_aboutme);
        // The font is read from the app's assets. If loading throws, the catch leaves each view
        // with its layout typeface, and any views already set before the exception keep the new
        // one.
        try{
            Typeface face=Typeface.createFromAsset(getAssets(),"Fonts/irsans.ttf");
            tv_aboutme.setTypeface(face);
            tv1.setTypeface(face);
            tv2.setTypeface(face);
            tv3.setTypeface(face);
            tv4.setTypeface(face);
            tv5.setTypeface(face);
            tv6.setTypeface(face);
            tv7.setTypeface(face);
            tv8.setTypeface(face);
            tv9.setTypeface(face);
        }catch(Exception e){}
        // finish() closes only this activity, returning to whichever screen started it.
        bt_exit_aboutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

}
