/*
 * Runs a multiple-choice quiz, one question at a time, for one test of one subject; both are
 * passed in as intent extras. onCreate wires the views and calls getTableValues, which loads every
 * matching htet_question row into six parallel lists indexed by the static count. onClick moves
 * count forward or back and redraws the question. On submit it scores the chosen option once per
 * question, colouring the choice and the key. count, mark, check and done are shared across these
 * handlers. Leaving the last question shows the mark, and a timer separately rotates a remote
 * banner image taken from First.ads.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class onlinechapter extends Activity implements View.OnClickListener{
	TextView questiontext;
    Button submit;
    TextView questionnotext;
    RadioButton rba,rbb,rbc,rbd;
    RadioGroup rg;
    TextView markstext;
    String query;
    TextView totalquestiontext;
    SQLiteDatabase mydb;
    private static String TABLE = "htet_test";
    private static String DB_NAME = "Htet.sqlite";
    /**
     * Parallel lists filled row by row, so index i of each holds question i's text, its four
     * options and its answer key letter.
     */
    ArrayList<String> qlist,alist,blist,clist,dlist,anslist;
    ImageButton backward;
    ImageButton forward;
   /**
    * Static, so shared by every instance: count is the zero-based index of the shown question, and
    * que and que1 hold the number shown before the last backward and forward tap.
    */
   static int count=0;static int que=0;static int que1=0;
    String option;
   private int currentimageindex;
   private Timer time;
    private ImageView img;
   /**
    * Number of correct answers submitted, shown in the final dialog; it is static and reset in
    * onCreate.
    */
   static int mark=0;
    private String DB_PATH;
	private String subjectname;
	protected Dialog customdialog;
	private Bitmap bitmap;
	static int len=0;
	private List<File> l;
	ScrollView sv;
	TextView ctext,dtext,btext,atext;
	private String testname;
	ActionBar bar;
	/**
	 * Whether submit may score the current question; it is recomputed from done on each navigation
	 * tap.
	 */
	boolean check=true;
	// positions of the questions already answered, which can't be scored again
	HashSet<Integer> done=new HashSet<Integer>();
	AQuery pic;@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		
		pic=new AQuery(this);
		setContentView(R.layout.chapter);
		sv=(ScrollView)findViewById(R.id.scrollView1);
		// count and mark are static, so without this reset a new run, including Replay, would
		// start at the previous instance's question and score.
		count=0;
		mark=0;
		 AdView ad1=(AdView)findViewById(R.id.adView);
		 AdRequest req= new AdRequest.Builder().build();
		 ad1.loadAd(req);
		
			questiontext=(TextView)findViewById(R.id.questionboxid);
			questionnotext=(TextView)findViewById(R.id.questionnoid);
			rg=(RadioGroup)findViewById(R.id.radioGroup1);
	
			markstext=(TextView)findViewById(R.id.marksid);
			totalquestiontext=(TextView)findViewById(R.id.totalquestionid);
			// the totals stay hidden and are only updated as text
			totalquestiontext.setVisibility(View.GONE);
			markstext.setVisibility(View.GONE);
			backward=(ImageButton)findViewById(R.id.backwardid);
			forward=(ImageButton)findViewById(R.id.forwardid);
			submit=(Button)findViewById(R.id.submitid);
			rba=(RadioButton)findViewById(R.id.radiobuta);
			rbb=(RadioButton)findViewById(R.id.radiobutb);
			rbc=(RadioButton)findViewById(R.id.radiobutc);
			rbd=(RadioButton)findViewById(R.id.radiobutd);
				questiontext.setText("");
				rba.setText("");
				rbb.setText("");
				rbc.setText("");
				rbd.setText("");
				totalquestiontext.setText("");
				questionnotext.setText("");
			forward.setOnClickListener(this);
			backward.setOnClickListener(this);
			submit.setOnClickListener(this);
			// getTableValues prepends this directory to the file name, so it must be set before
			// the call at the end of onCreate.
			DB_PATH = getApplicationContext().getApplicationInfo().dataDir + "/databases/";
			img=(ImageView)findViewById(R.id.imageView1);
			Intent in1=getIntent();
			testname= in1.getStringExtra("testname");
			subjectname=in1.getStringExtra("testname1");
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setImageResource(R.drawable.off);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			final Handler m=new Handler();
			
			final Runnable mu= new Runnable() {
				
				@Override
				public void run() {
					// The size check keeps the modulo in AnimateandSlideShow from dividing by zero
					// while the list is empty.
					if (First.ads.size() > 0) {
						AnimateandSlideShow();
					}
					
				}
			};
			// rotate the banner image every 5 seconds on the UI thread
			time=new Timer();
			time.schedule(new TimerTask() {
				
				@Override
				public void run() {
					m.post(mu);
				}
			}, 5000, 5000);
		 getTableValues(); 
		}
	/**
	 * Loads the First.ads entry at currentimageindex modulo the list size, then advances the
	 * index; with three entries, indexes 0,1,2,3 show entries 0,1,2,0. The trailing image
	 * arguments turn on memory and file caching and set the launcher drawable as fallback.
	 */
	private void AnimateandSlideShow() {

		pic.id(img).image("http://media.example/htet/files/"+First.ads.get(currentimageindex%First.ads.size()),true,true,0,R.drawable.ic_launcher);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customdialog = new Dialog(onlinechapter.this);
				customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				customdialog.setContentView(R.layout.custom_dialog);
				ImageView img1 = (ImageView)customdialog.findViewById(R.id.imageView1);
				// show the image currently displayed in the banner
				if(currentimageindex%First.ads.size()==0){
					// The index was already advanced past the shown entry, so one is subtracted.
					// With three entries and index 4 this gives entry 4%3-1=0; with index 3, 3%3
					// is 0, so the last entry, 2, is used instead of -1.
					pic.id(img1).image("http://media.example/htet/files/"+First.ads.get((First.ads.size() - 1)));
				}else{
					pic.id(img1).image("http://media.example/htet/files/"+First.ads.get((currentimageindex%First.ads.size()-1)));
				}
				customdialog.show();
			}
		});
	currentimageindex++;
	}
	
	/**
	 * Fills the six lists from the rows matching the test and subject, then shows the first
	 * question. Any exception is only logged. It returns null, because the data reaches the rest
	 * of the class through the fields.
	 */
	public ArrayList<String> getTableValues(){
		 qlist=new ArrayList<String>();
		 alist=new ArrayList<String>();
		 blist=new ArrayList<String>();
		 clist=new ArrayList<String>();
		 dlist=new ArrayList<String>();
		 anslist=new ArrayList<String>();
		 try{
			Log.e("ss", subjectname + testname);
			// openOrCreateDatabase creates an empty file if none exists; the query below then
			// throws and the catch logs it.
			mydb = this.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);
			String query="SELECT * FROM htet_question where testname=? and subname=?";
			// Both values are bound to the ? placeholders; String.valueOf turns a missing extra
			// into the text "null".
			Cursor allrows=mydb.rawQuery(query, new String[]{String.valueOf(testname), String.valueOf(subjectname)});
			Log.e("COUNT : ", String.valueOf(allrows.getCount()));
			// With no rows, the dialog ends the activity on OK and the navigation buttons are
			// hidden. Execution still continues, and qlist.get(0) below throws into the catch, so
			// the views keep the empty texts set in onCreate.
			if(allrows.getCount()==0){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(onlinechapter.this);
				 alertDialogBuilder.setTitle("Sorry");
				 alertDialogBuilder.setMessage("This category is under process, we will update the questions soon");
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					});
					alertDialogBuilder.show();
					backward.setVisibility(Button.GONE);
					submit.setVisibility(Button.GONE);
					forward.setVisibility(Button.GONE);
			}
			 
			if(allrows.moveToFirst()){
				do{
					 // Question text is read from column 6, options a, b, c and d from columns 0,
					 // 2, 3 and 4, and the answer key letter from column 1.
					 qlist.add(allrows.getString(6));
					 alist.add(allrows.getString(0));
					 blist.add(allrows.getString(2));
				     clist.add(allrows.getString(3));
					 dlist.add(allrows.getString(4));
					 anslist.add(allrows.getString(1));
				}while(allrows.moveToNext());
			}
			allrows.close();
			mydb.close();
				len=qlist.size();
				 // The question may contain HTML markup, so it goes through Html.fromHtml; the
				 // options are plain text with a letter prefix.
				 questiontext.setText(Html.fromHtml(qlist.get(count)));
				 rba.setText("a) "+alist.get(count));
				 rbb.setText("b) "+blist.get(count));
				 rbc.setText("c) "+clist.get(count));
				 rbd.setText("d) "+dlist.get(count));
				 totalquestiontext.setText(String.valueOf(qlist.size()));
				 questionnotext.setText(String.valueOf(count+1));
		}catch (Exception e) {
			Log.e("error", "e", e);
		}
		 
		return null;
	}
	@Override
	public void onClick(View v) {
		
		// Moving forward reopens submit (check) for a question not yet answered and clears the
		// choice and the green and red colouring.
		if(v.getId()==R.id.forwardid){
			rg.setActivated(true);
			que1=Integer.parseInt(questionnotext.getText().toString());
			// At the last index count stays put and the results dialog opens. Replay starts a new
			// instance with the same extras, and its onCreate resets count and mark.
			if(count<len-1){
			count++;
			questionnotext.setText(String.valueOf(count+1));
			questiontext.setText(Html.fromHtml(qlist.get(count)));
			rba.setText("a) "+alist.get(count));
			rbb.setText("b) "+blist.get(count));
			rbc.setText("c) "+clist.get(count));
			rbd.setText("d) "+dlist.get(count));
			rg.clearCheck();
			rba.setTextColor(Color.BLACK);
			rbb.setTextColor(Color.BLACK);
			rbc.setTextColor(Color.BLACK);
			rbd.setTextColor(Color.BLACK);
			}else{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(onlinechapter.this);
				 alertDialogBuilder.setTitle("Retake");
					alertDialogBuilder.setMessage("Total Obtained Marks "+String.valueOf(mark));
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					});
					alertDialogBuilder.setNegativeButton("Replay", new  DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Intent i=new Intent(getApplicationContext(),onlinechapter.class);
							i.putExtra("testname", testname);
							i.putExtra("testname1", subjectname);
							startActivity(i);
						}
					});
					alertDialogBuilder.show();
				Toast.makeText(getApplicationContext(), "Test complete", 200).show();
			}
			if(que1==que+1){
				submit.setEnabled(true);
			}
			check=!done.contains(count);
		}
		if(v.getId()==R.id.backwardid){
			que=Integer.parseInt(questionnotext.getText().toString());
			if(count>0){
			count--;
			questionnotext.setText(String.valueOf(count+1));
			questiontext.setText(Html.fromHtml(qlist.get(count)));
			rba.setText("a) "+alist.get(count));
			rbb.setText("b) "+blist.get(count));						
			rbc.setText("c) "+clist.get(count));
			rbd.setText("d) "+dlist.get(count));
			rba.setChecked(false);
			rbb.setChecked(false);
			rbc.setChecked(false);
			rbd.setChecked(false);
			// the group would otherwise keep the unchecked option as its choice and undo a tap on it
			rg.clearCheck();
			rba.setTextColor(Color.BLACK);
			rbb.setTextColor(Color.BLACK);
			rbc.setTextColor(Color.BLACK);
			rbd.setTextColor(Color.BLACK);
			}else{
				Toast.makeText(getApplicationContext(), "complete", 200).show();
			}
			check=!done.contains(count);
		}
		
		// each question may be answered only once
		if(v.getId()==R.id.submitid && check){
			// Cleared before scoring so repeated taps do not add marks; navigation sets it again
			// only for a question not yet answered.
			check=false;
			// Only a real choice marks the question done. A tap with nothing selected still clears
			// check, so submit stays inert until the next navigation tap.
			if(rba.isChecked()||rbb.isChecked()||rbc.isChecked()||rbd.isChecked()){
				done.add(count);
			}
			
				// Each of the four branches compares its letter with the key, ignoring case. A
				// match adds a mark and turns the choice green; otherwise the choice turns red and
				// the key's option green. The key's option is found by elimination, so a key other
				// than the two letters tested lands on the remaining option; for example, choice a
				// with key "x" colours d green.
				if(rba.isChecked()){

					option="a";
					String s=anslist.get(count);
					if(option.equalsIgnoreCase(s)){
						rba.setTextColor(Color.GREEN);
						mark=mark+1;
						markstext.setText(String.valueOf(mark));
					}else{
						rba.setTextColor(Color.RED);
						if(s.equalsIgnoreCase("b")){
							rbb.setTextColor(Color.GREEN);
						}else if(s.equalsIgnoreCase("c")){
							rbc.setTextColor(Color.GREEN);
						}else{
							rbd.setTextColor(Color.GREEN);
						}
					}
					
				}else if(rbb.isChecked()){
				
					option="b";
					String s=anslist.get(count);
					if(option.equalsIgnoreCase(s)){
						rbb.setTextColor(Color.GREEN);
						mark=mark+1;
						markstext.setText(String.valueOf(mark));
					}else{
						rbb.setTextColor(Color.RED);

						if(s.equalsIgnoreCase("a")){
							rba.setTextColor(Color.GREEN);
						}else if(s.equalsIgnoreCase("c")){
							rbc.setTextColor(Color.GREEN);
						}else{
							rbd.setTextColor(Color.GREEN);
						}
					}
					
				}else if(rbc.isChecked()){
					option="c";
					String s=anslist.get(count);
					if(option.equalsIgnoreCase(s)){
						rbc.setTextColor(Color.GREEN);
						mark=mark+1;
						markstext.setText(String.valueOf(mark));
					}else{
						rbc.setTextColor(Color.RED);
						if(s.equalsIgnoreCase("a")){
							rba.setTextColor(Color.GREEN);
						}else if(s.equalsIgnoreCase("b")){
							rbb.setTextColor(Color.GREEN);
						}else{
							rbd.setTextColor(Color.GREEN);
						}
					}
					
				}else if(rbd.isChecked()){
					option="d";
					String s=anslist.get(count);
					if(option.equalsIgnoreCase(s)){
						rbd.setTextColor(Color.GREEN);
						mark=mark+1;
						markstext.setText(String.valueOf(mark));
					}else{
						rbd.setTextColor(Color.RED);
						if(s.equalsIgnoreCase("a")){
							rba.setTextColor(Color.GREEN);
						}else if(s.equalsIgnoreCase("b")){
							rbb.setTextColor(Color.GREEN);
						}else{
							rbc.setTextColor(Color.GREEN);
						}
					}
					
				}
			
		}
	}
	
/**
 * The dialog cannot be dismissed by back or outside taps; its single button, labelled Cancel,
 * opens onlinecategary.
 */
public void alertdailog1(String title,String message,Activity act){
		
		AlertDialog.Builder builder=new AlertDialog.Builder(act);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setCancelable(false)
		.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				Intent in=new Intent(getApplicationContext(), onlinecategary.class);
				startActivity(in);
			}
		});
		AlertDialog alert=builder.create();
		alert.show();
	}

	/**
	 * Cancelling the timer stops its thread from posting more slideshow updates to this activity's
	 * views once it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}
}
