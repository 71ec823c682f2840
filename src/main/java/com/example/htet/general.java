/*
 * Keeps a local SQLite copy of exam data in step with a remote JSON service, and offers small
 * email-check and dialog helpers. createdatabase copies a bundled database file into the app's
 * databases folder if it is not there yet. volly fetches everything, while verify reads the newest
 * stored ids and per-test question counts and asks update for only the changes. Both parse the
 * response into the parallel list fields, then run one chain: insertsubject, insertTest,
 * insertquestion, insertonlinequestion, insertchannel. Each step reopens the shared mydb handle
 * before handing off to the next.
 */
package com.example.htet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class general extends SQLiteOpenHelper {
    /**
     * Static context used by getTest; getTableValues, get, getTableValues1 and emailchecking
     * assign it, so getTest needs one of them to have run first.
     */
    static Context cs;

    private static String DB_NAME = "Htet.sqlite";
    private SQLiteDatabase mydb;
    /**
     * Parallel lists filled from one response: entries at the same index across a group (for
     * example subjectid and subjectname) describe one record, and the insert methods read them by
     * that shared index.
     */
    protected ArrayList<String> subjectid, subjectname, address, phone, name, desc, city,testid,testsubname,testname,qtestname,questionlist,questionlist1,qoptiona,qoptionb,qoptionc,qoptiond,qanswer,qtestid,qtestid1,qsubname;
    protected ArrayList<String> oquestionlist1,oqoptiona,oqoptionb,oqoptionc,oqoptiond,oqanswer,oqtestid;
    /**
     * Column 5 of the newest htet_question row (id5) and of the newest onlinequestion row (id4);
     * id4 is sent to the server by update.
     */
    String id5,id4;
    Context c;
    private String DB_PATH;
    static String emailPattern,spassword;
    SharedPreferences shared;
    /**
     * Version 1 with empty onCreate/onUpgrade, because the data lives in a copied file that is
     * opened by path rather than through the helper's own database calls.
     */
    public general(Context context) {
        super(context, DB_NAME, null, 1);
        shared =  context.getSharedPreferences("name",Context.MODE_PRIVATE);
        DB_PATH=context.getApplicationInfo().dataDir+"/databases/";
        c=context;
    }

    public static Boolean emailchecking(String email ,Context context){
        Boolean check = false;
        cs = context;
         emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        if(!email.matches(emailPattern)){
             Toast.makeText(cs, "Email is Not In Right Format", Toast.LENGTH_LONG).show();
             check = true;
       }

        return check;
    }


    /**
     * Shows a dialog with just a title and message and no buttons; the window must come from
     * create() before setLayout can size it to 600×400.
     */
    public static void alertdailog(String title, String message, Activity act) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(act);
        alert.setTitle(title);
        alert.setMessage(message);

        android.app.AlertDialog dailog = alert.create();
        dailog.getWindow().setLayout(600, 400);
        dailog.show();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Local DB_PATH and DB_NAME shadow the fields but build the same path, so this removes the
     * file the helper reads.
     */
    public void delete(Context c){

        String DB_PATH = c.getApplicationInfo().dataDir + "/databases/";
        String DB_NAME = "Htet.sqlite";
        c.deleteDatabase(DB_PATH+DB_NAME);

    }
    /**
     * Full download: posts with no body and stores every array from the response.
     */
    public void volly(){
        RequestQueue queue = Volley.newRequestQueue(c);

        String url = "http://www.examhost.example/htet/htet_data1.php"  ;
        Log.e("res", url + "");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                Log.e(" res", res + "");

                try
                {


                    // All five keys are required here; if any is missing, getJSONArray throws, the
                    // catch logs it, and no list or table is touched.
                    JSONArray onlinequestionarray = res.getJSONArray("online");
                    JSONArray questionarray = res.getJSONArray("exam");
                    JSONArray subjectarray = res.getJSONArray("Subject");
                    JSONArray testarray = res.getJSONArray("Test");
                    JSONArray channel = res.getJSONArray("channel");





                    // Lists are recreated on every response so that data from an earlier request
                    // never mixes into this one.
                    name = new ArrayList<String>();
                    phone = new ArrayList<String>();
                    address = new ArrayList<String>();
                    desc = new ArrayList<String>();
                    city = new ArrayList<String>();
                    subjectname = new ArrayList<String>();
                    subjectid = new ArrayList<String>();
                    testid = new ArrayList<String>();
                    testsubname = new ArrayList<String>();
                    testname = new ArrayList<String>();
                    qtestname=new ArrayList<String>();
                    qtestid=new ArrayList<String>();
                    qtestid1=new ArrayList<String>();
                    qsubname=new ArrayList<String>();







                    for (int i = 0; i < subjectarray.length(); i++) {
                        JSONObject objects = subjectarray.getJSONObject(i) ;
                        subjectname.add(objects.getString("subname"));
                        subjectid.add(objects.getString("id"));

                    }
                    for (int i = 0; i < channel.length(); i++) {
                        JSONObject objects = channel.getJSONObject(i);
                        name.add(objects.getString("name"));
                        address.add(objects.getString("address"));
                        phone.add(objects.getString("phone"));
                        desc.add(objects.getString("description"));
                        city.add(objects.getString("city"));

                    }
                    for (int i = 0; i < testarray.length(); i++) {
                        JSONObject objects = testarray.getJSONObject(i);
                        testsubname.add(objects.getString("subname"));
                        testid.add(objects.getString("id"));
                        testname.add(objects.getString("name"));

                    }


                    questionlist=new ArrayList<String>();
                    questionlist1=new ArrayList<String>();
                    qoptiona=new ArrayList<String>();
                    qoptionb=new ArrayList<String>();
                    qoptionc=new ArrayList<String>();
                    qoptiond=new ArrayList<String>();
                    qanswer=new ArrayList<String>();
                    oqtestid=new ArrayList<String>();
                    oquestionlist1=new ArrayList<String>();
                    oqoptiona=new ArrayList<String>();
                    oqoptionb=new ArrayList<String>();
                    oqoptionc=new ArrayList<String>();
                    oqoptiond=new ArrayList<String>();
                    oqanswer=new ArrayList<String>();

                    Log.e("size",String.valueOf(questionarray.length()));
                    // Each exam entry adds one value to nine parallel lists, keeping index i the
                    // same question in each.
                    for (int i = 0; i < questionarray.length(); i++) {

                        JSONObject objects = questionarray.getJSONObject(i);
                        qtestid.add(objects.getString("id"));
                        qtestname.add(objects.getString("testname"));
                        qsubname.add(objects.getString("name"));
                        questionlist1.add(objects.getString("question"));
                        qoptiona.add(objects.getString("a"));
                        qoptionb.add(objects.getString("b"));
                        qoptionc.add(objects.getString("c"));
                        qoptiond.add(objects.getString("d"));
                        qanswer.add(objects.getString("ans"));


                    }
                    for (int i = 0; i < onlinequestionarray.length(); i++) {
                        JSONObject objects = onlinequestionarray.getJSONObject(i);
                        oqtestid.add(objects.getString("id"));
                        oquestionlist1.add(objects.getString("question"));
                        oqoptiona.add(objects.getString("A"));
                        oqoptionb.add(objects.getString("B"));
                        oqoptionc.add(objects.getString("C"));
                        oqoptiond.add(objects.getString("D"));
                        oqanswer.add(objects.getString("Answer"));


                    }


                    Log.e("eee",String.valueOf(questionlist1.size()));

                    // Starts the insert chain, which runs on through all five tables and may open
                    // the next screen at its end.
                    insertsubject( subjectid);


                } catch (Exception e)
                {
                    Log.e("error","e",e);

                }






            }
        }, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {Log
                    .e("Exception",""+error);

        }
        });
        // With one retry and multiplier 1.0, Volley's timeout grows by timeout × 1.0, so the first
        // try waits 900000 ms and the retry 1800000 ms.
        int socketTimeout = 900000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }


    /**
     * Incremental sync: getTableValues, then getTableValues1, then update, each calling the next.
     */
    public void verify(){
        getTableValues();
    }



    public void update() {

        RequestQueue queue = Volley.newRequestQueue(c);

        // id4 is concatenated as is, so before any online question row is found it goes out as the
        // text "null"; id5 carries getTest's comma-joined counts.
        String url = "http://www.examhost.example/htet/htet_update1.php?id4="+id4+"&id5="+getTest();
        Log.e("url", url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject res) {
                try {


                    // Unlike volly, only Subject, Test and channel are required; exam and online
                    // are read only when present.
                    JSONArray subjectarray = res.getJSONArray("Subject");
                    JSONArray testarray = res.getJSONArray("Test");
                    JSONArray channel = res.getJSONArray("channel");

                    name = new ArrayList<String>();
                    phone = new ArrayList<String>();
                    address = new ArrayList<String>();
                    desc = new ArrayList<String>();
                    city = new ArrayList<String>();
                    subjectname = new ArrayList<String>();
                    subjectid = new ArrayList<String>();
                    testid = new ArrayList<String>();
                    testsubname = new ArrayList<String>();
                    testname = new ArrayList<String>();
                    qtestname=new ArrayList<String>();
                    qtestid=new ArrayList<String>();
                    qtestid1=new ArrayList<String>();
                    qsubname=new ArrayList<String>();




                    for (int i = 0; i < subjectarray.length(); i++) {
                        JSONObject objects = subjectarray.getJSONObject(i) ;
                        subjectname.add(objects.getString("subname"));
                        subjectid.add(objects.getString("id"));

                    }
                    for (int i = 0; i < channel.length(); i++) {
                        JSONObject objects = channel.getJSONObject(i);
                        name.add(objects.getString("name"));
                        address.add(objects.getString("address"));
                        phone.add(objects.getString("phone"));
                        desc.add(objects.getString("description"));
                        city.add(objects.getString("city"));


                    }
                    for (int i = 0; i < testarray.length(); i++) {
                        JSONObject objects = testarray.getJSONObject(i);
                        testsubname.add(objects.getString("subname"));
                        testid.add(objects.getString("id"));
                        testname.add(objects.getString("name"));

                    }


                    questionlist=new ArrayList<String>();
                    questionlist1=new ArrayList<String>();
                    qoptiona=new ArrayList<String>();
                    qoptionb=new ArrayList<String>();
                    qoptionc=new ArrayList<String>();
                    qoptiond=new ArrayList<String>();
                    qanswer=new ArrayList<String>();
                    oqtestid=new ArrayList<String>();
                    oquestionlist1=new ArrayList<String>();
                    oqoptiona=new ArrayList<String>();
                    oqoptionb=new ArrayList<String>();
                    oqoptionc=new ArrayList<String>();
                    oqoptiond=new ArrayList<String>();
                    oqanswer=new ArrayList<String>();





                    // Each response that carries an exam array bumps the "key" counter; the
                    // default is 1, so the first such response stores 2. commit writes
                    // synchronously.
                    if(res.has("exam"))
                    {
                    SharedPreferences.Editor editor=shared.edit();
                    int n=shared.getInt("key",1);
                    n=n+1;
                    editor.putInt("key",n);
                    editor.commit();

                    JSONArray questionarray = res.getJSONArray("exam");
                    Log.e("size",String.valueOf(questionarray.length()));

                        for (int i = 0; i < questionarray.length(); i++) {

                            JSONObject objects = questionarray.getJSONObject(i);


                            qtestid.add(objects.getString("id"));
                            qtestname.add(objects.getString("testname"));
                            qsubname.add(objects.getString("name"));
                            questionlist1.add(objects.getString("question"));
                            qoptiona.add(objects.getString("a"));
                            qoptionb.add(objects.getString("b"));
                            qoptionc.add(objects.getString("c"));
                            qoptiond.add(objects.getString("d"));
                            qanswer.add(objects.getString("ans"));


                        }
                    }

                    // When online is absent, the online lists stay empty and insertonlinequestion
                    // adds nothing.
                    if(res.has("online")){

                    JSONArray onlinequestionarray = res.getJSONArray("online");



                    for (int i = 0; i < onlinequestionarray.length(); i++) {
                        JSONObject objects = onlinequestionarray.getJSONObject(i);
                        oqtestid.add(objects.getString("id"));
                        oquestionlist1.add(objects.getString("question"));
                        oqoptiona.add(objects.getString("A"));
                        oqoptionb.add(objects.getString("B"));
                        oqoptionc.add(objects.getString("C"));
                        oqoptiond.add(objects.getString("D"));
                        oqanswer.add(objects.getString("Answer"));


                    }
                        Log.e("eee",String.valueOf(questionlist1.size()));
                    }





                    // Subjects, tests and channels are deleted and fully replaced, while questions
                    // from this response are appended to the existing rows.
                    insertsubject( subjectid);

                } catch (Exception e)
                {
                    Log.e("error","e",e);

                }

            }
        }, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error) {


        }
        });
        int socketTimeout = 900000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }



    /**
     * Always returns null; its real output is id5 and the call to getTableValues1.
     */
    public ArrayList<String> getTableValues() {
        cs=c;


        try {
            mydb = cs.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);

            // DESC with limit 1 yields only the row with the highest id, so the loop runs at most
            // once; on an empty table id5 keeps its earlier value.
            Cursor allrows = mydb.rawQuery("SELECT * FROM htet_question order by id DESC limit 1" ,null);
            Log.e("COUNT : ", String.valueOf(allrows.getCount()));
            if (allrows.moveToFirst()) {
                do {
                    int ID = allrows.getInt(5);

                    id5= String.valueOf(ID);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
            // Any exception from the chain, including failures while building update's request,
            // ends up in this catch.
            getTableValues1();
        } catch (Exception e) {
            Log.e("error", "e", e);
        }
        return null;




    }
    /**
     * Returns the total htet_question row count, or 0 if the open or query fails. It also leaves
     * id5 at column 5 of the last row the cursor visits.
     */
    public int get() {
        cs=c;

        int count=0;
        try {
            mydb = cs.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM htet_question " ,null);
            count=allrows.getCount();
            Log.e("COUNT : ", String.valueOf(allrows.getCount()));
            if (allrows.moveToFirst()) {
                do {
                    int ID = allrows.getInt(5);

                    id5= String.valueOf(ID);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

        } catch (Exception e) {
            Log.e("error", "e", e);
        }
        return count;
    }




    /**
     * Like getTableValues, but for onlinequestion and id4, and it then starts update.
     */
    public ArrayList<String> getTableValues1() {
        cs=c;

        try {
            mydb = cs.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM onlinequestion order by id DESC limit 1" ,null);
            if (allrows.moveToFirst()) {
                do {
                    int ID = allrows.getInt(5);

                    id4= String.valueOf(ID);

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();

            update();

        } catch (Exception e) {
            Log.e("error", "e", e);
        }
        return null;
    }




    /**
     * Checks only that the file exists, not that it is a valid database.
     */
    private boolean checkdatabase(){
        boolean checkdb = false;
        try{
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        }
        catch(SQLiteException e){
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * Copy failures are logged and swallowed, so callers see no exception even though the method
     * declares one.
     */
    public void createdatabase() throws IOException {
        boolean dbexist = checkdatabase();
        if(dbexist){
            Log.e("exist","exist");
        }

        else{

            try {
                copydatabase();
            } catch (IOException e) {

                Log.e("f","g",e);
            }
        }

    }
    private void copydatabase() throws IOException {



        String outfilename = DB_PATH + DB_NAME;
        InputStream myinput = c.getAssets().open(DB_NAME);
        File f = new File(DB_PATH);
        // The databases folder may not exist yet on a fresh install, and FileOutputStream fails
        // without it.
        f.mkdirs();
        OutputStream myoutput = new FileOutputStream(outfilename);
        byte[] buffer = new byte[1024];
        int length;
        // Copies the bundled asset in 1024-byte chunks until read returns -1 at end of stream.
        while ((length = myinput.read(buffer))>0){
            myoutput.write(buffer, 0, length);
        }

        myoutput.flush();
        myoutput.close();
        myinput.close();

    }


    /**
     * Clears subject and inserts one row per id. subjectname must be at least as long as
     * subjectidd, and a non-numeric id makes parseInt throw, which the response catch logs.
     */
    public boolean insertsubject(ArrayList<String> subjectidd ) {


        // openDataBase opens the file read-write without create, so createdatabase must have
        // copied it first.
        Boolean b = openDataBase();
        Log.e("b",String.valueOf(b));
        mydb.delete("subject", null, null);
        for (int i = 0; i < subjectidd.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.parseInt(subjectidd.get(i)));
            contentValues.put("subname", subjectname.get(i));

            mydb.insert("subject", null, contentValues);


        }
        insertTest(testid);
        return true;
    }
    public boolean insertTest(ArrayList<String> testidd ) {
        // This runs on the handle insertsubject left open, and only then is the handle reopened.
        mydb.delete("htet_test", null, null);

        Boolean b = openDataBase();
        Log.e("b",String.valueOf(b));

        for (int i = 0; i < testidd.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.parseInt(testidd.get(i)));
            contentValues.put("subjectname", testsubname.get(i));
            contentValues.put("test", testname.get(i));


            mydb.insert("htet_test", null, contentValues);


        }
        insertquestion(qtestid);
        return true;
    }

    /**
     * Does not clear htet_question, so each call appends; the nine lists must line up by index
     * with qtestidd.
     */
    public boolean insertquestion(ArrayList<String> qtestidd ) {
        openDataBase();

        for (int i = 0; i < qtestidd.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.parseInt(qtestidd.get(i)));
            contentValues.put("question", questionlist1.get(i));
            contentValues.put("answer", qanswer.get(i));
            contentValues.put("a", qoptiona.get(i));
            contentValues.put("b", qoptionb.get(i));
            contentValues.put("c", qoptionc.get(i));
            contentValues.put("d", qoptiond.get(i));
            contentValues.put("subname", qsubname.get(i));
            contentValues.put("testname", qtestname.get(i));


            mydb.insert("htet_question", null, contentValues);


        }
        insertonlinequestion(oqtestid);
        return true;
    }

    /**
     * Appends to onlinequestion the same way, using the seven online lists.
     */
    public boolean insertonlinequestion(ArrayList<String> oqtestidd ) {
        openDataBase();

        for (int i = 0; i < oqtestidd.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.parseInt(oqtestidd.get(i)));
            contentValues.put("question", oquestionlist1.get(i));
            contentValues.put("answer", oqanswer.get(i));
            contentValues.put("a", oqoptiona.get(i));
            contentValues.put("b", oqoptionb.get(i));
            contentValues.put("c", oqoptionc.get(i));
            contentValues.put("d", oqoptiond.get(i));




            mydb.insert("onlinequestion", null, contentValues);


        }
        insertchannel(name);
        return true;
    }

    // Builds a comma-separated list of question counts, one per stored test.
    public String getTest() {
        // For each htet_test row, counts the htet_question rows whose subname and testname match
        // that row's columns 1 and 2.
        String counts="";
        try {
            mydb = cs.openOrCreateDatabase(DB_PATH + DB_NAME, Context.MODE_PRIVATE, null);

            Cursor allrows = mydb.rawQuery("SELECT * FROM htet_test" ,null);
            if (allrows.moveToFirst()) {
                do {
                    String SUBJECT = allrows.getString(1);
                    String NAME = allrows.getString(2);

                    Log.e("name",NAME);

                        Cursor allrows1 = mydb.rawQuery("SELECT * FROM htet_question where  subname=? and  testname=?" ,new String[]{SUBJECT, NAME});
                        Log.e("COUNTer : ", String.valueOf(allrows1.getCount()));
                        // Each count gets a trailing comma; for counts 10, 0 and 5 this builds
                        // "10,0,5,".
                        counts=counts+String.valueOf(allrows1.getCount())+",";
                        allrows1.close();

                } while (allrows.moveToNext());
            }
            allrows.close();
            mydb.close();
            // Strips the last comma, giving "10,0,5". With no test rows, lastIndexOf gives -1,
            // substring throws, the catch logs it, and an empty string is returned.
            counts=counts.substring(0, counts.lastIndexOf(","));
            Log.e("s1",counts);

        } catch (Exception e) {
            Log.e("error", "e", e);
        }
        return counts;

    }


    /**
     * Final link of the chain: replaces all channel rows and then closes the handle the chain
     * shared.
     */
    public boolean insertchannel(ArrayList<String> names){
        openDataBase();

        mydb.delete("channel" , null , null);

        for (int i = 0; i < names.size(); i++) {
            ContentValues contentvalues1 = new ContentValues();
            contentvalues1.put("name", names.get(i));
            contentvalues1.put("phoneno", phone.get(i));
            contentvalues1.put("address", address.get(i));
            contentvalues1.put("description", desc.get(i));
            contentvalues1.put("city", city.get(i));
            mydb.insert("channel", null, contentvalues1);

        }
        mydb.close();
        // When registration.i is 1, registration.pd is dismissed and First is started; NEW_TASK
        // lets startActivity work from a context that is not an Activity.
        if (registration.i==1) {
            registration.pd.dismiss();
            Intent i = new Intent(c, First.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(i);
        }
        return true;
    }

    /**
     * Closes any handle left open by an earlier step before reopening, so each chain method works
     * on a fresh read-write connection. It returns whether the open succeeded; a missing file
     * throws SQLiteException instead.
     */
    public boolean openDataBase() throws SQLiteException {
        if (mydb != null && mydb.isOpen()) {
            mydb.close();
        }
        mydb = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        return mydb.isOpen();


    }
}
