/*
 * Lets the user pick a subject and then a test from a local SQLite database, and opens
 * onlinechapter with both choices as extras. getTableValues loads subjects into spinner2, selects
 * the first one and calls getValues. getValues fills spinner1 with that subject's tests, and
 * picking another subject calls it again. Separately, a Timer posts to the UI thread every five
 * seconds to rotate an image from First.ads into img, and tapping the image opens a dialog with
 * the image just shown.
 */
package com.example.htet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class Choosetest extends Activity implements View.OnClickListener {
	/**
	 * Each query method opens this and closes it again once its rows are read.
	 */
	SQLiteDatabase mydb;
	Spinner spinner1, spinner2;
	Button Submit;
	private String selectedTest;
	TextView text;
	private String selectedSubject;
	private String TABLE = "subject";
	private ArrayList<String> tests;
	private ArrayList<String> subjects;
	String star = "";
	/**
	 * Counts the slides shown; modulo the ads size picks the image, so with 3 ads the counts 0, 1,
	 * 2, 3 show items 0, 1, 2, 0.
	 */
	private int currentimageindex;
	AQuery pic;
	ImageView img;
	private Set<String> set;
	private Dialog customdialog;
	private Timer time;
	private List<File> fileList;
	private Bitmap bitmap;
	private static String DB_NAME = "Htet.sqlite";
	private String DB_PATH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		text = (TextView) findViewById(R.id.textView1);
		text.setText("Choose your Test & Subject");
		getActionBar().hide();
		Submit = (Button) findViewById(R.id.button1);
		Submit.setOnClickListener(this);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		pic = new AQuery(this);
		img = (ImageView) findViewById(R.id.imageView1);
		AdView ad1 = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest.Builder().build();
		ad1.loadAd(re);
		// This must be set before getTableValues, because both query methods open
		// dataDir/databases/Htet.sqlite.
		DB_PATH = getApplicationContext().getApplicationInfo().dataDir + "/databases/";
		getTableValues();
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setImageResource(R.drawable.off);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		final Handler handler = new Handler();
		final Runnable slideRunnable = new Runnable() {
			@Override
			public void run() {
				// The guard keeps AnimateandSlideShow from taking a modulo by zero on an empty
				// list.
				if (First.ads.size() > 0)
					AnimateandSlideShow();
			}
		};
		// Rotate the ad image every 5 seconds on the UI thread
		time = new Timer();
		// Starts at once and repeats every 5000 ms. TimerTask runs on the timer's thread, so it
		// posts to a Handler made on the UI thread before touching views.
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(slideRunnable);
			}
		}, 0, 5000);
		getTableValues();

	}

	private void AnimateandSlideShow() {
		// AQuery loads the URL asynchronously with memory and file caching, and shows the launcher
		// icon if the load fails.
		pic.id(img).image("http://ads.example/files/" + First.ads.get(currentimageindex % First.ads.size()), true, true, 0,
				R.drawable.ic_launcher);
		// The listener reads currentimageindex when tapped, not when set, so it always sees the
		// already advanced count.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				customdialog = new Dialog(Choosetest.this);
				customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				customdialog.setContentView(R.layout.custom_dialog);
				ImageView img = (ImageView) customdialog.findViewById(R.id.imageView1);
				// The index was already advanced, so show the previously displayed image
				if (currentimageindex % First.ads.size() == 0) {
					pic.id(img).image("http://ads.example/files/" + First.ads.get(First.ads.size() - 1));
				} else {
					// With 3 ads and the count at 2, item 1 is shown. A count of 3 gives remainder
					// 0, which the branch above wraps to item 2.
					pic.id(img).image(
							"http://ads.example/files/"
									+ First.ads.get(currentimageindex % First.ads.size() - 1));
				}

				customdialog.show();

			}
		});
		// The count is advanced after the request, which is why the click handler looks one item
		// back.
		currentimageindex++;

	}

	/**
	 * Fills spinner1 with test names for selectedSubject, in id order, and resets selectedTest to
	 * the first one, or to null when there is none.
	 */
	public ArrayList<String> getValues() {
		tests = new ArrayList<String>();
		try {
			String myPath = DB_PATH + DB_NAME;
			mydb = openOrCreateDatabase(myPath, Context.MODE_PRIVATE, null);
			// Column 2 of each matching row is taken as the test name.
			Cursor allrows = mydb.rawQuery("SELECT * FROM htet_test where subjectname=? order by id ",
					new String[] { String.valueOf(selectedSubject) });
			Log.e("COUNT : ", String.valueOf(allrows.getCount()));

			if (allrows.moveToFirst()) {
				do {
					final String NAME = allrows.getString(2);

					Log.e("name", NAME);

					tests.add(NAME);
				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();

			spinner1.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, tests));
			// A subject with no tests leaves no test selected.
			selectedTest = tests.isEmpty() ? null : tests.get(0);
			// Each reload attaches a new listener bound to the new tests list, so positions match
			// the adapter just built.
			spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					selectedTest = tests.get(position);

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		} catch (Exception e) {
			// Any failure, such as a missing table, is only logged, and spinner1 keeps whatever it
			// had.
			Log.e("error", "e", e);
		}
		return null;
	}

	public ArrayList<String> getTableValues() {

		subjects = new ArrayList<String>();
		try {
			String myPath = DB_PATH + DB_NAME;
			mydb = openOrCreateDatabase(myPath, Context.MODE_PRIVATE, null);
			// Column 1 of each row in the subject table is taken as the subject name.
			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE + " order by id", null);

			Log.e("COUNT : ", String.valueOf(allrows.getCount()));

			if (allrows.moveToFirst()) {
				do {
					final String NAME = allrows.getString(1);

					Log.e("name", NAME);

					subjects.add(NAME);
				} while (allrows.moveToNext());
			}
			allrows.close();
			mydb.close();

			// With no subject rows this throws IndexOutOfBoundsException, which the catch below
			// logs, and neither spinner gets an adapter.
			selectedSubject = subjects.get(0);

			spinner2.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, subjects));
			// This needs selectedSubject set first, because it filters tests by that subject.
			getValues();
			spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// Changing the subject reloads spinner1 and resets selectedTest to that
					// subject's first test.
					selectedSubject = subjects.get(position);
					getValues();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		} catch (Exception e) {
			Log.e("error", "e", e);
		}
		return null;

	}

	/**
	 * Log.e throws on a null message, so a missing selection is logged as "null".
	 */
	@Override
	public void onClick(View view) {

		Log.e("ssssss", String.valueOf(selectedSubject));
		Log.e("strng", String.valueOf(selectedTest));

		// The test goes under "testname" and the subject under "testname1"; either may be null.
		Intent i = new Intent(getApplicationContext(), onlinechapter.class);
		i.putExtra("testname", selectedTest);
		i.putExtra("testname1", selectedSubject);
		startActivity(i);

	}

	private void showdialog() {
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer thread from posting slides to views of a destroyed activity.
		time.cancel();
		super.onDestroy();
	}
}
