/*
 * An Android screen where the user picks door types from three groups of six checkboxes, with a
 * help audio clip that has a play button and a seek bar. Panels open in order: clicking any box in
 * the first group shows the second panel, and clicking any box in the second shows the third. The
 * search button turns the checked boxes into three public static string lists and then starts
 * ShowDarbFilter_main. The seek bar follows playback through a one-second Handler loop, which
 * starts in onCreate and ends in onDestroy; onDestroy also releases the player. On API 23 and up,
 * onCreate also asks for external storage access.
 */
package seldarex.co;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;

/**
 * Activity for the filter screen. All wiring happens in onCreate, and the playback loop lives in
 * seekUpdation and run.
 */
public class filter_main extends AppCompatActivity {

    private ImageButton bt_exit_filterdarb , play_button_filterdarb;
    private Button btn_search_fiterdarb;
    /**
     * tv14 to tv35 only get the custom font in onCreate; no other code reads or changes them.
     */
    private TextView tv14 , tv15,tv16,tv17,tv18,tv19,tv20,tv21,tv22,tv23,tv24,tv25,tv26,tv27,tv28,tv29,tv30,tv31,tv32,tv33,tv34,tv35,tv_filterdarb,tvhelp_filterdarb;
    /**
     * The first digit in each name is the group. Group 1 fills ArrKarbord, group 2 fills ArrMemari
     * and group 3 fills ArrZaher. The second digit is the order within the group.
     */
    private CheckBox chb_1_1_filterdarb,chb_1_2_filterdarb,chb_1_3_filterdarb,chb_1_4_filterdarb,chb_1_5_filterdarb,chb_1_6_filterdarb,
                     chb_2_1_filterdarb,chb_2_2_filterdarb,chb_2_3_filterdarb,chb_2_4_filterdarb,chb_2_5_filterdarb,chb_2_6_filterdarb,
                     chb_3_1_filterdarb,chb_3_2_filterdarb,chb_3_3_filterdarb,chb_3_4_filterdarb,chb_3_5_filterdarb,chb_3_6_filterdarb;
    /**
     * Both panels start GONE and are shown by the group 1 and group 2 click listeners. No code
     * hides them again.
     */
    private RelativeLayout rlt_flter2_filterdarb,rlt_flter3_filterdarb;
    /**
     * Set to this activity in onCreate. The search button uses it to start ShowDarbFilter_main.
     */
    public static Context cnx ;
    private MediaPlayer player ;
    private SeekBar seek_bar_filterdarb ;
    /**
     * The three lists are public and static, so the filter result can be read outside this
     * activity. onCreate makes them empty, and each search replaces them with new lists. Anyone
     * still holding an older list object will not see later results.
     */
    static public ArrayList<String>  ArrKarbord ;
    static public ArrayList<String> ArrMemari ;
    static public ArrayList<String> ArrZaher ;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. That lets run touch the seek bar and button directly.
     */
    Handler seekHandler=new Handler();
    /**
     * Index 0 is the write permission and index 1 is the read permission. Both the check in
     * onCreate and the request in the dialog use these indexes.
     */
    String[] permissionsRequired2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.filter_darbha);
        cnx = this ;
        bt_exit_filterdarb = (ImageButton) findViewById(R.id.bt_exit_filterdarb);
        btn_search_fiterdarb = (Button) findViewById(R.id.btn_search_fiterdarb);
        tv14  = (TextView) findViewById(R.id.tv_14_filterdarb);
        tv15  = (TextView) findViewById(R.id.tv_15_filterdarb);
        tv16  = (TextView) findViewById(R.id.tv_16_filterdarb);
        tv17  = (TextView) findViewById(R.id.tv_17_filterdarb);
        tv18  = (TextView) findViewById(R.id.tv_18_filterdarb);
        tv19  = (TextView) findViewById(R.id.tv_19_filterdarb);
        tv20  = (TextView) findViewById(R.id.tv_20_filterdarb);
        tv21  = (TextView) findViewById(R.id.tv_21_filterdarb);
        tv22  = (TextView) findViewById(R.id.tv_22_filterdarb);
        tv23  = (TextView) findViewById(R.id.tv_23_filterdarb);
        tv24  = (TextView) findViewById(R.id.tv_24_filterdarb);
        tv25  = (TextView) findViewById(R.id.tv_25_filterdarb);
        tv26  = (TextView) findViewById(R.id.tv_26_filterdarb);
        tv27  = (TextView) findViewById(R.id.tv_27_filterdarb);
        tv28  = (TextView) findViewById(R.id.tv_28_filterdarb);
        tv29  = (TextView) findViewById(R.id.tv_29_filterdarb);
        tv30  = (TextView) findViewById(R.id.tv_30_filterdarb);
        tv31  = (TextView) findViewById(R.id.tv_31_filterdarb);
        tv32  = (TextView) findViewById(R.id.tv_32_filterdarb);
        tv33  = (TextView) findViewById(R.id.tv_33_filterdarb);
        tv34  = (TextView) findViewById(R.id.tv_34_filterdarb);
        tv35  = (TextView) findViewById(R.id.tv_35_filterdarb);

        tv_filterdarb = (TextView) findViewById(R.id.tv_filterdarb);
        tvhelp_filterdarb = (TextView) findViewById(R.id.tvhelp_filterdarb);
        chb_1_1_filterdarb = (CheckBox) findViewById(R.id.chb_1_1_filterdarb);
        chb_1_2_filterdarb = (CheckBox) findViewById(R.id.chb_1_2_filterdarb);
        chb_1_3_filterdarb = (CheckBox) findViewById(R.id.chb_1_3_filterdarb);
        chb_1_4_filterdarb = (CheckBox) findViewById(R.id.chb_1_4_filterdarb);
        chb_1_5_filterdarb = (CheckBox) findViewById(R.id.chb_1_5_filterdarb);
        chb_1_6_filterdarb = (CheckBox) findViewById(R.id.chb_1_6_filterdarb);

        chb_2_1_filterdarb = (CheckBox) findViewById(R.id.chb_2_1_filterdarb);
        chb_2_2_filterdarb = (CheckBox) findViewById(R.id.chb_2_2_filterdarb);
        chb_2_3_filterdarb = (CheckBox) findViewById(R.id.chb_2_3_filterdarb);
        chb_2_4_filterdarb = (CheckBox) findViewById(R.id.chb_2_4_filterdarb);
        chb_2_5_filterdarb = (CheckBox) findViewById(R.id.chb_2_5_filterdarb);
        chb_2_6_filterdarb = (CheckBox) findViewById(R.id.chb_2_6_filterdarb);

        chb_3_1_filterdarb = (CheckBox) findViewById(R.id.chb_3_1_filterdarb);
        chb_3_2_filterdarb = (CheckBox) findViewById(R.id.chb_3_2_filterdarb);
        chb_3_3_filterdarb = (CheckBox) findViewById(R.id.chb_3_3_filterdarb);
        chb_3_4_filterdarb = (CheckBox) findViewById(R.id.chb_3_4_filterdarb);
        chb_3_5_filterdarb = (CheckBox) findViewById(R.id.chb_3_5_filterdarb);
        chb_3_6_filterdarb = (CheckBox) findViewById(R.id.chb_3_6_filterdarb);

        rlt_flter2_filterdarb = (RelativeLayout) findViewById(R.id.rlt_flter2_filterdarb);
        rlt_flter3_filterdarb = (RelativeLayout) findViewById(R.id.rlt_flter3_filterdarb);

        // Hiding the panels here makes the user go through the groups in order: group 1 opens
        // panel 2, and group 2 opens panel 3.
        rlt_flter2_filterdarb.setVisibility(View.GONE);
        rlt_flter3_filterdarb.setVisibility(View.GONE);
        // Creating the lists here means they are non-null, though empty, even before the first
        // search.
        ArrKarbord = new ArrayList<String>();
        ArrMemari = new ArrayList<String>();
        ArrZaher = new ArrayList<String>();
        seek_bar_filterdarb = (SeekBar) findViewById(R.id.seek_bar_filterdarb);
        play_button_filterdarb = (ImageButton) findViewById(R.id.play_button_filterdarb);

        // One try covers every setTypeface call. If the font asset can't be loaded, the exception
        // is swallowed and every view keeps its default font.
        try{
            Typeface tf = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tv14.setTypeface(tf);
            tv15.setTypeface(tf);
            tv15.setTypeface(tf);
            tv16.setTypeface(tf);
            tv17.setTypeface(tf);
            tv18.setTypeface(tf);
            tv19.setTypeface(tf);
            tv20.setTypeface(tf);
            tv21.setTypeface(tf);
            tv22.setTypeface(tf);
            tv23.setTypeface(tf);
            tv24.setTypeface(tf);
            tv25.setTypeface(tf);
            tv26.setTypeface(tf);
            tv27.setTypeface(tf);
            tv28.setTypeface(tf);
            tv29.setTypeface(tf);
            tv30.setTypeface(tf);
            tv31.setTypeface(tf);
            tv32.setTypeface(tf);
            tv33.setTypeface(tf);
            tv34.setTypeface(tf);
            tv35.setTypeface(tf);
            tv_filterdarb.setTypeface(tf);
            btn_search_fiterdarb.setTypeface(tf);
            tvhelp_filterdarb.setTypeface(tf);
        }catch (Exception e){}


        // Closes this screen. Cleanup happens in onDestroy.
        bt_exit_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // ProviderInstaller has its own try, so if installIfNeeded throws, the error is dropped and
        // the permission check still runs.
        try{ ProviderInstaller.installIfNeeded(getApplicationContext()); }catch (Exception e){}
        try{
            // Runtime permission prompts exist only from API 23, which is why this checks greater
            // than LOLLIPOP_MR1 (22).
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)) {
                // The dialog appears if either of the two storage permissions is missing. If both
                // are already granted, nothing is shown.
                if ((ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, permissionsRequired2[1]) != PackageManager.PERMISSION_GRANTED)) {
                    AlertDialog.Builder alertper = new AlertDialog.Builder(this);
                    alertper.setTitle("تنظیم دسترسی");
                    alertper.setMessage("کاربر گرامی جهت نمایش عکس های مربوط به محصولات ، نرم افزار نیاز دسترسی به حافظه خارجی دارد ، درصورتی دسترسی ها تائید نشوند برنامه به صورت کامل کار نمی کند");
                    // The positive button sends a request for both permissions, with request code
                    // 100. It does so only when the write permission is not yet granted.
                    alertper.setPositiveButton("افزودن", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            try {
                                if (ActivityCompat.checkSelfPermission(filter_main.this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(filter_main.this, permissionsRequired2, 100);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                    // The negative button only closes the dialog. The screen carries on with
                    // whatever access it already has.
                    alertper.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertper.show();
                }
            }
        }catch (Exception e){}


        //region MediaPlayer
        player = MediaPlayer.create(this,R.raw.soundfile);

        // The bar's max is the clip length in milliseconds, so progress and player position share
        // a unit. The bar is disabled, so the user can't drag it, and it only moves through
        // seekUpdation.
        seek_bar_filterdarb.setMax(player.getDuration());
        seek_bar_filterdarb.setEnabled(false);
        // Starts the one-second loop now, before any playback. Until play is tapped, each tick
        // just reads position 0.
        seekUpdation();
        play_button_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The play button toggles between pause and start. Its background shows the action
                // the next tap will take: the play icon while paused, the pause icon while
                // playing.
                if(player.isPlaying()){
                    player.pause();
                    play_button_filterdarb.setBackground(getResources().getDrawable(R.drawable.play));
                }
                else{
                    player.start();
                    play_button_filterdarb.setBackground(getResources().getDrawable(R.drawable.puse));
                    }
            }
        });
        //endregion

        chb_1_1_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any click on a group 1 box shows panel 2, even a click that unchecks it. The
                // same holds for the other five group 1 boxes.
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_1_2_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_1_3_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_1_4_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_1_5_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_1_6_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter2_filterdarb.setVisibility(View.VISIBLE);
            }
        });

        chb_2_1_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Group 2 boxes open panel 3 the same way. Group 3 boxes have no listeners; they
                // only matter when search is pressed.
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_2_2_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_2_3_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_2_4_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_2_5_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });
        chb_2_6_filterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rlt_flter3_filterdarb.setVisibility(View.VISIBLE);
            }
        });


        btn_search_fiterdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Fresh lists on each press mean earlier searches never add up. For example, if
                // boxes 1_1 and 2_3 are checked, ArrKarbord and ArrMemari each get one entry and
                // ArrZaher stays empty.
                ArrKarbord = new ArrayList<String>();
                ArrMemari = new ArrayList<String>();
                ArrZaher = new ArrayList<String>();
                // Each checked box adds one fixed label to its group's list. Labels go in in box
                // order, from 1 to 6.
                if (chb_1_1_filterdarb.isChecked()){
                  ArrKarbord.add("درب پارکینگ دو لنگه بازشو");
                }
                if (chb_1_2_filterdarb.isChecked()){
                    ArrKarbord.add("درب پارکینگ یک لنگه بازشو");
                }
                if (chb_1_3_filterdarb.isChecked()){
                    ArrKarbord.add("درب ریلی");
                }
                if (chb_1_4_filterdarb.isChecked()){
                    ArrKarbord.add("درب توامان");
                }
                if (chb_1_5_filterdarb.isChecked()){
                    ArrKarbord.add("درب ورودی یا درب عابر رو");
                }
                if (chb_1_6_filterdarb.isChecked()){
                    ArrKarbord.add("درب ویلا");
                }
                if (chb_2_1_filterdarb.isChecked()){
                    ArrMemari.add("درب طرح چوب یا درب تلفیقی");
                }
                if (chb_2_2_filterdarb.isChecked()){
                    ArrMemari.add("درب سنتی و قدیمی");
                }
                if (chb_2_3_filterdarb.isChecked()){
                    ArrMemari.add("درب فلزی");
                }
                if (chb_2_4_filterdarb.isChecked()){
                    ArrMemari.add("درب مدرن");
                }
                if (chb_2_5_filterdarb.isChecked()){
                    ArrMemari.add("درب کلاسیک");
                }
                if (chb_2_6_filterdarb.isChecked()){
                    ArrMemari.add("درب فرفوژه");
                }
                if (chb_3_1_filterdarb.isChecked()){
                    ArrZaher.add("درب پوشیده بدون دید به داخل حیاط");
                }
                if (chb_3_2_filterdarb.isChecked()){
                    ArrZaher.add("دارای دید شفاف به داخل حیاط");
                }
                if (chb_3_3_filterdarb.isChecked()){
                    ArrZaher.add("درب با ورق پانچ و دارای دید نسبی");
                }
                if (chb_3_4_filterdarb.isChecked()){
                    ArrZaher.add("درب دارای شیشه با هدایت نور");
                }
                if (chb_3_5_filterdarb.isChecked()){
                    ArrZaher.add("درب خاص و لوکس");
                }
                if (chb_3_6_filterdarb.isChecked()){
                    ArrZaher.add("درب ساده برای کارگاه یا کارخانه");
                }
            // The next screen starts only after all three lists are filled, so the lists hold this
            // search's result when that screen opens. It starts even if nothing is checked, in
            // which case all three lists are empty.
            Intent i = new Intent(cnx,ShowDarbFilter_main.class);
            cnx.startActivity(i);
            }
        });


    }

    /**
     * Back behaves like the exit button and closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Stops the once-a-second loop and releases the player, so the clip stops with the screen.
     */
    @Override
    protected void onDestroy() {
        // The pending tick is removed before the player is released. Otherwise a queued run could
        // call getCurrentPosition on a released player.
        seekHandler.removeCallbacks(run);
        player.release();
        super.onDestroy();
    }
    /**
     * Runs once from onCreate and then every second through run, until onDestroy. It copies the
     * player position (ms) into the seek bar and posts the next tick before the end check, so the
     * loop keeps going whether or not playback is near the end.
     */
    public void seekUpdation() {
        seek_bar_filterdarb.setProgress(player.getCurrentPosition());
        seekHandler.postDelayed(run,1000);
        // Treats the last 800 ms as the end. With a 60000 ms clip, playback pauses once progress
        // reaches 59200. The player and the bar both go back to 0, so the next play starts over.
        if(seek_bar_filterdarb.getProgress() >= seek_bar_filterdarb.getMax()-800) {
            // Pausing, not stopping, keeps the player in a state where start can be called again
            // with no prepare step.
            player.pause();
            player.seekTo(0);
            seek_bar_filterdarb.setProgress(0);
            // Resets the icon to play so the next tap matches the paused state.
            play_button_filterdarb.setBackground(getResources().getDrawable(R.drawable.play));
        }
    }
    /**
     * Each run calls seekUpdation once, and each seekUpdation posts one new run. As long as only
     * onCreate starts the chain, at most one tick is pending at a time.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };
}
