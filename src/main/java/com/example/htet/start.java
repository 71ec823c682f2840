/*
 * Shows a splash screen for about seven seconds, then opens registration and finishes. Before
 * that, a launch that carries the "com.parse.Data" extra also starts First, and the first launch,
 * tracked by the "false" key in the "app" preferences, sets up Parse analytics, the push callback
 * and the installation. The progress task sleeps off the main thread and returns to it to switch
 * activities.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;
import com.tetguru.R;

public class start extends Activity {
	ProgressDialog p;
	 ActionBar bar;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 bar=getActionBar();
		 Intent i= getIntent();
		 Bundle b=i.getExtras();
		 if( b!= null)
		 {
			 // When this extra is present, First opens with a "push" extra of "0", and the splash
			 // still continues below.
			 String s=b.getString("com.parse.Data");
			 if(s!=null)
			 {Log.e("inside","oiyu");
				
				Intent it=new Intent(getApplicationContext(), First.class);
				it.putExtra("push", "0");
				startActivity(it);
				 
			 }
		 }
		 SharedPreferences sp=getSharedPreferences("app", MODE_PRIVATE);
		  // The key literally named "false" is a first-run flag: absent reads as false, so the
		  // block runs once and then stores true.
		  boolean b1=sp.getBoolean("false", false);
		 if( !b1){
			
			 // permitAll lifts StrictMode checks on the main thread before the Parse calls below.
			 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		     StrictMode.setThreadPolicy(policy);
				
			  ParseAnalytics.trackAppOpened(getIntent());
			 PushService.setDefaultPushCallback(this, start.class);
				ParseInstallation.getCurrentInstallation().saveInBackground();
				 SharedPreferences.Editor spe=sp.edit();
				 spe.putBoolean("false", true);
				 spe.commit();
				 
			 }

		 bar.hide();
	     setContentView(R.layout.start);
				
	
		new progress().execute("");
		

	}
	class progress extends AsyncTask<String,String,String>
	{     Integer seconds;

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the spinner stays for the full wait.
			p=new ProgressDialog(start.this, R.style.MyTheme);
			p.setCancelable(false);
		
			p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			p.show();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after doInBackground returns, replacing the splash with
			// registration.
			p.dismiss();
			Intent i=new Intent(getApplicationContext(), registration.class);
			startActivity(i);
			finish();
		}
		@Override
		protected String doInBackground(String... params) {
			seconds=0;
			// Seven one-second sleeps off the UI thread, about 7000 ms in total; the null result
			// is not used.
			while(seconds<7)
			{
				SystemClock.sleep(1000);
				
				seconds=seconds+1;
				
			}
			return null;
		}}

	
}
