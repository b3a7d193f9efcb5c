/*
 * Home screen that greets the user and shows menu buttons according to values read through
 * data_admin_online. onCreate hides the three role-dependent buttons, then reveals some of them
 * based on GetDataUser(9). Each button opens another activity or ends the session.
 */
package seldarex.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.security.ProviderInstaller;

import seldarex.co.R;
import seldarex.users.users_main;

@SuppressWarnings("all")
public class profile_main extends Activity {

	Button bt_Users_Profile,bt_Order_Profile,bt_MyOrder_Profile,bt_Profile_Profile,bt_ExitUser_Profile,bt_Exit_Profile;
	TextView Tv_Name_Profile;
	private data_admin_online dbadmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_f);

		dbadmin = new data_admin_online(this);
		Tv_Name_Profile = (TextView) findViewById(R.id.Tv_Name_Profile);
		bt_Users_Profile = (Button) findViewById(R.id.bt_Users_Profile);
		bt_Order_Profile = (Button) findViewById(R.id.bt_Order_Profile);
		bt_MyOrder_Profile = (Button) findViewById(R.id.bt_MyOrder_Profile);
		bt_Profile_Profile = (Button) findViewById(R.id.bt_Profile_Profile);
		bt_ExitUser_Profile = (Button) findViewById(R.id.bt_ExitUser_Profile);
		bt_Exit_Profile = (Button) findViewById(R.id.bt_Exit_Profile);

		try {
			Typeface myfont = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
			Tv_Name_Profile.setTypeface(myfont);
			bt_Users_Profile.setTypeface(myfont);
			bt_Order_Profile.setTypeface(myfont);
			bt_MyOrder_Profile.setTypeface(myfont);
			bt_Profile_Profile.setTypeface(myfont);
			bt_ExitUser_Profile.setTypeface(myfont);
			bt_Exit_Profile.setTypeface(myfont);
		} catch (Exception e) {
		}

		try {
			// Asks Google Play services to update the security provider; failures are ignored.
			ProviderInstaller.installIfNeeded(getApplicationContext());
		} catch (Exception e) {
		}

		// Hidden first, so a value other than "1", "0" or "2" leaves all three hidden.
		bt_Users_Profile.setVisibility(View.GONE);
		bt_Order_Profile.setVisibility(View.GONE);
		bt_MyOrder_Profile.setVisibility(View.GONE);

		Tv_Name_Profile.setText(dbadmin.GetDataUser(1)+" عزیز خوش آمدید");
		// "1" shows the users and orders buttons, "0" only my orders, and "2" only orders;
		// GetDataUser is called again for each comparison.
		if (dbadmin.GetDataUser(9).equals("1")) {
			bt_Users_Profile.setVisibility(View.VISIBLE);
			bt_Order_Profile.setVisibility(View.VISIBLE);
		}else if (dbadmin.GetDataUser(9).equals("0")) {
			bt_MyOrder_Profile.setVisibility(View.VISIBLE);
		}else if (dbadmin.GetDataUser(9).equals("2")) {
			bt_Order_Profile.setVisibility(View.VISIBLE);
		}

		bt_Users_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(profile_main.this, users_main.class));
			}
		});
		bt_Order_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(profile_main.this, order_main.class));
			}
		});
		bt_MyOrder_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(profile_main.this, myorder_main.class));
			}
		});
		// This button stays visible whatever value GetDataUser(9) returns.
		bt_Profile_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(profile_main.this, Refreshkarbar_main.class));
			}
		});

		bt_ExitUser_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(profile_main.this); 
		        alertDialog.setTitle("حساب کاربری");
				alertDialog.setMessage("آیا میخواهید از حساب کاربری خود خارج شوید");
				alertDialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming calls dbadmin.deleteContactall and then closes this screen;
						// the negative button only dismisses the dialog.
						dbadmin.deleteContactall();
						finish();
						dialog.cancel();
					}
				});
				alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog.show();
			}
		});

		bt_Exit_Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				// Closes only this activity, leaving the stored data in place.
				finish();
			}
		});
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item closes the screen.
		finish();
		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view, menu);
		return true;
	}
	
}
