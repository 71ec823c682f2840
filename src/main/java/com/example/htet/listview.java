/*
 * Shows a spinner of district names loaded from the saved "district" preference set, and a list of
 * channel entries for the chosen district. Picking a district stores it in ss and calls
 * getTableValues, which queries the local SQLite file for rows whose city matches. It then
 * rebuilds four parallel lists and installs a new listadapter over them. Tapping a row starts the
 * description activity with that row's four values. Get_Details separately fetches a JSON array
 * over Volley and refills Dist from each object's "districts" field.
 */
package com.example.htet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.tetguru.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class listview extends Activity {
	

	SharedPreferences shared;
	Set<String> blank;
	/**
	 * Array form of dist, index-aligned with the spinner's entries, so a spinner position maps
	 * straight to a district name.
	 */
	String Dist[];
	Set<String> dist;
	Spinner s1;
	String ss;
	String s[] = { "one", "two", "three", "four", "five" };
	/**
	 * name, phone, address and description are parallel: index i in all four comes from the same
	 * database row, and the adapter and click handler rely on that.
	 */
	ArrayList<String> name;
	ArrayList<String> phone;
	ArrayList<String> address;
	ArrayList<String> description;
	listadapter la;
	private String DB_PATH;
	private static String DB_NAME = "Htet.sqlite";
	private SQLiteDatabase mydb;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		
	     	list =(ListView) findViewById(R.id.listView1);
			 blank=new HashSet<String>();
			 shared=getSharedPreferences("district", MODE_PRIVATE);
			 // With no saved set the empty blank set comes back, so Dist has length 0 and the
			 // spinner has no entries.
			 dist=shared.getStringSet("dist",blank);
			 Dist=dist.toArray(new String[dist.size()]);
			s1 = (Spinner) findViewById(R.id.spinner1);
			getActionBar().hide();
			   
			
			name = new ArrayList<String>();
			phone = new ArrayList<String>();
			address=new ArrayList<String>();
			description=new ArrayList<String>();
			
			// getTableValues appends DB_NAME to this folder to open the database file.
			DB_PATH = getApplicationContext().getApplicationInfo().dataDir + "/"
					+ "databases/";
			ArrayAdapter<String> my_Adapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.spinner_row, Dist);

			s1.setAdapter(my_Adapter);
			s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// ss must be set before the query runs because it is the bound city argument.
					ss=Dist[position];
				getTableValues();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			

			list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

			@Override
			public void onItemClick(AdapterView<?> aview, View view,
					int position, long id) {
				// position indexes all four lists, which getTableValues refills together, so the
				// extras match the tapped row.
				Intent i = new Intent(getApplicationContext(),
						description.class);
				i.putExtra("name", name.get(position));
				i.putExtra("address", address.get(position));
				i.putExtra("description", description.get(position));
				i.putExtra("phone", phone.get(position));
				startActivity(i);
				
				
			}
			});
			
	}
			
			public ArrayList<String> getTableValues() {
			

			// Fresh lists per query keep a previous district's rows out; the adapter reads these
			// fields when it draws, so it sees the new lists.
			name = new ArrayList<String>();
			phone = new ArrayList<String>();
			address=new ArrayList<String>();
			description=new ArrayList<String>();

			try {
				String dbPath = DB_PATH + DB_NAME;
				mydb = openOrCreateDatabase(dbPath,
						Context.MODE_PRIVATE, null);

				// Columns are read by position 0 to 3 as name, phone, address and description, so
				// the table's column order matters.
				Cursor allrows = mydb.rawQuery("SELECT * FROM channel where city=?", new String[] { ss });
				Log.e("COUNT : ", "" + allrows.getCount());

				// An empty result makes moveToFirst false, leaving all lists empty and the list
				// showing no rows.
				if (allrows.moveToFirst()) {
					do {
						String NAME = allrows.getString(0);
						String phone1 = allrows.getString(1);
						String address1 = allrows.getString(2);
						String description1 = allrows.getString(3);
						
						
						name.add(NAME);
						phone.add(phone1);
						address.add(address1);
						description.add(description1);
						

					} while (allrows.moveToNext());
				}
				allrows.close();
				mydb.close();

				
				
				la = new listadapter();
				list.setAdapter(la);

			} catch (Exception e) {
				// A failure here skips installing the new adapter, so the list keeps the previous
				// adapter.
				Log.e("error", "e", e);
				Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
			}
			return null;
			
			
			
			
		}
		 public void Get_Details() {
				// The request runs asynchronously; Dist is only replaced later, when onResponse
				// runs.
				RequestQueue que = Volley.newRequestQueue(getApplicationContext());
				String url = "http://www.data-host.example/htet/dist.php";
				url = url.replace(" ", "");
				Log.e("url", "" + url);

				JsonArrayRequest req = new JsonArrayRequest(url,
						new Response.Listener<JSONArray>() {

							@Override
							public void onResponse(JSONArray json) {
								try {

									// Dist is sized to the response, so three objects give slots 0
									// to 2; a missing "districts" key throws, which is caught
									// below and leaves later slots null.
									Dist=new String[json.length()];
									for (int i = 0; i < json.length(); i++) {

										JSONObject js = json.getJSONObject(i);
										
										Dist[i]= js.getString("districts");

										
									}
									
								} catch (Exception e1) {
									Log.e("error", "e1", e1);

									e1.printStackTrace();
								}
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// Network or parse errors reported by Volley are only logged.
								Log.e("error", "" + error);
							}
						});
				que.add(req);

			}

		

	/**
	 * Reads the outer name list directly, so its row count always matches the lists from the
	 * latest getTableValues.
	 */
	public class listadapter extends BaseAdapter {

		@Override
		public int getCount() {
			
			return name.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Inflates a new row on every call; the icon is hidden so only the name text shows.
			View gridView=inflater.inflate(R.layout.datalist1,parent,false);
			ImageView img = (ImageView) gridView.findViewById(R.id.icon);
			img.setVisibility(View.GONE);
			TextView txt =(TextView) gridView.findViewById(R.id.name);
			txt.setText(name.get(position));

			return gridView;

		
		}

	}
}
