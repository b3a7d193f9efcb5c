/*
 * Downloads the current user's orders as JSON, caches them in a local SQLite table and lists them
 * newest first. onCreate wires the buttons and calls GetData, which checks connectivity and starts
 * a JSONPars task. When the task finishes it empties the table, inserts every record or only those
 * inside a date range, then calls Pighamha to read the table back into an Adapter_myorder. The
 * range comes from two buttons filled by the SetDateNow dialog; the Flg, ASDate and TADate fields
 * carry it from the click handlers to the task's result step.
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
import android.view.View.OnClickListener;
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

public class myorder_main extends Activity {

    /**
     * 0 stores every fetched order, 1 stores only orders whose DatePost lies between ASDate and
     * TADate; the buttons set it before GetData and onPostExecute reads it.
     */
    private  Integer Flg=0;
    /**
     * Dates with slashes removed, e.g. 1399/05/07 becomes 13990507; zero-padding in SetDateNow
     * keeps these ordered like the dates themselves.
     */
    private  Integer ASDate=0;
    private  Integer TADate=0;
    /**
     * Hold the "/mm" and "/dd" parts built in the date dialog; reset to "0" each time the dialog
     * opens.
     */
    private  String DayGet;
    private  String MounthGet;
    
	/**
	 * Static handle to the running activity, used by GetData for its no-internet toast.
	 */
	public static Context cnx;
	ListView list_myorder_list;
	Button bt_asdate_myorder,bt_tadate_myorder,bt_filterdate_myorder;
	ImageButton bt_ref_myorder_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_f);
		cnx=this;
		
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227"))); 
		actionBar.setDisplayShowCustomEnabled(true);
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
	    	    | ActionBar.DISPLAY_HOME_AS_UP
	    	    | ActionBar.DISPLAY_SHOW_HOME);
	    actionBar.setDisplayUseLogoEnabled(false);
	    actionBar.setDisplayShowHomeEnabled(false);
	    
	    bt_asdate_myorder=(Button)findViewById(R.id.bt_asdate_myorder);
	    bt_tadate_myorder=(Button)findViewById(R.id.bt_tadate_myorder);
	    bt_filterdate_myorder=(Button)findViewById(R.id.bt_filterdate_myorder);
	    bt_ref_myorder_list=(ImageButton)findViewById(R.id.bt_ref_myorder_list);
	    
		list_myorder_list=(ListView)findViewById(R.id.list_myorder_list);
		// Both helpers must exist before GetData runs at the end of onCreate, because the task
		// reads the user id from dbadmin and writes rows through dborder.
		dbadmin=new data_admin_online(this);
		dborder=new data_list_order(this);
		
		// If the font asset can't be loaded the error is swallowed and the buttons keep the
		// default typeface.
		try{
	    Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
	    bt_asdate_myorder.setTypeface(font);
	    bt_tadate_myorder.setTypeface(font);
	    bt_filterdate_myorder.setTypeface(font);
		}catch(Exception e)
		{}
		
		// Updates the device security provider used for the HTTPS request; any failure is ignored
		// and the fetch still goes ahead.
		try {
			  ProviderInstaller.installIfNeeded(getApplicationContext());
			} catch (Exception e) {
		}
   		

		
        bt_asdate_myorder.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// 0 sends the picked date to the start button.
				SetDateNow(0);			
			}
		});
        
        bt_tadate_myorder.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				SetDateNow(1);			
			}
		});
        
        bt_filterdate_myorder.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Both buttons must show a picked date instead of their labels
				if(bt_asdate_myorder.getText().toString().trim().contains("از")==false &&
				bt_tadate_myorder.getText().toString().trim().contains("تا")==false)	
				{
					Flg=1;
					// The text is the yyyy/mm/dd form written by SetDateNow, so removing the
					// slashes leaves an eight-digit number.
					ASDate=Integer.parseInt(bt_asdate_myorder.getText().toString().replace("/", ""));
					TADate=Integer.parseInt(bt_tadate_myorder.getText().toString().replace("/", ""));
				    GetData();			
			
				}
				else
				{
				Toast.makeText(myorder_main.this, "تاریخ را صحیح وارد نمائید", Toast.LENGTH_SHORT).show();
				}

			}
		});

        // Refresh drops any date filter by resetting Flg and fetches everything again.
        bt_ref_myorder_list.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Flg=0;
				GetData();			
			}
		});
        
   // The first load is unfiltered because Flg starts at 0.
   GetData();

}
	
	private data_admin_online dbadmin;
	private data_list_order dborder;
	
    JSONArray recordss = null;
	private static final String json_node_names_1 = "Id";
	public String[] json_string_1_alls;
	public int json_lengths;
	public String app_id_strings;
	/**
	 * Key of the top-level array holding the order records in the response.
	 */
	private static final String json_names = "testData";

	

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		 // Both branches call finish, so any menu item closes the screen; returning true marks the
		 // item as handled.
		 if (item.toString().equals("برگشت"))
		    	
	     	 {
		    	finish();
	     	 }
		 else
		 {
			 finish();

		 }
	     

		return true;
	}
	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.view, menu);
		return true;
	}

	/**
	 * Fetches the order list off the UI thread and, on the UI thread, refills the local table and
	 * the list.
	 */
	public class JSONPars extends AsyncTask<String, String, JSONObject> 
	{
		public ProgressDialog pDialog;
	    @Override
	    public void onPreExecute()
	    {
	        super.onPreExecute();
	        try
	        {
		        pDialog = new ProgressDialog(myorder_main.this);
		        pDialog.setMessage("درحال دریافت اطلاعات ، کمی شکیبا باشید...");
		        pDialog.setIndeterminate(false);
		        pDialog.setCancelable(false);
		        pDialog.show();
	        }
	        catch(Exception E)
	        {
	        	Toast.makeText(getApplicationContext(), "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
	        }
	    }
	 
		@Override
		protected JSONObject doInBackground(String... args)
		{
			BufferedReader bufferedReader = null;
			try
			{
				// The request carries only the user id; the date range is never sent, so filtering
				// happens locally in onPostExecute.
				URL url = new URL("https://orders.example/Sent_AllData_FromTo_App.php?flg=1&IdUser="+dbadmin.GetDataUser(0));
				URLConnection urlConn = url.openConnection();
				bufferedReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
				StringBuffer stringBuffer = new StringBuffer();
				String line;
	 
				// readLine drops line breaks, so the whole body is joined into one string before
				// parsing.
				while ((line = bufferedReader.readLine()) != null)
				{
					stringBuffer.append(line);
				}
				
				return new JSONObject(stringBuffer.toString());
			}
			catch (Exception ex)
			{
				// Any network, stream or JSON error ends here and yields null, which onPostExecute
				// reports with a toast.
				Log.e("App", "yourDataTask", ex);
				return null;
			}
			finally
			{
				// Runs on success and failure alike so the stream is always closed.
				if (bufferedReader != null)
				{
					try
					{
						bufferedReader.close();
					}
					catch (IOException e)
					{
						
						e.printStackTrace();
					}
				}
			}
		}
	 
		@Override
	    public void onPostExecute(JSONObject json)
	    {
			// The dialog is dismissed before the result is checked, so it goes away in both cases.
			pDialog.dismiss();
			if (json == null)
			{
				Toast.makeText(getApplicationContext(), "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
				return;
			}
			try
			{
				recordss = json.getJSONArray(json_names);
				json_lengths =recordss.length();
				json_string_1_alls = new String[recordss.length()];
				// The table is emptied before inserting, so it holds only this fetch; if parsing
				// throws partway, the rows inserted so far stay and Pighamha is not called.
				dborder.deleteContactall();
				
				 for(int i = 0; i < recordss.length(); i++)
				 {
			            JSONObject c = recordss.getJSONObject(i);
			            // Reinterprets the Id's characters as ISO-8859-1 bytes and decodes them as
			            // UTF-8.
			            json_string_1_alls[i] = new String(c.getString(json_node_names_1).getBytes("ISO-8859-1"), "utf-8");
			            		
        		        String id = c.getString("Id");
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
        		        
        		        // Status date and time are stored together in one column, joined by a
        		        // dash.
        		        String DatePostStat1=DatePostStat+"-"+TimePostStat;
        		        if(Flg==0)
        		        {
        		        dborder.insertContact(id, IdUser, IdKala, NameKala, UrlKala, X_Darb, Y_Darb, Z_Darb, 
        		        DescUser ,DescModir ,Price ,DatePost ,TimePost ,Status ,DescStat ,DatePostStat1,PicKala,Customer,CustomerMobile,CustomerAddress);
        		        }
        		        else
        		        if(Flg==1)
        		        {
        		        	// Keep only orders posted within the chosen date range
        		        	if(Integer.parseInt(DatePost.replace("/", ""))>=ASDate && Integer.parseInt(DatePost.replace("/", ""))<=TADate)
        		        	{
        		        		// Both bounds are inclusive: with ASDate 13990501 and TADate
        		        		// 13990531, an order dated 1399/05/07 (13990507) is stored.
        		        		dborder.insertContact(id, IdUser, IdKala, NameKala, UrlKala, X_Darb, Y_Darb, Z_Darb, 
                		        DescUser ,DescModir ,Price ,DatePost ,TimePost ,Status ,DescStat ,DatePostStat1,PicKala,Customer,CustomerMobile,CustomerAddress);
        		        	}
        		        	
        		        }
				 }
				 // Rebuilds the list from the table once every record has been handled.
				 Pighamha();
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), e.toString(),Toast.LENGTH_LONG).show();
	        }
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), e.toString(),Toast.LENGTH_LONG).show();
			}
	    }
	}
	
	 private class MyAdapterssn extends ArrayAdapter<String>
	 {
			/**
			 * Passes all arguments unchanged to ArrayAdapter and adds no behavior.
			 */
			public MyAdapterssn(Context context, int resource, int textViewResourceId, String[] strings)
	        {
	            super(context, resource, textViewResourceId, strings);
	        }
	 }
	

	 /**
	  * Sizes seven parallel arrays from the row count, then reads the contact table and fills one
	  * index per order for Adapter_myorder.
	  */
	 public void Pighamha()
	 {
	  Integer il = 0;
	  Integer rowcounth = dborder.getProfilesCount();
      String[] nl1 = new String[rowcounth];
      String[] nl2 = new String[rowcounth];
      String[] nl3 = new String[rowcounth];
      String[] nl4 = new String[rowcounth];
      String[] nl5 = new String[rowcounth];
      String[] nlc = new String[rowcounth];
      String[] imglist = new String[rowcounth];
	  
	  SQLiteDatabase mydbh;
	  try{
	  // Opens the order database file by name directly instead of going through dborder.
	  mydbh = openOrCreateDatabase("data_list_order1.db", MODE_PRIVATE, null);
      Cursor allrowsh = mydbh.rawQuery(
      "SELECT * FROM contact", null);
      
      // Walk backwards so the newest rows come first
      if(allrowsh.moveToLast()) {
          do {
	      
	      // Columns are read by position and must match the order insertContact stores them in: 0
	      // is the id, 15 the joined status date and time, 16 the picture; the customer columns
	      // are not read.
	      String id = allrowsh.getString(0).toString();
	      String IdUser = allrowsh.getString(1).toString();
	      String IdKala = allrowsh.getString(2).toString();
	      String NameKala=allrowsh.getString(3).toString();
	      String UrlKala = allrowsh.getString(4).toString();
	      String X_Darb =allrowsh.getString(5).toString();
	      String Y_Darb=allrowsh.getString(6).toString();
	      String Z_Darb = allrowsh.getString(7).toString();
	      String DescUser =allrowsh.getString(8).toString();
	      String DescModir=allrowsh.getString(9).toString();
	      String Price=allrowsh.getString(10).toString();
	      String DatePost = allrowsh.getString(11).toString();
	      String TimePost=allrowsh.getString(12).toString();
	      String Status = allrowsh.getString(13).toString();
	      String DescStatus =allrowsh.getString(14).toString();
	      String DateTime=allrowsh.getString(15).toString();
	      String PicKala = allrowsh.getString(16).toString();

	      
	      // A price shorter than two characters, such as an empty string, is shown as a
	      // waiting-for-price message.
	      if(Price.length()<2)
	      {
	    	  Price="در انتظار اعلام قیمت";
	      }
	      
		  // il counts up from 0 while the cursor moves backward, so index 0 holds the last row of
		  // the table.
		  nl1[il] = NameKala;
		  nl2[il] = "اندازه درخواستی :  عرض : "+X_Darb+" - ارتفاع : "+Y_Darb;
		  nl3[il] = "قیمت : "+Price;
		  // DateTime is the combined status date and time built as DatePostStat1 during the fetch.
		  nl4[il] = "اخرین وضعیت : "+DescStatus+"-"+DateTime;
		  nl5[il] = Status;
		  nlc[il] =id;
		  imglist[il] =PicKala;
		  
		  il=il+1;
          } while (allrowsh.moveToPrevious());
      }
	  allrowsh.close();
	  mydbh.close();
	  }
	  catch(Exception e)
	  {
		  // If opening or reading fails, the arrays keep their null slots and the adapter below is
		  // still set.
		  Toast.makeText(this, "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
	  }

	  
		// Each array index describes the same order across all seven arrays.
		Adapter_myorder MyAdap=new Adapter_myorder(this,nl1,nl2, nl3, nl4,nl5,imglist,nlc);
		list_myorder_list.setAdapter(MyAdap);

	 }
	 
	 public void GetData()
	 {
		 // Starts a fetch only when Wi-Fi or mobile data reports a connection; otherwise it just
		 // shows a toast.
		 ConnectivityManager connMgr = (ConnectivityManager)
				 getSystemService(Context.CONNECTIVITY_SERVICE);

				 if (
				 connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() ||
				 (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()))
				 	{
				 		// A fresh task is created per call because an AsyncTask instance can only
				 		// be executed once.
				 		JSONPars JSON_All=new JSONPars();
				 		JSON_All.execute();
				 	}
				 else
				 {
					Toast.makeText(cnx, "عدم دسترسی به اینترنت", Toast.LENGTH_SHORT).show();
				 }
	 }

	 public void SetDateNow(final Integer Flag)
	 {

	 // Flag only picks which button receives the date: 0 for the start, 1 for the end.
     Dialog d = new Dialog(this);
     // The same title is used whether the start or end date is being picked.
     d.setTitle("از تاریخ : ");
     d.setContentView(R.layout.persian_date_picker);

     final NumberPicker day=(NumberPicker)d.findViewById(R.id.dayNumberPicker);
     final NumberPicker mon=(NumberPicker)d.findViewById(R.id.monthNumberPicker);
     final NumberPicker yer=(NumberPicker)d.findViewById(R.id.yearNumberPicker);
     final TextView txtval =(TextView)d.findViewById(R.id.txt_date_datepicker);

     Button sabt =(Button)d.findViewById(R.id.bt_sabt_datepicker);

     // Cleared on every open so the dialog never reuses parts from an earlier pick.
     DayGet="0";
     MounthGet="0";
     txtval.setText("امروز : "+miladitoshamsi.getCurrentShamsidate());
     mon.setMinValue(1);
     mon.setMaxValue(12);
     mon.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsimon()));
     // Years are limited to 1398 through 1405 and days to 1 through 31 whatever the month; all
     // three pickers start at today's Shamsi date.
     yer.setMinValue(1398);
     yer.setMaxValue(1405);
     yer.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsiyer()));
     day.setMinValue(1);
     day.setMaxValue(31);
     day.setValue(Integer.parseInt(miladitoshamsi.getCurrentShamsiday()));

     sabt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Pads day and month to two digits: year 1399, month 5, day 7 gives "1399/05/07",
				// which the filter turns into 13990507.
				if(day.getValue()<10)
				{
					DayGet="/0"+String.valueOf(day.getValue());
				}
				else
				{
					DayGet="/"+String.valueOf(day.getValue());
				}
				if(mon.getValue()<10)
				{
					MounthGet="/0"+String.valueOf(mon.getValue());
				}
				else
				{
					MounthGet="/"+String.valueOf(mon.getValue());
				}
				String DateSet=String.valueOf(yer.getValue())+MounthGet+DayGet;
				
				// A Flag other than 0 or 1 updates neither button, but the dialog still closes.
				if(Flag==0)
				{
				bt_asdate_myorder.setText(DateSet);
				}
				if(Flag==1)
				{
				bt_tadate_myorder.setText(DateSet);
				}
				d.dismiss();
				
			}
		});

     // show returns at once; a button's text changes only when the confirm button is pressed, and
     // closing the dialog any other way leaves it unchanged.
     d.show();
	 }
	 
}
