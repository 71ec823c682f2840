/*
 * Lists the tests of one subject, named by the testname extra, as a grid of buttons, and opens the
 * quiz for the test tapped. onCreate scans a Tetguru folder on external storage once for .jpg
 * files and starts a timer that cycles them through the banner. getTableValues reads the test
 * names and hands them to imageadapter1, whose buttons start onlinechapter with the test and
 * subject.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class onlinesubject extends Activity {
	private static String TABLE = "htet_test";
	private static String DB_NAME = "Htet.sqlite";
	private String DB_PATH;
	GridView gv;
	SQLiteDatabase mydb;
	ArrayList<String> subject1;
	String query;ActionBar bar; TextView shareus;ImageView share;
	private Bitmap bitmap;
	TextView rateus;
	private ImageView img;
	private int currentimageindex=0;
	private Timer time;
	private List<File> l;
	String s;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		bar=	getActionBar();
		query=getIntent().getStringExtra("testname");
		
		bar.hide();
		setContentView(R.layout.choosecategary);
		
		DB_PATH = getApplicationContext().getApplicationInfo().dataDir + "/databases/";
		img=(ImageView)findViewById(R.id.imageView1);
		AdView ad1=(AdView)findViewById(R.id.adView);
		 AdRequest req= new AdRequest.Builder().build();
		 ad1.loadAd(req);
		 shareus=(TextView)findViewById(R.id.shareusid);
		share=(ImageView)findViewById(R.id.shareimageid);
		gv=(GridView)findViewById(R.id.gridView1);
		File folder = new File(Environment.getExternalStorageDirectory()+"/Tetguru");
		l = getListFiles(folder);
		img.setScaleType(ImageView.ScaleType.FIT_XY);			
				final Handler m=new Handler();
		final Runnable mu= new Runnable() {
			
			@Override
			public void run() {
				// The size check keeps the modulo in AnimateandSlideShow from dividing by zero
				// when no images were found.
				if (l.size() > 0) {
					AnimateandSlideShow();
				}
				
			}
		};
		// rotate the banner image: first after 5 seconds, then every 10 seconds
		time=new Timer();
		time.schedule(new TimerTask() {
			
			@Override
			public void run() {
				m.post(mu);
			}
		}, 5000, 10000);
		
		// s must be set before getTableValues binds it into the query; otherwise the query would
		// look for the text "null".
		s=getIntent().getStringExtra("testname");
		getTableValues();
	}
	// collects all .jpg files below the given folder, recursively
	private List<File> getListFiles(File parentDir) {
		ArrayList<File> inFiles = new ArrayList<File>();
		// listFiles returns null for a missing or unreadable folder, which yields an empty list.
		// The suffix test is case-sensitive, so a name ending in .JPG is skipped.
		File[] files = parentDir.listFiles();
		if(files!=null){
		for (File file : files) {
			if (file.isDirectory()) {
				inFiles.addAll(getListFiles(file));
			} else {
				if (file.getName().endsWith(".jpg")) {
					inFiles.add(file);
				}
			}
		}
		return inFiles;
		}
		return inFiles;
	}
	private void AnimateandSlideShow() {


			// Decodes the file at currentimageindex modulo the list size; with four files,
			// successive ticks show files 0,1,2,3,0. The list is not rescanned, so files added
			// later are not shown.
			bitmap = BitmapFactory.decodeFile(l.get(currentimageindex % l.size()).toString());
			img.setImageBitmap(bitmap);
		        currentimageindex++;



	}
	
	/**
	 * Collects column 2 of each htet_test row whose subjectname matches s, in id order, and
	 * installs the grid adapter over them. Failures are only logged and leave the grid empty.
	 */
	public ArrayList<String> getTableValues(){
		 subject1=new ArrayList<String>();
		 try{
			mydb = this.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);
			String query="SELECT * FROM " + TABLE + " where subjectname=? order by id ";
			Cursor allrows=mydb.rawQuery(query, new String[]{String.valueOf(s)});
			Log.e("COUNT : ", String.valueOf(allrows.getCount()));
		
			if(allrows.moveToFirst()){
				do{
					String NAME=allrows.getString(2);
					Log.e("name",NAME);
					subject1.add(NAME);
					}while(allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
			gv.setAdapter(new imageadapter1(getApplicationContext(),subject1));
		}catch (Exception e) {
			Log.e("error", "e", e);
		}
		 
		return null;
	}
	
	/**
	 * Adapter over the test names; getItem and getItemId return the fixed values null and 0.
	 */
	public class imageadapter1 extends BaseAdapter{
		Context con;
		ArrayList<String> subject;
		public imageadapter1(Context c,ArrayList<String> subject) {
			con=c;
			this.subject=subject;
		}

		@Override
		public int getCount() {
			return subject.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			 LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
		                Context.LAYOUT_INFLATER_SERVICE);
		           // A new item view is inflated on every call, so the recycled view passed in is
		           // not reused.
		           v =  inflater.inflate(R.layout.griditem, parent,false);
			 Button bt = (Button)v.findViewById(R.id.gridbutton);
			 
			 // button height depends on the screen size class
			 int screenSize = getResources().getConfiguration().screenLayout &     Configuration.SCREENLAYOUT_SIZE_MASK;
			 // Heights are in pixels: 140 for small, 210 for normal and large, and 250 for any
			 // other size class.
			 switch(screenSize) {
			    case Configuration.SCREENLAYOUT_SIZE_SMALL:{
			        bt.setHeight(140);
			    }break;
			    case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
			        bt.setHeight(210);
			    }break;
			    case Configuration.SCREENLAYOUT_SIZE_LARGE:{
			    	bt.setHeight(210);
			    }break;
			    default:{
			    	bt.setHeight(250);
			    }
			}
			 String text=subject.get(position);
			 // Only the first space becomes a line break, so "Paper 1 Maths" shows as "Paper"
			 // above "1 Maths".
			 text = text.replaceFirst(" ", "\n");
			 
			 bt.setText(text);
			 
			 
			 bt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
						Intent i=new Intent(con,onlinechapter.class);
						// con is the application context, and starting an activity from a
						// non-activity context requires FLAG_ACTIVITY_NEW_TASK.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
						// These keys are the ones onlinechapter reads: the tapped test name as
						// testname and the subject as testname1.
						i.putExtra("testname", subject1.get(position));
						i.putExtra("testname1", s);

							con.startActivity(i);
					
				}
			});
			return v;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so it no longer posts slideshow updates after the activity is gone.
		time.cancel();
		super.onDestroy();
	}
}
