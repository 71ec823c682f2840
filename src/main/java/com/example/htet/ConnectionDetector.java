/*
 * Answers whether the device has a connected active network, using the Context given at
 * construction; isCD asks ConnectivityManager afresh on every call and gives false when no network
 * is active.
 */
package com.example.htet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	Context con;

	public ConnectionDetector(Context context) {
		con = context;
	}

	// true when the active network is connected
	public boolean isCD() {
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
