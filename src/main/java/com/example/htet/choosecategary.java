/*
 * Shows test subjects fetched from the server as a grid of buttons; tapping one starts the subject
 * activity with the chosen name. onCreate hides the action bar, loads an ad, sets up two share
 * controls, and queues the request last. The grid gets its adapter only when the whole response
 * parses, so after a network or parse error it stays empty.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tetguru.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class choosecategary extends Activity {

	ImageView share;
	TextView shareus;
	private ImageView img;
	TextView rateus;
	ActionBar bar;
	GridView gv;
	ArrayList<String> subject; 
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bar = getActionBar();

		bar.hide();
		setContentView(R.layout.choosecategary);
		shareus=(TextView) findViewById(R.id.shareusid);
		share=(ImageView) findViewById(R.id.shareimageid);
		gv=(GridView) findViewById(R.id.gridView1);

		AdView ad1=(AdView) findViewById(R.id.adView);
		AdRequest req=new AdRequest.Builder().build();
		ad1.loadAd(req);

		RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
		// The body is null and the URL ends with an empty query, so the request carries no
		// parameters.
		String url = "http://www.app-backend.example/htet/htet_subject.php?";
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url,null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject res) {

				JSONArray array;
				try {
					// Expects a "Name" array of objects, each holding subname; the list is rebuilt
					// on every response.
					array = res.getJSONArray("Name");
					subject = new ArrayList<String>();


					for (int i = 0; i < array.length(); i++) {

						JSONObject obj = array.getJSONObject(i);



						subject.add(obj.getString("subname"));



					}
					// Volley delivers responses on the main thread, so the adapter can be set here
					// directly.
					gv.setAdapter(new imageadapter(choosecategary.this,subject));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});

		// Both share controls send the same fixed subject and text through a chooser. Popping the
		// fragment back stack does nothing when the stack is empty.
		shareus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "This is a test";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "You have to see this!");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1);
				getFragmentManager().popBackStack();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "This is a test";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "You have to see this!");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1);
				getFragmentManager().popBackStack();

			}
		});
		// Queued after the listeners are set up; the response is delivered on the main thread only
		// after onCreate returns, so the views are ready by then.
		queue.add(request);

	}

	/**
	 * Adapter over the subject names. getItem and getItemId return fixed values, so only position
	 * is used to read the list.
	 */
	class imageadapter extends BaseAdapter
	{

		Context con;
		ArrayList<String> subject;
		public imageadapter(Context c, ArrayList<String> subject)
		{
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

		/**
		 * Inflates a new item view on each call and picks a button height in pixels from the
		 * screen size class: 140 for small, 210 for normal and large, and 250 for any other class,
		 * such as extra large or undefined.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {

		
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.griditem, parent, false);
			Button bt=(Button) view.findViewById(R.id.gridbutton);
			// Button height depends on the screen size class
			int screenSize = getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK;

			switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:

				bt.setHeight(140);
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:

				bt.setHeight(210);
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:

				bt.setHeight(210);
				break;
			default:

				bt.setHeight(250);
			}
			bt.setText(subject.get(position));
			bt.setPadding(3,3,3,3);




			// position is final, so each button keeps the name it was built with and passes it as
			// the subjectname extra. con is the activity given to the constructor and starts the
			// new screen.
			bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(con,com.example.htet.subject.class);
					intent.putExtra("subjectname", subject.get(position));
					con.startActivity(intent);

				}
			});
			return view;
		}
	}
}
