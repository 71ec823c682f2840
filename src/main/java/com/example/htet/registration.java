/*
 * Registers a user once and sends later launches past the form. onCreate binds the form, calls
 * createdatabase on the general helper, and reads the "b" flag in the "share" preferences; when
 * the flag is set, First opens and this activity finishes. The submit listener validates the five
 * fields, then POSTs them as encoded query parameters through Volley while a shared progress
 * dialog shows. A "record is inserted" reply stores the user's details, sets the flag, starts
 * service and calls volly; any other reply and any failure dismiss the dialog.
 */
package com.example.htet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tetguru.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class registration extends Activity {

	EditText fname;
	EditText lname;
	EditText email;
	EditText mobile;
	EditText city;
Context con;
	SharedPreferences sp;
	TextView school;
	Button submit;
general g;
	 ActionBar bar;
	 public static int i;
	 /**
	  * Static so the response listeners, which run after the click returns, reach the same dialog;
	  * every valid submit replaces it.
	  */
	 public static ProgressDialog pd;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 bar=getActionBar();
		 bar.hide();
		 i=1;
		setContentView(R.layout.registeration);
		con=getApplicationContext();
		fname=(EditText)findViewById(R.id.firstnameid);
		lname=(EditText)findViewById(R.id.lastnameid);
		school=(TextView)findViewById(R.id.textView3);
		school.setText("College/Institute Name");
		email=(EditText)findViewById(R.id.emailid);
		mobile=(EditText)findViewById(R.id.mobileid);
		city=(EditText)findViewById(R.id.cityid);
		submit=(Button)findViewById(R.id.submitregid);
		 g=new general(getApplicationContext());
			try {
				g.createdatabase();
			} catch (IOException e) {
			
				e.printStackTrace();
			}
	    // "b" is written true only after a successful sign-up, so a fresh install reads the
	    // default false and shows the form.
	    sp=getSharedPreferences("share",MODE_PRIVATE);
		boolean b=sp.getBoolean("b", false);
		if(b)
		{
			
			// finish() does not return, so onCreate goes on and still attaches the submit listener
			// before the activity closes.
			Intent i=new Intent(getApplicationContext(), First.class);
			startActivity(i);
			finish();
		}
		submit.setOnClickListener(new View.OnClickListener() {
		@Override
			
			public void onClick(View arg0) {
				
				String Fname= fname.getText().toString();
				 String Lname= lname.getText().toString();
				 String Email= email.getText().toString();
				 String Mobile= mobile.getText().toString();
				 String City= city.getText().toString();
				

					ConnectionDetector cd = new ConnectionDetector(con);

				
				// Connectivity is checked first, so when isCD returns false the alert appears even
				// if fields are blank.
				if (cd.isCD() == false) {
					g.alertdailog("Connection Error",
							"Check Your Internet Connection ", registration.this);

				}
				
		
				 else if(Fname.length()<=0|Lname.length()<=0|Email.length()<=0 |Mobile.length()<=0| City.length()<=0 )
				 {
					 Toast.makeText(getApplicationContext(), "fill the blanks field",200).show();
						
				 }
				 else if(g.emailchecking(Email, con))
				 {
					  g.alertdailog("Email","Please Type Valid Email Pattern",registration.this);
				 }
				 else if(Mobile.length()!=10)
				 {
					 Toast.makeText(getApplicationContext(), "Enter right contact no.",5000).show();	
				 }
				 else{
					 pd=new ProgressDialog(registration.this);
						pd.setCancelable(true);
						pd.setMessage("Loading Please Wait");
						pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pd.show();
					 // Each submit makes a new queue, and both listeners stop it, so its threads
					 // end after this single request.
					 RequestQueue r=Volley.newRequestQueue(getApplicationContext());
					
					// user input is encoded so it cannot add or alter query parameters
					String url="http://www.signup-server.example/htet/htet_signup.php?firstname="+Uri.encode(Fname)+"&lastname="+Uri.encode(Lname)+"&email="+Uri.encode(Email)+"&mobile="+Uri.encode(Mobile)+"&city="+Uri.encode(City);
					url=url.replace(" ", "%20");
					Log.e("url",url);
					
					JsonObjectRequest js=new JsonObjectRequest(Request.Method.POST, url, null,new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject respnse) {
							r.stop();
							Log.e("else part", String.valueOf(respnse));
							  try {
								
								   // The reply must be an object with a string "scalar"; if that
								   // key is absent, getString throws and the catch below dismisses
								   // the dialog.
								   String res=respnse.getString("scalar");
								
								   Log.e("response", res);
								  
								if(res.equals("record is inserted")){
									// User details go to the "login" file, apart from the "share"
									// file that holds the skip flag.
									SharedPreferences sp=getSharedPreferences("login", MODE_PRIVATE);
									SharedPreferences.Editor spe=sp.edit();
									spe.putString("name", Fname+" "+Lname);
									spe.putString("email", Email);
									spe.putString("mobile", Mobile);
									spe.putString("city", City);
									pd.setMessage("Registration Successfull. Loading Settings and Data Please Wait it may 2-3 Minutes");
										
									Intent ii=new Intent(getApplicationContext(),service.class);
									// The login details are committed before the service starts
									// and the skip flag after it, so once the flag is set the
									// details are saved. The dialog stays open on this path,
									// showing the longer message.
									SharedPreferences.Editor spe1=registration.this.sp.edit();
									spe1.putBoolean("b", true);
									spe.commit();
								startService(ii);
									spe1.commit();
									g.volly();
								}
								else
								{pd.dismiss();
									  Toast.makeText(getApplicationContext(), "Sign Up Error Please Try Again",2000).show();
								}
								
							} catch (JSONException e) {
								pd.dismiss();
								Log.e("error","e", e);
								e.printStackTrace();
								 
							}
						}
					},new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							r.stop();
							pd.dismiss();
							Log.e("error",arg0.toString());
						}
					});
					
				
				
					// 90 s initial timeout with one retry; with the default multiplier of 1 the
					// retry waits 90000 + 90000 × 1 = 180000 ms.
					int socketTimeout = 90000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					js.setRetryPolicy(policy);
					r.add(js);
			}

		}});

	
	}
	

}
