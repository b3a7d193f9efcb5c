/*
 * Shows a list of orders fetched from a remote JSON service, optionally limited to a Persian
 * (Shamsi) date range. onCreate wires the buttons and calls GetData, which checks connectivity and
 * starts the JSONPars task. The task's background step downloads and parses the response. Its
 * onPostExecute then rewrites the local order table through dborder, and Pighamha reads that table
 * back and binds it to the list. The filter button sets Flg and the ASDate/TADate bounds from the
 * two date buttons, whose labels SetDateNow fills. onPostExecute reads those fields on the UI
 * thread, so they must be set before GetData runs.
 */
package seldarex.profile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.security.ProviderInstaller;

import seldarex.co.R;
import seldarex.co.miladitoshamsi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class order_main extends Activity {

	/**
	 * Static reference to the current activity, set in onCreate and used as the Toast context in
	 * GetData.
	 */
	public static Context cnx;
	/**
	 * Number of records in the last parsed response, set in onPostExecute.
	 */
	public int json_lengths;
	Button bt_asdate_order,bt_tadate_order,bt_filterdate_order,bt_mohasebe_order;
	ImageButton bt_ref_order;
	public String app_id_strings;
	ListView list_order;
	
	private static final String json_names = "testData";
	private static final String json_node_names_1 = "Id";                     //ID
	
	/**
	 * Id of each fetched record, one slot per JSON array element, rebuilt on every response.
	 */
	public String[] json_string_1_alls ;

	/**
	 * Zero-padded "/MM" and "/DD" parts built by the date dialog's confirm button.
	 */
	private String DayGet,MounthGet;
	/**
	 * 0 stores every fetched order; 1 keeps only orders whose DatePost lies between ASDate and
	 * TADate inclusive.
	 */
	private Integer Flg=0;
	/**
	 * Date bounds as yyyyMMdd integers, e.g. 1399/05/03 becomes 13990503; read only when Flg is 1.
	 */
	private Integer ASDate=0,TADate=0;
	private data_admin_online dbadmin;
	private data_list_order dborder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_f);

		cnx = this;
		ActionBar actionBar = order_main.this.getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227")));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		bt_asdate_order = (Button) findViewById(R.id.bt_asdate_order);
		bt_tadate_order = (Button) findViewById(R.id.bt_tadate_order);
		bt_filterdate_order = (Button) findViewById(R.id.bt_filterdate_order);
		bt_mohasebe_order = (Button) findViewById(R.id.bt_mohasebe_order);
		bt_mohasebe_order.setVisibility(View.GONE);
		bt_ref_order = (ImageButton) findViewById(R.id.bt_ref_order);
		list_order = (ListView) findViewById(R.id.list_order);
		
		dbadmin = new data_admin_online(this);
		dborder = new data_list_order(this);

		// If the font asset cannot be loaded, the buttons keep the default typeface.
		try {
			Typeface myfont = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
			bt_asdate_order.setTypeface(myfont);
			bt_tadate_order.setTypeface(myfont);
			bt_filterdate_order.setTypeface(myfont);
			bt_mohasebe_order.setTypeface(myfont);
		} catch (Exception e) {
		}

		// Asks Google Play services to update the security provider used for the HTTPS fetch; any
		// failure is ignored and the request still runs.
		try {
			ProviderInstaller.installIfNeeded(getApplicationContext());
		} catch (Exception e) {
		}
		
		bt_asdate_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetDateNow(0);
			}
		});
		
		bt_tadate_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetDateNow(1);
			}
		});
		
		bt_filterdate_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// both dates must have been picked (placeholder labels replaced)
				if (!bt_asdate_order.getText().toString().trim().contains("از") && !bt_tadate_order.getText().toString().trim().contains("تا")) {
					Flg=1;
					//مقادیر شمسی دریافتی
					ASDate=Integer.parseInt(bt_asdate_order.getText().toString().replace("/", ""));
					TADate=Integer.parseInt(bt_tadate_order.getText().toString().replace("/", ""));
					GetData();
				}else {
					Toast.makeText(order_main.this, "تاریخ را صحیح وارد نمائید", Toast.LENGTH_SHORT).show();
				}
			}
		});
		bt_ref_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh clears the date filter so the next response stores every order.
				Flg=0;
				GetData();
			}
		});
		
		bt_mohasebe_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Flg=0;
				GetData();
			}
		});
		// Initial load runs with Flg at 0, so all orders are stored.
		GetData();
	}

	/**
	 * Every menu item closes the activity, since both branches call finish.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		String Name_item = item.toString();
		if (Name_item.equals("برگشت")) {
			finish();
		} else {
			finish();
		}
		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view, menu);
		return true;
	}
	/**
	 * Starts the download only when Wi-Fi or mobile data reports connected; otherwise it shows a
	 * no-internet toast and leaves the list as it is.
	 */
	public void GetData(){
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())) {
			new order_main.JSONPars().execute();
		} else {
			Toast.makeText(cnx,"عدم دسترسی به اینترنت",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Download task: the dialog is shown on the UI thread before the request, the network read
	 * runs in the background, and parsing plus database writes happen back on the UI thread in
	 * onPostExecute.
	 */
	public class JSONPars extends AsyncTask<String, String, JSONObject> {
		public ProgressDialog pDialog;
		public void onPreExecute() {
			super.onPreExecute();
				try {
					pDialog = new ProgressDialog(order_main.this);
			         pDialog.setMessage("در حال دریافت اطلاعات ، کمی شکیبا باشید...");
			         pDialog.setIndeterminate(false);
			         pDialog.setCancelable(false);
			         pDialog.show();
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),"مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
					}
		}
		/**
		 * Reads the whole response body line by line into one string, dropping the line breaks,
		 * and parses it as a JSON object; any failure is logged and null is returned, which
		 * onPostExecute reports to the user.
		 */
		protected JSONObject doInBackground(String... args) {
				String url = "https://orders.example/Sent_AllData_FromTo_App.php?flg=10";
				BufferedReader reader = null;
				try {
					URL myurl = new URL(url);
					URLConnection conn = myurl.openConnection();
					reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
							StringBuilder sb = new StringBuilder();
							String line = null;
							while ((line = reader.readLine()) != null) {
								sb.append(line);
							}
							return new JSONObject(sb.toString());
				} catch (Exception e) {
		                Log.e("App", "yourDataTask", e);
		            } finally {
		                if (reader != null) {
		                    try {
		                        reader.close();
		                    } catch (IOException e) {
		                        e.printStackTrace();
		                    }
		                }
		            }
		            return null;
		}
		@Override
			public void onPostExecute(JSONObject json) {
					// The dialog is dismissed before the result is checked, so it does not stay on
					// screen after a failed request.
					pDialog.dismiss();
					if (json == null) {
						Toast.makeText(getApplicationContext(), "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
						return;
					}
		             try {
		             	// The response must hold an array under the key "testData"; a missing key
		             	// throws JSONException, and then the list is not rebuilt.
		             	recordss = json.getJSONArray(json_names);
		             	json_lengths=recordss.length();
		             	
		         		
		 				json_string_1_alls = new String[recordss.length()];
		 				
		 				// Clears the cached orders first so each response replaces the table
		 				// instead of adding to it; if parsing fails part way, the rows inserted so
		 				// far stay.
		 				dborder.deleteContactall();
		 				for (int i = 0; i < recordss.length(); i++) {
		          			JSONObject c = recordss.getJSONObject(i);
		          			// Re-decodes the Id by taking its ISO-8859-1 bytes and reading them as
		          			// UTF-8.
		          			json_string_1_alls[i] = new String(c.getString(json_node_names_1).getBytes("ISO-8859-1"),"utf-8"); //ID
		         			
			          			String Id = c.getString("Id");
			          			String IdUser = c.getString("IdUser");
			          			String IdKala = c.getString("IdKala");
			          			String NameKala = c.getString("NameKala");
			          			String UrlKala = c.getString("UrlKala");
			          			String X_Darb = c.getString("X_Darb");
			          			String Y_Darb = c.getString("Y_Darb");
			          			String Z_Darb = c.getString("Z_Darb");
			          			String DescUser = c.getString("DescUser");
			          			String DescModir = c.getString("DescModir");
			          			String Price = c.getString("Price");
			          			String DatePost = c.getString("DatePost");
			          			String TimePost = c.getString("TimePost");
			          			String Status = c.getString("Status");
			          			String DescStat = c.getString("DescStat");
			          			String DatePostStat = c.getString("DatePostStat");
			          			String TimePostStat = c.getString("TimePostStat");
			          			String PicKala = c.getString("PicKala");
			          			String Customer = c.getString("Customer");
			          			String CustomerMobile = c.getString("CustomerMobile");
			          			String CustomerAddress = c.getString("CustomerAddress");

								// Status date and time are joined with a dash, e.g. 1399/05/03 and
								// 10:20 give "1399/05/03-10:20", and this is passed in the
								// DatePostStat slot of insertContact.
								String DatePostStat1=DatePostStat+"-"+TimePostStat;

	          			if (Flg==0) {
	          				dborder.insertContact(Id,IdUser,IdKala,NameKala,UrlKala,X_Darb,Y_Darb,Z_Darb,DescUser,DescModir,Price,DatePost,TimePost,Status,DescStat,DatePostStat1,PicKala,Customer,CustomerMobile,CustomerAddress);
						}else {
							// DatePost is turned into a number the same way as the bounds; e.g. an
							// order dated 1399/05/03 (13990503) is kept when ASDate is 13990501
							// and TADate is 13990510, and both ends are inclusive.
							if (Integer.parseInt(DatePost.replace("/", ""))>=ASDate && Integer.parseInt(DatePost.replace("/", ""))<=TADate){
								dborder.insertContact(Id,IdUser,IdKala,NameKala,UrlKala,X_Darb,Y_Darb,Z_Darb,DescUser,DescModir,Price,DatePost,TimePost,Status,DescStat,DatePostStat1,PicKala,Customer,CustomerMobile,CustomerAddress);
							}
						}
		        		}
		 				// Reached only after the whole array has been processed; the list is then
		 				// rebuilt from the table, not from the JSON.
		 				Pighamha();
		             }catch (JSONException e) {
		     			e.printStackTrace();
		     			Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show();
		     		} catch (UnsupportedEncodingException e) {
		     			e.printStackTrace();
		     			Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show();
		     		}
			}
	}

	/**
	 * Reads every row of the contact table in data_list_order1.db and fills parallel arrays, one
	 * per display line plus the status, id and picture, which are handed to Adapter_order.
	 */
	public void Pighamha(){
		Integer Hesab=0;
		Integer il=0;
		Integer iln=dborder.getProfilesCount();
	 	// Arrays are sized from dborder's row count and the loop writes one slot per row, so more
	 	// rows than that count would throw and fall into the catch below.
	 	String[] nl1 = new String[iln];
		String[] nl2 = new String[iln];
		String[] nl3 = new String[iln];
		String[] nl4 = new String[iln];
		String[] nl5 = new String[iln];
		String[] nlc = new String[iln];
		String[] imglist = new String[iln];

	 	try {
		          SQLiteDatabase mydbh = openOrCreateDatabase("data_list_order1.db",Context.MODE_PRIVATE, null);
		          Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact",null);
		          // Walks from the last row back to the first, so slot 0 holds the last row the
		          // query returns and the list shows rows in reverse query order.
		          if (allrowsh.moveToLast()) {
		  			do {
							// Columns are read by position, 0 to 19, in the same order as
							// insertContact's arguments.
							String Id = allrowsh.getString(0).toString();
						  	String IdUser = allrowsh.getString(1).toString();
						  	String IdKala = allrowsh.getString(2).toString();
						  	String NameKala = allrowsh.getString(3).toString();
						  	String UrlKala = allrowsh.getString(4).toString();
						  	String X_Darb = allrowsh.getString(5).toString();
							String Y_Darb = allrowsh.getString(6).toString();
							String Z_Darb = allrowsh.getString(7).toString();
							String DescUser = allrowsh.getString(8).toString();
							String DescModir = allrowsh.getString(9).toString();
							String Price = allrowsh.getString(10).toString();
							String DatePost = allrowsh.getString(11).toString();
							String TimePost = allrowsh.getString(12).toString();
							String Status = allrowsh.getString(13).toString();
							String DescStat = allrowsh.getString(14).toString();
							String DatePostStat = allrowsh.getString(15).toString();
							String PicKala = allrowsh.getString(16).toString();
							String Customer = allrowsh.getString(17).toString();
							String CustomerMobile = allrowsh.getString(18).toString();
							String CustomerAddress = allrowsh.getString(19).toString();
							Hesab=Hesab+Price.length();
							
							nl1[il]=NameKala;
							nl2[il]="اندازه درخواستی : "+" عرض : "+X_Darb+" - ارتفاع : "+Y_Darb;
							nl3[il]="خریدار : "+Customer+" موبایل : "+CustomerMobile+" آدرس : "+CustomerAddress;
							nl4[il]="آخرین وضعیت : "+DescStat+"-"+DatePostStat;
							nl5[il]=Status;
							nlc[il]=Id;
							imglist[il]=PicKala;
		  					il=il+1;
		  			} while (allrowsh.moveToPrevious()) ;
		  		}
		          allrowsh.close();
		          mydbh.close();
				} catch (Exception e) {
					// Any failure lands here; the adapter is still set below with the slots filled
					// so far, the rest left null.
					Toast.makeText(order_main.this,"هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
				}
	 	Adapter_order MyAdap = new Adapter_order(this, nl1, nl2, nl3, nl4, nl5, imglist, nlc);
	 	list_order.setAdapter(MyAdap);
	}

	//تاریخ انتخابی
	public void SetDateNow(final Integer Flag){
		// Opens a Persian date picker dialog preset to today. On confirm it writes the picked date
		// as yyyy/MM/dd into the from button when Flag is 0, or into the to button when Flag is 1.
		final Dialog d = new Dialog(this);
		d.setTitle("از تاریخ : ");
		d.setContentView(R.layout.persian_date_picker);
		final NumberPicker day=(NumberPicker)d.findViewById(R.id.dayNumberPicker);
		final NumberPicker mon=(NumberPicker)d.findViewById(R.id.monthNumberPicker);
		final NumberPicker yer=(NumberPicker)d.findViewById(R.id.yearNumberPicker);
		TextView txtval=(TextView)d.findViewById(R.id.txt_date_datepicker);
		Button sabt=(Button) d.findViewById(R.id.bt_sabt_datepicker);

		DayGet="0";
		MounthGet="0";
		txtval.setText("امروز : "+miladitoshamsi.getCurrentShamsidate());

		mon.setMinValue(1);
		mon.setMaxValue(12);
		mon.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsimon()));
		
		// Years run from 1398 to 1405. The day picker allows 31 in every month, so it does not
		// check month length.
		yer.setMinValue(1398);
		yer.setMaxValue(1405);
		yer.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsiyer()));
		
		day.setMinValue(1);
		day.setMaxValue(31);
		day.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsiday()));

		sabt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Day and month below 10 get a leading zero, e.g. year 1399, month 5, day 3 gives
				// "1399/05/03", which keeps the later numeric comparison in calendar order.
				if (day.getValue() < 10) {
					DayGet="/0"+String.valueOf(day.getValue());
				}else {
					DayGet="/"+String.valueOf(day.getValue());
				}
				if (mon.getValue() < 10) {
					MounthGet="/0"+String.valueOf(mon.getValue());
				}else {
					MounthGet="/"+String.valueOf(mon.getValue());
				}
				///مقادیر شمسی دریافتی
				String DateSet=String.valueOf(yer.getValue())+MounthGet+DayGet;
				if (Flag==0) {
					bt_asdate_order.setText(DateSet);
				}
				if (Flag==1) {
					bt_tadate_order.setText(DateSet);
				}
				d.dismiss();
			}});
		
		d.show();
	}

	/**
	 * ArrayAdapter subclass that only forwards its constructor arguments to the superclass.
	 */
	private class MyAdapterssn extends ArrayAdapter<String> {
		public MyAdapterssn(Context context, int resource, int textViewResourceId, String[] strings) {
			super(context, resource, textViewResourceId, strings);
		}
	}

	/**
	 * Array from the last parsed response, assigned in onPostExecute.
	 */
	JSONArray recordss = null;

}
