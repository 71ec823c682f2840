/*
 * Each start command builds a Volley queue and sends one JSON array request; the success listener
 * gathers every element's "districts" string and commits the set, while both success and failure
 * end the service with stopSelf. START_NOT_STICKY means the system does not restart the service if
 * it is killed before the response arrives.
 */
package com.example.htet;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the district names for listview's spinner into the "district" preferences, then stops.
 */
public class service extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RequestQueue que = Volley.newRequestQueue(getApplicationContext());
		String url = "http://www.data-host.example/htet/dist.php";
		JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray json) {
				// A HashSet drops repeated district names and keeps no order, so readers of the
				// preference cannot rely on the order of the names.
				Set<String> dist = new HashSet<String>();
				try {
					for (int i = 0; i < json.length(); i++) {
						dist.add(json.getJSONObject(i).getString("districts"));
					}
					// The set is written only after the whole array parses, and it replaces any
					// earlier "dist" set. If one element lacks "districts", the JSONException
					// skips this write and the stored set stays as it was.
					getSharedPreferences("district", MODE_PRIVATE).edit().putStringSet("dist", dist).commit();
				} catch (JSONException e) {
					Log.e("error", "e", e);
				}
				// stopSelf runs on both the parsed and the failed path, so the service never stays
				// alive waiting for a second response.
				stopSelf();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("error", "" + error);
				stopSelf();
			}
		});
		que.add(req);
		return START_NOT_STICKY;
	}
}
