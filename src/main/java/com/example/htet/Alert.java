package com.example.htet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import com.tetguru.R;

/**
 * Builds and shows a modal dialog as a side effect of construction; the instance itself holds no
 * state.
 */
public class Alert {
	/**
	 * The dialog is attached to act, so act must be a live, non-finishing activity; context is
	 * unused here.
	 */
	public Alert(final Context context, final Activity act,final String t,final String msg) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);

		// Setting Dialog Title
		alertDialog.setTitle(t);

		// Setting Dialog Message
		alertDialog.setMessage(msg);

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.retry);
		// Showing Alert Message
		alertDialog.show();
		
		
		
		
	}
	
	public Alert(final Context context, final First act,final String t,final Spanned msg) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);

		// Setting Dialog Title
		alertDialog.setTitle(t);

		// Setting Dialog Message
		alertDialog.setMessage(msg);

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.retry);
		// Setting Positive Button
		alertDialog.setPositiveButton(Html.fromHtml("<font color=\"blue\">Get Registration No</font>"),new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,int which) 
			{
				Intent i = new Intent(context,listview.class);
				// NEW_TASK is set because context may not be an activity, and starting an activity
				// from a plain context requires this flag.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});
		
		// Showing Alert Message
		alertDialog.show();
		
		
		
		
	}
	
	
}
