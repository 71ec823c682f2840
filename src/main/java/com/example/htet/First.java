package com.example.htet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import com.tetguru.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Main menu: opens the contest, practice and choose-test screens and the registration-number
 * dialog; loads the banner names and pulls new questions.
 */
public class First extends Activity implements View.OnClickListener {
	// names of the banner images, loaded by the other screens from the server's files folder
	static ArrayList<String> ads = new ArrayList<String>();
	Button onlinetest, practice, choosetest, registrationno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.first);
		onlinetest = (Button) findViewById(R.id.onlinetestid);
		practice = (Button) findViewById(R.id.practiceid);
		choosetest = (Button) findViewById(R.id.choosetestid);
		registrationno = (Button) findViewById(R.id.registrationnoid);
		onlinetest.setOnClickListener(this);
		practice.setOnClickListener(this);
		choosetest.setOnClickListener(this);
		registrationno.setOnClickListener(this);
		// ads is static and shared with other screens, so it is emptied first; without this each
		// new visit would add every banner again.
		ads.clear();
		// listFiles returns null when the folder is missing or cannot be listed, which the check
		// below covers.
		File[] files = new File(Environment.getExternalStorageDirectory() + "/Tetguru").listFiles();
		if (files != null) {
			for (File file : files) {
				// Only names ending in .jpg are kept, and the match is case-sensitive, so a .JPG
				// file is skipped.
				if (file.getName().endsWith(".jpg")) {
					ads.add(file.getName());
				}
			}
		}
		// keeps the update's insertchannel from opening this screen again
		registration.i = 0;
		new general(getApplicationContext()).verify();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.onlinetestid) {
			startActivity(new Intent(getApplicationContext(), choosecategary.class));
		} else if (v.getId() == R.id.practiceid) {
			startActivity(new Intent(getApplicationContext(), onlinecategary.class));
		} else if (v.getId() == R.id.choosetestid) {
			startActivity(new Intent(getApplicationContext(), Choosetest.class));
		} else {
			new Alert(getApplicationContext(), First.this, "Registration No", Html.fromHtml(
					"Your <b>Registration No</b> is given at our centres. Find the centre of your district below."));
		}
	}
}
