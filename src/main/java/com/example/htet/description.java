/*
 * Shows one listing's details and rotates a banner slideshow. The name, address, phone and
 * description arrive as intent extras and fill the text views once in onCreate. A Timer thread
 * checks every 5 seconds for an active network and, if there is one, posts a task to a main-thread
 * Handler that loads the next image named in the shared list First.ads. Tapping the slide opens
 * that image in a dialog. The timer is cancelled in onDestroy.
 */
package com.example.htet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class description extends Activity {
	
	

	TextView nametext;
	TextView contacttext;
	TextView addresstext;
	TextView descriptintext;
	protected Dialog customdialog;
	private ImageView img;
	private Timer time;
	private List<File> files;
	Bitmap bitmap;
	/**
	 * Counts slides shown and is never reset; it is taken modulo the list size to pick an image,
	 * so with 3 images a value of 4 selects image 1.
	 */
	private int currentimageindex;
	String sname;
	String scontact;
	String saddress;
	String sdescription;
	AQuery pic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		pic = new AQuery(this);
		nametext=(TextView)findViewById(R.id.name);
		contacttext=(TextView)findViewById(R.id.contact);
		addresstext=(TextView)findViewById(R.id.address);
		descriptintext=(TextView)findViewById(R.id.description);
		AdView adView = (AdView) findViewById(R.id.adView);
	
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		

	img = (ImageView) findViewById(R.id.imageView1);
	img.setScaleType(ImageView.ScaleType.FIT_XY);
	img.setImageResource(R.drawable.off);
		// Created on the main thread, so runnables posted from the timer thread run there and may
		// touch views.
		final Handler handler = new Handler();
		final Runnable slideRunnable = new Runnable() {
			@Override
			public void run() {
				// Skipping an empty list avoids a modulo by zero below.
				if (First.ads.size() > 0)
				
					AnimateandSlideShow();
			
			}
		};
		// this will test every 5 seconds if there's an active network
		time = new Timer();
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				// only post the slide runnable if there's an active network
				ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				// A null result means no active network, so that tick shows nothing and the index
				// does not advance.
				if (netInfo != null) {
					handler.post(slideRunnable);
				}
			}
		}, 5000, 5000);

		
		Intent intent = getIntent();
		sname=intent.getStringExtra("name");
		saddress=intent.getStringExtra("address");
		// The "phone" extra fills the contact field.
		scontact=intent.getStringExtra("phone");
		sdescription=intent.getStringExtra("description");
		
		
		nametext.setText(sname);
		nametext.setTextSize(25);
		contacttext.setText(scontact );
		addresstext.setText(saddress );
		descriptintext.setText(sdescription );
	}

	/**
	 * shows the next ad image; clicking it opens that image in a dialog
	 */
	private void AnimateandSlideShow() {
	
	// The two true flags enable AQuery's memory and file caches. The launcher icon is the fallback
	// if loading fails.
	pic.id(img).image("http://media.example/htet/files/"+First.ads.get(currentimageindex % First.ads.size()),true,true,0, R.drawable.ic_launcher);
		
	// The listener is replaced on each slide and reads currentimageindex only when clicked.
	img.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
	customdialog = new Dialog(description.this); 	
	customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	customdialog.setContentView(R.layout.custom_dialog);
	ImageView img1 = (ImageView) customdialog.findViewById(R.id.imageView1);
	
	// the index has already moved on, so the shown image is the previous one
	if((currentimageindex % First.ads.size())==0){
		pic.id(img1).image("http://media.example/htet/files/"+First.ads.get(First.ads.size()-1));
	}
	else{
	pic.id(img1).image("http://media.example/htet/files/"+First.ads.get((currentimageindex % First.ads.size())-1));
	
	}
	 customdialog.show();

		}
	});
	

		// advance to the next slide
		currentimageindex++;

		}

	@Override
	protected void onDestroy() {
		// Stops further ticks from posting slides after the activity is gone.
		time.cancel();
		super.onDestroy();
	}
}
