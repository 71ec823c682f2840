/*
 * Runs a timed multiple-choice test. onCreate wires the views and both timers, then Get_Questions
 * posts to the server and fills six parallel lists (question, four options, answer), showing the
 * first entry. Each submit press scores the shown question against anslist and shows the next one;
 * once the last question is scored, a dialog's Exit button calls results, which sends the stored
 * profile and mark to a mail endpoint and then finishes the activity. The static count holds the
 * index of the next question to show, so the one on screen is count-1. One timer rotates a banner
 * from First.ads every five seconds, and the other closes the activity when no answer is submitted
 * for about an hour.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class chapter extends Activity implements View.OnClickListener {
	/**
	 * Database file name, joined to DB_PATH in getTableValues to open the local SQLite file.
	 */
	private static String DB_NAME = "Htet.sqlite";

	/**
	 * Index of the next question to display: 1 after the first question is shown, and qlist.size()
	 * once the last one has been scored. It is static, so onCreate resets it, along with mark, for
	 * each new test.
	 */
	static int count;
	/**
	 * Number of correct answers in the current test; results sends it as the mark.
	 */
	static int mark;
	static int len;
	ScrollView scrollv;
	static int que = 0;
	static int que1 = 0;
	Bitmap bitmap;
	private static String TABLE = "htet_test";
	/**
	 * Minute counter for the time limit: it starts at 60, each timer tick adds one, and each
	 * submit sets it back to 60.
	 */
	int timer = 60;	Button submit;

	private ProgressDialog progressDialog;
	private String ss;

	ActionBar bar;
	TextView questiontext;
	TextView questionnotext;
	private ImageView img;
	RadioGroup rg;
	TextView markstext, totalquestiontext;
	TextView atext, btext, ctext, dtext;
	ImageButton backward, forward;
	RadioButton rba, rbb, rbc, rbd;
	String option, query;
	RadioGroup radiogroup;
	private String DB_PATH;
	SQLiteDatabase mydb;
	private Timer myTimer;
	/**
	 * Parallel lists in which index i of each list belongs to question i, so all six must stay the
	 * same length.
	 */
	ArrayList<String> qlist, alist, blist, clist, dlist, anslist;
	private Timer time;
	AQuery pic;
	private List<File> l;


	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bar = getActionBar();
		bar.hide();
		// Loads the banner images into img and into the enlarged dialog view.
		pic = new AQuery(this);

		setContentView(R.layout.chapter);
		count = 0;
		mark = 0;
		AdView ad1 = (AdView) findViewById(R.id.adView);
		AdRequest req = new AdRequest.Builder().build();
		ad1.loadAd(req);
		img = (ImageView) findViewById(R.id.imageView1);
		img.setScaleType(ImageView.ScaleType.FIT_XY);

		
		scrollv = (ScrollView) findViewById(R.id.scrollView1);
			img.setImageResource(R.drawable.off);

			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// Created on the main thread, so the runnable it posts may touch views; the TimerTask
			// below runs on the Timer's own thread.
			final Handler handler = new Handler();
			final Runnable slideshowRunnable = new Runnable() {
				@Override
				public void run() {
					// Skips the tick while the ad list is empty, which also keeps the modulo in
					// AnimateandSlideShow from dividing by zero.
					if(First.ads.size()>0)
					{

						AnimateandSlideShow();
					}
				}
			};

			// Rotates the banner image every 5 seconds while a network is available
			time = new Timer();
			time.schedule(new TimerTask() {
				@Override
				public void run() {
					// With no active network, getActiveNetworkInfo returns null, so the tick is
					// skipped and the banner index does not advance.
					ConnectivityManager connectivityManager
					= (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
					if (netInfo != null) {
						handler.post(slideshowRunnable);
					} 

				}
			}, 5000,5000);


		
		questiontext = (TextView) findViewById(R.id.questionboxid);

		questionnotext = (TextView) findViewById(R.id.questionnoid);

		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		markstext = (TextView) findViewById(R.id.marksid);
		totalquestiontext = (TextView) findViewById(R.id.totalquestionid);
		markstext.setText("Time ");
		markstext.setVisibility(View.GONE);
		totalquestiontext.setVisibility(View.GONE);
		backward = (ImageButton) findViewById(R.id.backwardid);
		forward = (ImageButton) findViewById(R.id.forwardid);
		backward.setVisibility(View.GONE);
		forward.setVisibility(View.GONE);
		
		submit = (Button) findViewById(R.id.submitid);
		radiogroup = (RadioGroup) findViewById(R.id.radioGroup1);

		rba = (RadioButton) findViewById(R.id.radiobuta);
		rbb = (RadioButton) findViewById(R.id.radiobutb);
		rbc = (RadioButton) findViewById(R.id.radiobutc);
		rbd = (RadioButton) findViewById(R.id.radiobutd);
		
		// Counts minutes from 60; the test closes when the counter reaches 120
		Handler mHandler = new Handler();
		Runnable mUpdateResults = new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread through mHandler. The first tick fires at once, making
				// timer 61, so it reaches 120 after 59 more minute ticks with no submit in
				// between.
				timer++;

				if (timer==120) {
	

					Toast.makeText(getApplicationContext(),
							"Time Up", Toast.LENGTH_LONG).show();

					finish();

				}

			}
		};

		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				mHandler.post(mUpdateResults);
			}
		}, 0, 60000);




		// Forward and backward share this listener but stay hidden, and onClick reacts only to the
		// submit id.
		forward.setOnClickListener(this);
		backward.setOnClickListener(this);
		submit.setOnClickListener(this);
		// Path of the app's private databases folder. getTableValues reads it, so that method
		// depends on onCreate having run.
		DB_PATH = getApplicationContext().getApplicationInfo().dataDir
				+ "/databases/";
		Intent intent = getIntent();
		ss = intent.getStringExtra("testname");
		s = intent.getStringExtra("testname1");
		// Loads the questions asynchronously; count is still 0 here, so the response shows
		// question 0.
		Get_Questions();
	}

	
	protected Dialog customdialog;
	/**
	 * Loads the ad at currentimageindex modulo the list size and then advances the index, so ads
	 * cycle in order: with three ads, indices 0, 1, 2, 3 show ads 0, 1, 2, 0. AQuery caches the
	 * image in memory and on file and falls back to ic_launcher. The click listener is replaced on
	 * every call.
	 */
	private void AnimateandSlideShow() {

		pic.id(img).image("http://media-host.example/htet/files/" + First.ads.get(currentimageindex % First.ads.size()), true, true, 0,
				R.drawable.ic_launcher); 

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customdialog = new Dialog(chapter.this);
				customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				customdialog.setContentView(R.layout.custom_dialog);

				ImageView img1 =  (ImageView) customdialog.findViewById(R.id.imageView1);
				// Shows the image that was on screen before the index advanced
				if(currentimageindex % First.ads.size()==0)
				{
					pic.id(img1).image("http://media-host.example/htet/files/" + First.ads.get(First.ads.size()-1));
				}
				else

				{
					pic.id(img1).image("http://media-host.example/htet/files/" + First.ads.get((currentimageindex % First.ads.size()-1)));
				}
				customdialog.show();
			}
		});
		currentimageindex++;
	}








	/**
	 * Counts banner loads; it is never reset and is reduced modulo First.ads.size() at each use.
	 */
	private int currentimageindex;



	/**
	 * Replaces the six lists with empty ones, opens DB_NAME under DB_PATH, and logs the row count
	 * and the second column of each row of onlinequestion without adding anything to the lists. It
	 * then displays entry count and advances count, as Get_Questions does. Any exception in these
	 * steps is logged rather than thrown, and the method returns null in every case.
	 */
	public ArrayList<String> getTableValues() {

		qlist = new ArrayList<String>();
		alist = new ArrayList<String>();
		blist = new ArrayList<String>();
		clist = new ArrayList<String>();
		dlist = new ArrayList<String>();
		anslist = new ArrayList<String>();

		try {
			String myPath = DB_PATH + DB_NAME;
			mydb = openOrCreateDatabase(myPath,
					Context.MODE_PRIVATE, null);
			Cursor result = mydb.rawQuery("SELECT * FROM " + "onlinequestion",
					null);

			Log.e("COUNT : ", String.valueOf(result.getCount()));

			if (result.moveToFirst()) {
				do {
					Log.e("answer", result.getString(1));
				} while (result.moveToNext());
			}

			len = qlist.size();
			questiontext.setText(qlist.get(count));
			rba.setText("a) " + alist.get(count));
			rbb.setText("b) " + blist.get(count));
			rbc.setText("c) " + clist.get(count));
			rbd.setText("d) " + dlist.get(count));
			questionnotext.setText(String.valueOf(count + 1));
			result.close();
			mydb.close();
			count++;
		} catch (Exception e) {
			Log.e("error", "e", e);
		}
		return null;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.submitid) {
			Log.e("string", String.valueOf(count) + qlist.size());
			// Restarts the time limit so that it is measured from the latest submit.
			timer=60;
			// True while a question remains unscored; afterwards further presses only increment
			// count. With three questions, count is 1, 2 and 3 on the three scoring submits, and 4
			// afterwards.
			if (count <= qlist.size()) {

				// The shown question is count-1 because count was advanced after it was displayed.
				// The comparison ignores case, so an answer of "a" matches option A. With no
				// button checked, no mark is added and option keeps its previous value for the
				// log.
				String ans = anslist.get(count - 1);
				if (rba.isChecked()) {
					option = "A";
					if (option.equalsIgnoreCase(ans)) {
						rba.setTextColor(Color.GREEN);
						mark++;
						markstext.setText(String.valueOf(mark));
					}
				} else if (rbb.isChecked()) {
					option = "B";
					if (option.equalsIgnoreCase(ans)) {
						rbb.setTextColor(Color.GREEN);
						mark++;
						markstext.setText(String.valueOf(mark));
					}

				} else if (rbc.isChecked()) {
					option = "C";
					if (option.equalsIgnoreCase(ans)) {
						rbc.setTextColor(Color.GREEN);
						mark++;

						markstext.setText(String.valueOf(mark));

					}

				} else if (rbd.isChecked()) {
					option = "D";
					if (option.equalsIgnoreCase(ans)) {
						rbd.setTextColor(Color.GREEN);
						mark++;

						markstext.setText(String.valueOf(mark));

					}
				}

				Log.e("option", option + "   " + ans);

				// Shows the next question only while one remains; when count equals the size, the
				// last question stays on screen.
				if (count < qlist.size()) {
					questionnotext.setText(String.valueOf(count + 1));
					questiontext.setText(qlist.get(count));
					rba.setText("a) " + alist.get(count));
					rbb.setText("b) " + blist.get(count));
					rbc.setText("c) " + clist.get(count));
					rbd.setText("d) " + dlist.get(count));
				}

				// Clears the choice and resets the colours for the next question, so the green set
				// above lasts only until this handler returns.
				rg.clearCheck();
				rba.setTextColor(Color.BLACK);
				rbb.setTextColor(Color.BLACK);
				rbc.setTextColor(Color.BLACK);
				rbd.setTextColor(Color.BLACK);
				
				Log.e("marks", String.valueOf(mark));
				// Reached once, just after the last question is scored. The dialog cannot be
				// cancelled, so results runs only through Exit.
				if(count==qlist.size())
				{

						 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this); 
					  alertDialog.setTitle("Test Complete "); 
					  alertDialog.setMessage("Thanks For Playing Contest if you qualified ,We will contact on your registered mobile. no");
					  alertDialog.setCancelable(false);
					  alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() { 
					  @Override
					  public void onClick(DialogInterface arg0, int arg1) {
						  // Integer percentage: 7 correct out of 9 gives 700 / 9 = 77.
						  Log.e("",String.valueOf((mark*100)/qlist.size()));   
						  
						  results();
					  } });
					  
					  alertDialog.show();	
					
				}

			}
			// Advanced on every submit, including those after the end, which keeps count one past
			// the shown question.
			count++;
		}

	}

	/**
	 * Shows a non-cancellable spinner, replaces the six lists, and posts a request with an empty
	 * body. The response's "question" array supplies one entry per question, with keys question,
	 * A, B, C, D and Answer. On a parse error, an empty list or a network error, the spinner is
	 * dismissed and the activity finishes; otherwise the first question is shown and count is
	 * advanced.
	 */
	public void Get_Questions() {

		progressDialog = new ProgressDialog(this, R.style.MyTheme);
		progressDialog.setCancelable(false);
		progressDialog
		.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();

		RequestQueue queue = Volley.newRequestQueue(getApplicationContext());


		qlist = new ArrayList<String>();
		alist = new ArrayList<String>();
		blist = new ArrayList<String>();
		clist = new ArrayList<String>();
		dlist = new ArrayList<String>();
		anslist = new ArrayList<String>();

		String url = "http://www.media-host.example/htet/examques.php";
		JsonObjectRequest request;

		request = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject respnse) {

				JSONArray datas;

				try {
					datas = respnse.getJSONArray("question");

					// If a later element fails to parse, the entries already added remain, but the
					// catch closes the activity anyway.
					for (int i = 0; i < datas.length(); i++) {

						JSONObject obj = datas.getJSONObject(i);


						qlist.add(obj.getString("question"));
						alist.add(obj.getString("A"));
						blist.add(obj.getString("B"));
						clist.add(obj.getString("C"));
						dlist.add(obj.getString("D"));
						anslist.add(obj.getString("Answer"));
					}
				} catch (JSONException e) {
					progressDialog.dismiss();
					Log.e("hii", "e", e);
					e.printStackTrace();
					finish();
					return;
				}
				// Guards the qlist.get(count) below against a test with no questions.
				if (qlist.isEmpty()) {
					progressDialog.dismiss();
					finish();
					return;
				}
				len = qlist.size();
				questiontext.setText(qlist.get(count));
				rba.setText("a) " + alist.get(count));
				rbb.setText("b) " + blist.get(count));
				rbc.setText("c) " + clist.get(count));
				rbd.setText("d) " + dlist.get(count));
				questionnotext.setText(String.valueOf(count + 1));
				progressDialog.dismiss();
				count++;
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				progressDialog.dismiss();
				finish();
				Log.e("error",arg0.toString());
			}
		});
		// Allows 90 seconds per attempt, with Volley's default retry count and backoff.
		int socketTimeout = 90000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		request.setRetryPolicy(policy);
		queue.add(request);
	}
	private String s="";
	/**
	 * Builds a subject line from the login preferences and the mark, encodes it with Uri.encode,
	 * and posts it as a query parameter. The activity finishes on success or failure alike. A
	 * missing preference appears as the text null, for example "Name null".
	 */
	void results()
	{
		RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
		SharedPreferences share = getSharedPreferences("login", MODE_WORLD_READABLE);
		String subject = "Name " +share.getString("name", null)+" Mobile "+ share.getString("mobile", null)+" Email "+ share.getString("email", null)+" City "+ share.getString("city", null)+"Marks "+ mark ;
		Log.e("subject",subject );
		subject = Uri.encode(subject);
		String url = "http://www.app-backend.example/htet/mail.php?subject="+subject;
		Log.e("url",url );
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject respnse) {
	
				finish();
				
					
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				finish();

				Log.e("error",arg0.toString());

			}
		});
		int socketTimeout = 90000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		request.setRetryPolicy(policy);
		queue.add(request);
	}

	/**
	 * Shows a non-cancellable dialog whose only button, labelled Cancel, starts onlinecategary
	 * without finishing this activity.
	 */
	public void alertdailog1(String title, String message,Activity act) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(message);
		builder.setTitle(title);

		builder.setCancelable(false).setPositiveButton(

				"Cancel",

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(getApplicationContext(),
								onlinecategary.class);
						startActivity(intent);
					}

				});

		AlertDialog alert = builder.create();
		alert.show();
	}


	@Override
	protected void onDestroy() {
		// Stops both timer threads so that no further ticks post work to this activity's handlers
		// after it is destroyed.
		time.cancel();
		myTimer.cancel();

		super.onDestroy();
	}
}
