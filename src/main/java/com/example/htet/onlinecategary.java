/*
 * Shows a grid of subject names read from the local database's "subject" table ordered by id, plus
 * a banner ad and an image slideshow. The images are every .jpg found recursively under a Tetguru
 * folder on external storage, listed once in onCreate. A Timer fires after 5 seconds and then
 * every 10 seconds. Each tick posts to a main-thread Handler that shows the next image. Tapping a
 * subject button opens onlinesubject with that subject and the subject name this screen was
 * started with. onDestroy cancels the timer.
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

public class onlinecategary extends Activity {
    ArrayList<String> subject1;
    SQLiteDatabase mydb;
    private static String TABLE = "subject";
    private static String DB_NAME = "Htet.sqlite";
    private String DB_PATH;
	GridView gv;
	/**
	 * Holds the incoming "subjectname" extra, forwarded as "testname1" when a subject is opened.
	 */
	String s;
    TextView shareus, rateus;
	ImageView share;
	ActionBar bar;
	private List<File> l;
	/**
	 * Grows without bound and is wrapped with modulo at use; with 3 files, index 4 shows file 4 %
	 * 3 = 1.
	 */
	private int currentimageindex;
		private Bitmap bitmap;
		private ImageView img;
		private Timer time;
        
    	@Override
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			bar = getActionBar();
			bar.hide();
			setContentView(R.layout.choosecategary);
			DB_PATH = getApplicationContext().getApplicationInfo().dataDir + "/"
					+ "databases/";
			 // Look up the AdView as a resource and load a request.
		    AdView ad1=(AdView)findViewById(R.id.adView);
		    AdRequest req=new AdRequest.Builder().build();
		    ad1.loadAd(req);
		    
			shareus = (TextView) findViewById(R.id.shareusid);

			share = (ImageView) findViewById(R.id.shareimageid);
			gv = (GridView) findViewById(R.id.gridView1);

			img=(ImageView)findViewById(R.id.imageView1);
			s=getIntent().getStringExtra("subjectname");
			File folder = new File(Environment
					.getExternalStorageDirectory() + "/Tetguru");
			
			 // The file list is taken once here, so images added later are not shown until the
			 // activity is recreated.
			 l = getListFiles(folder);
			 
			 for (int i = 0; i < l.size(); i++) {
				 
					Log.e("file", String.valueOf(l.get(i)));
					
				}
			
			
			 img.setScaleType(ImageView.ScaleType.FIT_XY);
			 // Created on the main thread, so posted runnables run there, which is needed to
			 // change img from a Timer tick.
			 Handler m=new Handler();
			 Runnable mu = new Runnable() {		
					@Override
					public void run() {	
						// Skipping an empty list avoids a modulo by zero in AnimateandSlideShow.
						if(l.size()>0){
						AnimateandSlideShow();
						}
						}
		
				};
				
				time = new Timer();
			    // First tick after 5000 ms, then one every 10000 ms until cancelled.
			    time.schedule(new TimerTask() {
					
					@Override
					public void run() {
						m.post(mu);
					}
				}, 5000, 10000);
				
			 
			 
				
				
				
			getTableValues();
		    
		    
			
		
		}

    	private List<File> getListFiles(File parentDir) {
		    ArrayList<File> inFiles = new ArrayList<File>();
		    // listFiles returns null for an unreadable or non-directory path, which yields an
		    // empty list. Only names ending exactly in lowercase ".jpg" are kept.
		    File[] files = parentDir.listFiles();
		    
		    if(files != null) { 
		    	
		    for (File file : files) {
		        if (file.isDirectory()) {
		            inFiles.addAll(getListFiles(file));
		        } else {
		            if(file.getName().endsWith(".jpg")){
		                inFiles.add(file);
		            }
		        }
		    }
		    
		    
		    }
		    return inFiles;
		    
		}
    	
    	
    
public ArrayList<String> getTableValues() {
		
		
		 
		subject1 = new ArrayList<String>();
		
		try {
			String dbPath = DB_PATH + DB_NAME;
		    mydb = openOrCreateDatabase(dbPath, Context.MODE_PRIVATE,
					null);

			
			Cursor allrows = mydb.rawQuery("SELECT * FROM " + TABLE+ " order by id",
					null);
			Log.e("COUNT : ", "" + allrows.getCount());

			if (allrows.moveToFirst()) {
				do {
					// The subject name comes from the second column of each row.
					String NAME = allrows.getString(1);
					Log.e("name", NAME);
								
				
					subject1.add(NAME);
				
					
					
				} while (allrows.moveToNext());
			}

			allrows.close();
			mydb.close();

			
			// The adapter shares the subject1 list, which the click handler also indexes by
			// position.
			gv.setAdapter(new imageadapter1(getApplicationContext(), subject1));
		
			

		} catch (Exception e) {
			Log.e("error", "e", e);	
			  
		
		}
		return null;
	}
    

    private void AnimateandSlideShow() {
  	  // Decodes the full file on each tick and replaces the previous bitmap.
  	  bitmap = BitmapFactory.decodeFile(String.valueOf(l.get(currentimageindex%l.size())));
  	  img.setImageBitmap(bitmap);
  	  currentimageindex ++;
		}

    public class imageadapter1 extends BaseAdapter {
    	ArrayList<String> subject;
    	Context con;
    	public imageadapter1
		(Context c,ArrayList<String> s)
    	{

    		con=c;
    		subject=s;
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

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View customView;
		 LayoutInflater inflater = (LayoutInflater) parent.getContext()
		            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 customView = inflater.inflate(R.layout.griditem, parent, false);
		         

		
		Button bt=(Button) customView.findViewById(R.id.gridbutton);
		
		
    	 // The screen size bucket picks a button height in pixels: 140 on small screens, 210 on
    	 // normal and large screens, and 250 for anything else.
    	 int screenSize = getResources().getConfiguration().screenLayout &
           Configuration.SCREENLAYOUT_SIZE_MASK;
    

 switch(screenSize) {
 case Configuration.SCREENLAYOUT_SIZE_SMALL:
//on a small screen device ...
	 bt.setHeight(140);
	 break;
 case Configuration.SCREENLAYOUT_SIZE_NORMAL:
//on a normal screen device ...
	 bt.setHeight(210);
	 break;
 case Configuration.SCREENLAYOUT_SIZE_LARGE:
//on a large screen device ...
	 bt.setHeight(210);
	 break;
 default:
	 bt.setHeight(250);
	 break;
 }
	
		bt.setText(subject.get(position));
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				Intent i = new Intent(con,
						onlinesubject.class);
				// con is the application context, not an activity, so starting an activity from it
				// needs the new-task flag.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("testname", subject1.get(position));
				i.putExtra("testname1", s);
				
				con.startActivity(i);
			}

		});

		return customView;

	
	}

}

	@Override
	protected void onDestroy() {
		// Stops the timer thread so no more slideshow ticks are posted after the activity is
		// destroyed.
		time.cancel();
		super.onDestroy();
	}
}
