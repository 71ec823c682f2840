/*
 * Lists the tests of one subject as a grid of buttons and opens chapter for the chosen one.
 * onCreate reads the "subjectname" extra, POSTs it to testnumber.php, and on reply collects each
 * "test" string from the "Name" array into subject1, then sets the grid's adapter. Each button
 * click starts chapter with the test name and the subject name. The grid stays empty until a reply
 * parses fully.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.tetguru.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subject extends Activity {
	GridView gv;
	ArrayList<String> subject1;
	/**
	 * Subject name from the starting intent; passed on as "testname1" when a test is opened.
	 */
	String s;
	TextView rateus,shareus;
	ImageView share;

	 ActionBar bar;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 bar=getActionBar();
		 bar.hide();
		setContentView(R.layout.choosecategary);
        shareus=(TextView)findViewById(R.id.shareusid);
		share=(ImageView)findViewById(R.id.shareimageid);
		gv=(GridView)findViewById(R.id.gridView1);
		Intent i= getIntent();
		s=i.getStringExtra("subjectname");
		RequestQueue r=Volley.newRequestQueue(getApplicationContext());
		String url="http://www.test-server.example/htet/testnumber.php?subjectname="+Uri.encode(s);
		JsonObjectRequest j=new JsonObjectRequest(Request.Method.POST, url,null, new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// For a reply {"Name":[{"test":"T1"},{"test":"T2"}]} the list becomes
					// ["T1","T2"] and the grid shows two buttons; a missing key or field throws
					// before the adapter is set.
					JSONArray task = arg0.getJSONArray("Name");
					subject1=new ArrayList<String>();
					 
					for(int i=0;i<task.length();i++)
					{
						JSONObject j=task.getJSONObject(i);
						String str = j.getString("test");
						subject1.add(str);
					}
					gv.setAdapter(new imageadapter1(subject.this,subject1));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener() {
			
			// Failures are ignored, so no adapter is set and the grid stays blank.
			@Override
			public void onErrorResponse(VolleyError arg0) {
				
			}
		});
		r.add(j);
	
		
		
		
	}
	/**
	 * Adapter over a list of test names; getItem and getItemId return fixed values, so only
	 * getCount and getView carry data.
	 */
	public class imageadapter1 extends BaseAdapter
	{
		Context con;
		ArrayList<String> subject_2;
		public imageadapter1(Context c,ArrayList<String> s)
		{
			this.con=c;
			this.subject_2=s;
		}

		@Override
		public int getCount() {
			return subject_2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater)
					parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView;

			// A fresh item is inflated on every call; convertView is not reused.
			gridView = inflater.inflate(R.layout.griditem, parent, false);
			Button bt=(Button)gridView.findViewById(R.id.gridbutton);



			// The mask keeps only the screen-size bits of screenLayout so they can be compared
			// with the SIZE constants.
			int px=subject.this.getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK;

			switch(px)
			{
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				// Heights are in pixels: 140 for small, 210 for normal and large, 250 for
				// extra-large and unknown sizes.
				bt.setHeight(140);
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				bt.setHeight(210);
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				bt.setHeight(210);
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				bt.setHeight(250);
				break;
			default: 
				bt.setHeight(250);
				break;
			}
			bt.setPadding(3,3,3,3);
			bt.setText(subject_2.get(position));
			bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The test name is read from subject1, the same list handed to this adapter,
					// at the clicked position.
					Intent i=new Intent(con,chapter.class);
			        i.putExtra("testname", subject1.get(position));
			        i.putExtra("testname1", s);
					con.startActivity(i);
					
				}
			});


			return gridView;
		}

	}

}
