/*
 * Registers the device on first use and fills the local database from the server. onCreate
 * collects device identifiers and asks for permissions. onClick checks the two input fields and
 * runs firstrun on a worker thread. firstrun makes blocking profile, schema, user, menu and form
 * requests in a fixed order, stores each response in SQLite tables through DBHandler, and then
 * creates one data table for each downloaded schema entry. The shared field succ carries the
 * result back to the UI thread. There, "1" opens LoginActivity, and "0" shows the server message
 * or, for the "Purchase more device" refusal, a two-step dialog that ends in postDeviceInfo.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but only the sync button is handled. The sync worker
 * thread and the UI thread both read and write its fields, so values such as succ,
 * strRegistrationID and pDialog pass state between them.
 */
public class FirstSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is the local database helper. firstrun writes every table through it, using executeDML
     * for DELETE and UPDATE statements and insertRow for parameterised INSERTs.
     */
    DBHandler db;
    EditText edt_regisCode, edt_email;
    TextView txt_version;
    /**
     * A new dialog is created each time a sync or a device post starts. onDestroy cancels
     * whichever instance is current at that moment, if it is still showing.
     */
    ProgressDialog pDialog;
    Button btnSynch;
    /**
     * Receives firstrun's return value: the text "null" from log on most paths, the profile
     * refusal message, or an unexpected server "result" string.
     */
    String versionName, set;
    /**
     * Filled from the profile response's company_id and copied into Global.Reg_Id. The user step
     * declares a local variable with the same name, so it does not touch this field.
     */
    String company_id;
    /**
     * A scratch holder reused for every SQL statement in firstrun; it always contains the most
     * recently built statement.
     */
    String strSQL = "";
    Button btn_db, btn_upload, manual_sync;
    /**
     * This is the registration code as the profile response returned it, not the text the user
     * typed. Every later request sends it as registration_id, so the profile step must finish
     * first.
     */
    String strRegistrationID;
    ArrayList<String> arraylist;
    Spinner sync_spn;
    String strDeviceId = "";
    /**
     * Outcome flag shared across threads. "1" means success and "0" means the profile step failed.
     * It is "" while the steps after the profile step run, and it stays "" if one of them returns
     * early, so onClick then shows neither outcome.
     */
    String succ = "0";
    /**
     * Device identifiers sent as sys_code_1, sys_code_3 and sys_code_4 on every request. myKey is
     * serial_no and android_id joined with no separator, so serial "A1" and ID "B2" give "A1B2".
     */
    String imei_no, serial_no, device_id, android_id, myKey;
    /**
     * Tags the permission request made in requestStoragePermission so that
     * onRequestPermissionsResult can recognise its own answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Builds the screen, reads the serial number, Android ID and device ID, and asks for missing
     * permissions. It wires the sync button only when READ_PHONE_STATE is already granted, so the
     * first launch often ends early and relies on recreate() after the user grants permissions.
     */
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Register");
        // Creates a dialog up front so pDialog is not null before the first sync; onClick replaces
        // it with a configured one.
        pDialog = new ProgressDialog(this);
        // The helper is built on the base context; each later getWritableDatabase call goes
        // through this one instance.
        db = new DBHandler(getBaseContext());
        edt_email = findViewById(R.id.sync_registration_id);
        edt_regisCode = findViewById(R.id.edt_regisCode);
        edt_email.setHint(getString(R.string.enteremail));
        // Clears the email field so that each registration starts with an empty address.
        edt_email.setText("");
        txt_version = findViewById(R.id.txt_appversion);
        btnSynch = findViewById(R.id.sync_button);
        arraylist = new ArrayList<String>();
        // Copied once at creation. firstrun and the request methods read Global.DeviceNo again
        // when they run, so this field does not decide what they send.
        strDeviceId = Global.DeviceNo;
        serial_no = Build.SERIAL;
        // The Android ID is also used as sys_code_3 and, joined to the serial, to make myKey.
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        myKey = serial_no + android_id;
        // The TelephonyManager is obtained before the permission check. It is only used below, on
        // releases before Android 10, once READ_PHONE_STATE is known to be granted.
        TelephonyManager mTelephony = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // If any of the four permissions is missing, all four are requested together. The request
        // is asynchronous, so execution continues straight to the phone-state check below.
        if (!isReadStorageAllowed()) {
            requestStoragePermission();
        }
        // When this check fails, neither the version label nor the button listener is set.
        // onRequestPermissionsResult calls recreate() after a grant, and that runs this method
        // again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // without the phone state permission the rest of the setup waits until it is granted
            return;
        }
        // From Android 10 on, device_id is always the Android ID. Before that, the telephony
        // device ID is used, with the Android ID as a fallback when it returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            if (mTelephony.getDeviceId() != null) {
                device_id = mTelephony.getDeviceId();
            } else {
                device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        // Shows the installed versionName in the label. If the package lookup fails, the exception
        // is ignored and the label keeps its layout text.
        PackageManager manager = getApplicationContext().getPackageManager();
        if (manager != null) {
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);

                versionName = info.versionName;
                txt_version.setText("Version : " + versionName);

            } catch (PackageManager.NameNotFoundException e) {


            }
        }
        // This line is reached only when READ_PHONE_STATE is granted, so that permission gates
        // whether sync can start at all.
        btnSynch.setOnClickListener(this);
    }

    /**
     * Handles the sync button. It checks connectivity, then the registration code, then the email,
     * and stops at the first problem. Otherwise it shows a dialog that cannot be cancelled and
     * runs firstrun on a new thread, then acts on succ on the UI thread.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without an active, connected network, only a short toast is shown and the fields are not
        // validated.
        if (isNetworkStatusAvailable(getApplicationContext())) {
            if (id == R.id.sync_button) {
                // An empty registration code is reported first. The email is checked only once a
                // code is present, so only one error appears at a time.
                if (edt_regisCode.getText().toString().length() == 0) {
                    edt_regisCode.setError(getString(R.string.err_regcode));

                } else if (edt_email.getText().toString().length() == 0) {
                    edt_email.setError(getString(R.string.err_email));
                    // Clears an error left on the code field by an earlier empty-code attempt, so
                    // only the email error remains.
                    edt_regisCode.setError(null);
                } else {
                    // A fresh dialog for each sync; setCancelable(false) keeps Back from closing
                    // it while the worker runs.
                    pDialog = new ProgressDialog(this);
                    pDialog.setCancelable(false);
                    pDialog.setMessage(getString(R.string.syncronizing));
                    pDialog.show();
                    // firstrun does blocking HTTP and SQLite work, so it runs here on a plain
                    // thread. Its own error paths post their toasts through runOnUiThread.
                    Thread background = new Thread() {
                        public void run() {
                            try {

                                // Any exception that escapes firstrun is swallowed. succ then
                                // keeps whatever value it held when the exception was thrown.
                                set = firstrun();

                            } catch (Exception e) {
                            }
                            // Dismisses the dialog from the worker thread once firstrun has
                            // returned; several of firstrun's error paths have already dismissed
                            // it.
                            pDialog.dismiss();
                            // The outcome is read from succ on the UI thread. Because firstrun has
                            // already returned, the value seen here is the final one for this
                            // attempt.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // On success, it opens the login screen and finishes this
                                    // activity so that Back does not return to registration.
                                    if (succ.equals("1")) {
                                        Intent go = new Intent(FirstSettingActivity.this, LoginActivity.class);
                                        startActivity(go);
                                        finish();
                                        Toast.makeText(getApplicationContext(), "Syncronization Successful", Toast.LENGTH_LONG).show();
                                    } else if (succ.equals("0")) {
                                        // firstrun copies the refusal message into
                                        // Global.logout_msg only when it equals "Purchase more
                                        // device", ignoring case; firstrun resets it at the start
                                        // of each attempt.
                                        if (Global.logout_msg.equalsIgnoreCase("Purchase more device")) {
                                            try {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(FirstSettingActivity.this);
                                                alertDialog.setTitle(getString(R.string.alerttitle));
                                                alertDialog.setMessage(getString(R.string.alert_loginmsg));
                                                alertDialog.setPositiveButton(getString(R.string.alert_posbtn), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The positive button leads to a second confirmation
                                                        // dialog, and only that dialog's positive button
                                                        // posts the device information.
                                                        getAlertclearTransactionDialog();
                                                    }
                                                });
                                                alertDialog.setNegativeButton(getString(R.string.alert_nobtn),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });

                                                final AlertDialog alert = alertDialog.create();
                                                alert.show();

                                            } catch (Exception e) {
                                            }
                                        } else {
                                            // Any other profile failure shows the server's
                                            // message, which firstrun saved in
                                            // Global.profileresponse_msg.
                                            Toast.makeText(getApplicationContext(), Global.profileresponse_msg, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                        }
                    };
                    // The thread is started last, after the dialog is already showing.
                    background.start();

                }

            }
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();

    }

    /**
     * Runs the sync steps in order: profile, schema, users, menus, forms, then table creation. Any
     * failed step shows its toast and returns early. The outcome is reported through succ, not the
     * return value. On success it returns log unchanged, the text "null". On a profile refusal it
     * returns the server message.
     */
    private String firstrun() {
        // The EditText contents are read from the worker thread at the moment the sync starts.
        String R_code = edt_regisCode.getText().toString();
        String strEmail = edt_email.getText().toString();

        String log = "null";
        // A local variable that hides the field of the same name. It is read fresh from
        // Global.DeviceNo and later sent as device_code to the profile and form requests.
        String strDeviceId = Global.DeviceNo;
        strSQL = "";
        // a refusal from an earlier attempt must not decide this one
        Global.logout_msg = "";
        JSONObject jsnObj;
        JSONArray jArray;
        try {
            String strResult = null;
            // A network failure makes GetProfile return null. A null or malformed body ends in one
            // of the catch blocks below, and each of them dismisses the dialog, shows the profile
            // error toast and returns log.
            strResult = GetProfile(R_code, strEmail, "profile", strDeviceId);
            try {

                //Converting the string output to JSONObject
                jsnObj = new JSONObject(strResult);
                // The profile table is emptied as soon as the response parses as JSON, before the
                // status is checked. A refused registration therefore also leaves profile empty.
                strSQL = "DELETE FROM profile";
                db.executeDML(strSQL);

                // The status is compared as a string. "true" stores the profile, "false" records
                // the message, and any other value takes the last branch.
                String strStatus = jsnObj.getString("status");
                if (strStatus.equals("true")) {
                    // From here on, jsnObj refers to the nested "result" object. A missing key
                    // throws JSONException, which is reported as the profile error.
                    jsnObj = jsnObj.getJSONObject("result");
                    company_id = jsnObj.getString("company_id");
                    // These Global values are read by later requests: Global.lic_customerid is
                    // sent as lic_customer_license_id by the schema, user, menu and form calls.
                    Global.Reg_Id = company_id;
                    Global.lic_customerid=jsnObj.getString("lic_customer_license_id");
                    String strRegistrationCode = jsnObj.getString("registration_code");
                    Global.Reg_Code=strRegistrationCode;
                    // Later requests use the server's copy of the registration code, so any
                    // difference in case or spacing from the typed code follows the server.
                    strRegistrationID = strRegistrationCode;
                    String strlicense_no = jsnObj.getString("license_no");
                    String strcompany_name = jsnObj.getString("company_name");
                    String strcontact_person = jsnObj.getString("contact_person");
                    String strProfileEmail = jsnObj.getString("email");
                    String strmobile_no = jsnObj.getString("mobile_no");
                    String straddress = jsnObj.getString("address");
                    String strcountry_name = jsnObj.getString("country_name");
                    String strzone_name = jsnObj.getString("zone_name");
                    String strEXpiryDate = jsnObj.getString("expiry_date").toString();
                    String strEncr = jsnObj.getString("lic_customer_license_id").toString();
                    String strpassword = jsnObj.getString("password");
                    String strfooter = jsnObj.getString("footer");

                    // Saves the registration code in the "MyRedgistrationCodePrefs" store.
                    // commit() writes synchronously, which blocks only this worker thread.
                    SharedPreferences settings = getSharedPreferences("MyRedgistrationCodePrefs", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("registration_code", strRegistrationCode);
                    editor.commit();
                    // There are thirteen placeholders, and the fourteenth column is always the
                    // literal 'IN'. The argument order below must match the profile table's column
                    // order, because no column list is given.
                    strSQL = "INSERT INTO  profile VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,'IN')";
                    // The password is passed through DBHandler.hashPassword before it is bound, so
                    // the profile row holds that method's output rather than the received value.
                    long ins = insertRow(strSQL, company_id, strRegistrationCode,
                            strlicense_no, strcompany_name, strcontact_person,
                            strProfileEmail, strmobile_no,
                            straddress, strcountry_name, strzone_name,
                            strEXpiryDate, strEncr, DBHandler.hashPassword(strpassword));
                    // succ becomes "1" only when the insert returns a positive row id. insertRow
                    // returns -1 on an SQLException, which leaves succ as it was and skips all the
                    // later steps.
                    if (ins > 0) {
                        succ = "1";
                    }

                } else if (strStatus.equals("false")) {
                    // Message for a "false" status. Saving it in Global.profileresponse_msg lets
                    // onClick show it as a toast after the thread ends.
                    String strmessage = jsnObj.getString("message");
                    succ = "0";
                    if (succ.equals("0")) {
                        Global.profileresponse_msg = strmessage;
                        // Only this exact refusal, ignoring case, is copied into
                        // Global.logout_msg; that makes onClick offer the dialog path instead of a
                        // toast.
                        if (strmessage.toString().equalsIgnoreCase("Purchase more device")) {
                            Global.logout_msg = strmessage;
                        }
                    }

                } else {

                    // An unexpected status shows and returns the response's "result" text. If
                    // "result" is missing, getString throws JSONException and the catch below
                    // shows the profile error instead.
                    final JSONObject finalJsnObj1 = jsnObj;
                    pDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), finalJsnObj1.getString("result"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return finalJsnObj1.getString("result");

                }

            } catch (JSONException e1) {
                try {

                    pDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.err_gettingprofile), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return log;

                } catch (Exception e) {

                    pDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.err_gettingprofile), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return log;

                }
            }
        } catch (Exception e) {

            pDialog.dismiss();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), getString(R.string.err_gettingprofile), Toast.LENGTH_SHORT).show();
                }
            });
            return log;

        }
        // The remaining steps run only when the profile row was stored in this attempt.
        if (succ.equals("1")) {
            // the sync counts as done only once every step below has been stored
            succ = "";

            try {
                // Unlike the other request methods, GetDBSchema takes the device codes and license
                // id as arguments; the values passed are the same fields the others read directly.
                String strResult = GetDBSchema(strRegistrationID, "table", serial_no, android_id, myKey, Global.lic_customerid);
                try {

                    jsnObj = new JSONObject(strResult);

                    String strStatus = jsnObj.getString("status");
                    // Each result entry describes one table: a db_table row, followed by a
                    // field_data list for its columns.
                    if (strStatus.equals("true")) {

                        jArray = jsnObj.getJSONArray("result");
                        for (int i = 0; i < jArray.length(); i++) {
                            // db_table is emptied only when the first entry arrives. An empty
                            // result array keeps the rows from an earlier sync.
                            if (i == 0) {
                                strSQL = "DELETE FROM db_table";
                                db.executeDML(strSQL);
                            }
                            JSONObject jsnObj3 = jArray.getJSONObject(i);
                            String table_id = jsnObj3.getString("table_id");
                            String table_name = jsnObj3.getString("table_name");
                            String download = jsnObj3.getString("download");
                            String upload = jsnObj3.getString("upload");
                            String download_url = jsnObj3.getString("download_url");
                            strSQL = "INSERT INTO  db_table VALUES (?,?,?,?,?)";

                            // The insert result is ignored here, so a row that fails to insert is
                            // simply missing from db_table.
                            insertRow(strSQL, table_id, table_name, download, upload, download_url);
                            JSONArray jArray4 = jsnObj3.getJSONArray("field_data");
                            for (int j = 0; j < jArray4.length(); j++) {
                                // table_field is emptied once, on the first field of the first
                                // table. After that, the fields of every table pile up in it,
                                // keyed by table_id.
                                if (j == 0 && i == 0) {
                                    strSQL = "DELETE FROM table_field";
                                    db.executeDML(strSQL);
                                }
                                JSONObject jsnObj4 = jArray4.getJSONObject(j);
                                String field_name = jsnObj4.getString("field_name");
                                String primary_key = jsnObj4.getString("primary_key");
                                String index_key = jsnObj4.getString("index_key");
                                String in_list = jsnObj4.getString("in_list");
                                String field_length = jsnObj4.getString("field_length");
                                strSQL = "INSERT INTO  table_field VALUES (?,?,?,?,?,?)";

                                // The column order is table_id, field_name, primary_key,
                                // index_key, in_list, field_length. The table-creation loop reads
                                // the columns by these positions: 1, 2, 3 and 5.
                                insertRow(strSQL, table_id, field_name, primary_key, index_key, in_list, field_length);


                            }
                        }

                    } else {
                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_duringservtable), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;
                    }
                } catch (JSONException e1) {
                    try {
                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_duringservtable), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;
                    } catch (Exception e) {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_duringservtable), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    }
                }
            } catch (Exception e) {

                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.err_duringservtable), Toast.LENGTH_SHORT).show();
                    }
                });
                return log;

            }


            try {
                // This request and the menu and form requests all send the registration code the
                // server returned in the profile step.
                String strResult = GetUser(strRegistrationID, "user");
                try {
                    jsnObj = new JSONObject(strResult);

                    String strStatus = jsnObj.getString("status");
                    if (strStatus.equals("true")) {

                        jArray = jsnObj.getJSONArray("result");
                        for (int i = 0; i < jArray.length(); i++) {
                            // The user table is emptied only when at least one user arrives; an
                            // empty list keeps the previous users.
                            if (i == 0) {
                                strSQL = "DELETE FROM user";
                                db.executeDML(strSQL);
                            }
                            JSONObject jsnObj3 = jArray.getJSONObject(i);
                            String user_id = jsnObj3.getString("user_id");
                            String user_group_id = jsnObj3.getString("user_group_id");
                            // This local variable hides the company_id field, so each user row
                            // stores its own company id without changing the field.
                            String company_id = jsnObj3.getString("company_id");
                            String name = jsnObj3.getString("name");
                            String username = jsnObj3.getString("email");
                            String password = jsnObj3.getString("password");
                            String img_name = jsnObj3.getString("image");
                            String is_active = jsnObj3.getString("is_active");
                            String date_added = jsnObj3.getString("date_added");
                            String date_modified = jsnObj3.getString("date_modified");
                            strSQL = "INSERT INTO  user VALUES (?,?,?,?,?,?,?,?,?,?)";
                            // User passwords also go through DBHandler.hashPassword before
                            // storage. The username column is filled from the response's email.
                            insertRow(strSQL, user_id, user_group_id, company_id, name, username, DBHandler.hashPassword(password), img_name, is_active, date_added, date_modified);
                            //Add User Permission Data
                            JSONArray jArray4 = jsnObj3.getJSONArray("form_permission");
                            for (int j = 0; j < jArray4.length(); j++) {
                                // user_permission is emptied once, on the first permission of the
                                // first user. Permissions for every user then accumulate and are
                                // keyed by user_id.
                                if (j == 0 && i == 0) {
                                    strSQL = "DELETE FROM user_permission";
                                    db.executeDML(strSQL);
                                }
                                JSONObject jsnObj4 = jArray4.getJSONObject(j);
                                String form_id = jsnObj4.getString("form_id");
                                String access = jsnObj4.getString("access");
                                String r_edit = jsnObj4.getString("r_edit");
                                String r_delete = jsnObj4.getString("r_delete");
                                strSQL = "INSERT INTO  user_permission VALUES (?,?,?,?,?)";

                                insertRow(strSQL, user_id, form_id, access, r_edit, r_delete);


                            }

                        }

                    } else {
                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_during_getuser), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;
                    }


                } catch (JSONException e1) {
                    try {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_during_getuser), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    } catch (Exception e) {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_during_getuser), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    }
                }
            } catch (Exception e) {

                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.err_during_getuser), Toast.LENGTH_SHORT).show();
                    }
                });
                return log;

            }

            //get Menu Data
            try {
                // The menu step replaces the menu table with the id and name pairs in the result
                // array.
                String strResult = GetMenu(strRegistrationID, "menu");
                try {

                    //Converting the string output to JSONObject
                    jsnObj = new JSONObject(strResult);

                    String strStatus = jsnObj.getString("status");
                    if (strStatus.equals("true")) {

                        jArray = jsnObj.getJSONArray("result");
                        for (int i = 0; i < jArray.length(); i++) {
                            // As with the other lists, the menu table is cleared only when the
                            // server returns at least one entry.
                            if (i == 0) {
                                strSQL = "DELETE FROM menu";
                                db.executeDML(strSQL);
                            }

                            JSONObject jsnObj3 = jArray.getJSONObject(i);
                            String menu_id = jsnObj3.getString("menu_id");
                            String menu_name = jsnObj3.getString("menu_name");
                            strSQL = "INSERT INTO  menu VALUES (?,?)";

                            insertRow(strSQL, menu_id, menu_name);
                        }

                    } else {
                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_getmenu), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;
                    }

                } catch (JSONException e1) {
                    try {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_getmenu), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    } catch (Exception e) {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_getmenu), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    }
                }
            } catch (Exception e) {

                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.err_getmenu), Toast.LENGTH_SHORT).show();
                    }
                });
                return log;

            }
            //get Form Data
            try {
                // The device_code sent here is the local strDeviceId read from Global.DeviceNo at
                // the start of firstrun; the other requests read Global.DeviceNo when they are
                // built.
                String strResult = GetForm(strRegistrationID, "form", strDeviceId);
                JSONObject row1, row;
                JSONArray jArray2;
                JSONArray jSchemaArray;
                try {

                    //Converting the string output to JSONObject
                    jsnObj = new JSONObject(strResult);

                    String strStatus = jsnObj.getString("status");
                    if (strStatus.equals("true")) {
                        // The form result is an object with five arrays: form, lookup,
                        // form_update, form_update_where and form_insert, processed in that order.
                        JSONObject jsnResult = jsnObj.getJSONObject("result");

                        jArray2 = jsnResult.getJSONArray("form");
                        for (int i = 0; i < jArray2.length(); i++) {
                            // On the first form, the form table and the six tables below are
                            // emptied together. The lookup, lookup_result, lookup_advance,
                            // form_update and form_update_where tables are therefore cleared only
                            // when the form array is not empty.
                            if (i == 0) {
                                strSQL = "DELETE FROM form";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM  form_object";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM  lookup";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM  lookup_result";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM  lookup_advance";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM  form_update";
                                db.executeDML(strSQL);
                                strSQL = "DELETE FROM form_update_where";
                                db.executeDML(strSQL);

                            }
                            row = jArray2.getJSONObject(i);
                            String menu_id = row.getString("menu_id");
                            String form_id = row.getString("form_id");
                            String form_name = row.getString("form_name");
                            String form_table_name = row.getString("table_name");
                            String is_rfid = "";
                            String rfid_object = "";
                            // is_rfid and rfid_object are optional. If is_rfid is missing, both
                            // stay "". If only rfid_object is missing, is_rfid keeps its value and
                            // rfid_object stays "".
                            try {
                                is_rfid = row.getString("is_rfid");
                                rfid_object = row.getString("rfid_object");
                            } catch (Exception e) {

                            }
                            strSQL = "INSERT INTO  form VALUES (?,?,?,?,?,?)";
                            insertRow(strSQL, menu_id, form_id, form_name, form_table_name, is_rfid, rfid_object);

                            // Each form carries its field definitions in form_data, and each
                            // definition becomes one form_object row tied to form_id.
                            jSchemaArray = row.getJSONArray("form_data");
                            for (int k = 0; k < jSchemaArray.length(); k++) {
                                row1 = jSchemaArray.getJSONObject(k);
                                String type = row1.getString("type");
                                String required = row1.getString("required");
                                String label = row1.getString("label");
                                String description = row1.getString("description");
                                String subtype = row1.getString("subtype");
                                String placeholder = row1.getString("placeholder");
                                String className = row1.getString("className");
                                String name = row1.getString("name");
                                String font_color = row1.getString("font_color");
                                String is_default_return = row1.getString("is_default_return");
                                String is_clear_save = row1.getString("is_clear_save");
                                String is_look_up = row1.getString("is_look_up");
                                String look_up_mode = row1.getString("look_up_mode");
                                // Option lists come from "values" when the type is "select", and
                                // from "o_values" for every other type. A missing key throws and
                                // ends the step with the form error.
                                String o_values = "";
                                if (type.equals("select"))
                                    o_values = row1.getString("values");
                                else
                                    o_values = row1.getString("o_values");

                                String style = row1.getString("style");
                                // array_id is read as an int, so insertRow binds it as an integer;
                                // every other value is bound as a string.
                                int array_id = row1.getInt("array_id");
                                String font_size = row1.getString("font_size");
                                String is_keyboard = row1.getString("is_keyboard");
                                String is_numeric_keyboard = row1.getString("is_numeric_keyboard");

                                // The twenty columns are named explicitly. Binding order follows
                                // this list, not the table's own column order.
                                strSQL = "INSERT INTO  form_object (form_id , type  , required  ,label  , description  ,subtype  , placeholder  , className  ,name  , font_color  ,is_default_return  ,is_clear_save  , is_look_up  , look_up_mode  ,o_values  , style ,array_id,font_size ,is_keyboard , is_numeric_keyboard) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                insertRow(strSQL, form_id, type, required, label, description, subtype, placeholder, className, name, font_color, is_default_return, is_clear_save, is_look_up, look_up_mode, o_values, style, array_id, font_size, is_keyboard, is_numeric_keyboard);
                            }

                        }

                        //Lookup
                        jArray2 = jsnResult.getJSONArray("lookup");
                        // Each lookup row has two nested lists, look_up_result and lookup_advance,
                        // which are stored with the same lookup_id.
                        for (int i = 0; i < jArray2.length(); i++) {
                            row = jArray2.getJSONObject(i);
                            String lookup_id = row.getString("lookup_id");
                            String form_id = row.getString("form_id");
                            String object = row.getString("object");
                            String look_up_table = row.getString("look_up_table");
                            String look_up_filed = row.getString("look_up_filed");
                            // The sixth lookup column is always stored as '0'.
                            strSQL = "INSERT INTO  lookup VALUES (?,?,?,?,?,'0')";
                            insertRow(strSQL, lookup_id, form_id, object, look_up_table, look_up_filed);
                            //Lookup Result
                            jArray = row.getJSONArray("look_up_result");
                            for (int j = 0; j < jArray.length(); j++) {
                                row1 = jArray.getJSONObject(j);
                                String field = row1.getString("field");
                                // Only field and object are taken from each look_up_result item;
                                // type, label, field_size and style are stored as empty strings.
                                String type = "";
                                String label = "";
                                String field_size = "";
                                String style = "";
                                String ref_object = row1.getString("object");
                                strSQL = "INSERT INTO  lookup_result VALUES (?,?,?,?,?,?,?)";
                                insertRow(strSQL, lookup_id, field, type, label, field_size, style, ref_object);

                            }
                            jArray = row.getJSONArray("lookup_advance");
                            for (int j = 0; j < jArray.length(); j++) {
                                row1 = jArray.getJSONObject(j);
                                String operator = row1.getString("operator");
                                String field_name = row1.getString("field_name");
                                String cond_operator = row1.getString("cond_operator");
                                String ref_object = row1.getString("ref_object");
                                strSQL = "INSERT INTO  lookup_advance VALUES (?,?,?,?,?)";
                                insertRow(strSQL, lookup_id, operator, field_name, cond_operator, ref_object);

                            }
                        }
                        // Each form_update item is stored as it arrives: id, form_id, field_name,
                        // object and math_function.
                        jArray = jsnResult.getJSONArray("form_update");
                        for (int j = 0; j < jArray.length(); j++) {
                            row1 = jArray.getJSONObject(j);
                            String id = row1.getString("id");
                            String form_id = row1.getString("form_id");
                            String field_name = row1.getString("field_name");
                            String object = row1.getString("object");
                            String math_function = row1.getString("math_function");
                            strSQL = "INSERT INTO  form_update VALUES (?,?,?,?,?)";
                            insertRow(strSQL, id, form_id, field_name, object, math_function);
                        }


                        jArray = jsnResult.getJSONArray("form_update_where");
                        for (int j = 0; j < jArray.length(); j++) {
                            row1 = jArray.getJSONObject(j);
                            String id = row1.getString("id");
                            String form_id = row1.getString("form_id");
                            String operator = row1.getString("operator");
                            String field_name = row1.getString("field_name");
                            String operand = row1.getString("operand");
                            String object = row1.getString("object");
                            strSQL = "INSERT INTO  form_update_where VALUES (?,?,?,?,?,?)";
                            insertRow(strSQL, id, form_id, operator, field_name, operand, object);
                        }

                        // form_insert rows are added without a DELETE anywhere in this method.
                        jArray = jsnResult.getJSONArray("form_insert");
                        for (int j = 0; j < jArray.length(); j++) {
                            row1 = jArray.getJSONObject(j);
                            String form_id = row1.getString("form_id");
                            String field_name = row1.getString("field_name");
                            String object = row1.getString("object");
                            strSQL = "INSERT INTO  form_insert VALUES (?,?,?)";
                            insertRow(strSQL, form_id, field_name, object);
                        }

                    } else if (strStatus.equals("false")) {
                        final JSONObject finalJsnObj = jsnObj;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    final String strresult = finalJsnObj.getString("result");
                                    Toast.makeText(getApplicationContext(), strresult, Toast.LENGTH_SHORT).show();
                                    if (strresult.equals("Device Not Found")) {
                                        String strQry = "UPDATE profile SET Status = 'OUT'; ";
                                        db.executeDML(strQry);
                                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {

                        // Any other status shows and returns the "result" text, as in the profile
                        // step.
                        final JSONObject finalJsnObj1 = jsnObj;
                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Toast.makeText(getApplicationContext(), finalJsnObj1.getString("result"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return finalJsnObj1.getString("result");
                    }

                } catch (JSONException e1) {
                    try {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_gettingform), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    } catch (Exception e) {

                        pDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.err_gettingform), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return log;

                    }
                }
            } catch (Exception e) {

                pDialog.dismiss();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.err_gettingform), Toast.LENGTH_SHORT).show();
                    }
                });
                return log;

            }
            // Creates one table for each db_table row. Each field row adds a varchar NOT NULL
            // column, and fields with index_key "1" join an index on _id.
            try {
                // SQLite table names are not case-sensitive, so "db_Table" reads the db_table rows
                // written by the schema step.
                strSQL = "SELECT * FROM db_Table";
                SQLiteDatabase databaseR = db.getWritableDatabase();
                Cursor curTab = databaseR.rawQuery(strSQL, null);
                if (curTab != null) {
                    curTab.moveToFirst();
                }
                if (curTab.moveToFirst()) {
                    do {
                        // Column 1 of db_table is table_name. The identifier is quoted so that the
                        // server-provided names cannot break the statement.
                        String strCreate = "CREATE TABLE " + quoteIdentifier(curTab.getString(1)) + " (_id INTEGER  Primary Key AUTOINCREMENT";
                        String strPkey = " CONSTRAINT pk_PersonID PRIMARY KEY (_id";
                        // The index is named "IX_" plus the table name. It always starts with _id,
                        // and the indexed fields are added after it.
                        String strIndex = "CREATE INDEX " + quoteIdentifier("IX_" + curTab.getString(1)) + " on " + quoteIdentifier(curTab.getString(1)) + " (_id";
                        strSQL = "SELECT * FROM table_field WHERE table_id = ?";
                        // Column 0 of db_table is table_id, which is bound as a parameter to
                        // select that table's fields.
                        Cursor curField = databaseR.rawQuery(strSQL, new String[]{curTab.getString(0)});
                        if (curField != null) {
                            curField.moveToFirst();
                        }
                        if (curField.moveToFirst()) {
                            do {

                                String strFieldLength = curField.getString(5);
                                // A field_length of a single space means varchar(50). Otherwise
                                // the stored text becomes the length: field "qty" with length "10"
                                // adds ,"qty"   varchar(10) NOT NULL.
                                if (curField.getString(5).equals(" "))
                                    strCreate += "," + quoteIdentifier(curField.getString(1)) + "  varchar(50) NOT NULL";
                                else
                                    strCreate += "," + quoteIdentifier(curField.getString(1)) + "   varchar(" + strFieldLength + ") NOT NULL";
                                // primary_key "1" adds the field to strPkey, and index_key "1"
                                // (column 3) adds it to the index. For a table "stock" whose only
                                // field is an indexed "qty", this gives CREATE INDEX "IX_stock" on
                                // "stock" (_id,"qty").
                                if (curField.getString(2).equals("1")) {
                                    strPkey += "," + quoteIdentifier(curField.getString(1));
                                }
                                if (curField.getString(3).equals("1")) {
                                    strIndex += "," + quoteIdentifier(curField.getString(1));
                                }
                            } while (curField.moveToNext());
                        }
                        curField.close();
                        strPkey = strPkey + ")";
                        strCreate = strCreate + ")";
                        strIndex = strIndex + ")";
                        // A failed CREATE, for example when the table already exists from an
                        // earlier sync, is ignored. An existing table keeps its old columns and
                        // data, and the index statement is still tried.
                        try {
                            databaseR.execSQL(strCreate);
                        } catch (Exception e) {

                        }
                        try {
                            databaseR.execSQL(strIndex);
                        } catch (Exception e) {

                        }
                    } while (curTab.moveToNext());
                }
                curTab.close();
            } catch (Exception e) {

            }
            // Reaching this line means no step returned early, so onClick opens the login screen.
            succ = "1";

        } else {
            // The profile step did not store a row. When succ is "0", the refusal message becomes
            // the return value.
            if (succ.equals("0")) {
                log = Global.profileresponse_msg;
                succ = "0";
            }
        }
        return log;
    }

    /**
     * Runs one parameterised INSERT. Arguments bind to placeholders 1, 2, 3 and so on, in order.
     * For example, insertRow("INSERT INTO menu VALUES (?,?)", "5", "Stock") binds "5" then
     * "Stock". It returns the new row id, or -1 on an SQLException, and the statement is closed
     * either way.
     */
    private long insertRow(String sql, Object... args) {
        SQLiteStatement statement = db.getWritableDatabase().compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                // DatabaseUtils.bindObjectToProgram chooses the binding from the value's type:
                // null is bound as NULL, integer types as longs, and other objects as their string
                // form.
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            }
            return statement.executeInsert();
        } catch (SQLException e) {
            return -1;
        } finally {
            statement.close();
        }
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so ab"c becomes "ab""c". A
     * null name becomes "null" through String.valueOf.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * The second confirmation in the "Purchase more device" path. Its positive button posts the
     * device details with an empty password and default_logout set to "1", then closes the dialog.
     */
    public void getAlertclearTransactionDialog() {

        // Get the Alert Builder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FirstSettingActivity.this);

        // Set Title of Alert Builder
        alertDialogBuilder.setTitle(getString(R.string.alerttitle));

        alertDialogBuilder.setMessage(getString(R.string.alert_loginseconddialog));

        alertDialogBuilder.setPositiveButton(getString(R.string.alert_posbtn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The email and registration code are read from the fields when the
                            // button is pressed. An exception while starting the request is
                            // ignored and the dialog still closes.
                            postDeviceInfo(edt_email.getText().toString(), "", Global.isuse,
                                    Global.master_product_id, Global.lic_customer_license_id, Global.DeviceNo, serial_no, Global.sys_code2, android_id, myKey,
                                    edt_regisCode.getText().toString(), "1");
                        } catch (Exception e) {

                        }
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.alert_nobtn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the device details as form fields in a Volley POST to the license server's
     * device_login route. Volley delivers the response and error callbacks on the main thread, and
     * both of them show a toast and dismiss the dialog.
     */
    public void postDeviceInfo(final String email, final String password, final String isuse, final String masterproductid, final String liccustomerlicenseid,
                               final String devicecode, final String syscode1, final String syscode2, final String syscode3, final String syscode4,
                               final String registration_code, final String defaultlogout) {
        pDialog = new ProgressDialog(FirstSettingActivity.this);
        pDialog.setMessage(getString(R.string.login_msg));
        pDialog.show();

        // The address is built from Global.App_Lic_Base_URL, the same base that GetProfile uses.
        String server_url = Global.App_Lic_Base_URL + "/index.php?route=api/license_product_1/device_login";

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsnobject = new JSONObject(response);
                    String strStatus = jsnobject.getString("status");
                    String strmessage = jsnobject.getString("message");

                    // The server message is shown as a toast for both a "true" and a "false"
                    // status.
                    if (strStatus.equals("true")) {
                        Toast.makeText(getApplicationContext(), strmessage.toString(), Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    } else if (strStatus.equals("false")) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), strmessage.toString(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {

                }
            }
        };
        Response.ErrorListener responseErrorListner = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, missing connections and other network errors all share one message.
                // Authentication and server errors get their own message, and a parse error shows
                // none. The dialog is dismissed in every case.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nw_notavailable),
                            Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), getString(R.string.auth_issue), Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_notavail), Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nw_notavailable), Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    // parse errors show no message
                }
                pDialog.dismiss();
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, server_url, responseListener,
                responseErrorListner) {
            // Volley form-encodes this map as the POST body. The twelve keys are the names the
            // device_login route receives.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> hashMapParams = new HashMap<String, String>();
                hashMapParams.put("email", email);
                hashMapParams.put("password", password);
                hashMapParams.put("is_use", isuse);
                hashMapParams.put("master_product_id", masterproductid);
                hashMapParams.put("lic_customer_license_id", liccustomerlicenseid);
                hashMapParams.put("device_code", devicecode);
                hashMapParams.put("sys_code_1", syscode1);
                hashMapParams.put("sys_code_2", syscode2);
                hashMapParams.put("sys_code_3", syscode3);
                hashMapParams.put("sys_code_4", syscode4);
                hashMapParams.put("reg_code", registration_code);
                hashMapParams.put("default_logout", defaultlogout);
                return hashMapParams;
            }
        };

        // The request goes on the app-wide queue held by AppController, so this method returns at
        // once.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Blocking POST to the "api/" path under Global.App_IP, with the endpoint name appended, here
     * "table". It sends seven form fields. It returns the body text, or null when the request
     * fails with an I/O or protocol error. Android forbids network calls on the main thread, so it
     * must run on a worker thread.
     */
    public String GetDBSchema(String strRegistrationID, String table, String syscode1, String syscode3, String syscode4, String liccustomerid) {
        String strRegistrationId = strRegistrationID;
        String schemaurl = "http://" + Global.App_IP + "/idatacollector-lic/index.php/api/" + table;
        String serverData = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(schemaurl);
        // The initial capacity of 7 matches the seven fields added below.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("registration_id", strRegistrationId));
        nameValuePairs.add(new BasicNameValuePair("sys_code_1", syscode1));
        nameValuePairs.add(new BasicNameValuePair("sys_code_2", Global.sys_code2));
        nameValuePairs.add(new BasicNameValuePair("sys_code_3", syscode3));
        nameValuePairs.add(new BasicNameValuePair("sys_code_4", syscode4));
        nameValuePairs.add(new BasicNameValuePair("device_code", Global.DeviceNo));
        nameValuePairs.add(new BasicNameValuePair("lic_customer_license_id", liccustomerid));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            serverData = EntityUtils.toString(httpEntity);
            // Logs the full schema response under the tag "response".
            Log.d("response", serverData);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return serverData;

    }

    /**
     * Same request as GetDBSchema with the endpoint "menu". The device codes and license id come
     * straight from fields and Globals instead of parameters.
     */
    public String GetMenu(String strRegistrationID, String menu) {
        String strRegistrationId = strRegistrationID;
        String schemaurl = "http://" + Global.App_IP + "/idatacollector-lic/index.php/api/" + menu;
        String serverData = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(schemaurl);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("registration_id", strRegistrationId));
        nameValuePairs.add(new BasicNameValuePair("sys_code_1", serial_no));
        nameValuePairs.add(new BasicNameValuePair("sys_code_2", Global.sys_code2));
        nameValuePairs.add(new BasicNameValuePair("sys_code_3", android_id));
        nameValuePairs.add(new BasicNameValuePair("sys_code_4", myKey));
        nameValuePairs.add(new BasicNameValuePair("device_code", Global.DeviceNo));
        nameValuePairs.add(new BasicNameValuePair("lic_customer_license_id", Global.lic_customerid));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            serverData = EntityUtils.toString(httpEntity);
            Log.d("response", serverData);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return serverData;

    }

    /**
     * Same request shape for the "form" endpoint. device_code comes from the parameter, which
     * firstrun fills from Global.DeviceNo.
     */
    public String GetForm(String strRegistrationID, String form, String strDeviceId) {
        String strRegistrationId = strRegistrationID;
        String schemaurl = "http://" + Global.App_IP + "/idatacollector-lic/index.php/api/" + form;
        String serverData = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(schemaurl);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("registration_id", strRegistrationId));
        nameValuePairs.add(new BasicNameValuePair("sys_code_1", serial_no));
        nameValuePairs.add(new BasicNameValuePair("sys_code_2", Global.sys_code2));
        nameValuePairs.add(new BasicNameValuePair("sys_code_3", android_id));
        nameValuePairs.add(new BasicNameValuePair("sys_code_4", myKey));
        nameValuePairs.add(new BasicNameValuePair("device_code", strDeviceId));
        nameValuePairs.add(new BasicNameValuePair("lic_customer_license_id", Global.lic_customerid));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            serverData = EntityUtils.toString(httpEntity);
            Log.d("response", serverData);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return serverData;

    }

    /**
     * Same request shape for the "user" endpoint. It returns the body, or null on failure.
     */
    public String GetUser(String strRegistrationID, String user) {
        String strRegistrationId = strRegistrationID;
        String schemaurl = "http://" + Global.App_IP + "/idatacollector-lic/index.php/api/" + user;
        String serverData = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(schemaurl);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("registration_id", strRegistrationId));
        nameValuePairs.add(new BasicNameValuePair("sys_code_1", serial_no));
        nameValuePairs.add(new BasicNameValuePair("sys_code_2", Global.sys_code2));
        nameValuePairs.add(new BasicNameValuePair("sys_code_3", android_id));
        nameValuePairs.add(new BasicNameValuePair("sys_code_4", myKey));
        nameValuePairs.add(new BasicNameValuePair("device_code", Global.DeviceNo));
        nameValuePairs.add(new BasicNameValuePair("lic_customer_license_id", Global.lic_customerid));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            // the response carries user passwords, so it is not logged
            serverData = EntityUtils.toString(httpEntity);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return serverData;

    }

    /**
     * Blocking POST of the registration code, email, device codes and master product id to the
     * license server's get_profile route. Any exception, including setup failures, is caught, and
     * the method returns null.
     */
    public String GetProfile(String regCode, String Email, String profile, String strDeviceId) {
        String strRegisCode = regCode;
        String strEmail = Email;
        String server_url = Global.App_Lic_Base_URL + "/index.php?route=api/license_product_3/get_profile";
        String serverData = null;
        try {
            // The browser-compatible hostname verifier is applied both to the socket factory
            // registered for https on port 443 and as the process-wide HttpsURLConnection default.
            HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            DefaultHttpClient client = new DefaultHttpClient();

            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
            registry.register(new Scheme("https", socketFactory, 443));
            // The client uses a single-connection manager built from a registry that defines only
            // https, so this client makes one request at a time.
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
            // This sets the default verifier for every HttpsURLConnection created later in the
            // process, not only for this request.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

            HttpPost httpPost = new HttpPost(server_url);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
            nameValuePairs.add(new BasicNameValuePair("lic_code", strRegisCode));
            nameValuePairs.add(new BasicNameValuePair("email", strEmail));
            nameValuePairs.add(new BasicNameValuePair("sys_code_1", serial_no));
            nameValuePairs.add(new BasicNameValuePair("sys_code_2", Global.sys_code2));
            nameValuePairs.add(new BasicNameValuePair("sys_code_3", android_id));
            nameValuePairs.add(new BasicNameValuePair("sys_code_4", myKey));
            nameValuePairs.add(new BasicNameValuePair("device_code", strDeviceId));
            nameValuePairs.add(new BasicNameValuePair("master_product_id", Global.master_product_id));
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                // the response carries the profile password, so it is not logged
                serverData = EntityUtils.toString(httpEntity);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
        return serverData;

    }

    /**
     * Cancels the current dialog if it is still showing when the activity is destroyed, for
     * example when finish() runs after a successful sync.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();

        }

    }

    /**
     * Returns true only when there is an active network and it reports connected. The context
     * argument is not used; the base context provides the service.
     */
    private boolean isNetworkStatusAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager
                    .getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }

    /**
     * Returns true only when all four permissions are granted: external storage read, camera,
     * external storage write and phone state.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(FirstSettingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;

    }

    //Requesting permission
    private void requestStoragePermission() {

    // Asks for all four permissions in one request. The order of this array decides which index
    // holds which answer in onRequestPermissionsResult.
    ActivityCompat.requestPermissions(FirstSettingActivity.this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Answers are indexed in request order: [0] is external storage read and [1] is the camera.
     * When both are granted, recreate() runs onCreate again so the phone-state check can pass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {

            if (grantResults.length > 0) {

                // Index 0 holds the storage-read answer, despite the variable's name.
                boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (locationAccepted && cameraAccepted) {
                    recreate();
                } else {

                    // If the user refused and Android says a rationale should be shown for the
                    // storage-read permission, a dialog explains why. Its OK button asks for all
                    // four permissions again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showMessageOKCancel(getString(R.string.acessperm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }

                    }

                }
            }
        }
    }

    /**
     * Shows a message with OK and Cancel buttons. OK runs the given listener. Cancel has no
     * listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(FirstSettingActivity.this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.Ok), okListener)
                .setNegativeButton(getString(R.string.Cancel), null)
                .create()
                .show();
    }


}
