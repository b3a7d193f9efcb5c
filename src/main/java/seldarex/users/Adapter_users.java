/*
 * Builds the rows of a user list and lets an operator change a user's state on a server. getView
 * inflates a row for a position from parallel string arrays, loads its image and wires three
 * buttons: the first two ask for confirmation and then post a status flag, and the third opens a
 * spinner dialog that posts a role index. Both paths store the target id and value in shared
 * fields (IDUser, Stat, StatusUser) before checking connectivity and starting an AsyncTask, whose
 * background step reads those fields. After each post, onPostExecute casts the context to
 * users_main and calls GetData so the list is reloaded.
 */
package seldarex.users;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import seldarex.co.R;
import seldarex.image_from_server.ImageLoader;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Adapter_users extends BaseAdapter {
	/** The row data */
	String[] N1, N2, N3, N4, ImgId, Id;
	/**
	 * Per-row flag; a value of "0" switches that row to the blue background in getView.
	 */
	String[] PSEEN;
	/** The inflater used to turn XML into Views */
	private static LayoutInflater inflater = null;
	/**
	 * Replaced with a new Holder on every getView call and only used within that call.
	 */
	private Holder holder;
	private ImageLoader imgLoader;
	/** The context used to get resources */
	Context context = users_main.cnx;
	/**
	 * One shared pair per adapter, set by the button handlers and read by the background task, so
	 * the last confirmed click decides what is sent.
	 */
	String IDUser, Stat;
	/**
	 * Holds the role index sent by UploadToServerDataStatusUser; stays "0" until the spinner
	 * dialog overwrites it.
	 */
	String StatusUser = "0";

	/**
	 * Stores the arrays by reference; they are indexed in parallel by row position, so each must
	 * be at least as long as N1.
	 */
	public Adapter_users(users_main onstage, String[] PN1, String[] PN2,
			String[] PN3, String[] PN4, String[] PNImg, String[] PNID,
			String[] PS) {
		N1 = PN1;
		N2 = PN2;
		N3 = PN3;
		N4 = PN4;
		PSEEN = PS;
		ImgId = PNImg;
		Id = PNID;
		imgLoader = new ImageLoader(this.context);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Returns the number of rows */
	@Override
	public int getCount() {
		// The row count comes from N1 alone; a shorter companion array makes getView throw for the
		// last positions.
		return N1.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than a row object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		holder = new Holder();
		View rowview;

		// A fresh row is inflated on every call and convertView is ignored, so no state from
		// another row carries over.
		rowview = inflater.inflate(R.layout.list_item_mo, null);

		holder.Tv1 = (TextView) rowview.findViewById(R.id.Tv1_item_mo);
		holder.Tv2 = (TextView) rowview.findViewById(R.id.Tv2_item_mo);
		holder.Tv3 = (TextView) rowview.findViewById(R.id.Tv3_item_mo);
		holder.Tv4 = (TextView) rowview.findViewById(R.id.Tv4_item_mo);
		holder.tvid = (TextView) rowview.findViewById(R.id.TvCode_item_mo);
		holder.img = (ImageView) rowview.findViewById(R.id.img_item_mo);
		holder.Bt1 = (Button) rowview.findViewById(R.id.btn_b1_item_mo);
		holder.Bt2 = (Button) rowview.findViewById(R.id.btn_b2_item_mo);
		holder.Bt3 = (Button) rowview.findViewById(R.id.btn_b3_item_mo);
		holder.Bt4 = (Button) rowview.findViewById(R.id.btn_b4_item_mo);

		holder.Tv1.setText(N1[position]);
		holder.Tv2.setText(N2[position]);
		holder.Tv3.setText(N3[position]);
		holder.Tv4.setText(N4[position]);
		holder.tvid.setText(Id[position]);
		imgLoader.DisplayImage(ImgId[position], holder.img);
		// Font loading and the background choices share one try, so a failure loading the font
		// also skips both background checks and the row keeps its default background.
		try {
			Typeface face = Typeface.createFromAsset(context.getAssets(),
					"Fonts/irsans.ttf");
			// / set font
			holder.Tv1.setTypeface(face);
			holder.Tv2.setTypeface(face);
			holder.Tv3.setTypeface(face);
			holder.Tv4.setTypeface(face);
			// A status text containing this marker gets the red drawable.
			if (N4[position].contains("غیر")) {
				rowview.setBackgroundResource(R.drawable.arrowupwred);
			}

			// Checked after the status test, so an unseen row gets the blue drawable even when the
			// red one was already set.
			if (PSEEN[position].equals("0")) {
				rowview.setBackgroundResource(R.drawable.arrowupbl);
			}

		} catch (Exception e) {

		}

		holder.Bt1.setText("فعال کردن");
		holder.Bt2.setText("غیرفعال کردن");
		holder.Bt3.setText("وضعیت کاربری");
		// Only three actions are offered; the fourth button is removed from the layout.
		holder.Bt4.setVisibility(View.GONE);
		holder.Bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Also set again on confirmation, because a click on another row in between may
				// have overwritten the shared field.
				IDUser = Id[position];
				final AlertDialog.Builder alertper = new AlertDialog.Builder(
						context);
				alertper.setTitle("مدیریت کاربران");
				alertper.setMessage("آیا میخواهید کاربر مورد نظر را فعال نمایید؟");
				alertper.setPositiveButton("بله",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								IDUser = Id[position];
								// "0" is the value sent for the activate action.
								Stat = "0";
								dialog.dismiss();
								UploadDataStat();

							}
						});
				alertper.setNegativeButton("خیر",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				alertper.show();
			}
		});
		holder.Bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				IDUser = Id[position];
				final AlertDialog.Builder alertper = new AlertDialog.Builder(
						context);
				alertper.setTitle("لغو سفارش");
				alertper.setMessage("آیا میخواهید کاربر مورد نظر را غیرفعال نمایید؟");
				alertper.setPositiveButton("بله",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								IDUser = Id[position];
								// "1" is the value sent for the deactivate action.
								Stat = "1";
								dialog.dismiss();
								UploadDataStat();

							}
						});
				alertper.setNegativeButton("خیر",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				alertper.show();
			}
		});
		holder.Bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IDUser = Id[position];
				// The dialog's save handler later sends whatever IDUser holds at that time.
				ShowDialogGetStatus();
			}
		});
		return rowview;
	}

	/**
	 * Shows a non-cancelable dialog, so it closes only through the exit button or a save with a
	 * real choice selected.
	 */
	public void ShowDialogGetStatus() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.get_status_order);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView TbTop = (TextView) dialog.findViewById(R.id.tv_getstatus);
		final Spinner Spstatus = (Spinner) dialog
				.findViewById(R.id.Et_Desc_getstatus);
		Button BtSave = (Button) dialog.findViewById(R.id.Bt_SaveDesc_getstatus);
		ImageButton IBtExit = (ImageButton) dialog
				.findViewById(R.id.bt_exit_getstatus);

		try {
			Typeface face = Typeface.createFromAsset(context.getAssets(),
					"Fonts/irsans.ttf");
			// / set font
			TbTop.setTypeface(face);
			BtSave.setTypeface(face);
		} catch (Exception e) {
		}
		TbTop.setText("وضعیت کاربری را انتخاب نمائید");

		BtSave.setText("ثبت تغییرات");
		try {

			final ArrayList<String> Arr = new ArrayList<String>();
			// Index 0 is a prompt, not a role; the save handler rejects it.
			Arr.add("وضعیت کاربری را انتخاب نمائید");
			Arr.add("مشتری");
			Arr.add("مدیریت کل");
			Arr.add("مسئول فروش");

			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					context, android.R.layout.simple_spinner_item, Arr);
			spinnerArrayAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			Spstatus.setAdapter(spinnerArrayAdapter);

		} catch (Exception e) {

		}
		BtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// the first spinner item is only a prompt
				if (Spstatus.getSelectedItemPosition() != 0) {

					// Shifts the spinner index down by one, e.g. choosing index 3 sends "2", so
					// the three roles map to "0", "1" and "2".
					StatusUser = String.valueOf(Spstatus
							.getSelectedItemPosition() - 1);
					dialog.dismiss();

					UploadDataStatusUser();
				} else {

					Toast.makeText(context,
							"لطفا وضعیت را انتخاب نمائید", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		IBtExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public void UploadDataStat() {

		// Starts the upload only when Wi-Fi or mobile data reports connected; otherwise only a
		// toast is shown.
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifiConnected = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnected();
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// The mobile entry can be null on devices without mobile data, so it is tested before use.
		boolean mobileConnected = mobile != null && mobile.isConnected();
		if (!wifiConnected && !mobileConnected) {
			Toast.makeText(context,
					"ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT)
					.show();

		} else {

			new UploadToServerDataStat().execute();

		}

	}

	/**
	 * Same connectivity gate as UploadDataStat, but starts the role upload.
	 */
	public void UploadDataStatusUser() {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifiConnected = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnected();
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean mobileConnected = mobile != null && mobile.isConnected();
		if (!wifiConnected && !mobileConnected) {
			Toast.makeText(context,
					"ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT)
					.show();

		} else {

			new UploadToServerDataStatusUser().execute();

		}

	}

	/**
	 * Posts IDUser and Stat as a UTF-8 form to the endpoint with flg=7, showing a progress dialog
	 * until the reply arrives.
	 */
	public class UploadToServerDataStat extends AsyncTask<Void, Void, String> {
		// Progress Dialog
		private ProgressDialog pd = new ProgressDialog(context);

		protected void onPreExecute() {
			super.onPreExecute();

			pd.setMessage("درحال بارگذاری اطلاعات...");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stays empty if the request throws; onPostExecute then says the change was not saved.
			String resultget = "";

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// The fields are read here on the background thread at run time, not when the task was
			// created.
			nameValuePairs.add(new BasicNameValuePair("IDUser", IDUser));

			nameValuePairs.add(new BasicNameValuePair("Stat", Stat));

			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(
						"https://shop-server.example/Sent_AllData_FromTo_App.php?flg=7");
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
				HttpResponse response = httpclient.execute(httppost);
				resultget = EntityUtils.toString(response.getEntity());

				Log.v("log_tag", "In the try Loop" + resultget);
			} catch (Exception e) {
				Log.v("log_tag", "Error in http connection " + e.toString());
			}
			// Any exception leaves this empty, which onPostExecute treats as a failure.
			return resultget;
		}

		/**
		 * Always reloads the list, whether the request succeeded or failed; a failure is also shown.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pd.hide();
			pd.dismiss();
			// Only a reply equal to "ok" after trimming and lower-casing counts as success, e.g. "
			// OK\n" passes while an empty or longer reply shows the error toast.
			if (!result.trim().toLowerCase().equals("ok")) {
				Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
			}
			// The cast fails unless the context is the users_main activity.
			users_main ua = (users_main) context;
			ua.GetData();

		}
	}

	/**
	 * Same flow as UploadToServerDataStat, but sends StatusUser as Stat to the endpoint with
	 * flg=8.
	 */
	public class UploadToServerDataStatusUser extends
			AsyncTask<Void, Void, String> {
		// Progress Dialog
		private ProgressDialog pd = new ProgressDialog(context);

		protected void onPreExecute() {
			super.onPreExecute();

			pd.setMessage("درحال بارگذاری اطلاعات...");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stays empty if the request throws; onPostExecute then reports a failure.
			String resultget = "";

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("IDUser", IDUser));

			nameValuePairs
					.add(new BasicNameValuePair("Stat", StatusUser));

			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(
						"https://shop-server.example/Sent_AllData_FromTo_App.php?flg=8");
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
				HttpResponse response = httpclient.execute(httppost);
				resultget = EntityUtils.toString(response.getEntity());

				Log.v("log_tag", "In the try Loop" + resultget);
			} catch (Exception e) {
				Log.v("log_tag", "Error in http connection " + e.toString());
			}
			return resultget;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pd.hide();
			pd.dismiss();
			// Same success test as the status task: only a trimmed, case-insensitive "ok" avoids
			// the error toast.
			if (!result.trim().toLowerCase().equals("ok")) {
				Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
			}
			users_main ua = (users_main) context;
			ua.GetData();

		}
	}

	/**
	 * Groups the views of one row so getView can fill them after a single round of lookups.
	 */
	public class Holder {
		TextView Tv1, Tv2, Tv3, Tv4, tvid;
		ImageView img;
		Button Bt1, Bt2, Bt3, Bt4;
	}

}
