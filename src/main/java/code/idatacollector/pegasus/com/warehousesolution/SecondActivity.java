/*
 * Builds a data-entry screen at runtime from the form definition tables in the local SQLite
 * database, chosen by the "f_id" intent extra, and lists the target table's records beneath it. A
 * text field's Enter key, Done or Next action can first fill other fields from a lookup, run on
 * the local database or posted to the server through ExecuteOnlineLookUp, and then moves focus to
 * the next form object by _id. Past the last object, or on a button click, the values are saved:
 * the code counts rows that match the update conditions and then updates or inserts. Tapping a
 * listed record opens a dialog offering Edit and Delete as the user's permission row allows. For
 * RFID forms a UHF reader is opened on resume and, after Start, polled continuously on the main
 * looper; each new tag is written into the focused RFID field and followed by a simulated Enter.
 * onCreate fills the shared fields (table name, insert and update mappings, list query) that every
 * handler and FillTable read afterwards.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.uhf.api.cls.Reader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SecondActivity extends AppCompatActivity {


    /**
     * hsv and sv wrap tableLayout so the record list can scroll both ways; they are created and
     * attached to li only in the header-row branch at the end of onCreate.
     */
    HorizontalScrollView hsv;
    ScrollView sv;
    /**
     * li is the vertical container that every generated form view, and then the scrolling record
     * table, is appended to in form_object cursor order, so that cursor order is the on-screen
     * order.
     */
    LinearLayout li;
    Calendar myCalendar;
    ProgressDialog pDialog, pDialog1;
    /**
     * serverData holds the body of the latest online lookup response. ExecuteOnlineLookUp writes
     * it on its worker thread and sets it to null first, so a failed request leaves null here and
     * the caller's JSON parse then throws into its failure branch.
     */
    String serverData;
    ArrayList<String> arrayListSpinner;
    Button btn_stop,btn_start;



    String strMyTable;
    /**
     * arrInsert pairs each target column from form_insert with the array_id of the form object
     * whose value fills it; every save path walks it in order to build the INSERT column list and
     * the matching value list.
     */
    ArrayList<FormInsert> arrInsert;
    /**
     * arrUpdate lists the columns from form_update that a save writes when a matching row already
     * exists; an operation of "++" makes the column add the entered value to its current one
     * instead of replacing it.
     */
    ArrayList<FormUpdate> arrUpdate;
    /**
     * arrUpdateWhere holds the form_update_where rows that build both the UPDATE's WHERE clause
     * and the COUNT(*) query that decides between update and insert. It stays empty unless
     * form_update has at least one row for the form, because it is filled only inside that branch.
     */
    ArrayList<FormUpdateWhere> arrUpdateWhere;
    /**
     * arrFormSelect names the columns of the record table; when any list column exists its first
     * entry is "_id", matching the leading _id in strSELECTLIST, and its field names become the
     * header row cells.
     */
    ArrayList<FormSelect> arrFormSelect;
    /**
     * arrayList keeps every EPC hex string already taken by matchStr. It is not emptied by
     * SearchTag or cancelScan, so a tag accepted once in this activity instance is skipped in any
     * later scan until the activity is recreated.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    String spinner_result;
    String strListSQL;
    String str = "";
    int result = 0;
    /**
     * Lookup SQL strings are shared fields, but each key or Next handler rebuilds them from the
     * field's own lookup metadata before running, so an earlier value does not carry into a new
     * lookup.
     */
    String strLookQuery = "", strLookAdvanceQuery = "";
    /**
     * strOpertion becomes "Cancel" plus ",Edit" and ",Delete" according to the user's permission
     * row, and it is split on commas for the row dialog; with no permission row it stays "", which
     * splits into a single empty item.
     */
    String strOpertion = "";
    String strFormName = "";
    /**
     * strTableName is the table every generated INSERT, UPDATE, COUNT and DELETE targets and the
     * source of the record list; it comes from column 3 of the form row.
     */
    String strTableName = "";
    /**
     * strIsRfid is the form's RFID flag as text (column 4 of the form row); strRfidObject holds
     * column 5 of that row.
     */
    String strIsRfid = "", strRfidObject = "";
    /**
     * strSELECTLIST is the record-list query. onCreate appends " Order By _id DESC LIMIT 1";
     * FillTable strips "LIMIT 1" before running it and appends "  LIMIT 1" afterwards, so the
     * stored text ends with a limit while the executed query returns every row.
     */
    String strSELECTLIST = "";
    int cFlag = 0;



    SwipeRefreshLayout swipeLayout;

    TextView txtHeader;

    /*RFID Module Starts*/

    private final static int Message_Error = 4999;

    /**
     * Message codes carried in msg.what to mHandler; the restart and dialog codes are sent by the
     * inventory runnable and the reader-restart runnable.
     */
    private final static int Message_GetTransmittedPower = 5002;
    private final static int Message_SetPower = 5005;
    private final static int Message_ReadData = 5006;
    private final static int Message_WriteData = 5007;
    private final static int Message_GetTID = 5008;
    private final static int Message_Get_Area = 5013;
    private final static int Message_Set_Area = 5014;

    private final static int Message_ShowDialog = 6001;
    private final static int Message_CancelDialog = 6000;
    private final static int Message_text = 6002;

    /**
     * Message_Restart is sent by the inventory runnable when the reader reports too many resets or
     * an invalid handle; handleMessage then stops scanning and reopens the reader.
     */
    public final static int Message_Restart = 8888;

    /**
     * The wake lock is taken on every inventory pass and released only in cancelScan, so it is
     * held for as long as continuous scanning runs.
     */
    private WakeLockUtil mWakeLockUtil = null;
    /**
     * dialog is the progress spinner shown while the reader is opened. Its dismiss listener
     * relaunches this activity when refresh is 1, so any dismissal after a delete restarts the
     * screen.
     */
    private AlertDialog dialog = null;
    /**
     * The beep is the only sound loaded into the pool, and matchStr plays it as sample ID 1, which
     * relies on it being the first load into this pool.
     */
    private SoundPool soundPool;


    /**
     * Jreader is the reader handle copied from UHFController2.Jreader after UHF_Init, in init or
     * in the restart runnable. Until one of them completes it is null, so pressing Start earlier
     * throws inside SearchTag and the button's catch swallows it.
     */
    private Reader Jreader;


    private final int showType = 1;

    TextView tltxt;
    /**
     * uants lists the antennas polled by each inventory call; it holds antenna 1 only, matching
     * the antenna count 1 passed next to it.
     */
    private int[] uants = {1};

    /**
     * Layout params shared by every row and cell in the record table, header and data alike;
     * tableRowParams gets 1-pixel margins so the black table background shows as grid lines
     * between the white cells.
     */
    TableLayout.LayoutParams tableLayoutParams;
    TableLayout tableLayout;
    TableRow.LayoutParams tableRowParams;
    TableRow tableRow;
    /**
     * Devaddrs maps each tag's EPC hex string to its TAGINFO in first-seen order. SearchTag
     * replaces it with an empty map on every start, and repeated reads of one tag add their
     * ReadCnt into the first stored entry.
     */
    private Map<String, Reader.TAGINFO> Devaddrs = new LinkedHashMap<String, Reader.TAGINFO>();


    private long lasttime;
    /**
     * isContinues and now_click mark a running scan: SearchTag ignores presses while either is
     * set, matchStr acts only when now_click is 1, and cancelScan resets both.
     */
    private boolean isContinues = false;

    private UHFController2 uhfMCon;
    private int now_click = 0;

    /*RFID Module Ends*/


    String device_id;
    /**
     * android_id and serial_no are concatenated into myKey; all three are sent with every online
     * lookup request as sys_code_3, sys_code_1 and sys_code_4.
     */
    String android_id;
    String imei_no;
    String serial_no;
    String f_id;
    /**
     * LookUpIndex numbers the entries of a field's LookUpId array. It advances by 2 per
     * lookup_result row, so from 10000 the recorded ids are 10001, 10003, 10005. LookUpMirror
     * numbers the label and result views created for lookup results, starting at 10000 and
     * advancing by 1 per view.
     */
    int LookUpIndex = 10000, LookUpMirror = 10000;
    String myKey;
    /**
     * IsUpdate becomes true as soon as form_update has a row for this form.
     */
    boolean IsUpdate = false;
    /**
     * refresh is set to 1 by the Delete choice in the row dialog and read by the progress dialog's
     * dismiss listener.
     */
    int refresh = 0;
    String set;


    /*UHF MODULE STARTS HERE*/

    private Handler mHandler = new Handler() {

        // handleMessage runs on the looper of the thread that built mHandler. That is the main
        // thread, because mHandler is a field initializer of the activity, so the dialog and toast
        // calls here run on the UI thread even when the message was sent from elsewhere.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String msgstr = "";
            switch (msg.what) {
                case Message_SetPower:
                    boolean issuss = (boolean) msg.obj;

                    break;
                case Message_GetTransmittedPower:
                    StringBuilder sb = (StringBuilder) msg.obj;

                    break;
                case Message_ReadData:
                    StringBuilder sb2 = (StringBuilder) msg.obj;
                    break;
                case Message_Error:
                    msgstr = (String) msg.obj;
                    break;
                case Message_WriteData:
                    StringBuilder sb3 = (StringBuilder) msg.obj;
                    break;
                case Message_GetTID:
                    String TID = (String) msg.obj;
                    break;
                // The isShowing checks make the show and cancel messages idempotent, so repeated
                // messages from restart retries neither stack dialogs nor dismiss one twice.
                case Message_ShowDialog:
                    if (dialog != null && !dialog.isShowing()) {//显示dialog
                        dialog.show();
                    }
                    break;
                case Message_CancelDialog:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                // cancelScan comes first so no inventory pass stays queued against the broken
                // handle. Removing reStartRunable before posting it keeps a single pending restart
                // even when several restart messages arrive in a row.
                case Message_Restart:
                    cancelScan();
                    mHandler.removeCallbacks(reStartRunable);
                    mHandler.post(reStartRunable);
                    break;
                // Message_text toasts the string in msg.obj and then falls into default, which
                // only breaks.
                case Message_text:
                    msgstr = (String) msg.obj;
                    Toast.makeText(SecondActivity.this, msgstr, Toast.LENGTH_SHORT).show();
                default:
                    break;
                case Message_Get_Area:
                    int area = msg.arg1;

                    break;
                case Message_Set_Area:
                    boolean isuss = (boolean) msg.obj;
                    break;
            }
        }
    };

    // Continuous inventory loop: reads tags, merges them into Devaddrs and reschedules itself
    private Runnable runnable = new Runnable() {
        // Each pass runs on the main looper because it is posted to mHandler. It asks the reader
        // for an inventory, drains the reported tags with GetNextTag, calls matchStr and reposts
        // itself with no delay. Passes run back to back until cancelScan removes the runnable or
        // an error return skips the repost.
        @Override
        public void run() {

            // lock is called on every pass but unLock only in cancelScan, so the lock stays held
            // across passes for the whole scan.
            mWakeLockUtil.lock();
            Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;
            int[] tagcnt = new int[1];
            String[] tag = null;
            int i = 0;
            synchronized (this) {
                // TagInventory_Raw polls the antennas in uants (count 1) and writes the number of
                // tags found into tagcnt[0]; the tags themselves are fetched afterwards one at a
                // time with GetNextTag.
                er = Jreader.TagInventory_Raw(uants, 1, (short) 50, tagcnt);
                Log.d("debug read:", er.toString());
                if (er == Reader.READER_ERR.MT_OK_ERR) {
                    if (tagcnt[0] > 0) {

                        long nowtime = System.currentTimeMillis();
                        if ((nowtime - lasttime) > 180) {
                            lasttime = System.currentTimeMillis();
                        }
                        // tag has one slot per reported tag. A slot stays null when its GetNextTag
                        // returns a non-OK error that is not a restart case, and the loop moves on
                        // to the next tag.
                        tag = new String[tagcnt[0]];
                        for (i = 0; i < tagcnt[0]; i++) {

                            Log.d("get tag index:", String.valueOf(i));
                            Reader.TAGINFO tfs = Jreader.new TAGINFO();
                            er = Jreader.GetNextTag(tfs);
                            // A too-many-resets error while draining sends Message_Restart and
                            // returns without reposting. The restart path calls cancelScan, so
                            // scanning resumes only when Start is pressed again after the reader
                            // is reopened.
                            if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET) {
                                mHandler.sendEmptyMessage(Message_Restart);
                                return;
                            }
                            Log.d("debug gettag:", er.toString());
                            Log.d("debug tag:", Reader.bytes_Hexstr(tfs.EpcId));
                            if (er == Reader.READER_ERR.MT_OK_ERR) {
                                tag[i] = Reader.bytes_Hexstr(tfs.EpcId);
                                // Merging by EPC: a tag read first with ReadCnt 3 and again in a
                                // later pass with ReadCnt 2 ends with ReadCnt 5 in the stored
                                // TAGINFO; only the first sighting's object is kept as the map
                                // entry.
                                if (!Devaddrs.containsKey(tag[i])) {
                                    Devaddrs.put(tag[i], tfs);
                                } else {
                                    Reader.TAGINFO tf = Devaddrs.get(tag[i]);
                                    tf.ReadCnt = tf.ReadCnt + tfs.ReadCnt;
                                }
                            } else if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET ||
                                    er == Reader.READER_ERR.MT_INVALID_READER_HANDLE) {
                                mHandler.sendEmptyMessage(Message_Restart);
                                return;
                            }
                        }
                    }
                } else if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET) {

                    mHandler.sendEmptyMessage(Message_Restart);
                    return;
                } else if (er == Reader.READER_ERR.MT_INVALID_READER_HANDLE) {
                    mHandler.sendEmptyMessage(Message_Restart);
                    return;
                } else {
                    Message message = Message.obtain();
                    message.what = Message_Error;
                    message.obj = "Error:" + er.toString();
                    mHandler.sendMessage(message);
                    mHandler.postDelayed(this, 0);
                    return;
                }
            }

            // matchStr walks the whole accumulated map after every successful pass; tags already
            // delivered are filtered there through arrayList, not here.
            matchStr();

            // A zero delay still goes through the message queue, so UI events and other handler
            // messages run between passes.
            mHandler.postDelayed(this, 0);
        }
    };

    private Runnable setClickEnableRunable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Restart sequence: show the progress dialog, drop any pending initRunable so init cannot race
     * this reopen, close and reopen the port at 115200 baud, wait, then run UHF_Init and take the
     * fresh reader handle.
     */
    private Runnable reStartRunable = new Runnable() {
        @Override
        public void run() {

            mHandler.sendEmptyMessage(Message_ShowDialog);

            mHandler.removeCallbacks(initRunable);

            uhfMCon.UHF_Close();
            Reader.READER_ERR er = uhfMCon.UHF_Open(SecondActivity.this, 115200, UHFController2.UHF_MODE_Xinlian);
            // If reopening fails, an RFID form retries every 500 ms with the dialog kept up until
            // it succeeds; a non-RFID form hides the dialog and stops there.
            if (er != Reader.READER_ERR.MT_OK_ERR) {
                Toast.makeText(SecondActivity.this, "UHF is error,ReStart now!", Toast.LENGTH_SHORT).show();
                if (Global.Is_Rfid == 1) {
                    mHandler.removeCallbacks(reStartRunable);
                    mHandler.postDelayed(reStartRunable, 500);

                } else {

                    mHandler.sendEmptyMessage(Message_CancelDialog);
                }
                return;
            }

            // The two-second wait before UHF_Init runs on the main thread, so the screen does not
            // respond during it.
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            uhfMCon.UHF_Init();
            // The handle is read again after every init, and the inventory code always uses this
            // field, so it works with the object the controller holds after the close and reopen.
            Jreader = UHFController2.Jreader;

            // Reads and prints the antenna power settings of the freshly initialised reader.
            getUHFTransmittedPower();
            mHandler.sendEmptyMessage(Message_CancelDialog);
        }
    };

    /**
     * Posted by onResume 500 ms after the progress dialog is shown. It opens the reader only when
     * the current form is flagged for RFID and then dismisses the dialog in every case, which also
     * fires the dismiss listener's refresh check.
     */
    private Runnable initRunable = new Runnable() {
        @Override
        public void run() {
            if (Global.Is_Rfid == 1) {
                init();
            }
            dialog.dismiss();
        }
    };


    /**
     * onCreate wires the toolbar, scan buttons, reader controller and beep, then reads the form
     * definition for the "f_id" extra: permissions, insert and update mappings, the form row, the
     * record-list columns, and finally each form_object row, creating views into li in cursor
     * order. Last it appends the record table and fills it on a background thread. Every key and
     * click handler created here reads the fields this method fills.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);//To Remove title Default app name
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
        // Leaving by the toolbar arrow resets the global tag count and stops any running scan
        // before returning to Main2Activity, so the inventory runnable does not keep posting
        // itself after this screen finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.Reg_Id_Count =0;
                cancelScan();
                Intent intent = new Intent(SecondActivity.this, Main2Activity.class);
                startActivity(intent);
                finish();
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        btn_start = findViewById(R.id.btn_start);
        btn_stop = findViewById(R.id.btn_stop);
        // myKey joins the device serial and the Android ID; it is sent to the server together with
        // both parts on every online lookup.
        serial_no = Build.SERIAL;
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        myKey = serial_no + android_id;

        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);




        // Asks for READ_PHONE_STATE with request code 1 when it is not granted; the result is not
        // awaited, so the rest of onCreate runs either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }

        // Start resets the global count of delivered tags and starts continuous inventory. Any
        // exception, such as a null reader handle before init has run, is swallowed, so the button
        // then has no effect.
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.Reg_Id_Count =0;

                try {
                    SearchTag();

                } catch (Exception e) {

                }

            }
        });

        // Stop halts the inventory loop and then toasts Global.Reg_Id_Count, the number of
        // distinct tags matchStr has taken since Start reset it.
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    cancelScan();
                    Toast.makeText(getApplicationContext(), "" + Global.Reg_Id_Count, Toast.LENGTH_SHORT).show();


                } catch (Exception e) {

                }
            }
        });

        // The progress dialog holds only a spinner and cannot be dismissed by touching outside, so
        // it stays up until the reader init or restart code dismisses it.
        mWakeLockUtil = new WakeLockUtil(this);
        android.widget.ProgressBar pgsBar = new ProgressBar(this);
        dialog = new AlertDialog.Builder(SecondActivity.this)
                .setView(pgsBar)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // With refresh set by a delete, dismissing the dialog finishes this
                        // instance and starts the same intent again, which rebuilds the form and
                        // reloads the record table.
                        if(refresh==1) {
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }

                    }
                });

        // The controller is a shared singleton; the same instance is opened here, in init and in
        // the restart runnable.
        uhfMCon = UHFController2.getInstance();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // SoundPool with at most 10 simultaneous streams on the system audio stream; the beep
        // loaded next is what matchStr plays for each new tag.
        soundPool =
                new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.beep1, 1);


        // The table is built in code and given the fixed id 900000 so FillTable can find it with
        // findViewById once it has been attached to li.
        tableLayoutParams =new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        tableLayout = new TableLayout(this);
        tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1);
        tableLayout.setId(900000);

        tableLayout.setBackgroundColor(Color.BLACK);
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParams.weight = 1;

        txtHeader = findViewById(R.id.texttoolbar);
        li =  findViewById(R.id.abc);

         // f_id selects the form; every definition query below and every save in the handlers
         // filter on it, and a missing extra makes the concatenated queries compare form_id with
         // the text 'null'.
         f_id =  getIntent().getStringExtra("f_id");


        tltxt = findViewById(R.id.texttoolbar);

        // One DBHandler and one writable database are opened here and captured by every handler
        // created in onCreate, so they stay in use for the life of the activity.
        DBHandler db = new DBHandler(this);
        SQLiteDatabase sqlDb;
        sqlDb = db.getWritableDatabase();

            arrayListSpinner = new ArrayList<String>();
            // Definition queries for this form; the lookup_result and lookup_advance queries are
            // completed later with a lookup_id condition, and the table_field query with the
            // target table name.
            String formQuery = "SELECT * FROM form  WHERE form_id = '" + f_id + "'";
            String strSQLFormObject = "SELECT * FROM form_object  WHERE form_id = '" + f_id + "'";
            String strSQLForInsert = "SELECT * FROM form_insert  WHERE form_id = '" + f_id + "'";
            String strSQLFormLookUp1 = "SELECT * FROM lookup  WHERE form_id = '" + f_id + "'";
            String strSQLFormLookUpResult1 = "SELECT * FROM lookup_result ";
            String strSQLFormLookUpAdvance1 = "SELECT * FROM lookup_advance ";

            String strSQLFormUpdate = "SELECT * FROM form_update WHERE  form_id = '" + f_id + "'";
            String strSQLFormUpdateWHERE = "SELECT * FROM form_update_where WHERE  form_id = '" + f_id + "'";
            String strSQLLIST = "SELECT * FROM table_field ";

            // Permission row of the current user for this form: column 0 is r_edit and column 1 is
            // r_delete.
            String strSQLOperation = "SELECT r_edit,r_delete from user_permission where user_id = '" + Global.User_Id + "' and access ='1' and form_id = '" + f_id + "'";
            Cursor curFormOperation = sqlDb.rawQuery(strSQLOperation, null);

            if ((curFormOperation != null)) {
                curFormOperation.moveToFirst();
            }
            // Each permission row restarts strOpertion at "Cancel", so with several rows the last
            // one decides; r_edit "1" with r_delete "0" gives "Cancel,Edit".
            if (curFormOperation.moveToFirst()) {
                do {
                    strOpertion = "Cancel";
                    if (curFormOperation.getString(0).equals("1")) {
                        strOpertion = strOpertion + ",Edit";
                    }
                    if (curFormOperation.getString(1).equals("1")) {
                        strOpertion = strOpertion + ",Delete";
                    }
                } while (curFormOperation.moveToNext());
            }
            curFormOperation.close();



        // form_insert rows map column 1 (target column name) to column 2 (form object array_id);
        // their order is the column order of every INSERT built later.
        Cursor curFormInsert = sqlDb.rawQuery(strSQLForInsert, null);

        if ((curFormInsert != null)) {
            curFormInsert.moveToFirst();
        }
        arrInsert = new ArrayList<FormInsert>();
        if (curFormInsert.moveToFirst()) {
            do {
                FormInsert objFI = new FormInsert();
                objFI.setFieldName(curFormInsert.getString(1));
                objFI.setObjectId(curFormInsert.getInt(2));
                arrInsert.add(objFI);
            } while (curFormInsert.moveToNext());
        }
        curFormInsert.close();

            arrUpdate = new ArrayList<FormUpdate>();
            arrUpdateWhere  = new ArrayList<FormUpdateWhere>();
            Cursor curFormUpdate = sqlDb.rawQuery(strSQLFormUpdate, null);
            Cursor curFormUpdateWhere = sqlDb.rawQuery(strSQLFormUpdateWHERE, null);
            if ((curFormUpdate != null)) {
                curFormUpdate.moveToFirst();
            }
            // Where-conditions are read only when at least one update row exists; a form with none
            // keeps both lists empty, and the key and Next save paths then always insert.
            if (curFormUpdate.moveToFirst()) {
                do {
                    IsUpdate =true;

                    FormUpdate objFU = new FormUpdate();
                    // form_update columns: 2 is the target column, 3 the object array_id and 4 the
                    // operation, where "++" means add to the current value.
                    objFU.setFieldName(curFormUpdate.getString(2));
                    objFU.setObjectId(curFormUpdate.getInt(3));
                    objFU.setOperation(curFormUpdate.getString(4));
                    arrUpdate.add(objFU);
                } while (curFormUpdate.moveToNext());


                if ((curFormUpdateWhere != null)) {
                    curFormUpdateWhere.moveToFirst();
                }
                if (curFormUpdateWhere.moveToFirst()) {
                    do {
                        FormUpdateWhere objFUW = new FormUpdateWhere();
                        // form_update_where columns: 2 is the connector written before the field,
                        // 3 the field, 4 the comparison and 5 the object whose value is compared.
                        // For example, rows ('', code, '=') and ('AND', lot, '=') give WHERE code
                        // = ? AND lot = ?.
                        objFUW.setOperator(curFormUpdateWhere.getString(2));
                        objFUW.setFieldName(curFormUpdateWhere.getString(3));
                        objFUW.setOperand(curFormUpdateWhere.getString(4));
                        objFUW.setObjectId(curFormUpdateWhere.getInt(5));
                        arrUpdateWhere.add(objFUW);
                    } while (curFormUpdateWhere.moveToNext());
                }
            }
            curFormUpdate.close();
            curFormUpdateWhere.close();





            Cursor curForm = sqlDb.rawQuery(formQuery, null);
            Cursor curFormObject = sqlDb.rawQuery(strSQLFormObject, null);

            if ((curForm != null)) {
                curForm.moveToFirst();
            }
            // Form row columns: 2 is the name shown in the toolbar, 3 the target table, 4 the RFID
            // flag and 5 the RFID object. The flag also sets Global.Is_Rfid, which initRunable and
            // the restart runnable read to decide whether to open the reader.
            if (curForm.moveToFirst()) {
                do {
                    strFormName = curForm.getString(2);
                    strTableName = curForm.getString(3);
                    strIsRfid = curForm.getString(4);
                    try {

                        // A non-numeric flag throws here; the catch hides both scan buttons and
                        // leaves Global.Is_Rfid at whatever value it already held.
                        Global.Is_Rfid= Integer.parseInt(strIsRfid);
                         strRfidObject = curForm.getString(5);
                        if (strIsRfid.equals("0")) {
                            btn_start.setVisibility(View.GONE);
                            btn_stop.setVisibility(View.GONE);

                        } else {
                            btn_start.setVisibility(View.VISIBLE);
                            btn_stop.setVisibility(View.VISIBLE);

                        }
                    }
                    catch(Exception err2)
                    {
                        btn_start.setVisibility(View.GONE);
                        btn_stop.setVisibility(View.GONE);
                    }

                    tltxt.setText(strFormName);
                } while (curForm.moveToNext());
            }
            curForm.close();
            arrFormSelect  = new ArrayList<FormSelect>();
            String strSELECT = " FROM  ";
            // List columns are the table_field rows of the target table marked in_list = '1';
            // column 1 is the field name and column 2 its object id.
            strSQLLIST = strSQLLIST + "  WHERE  table_id IN  (SELECT table_id FROM  db_table WHERE table_name = '" + strTableName + "') AND in_list = '1'";
            Cursor curList = sqlDb.rawQuery(strSQLLIST, null);

            if ((curList != null)) {
                curList.moveToFirst();
            }
            if (curList.moveToFirst()) {
                do {
                    // The first list column starts the SELECT with _id so that FillTable can use
                    // it as each row's id; for fields code and qty the query becomes SELECT
                    // _id,code,qty followed by FROM and the table name.
                    if (strSELECTLIST.equals("")) {
                        strSELECTLIST = "SELECT _id," + curList.getString(1);
                        FormSelect objFS = new FormSelect();
                        objFS.setFieldName("_id");
                        objFS.setObjectId(1);
                        arrFormSelect.add(objFS);
                    } else {
                        strSELECTLIST = strSELECTLIST + "," + curList.getString(1);
                    }
                    FormSelect objFS = new FormSelect();
                    objFS.setFieldName(curList.getString(1));
                    objFS.setObjectId(curList.getInt(2));
                    arrFormSelect.add(objFS);
                } while (curList.moveToNext());
            }
            curList.close();

            // FROM is added only when a list column was found. With none, strSELECTLIST holds only
            // the ORDER BY suffix added later, FillTable's query fails inside its catch, and the
            // table gets no data rows.
            if (!strSELECTLIST.equals("")) {
                strSELECTLIST = strSELECTLIST + " FROM  " + strTableName;
            }
            // checkflag is shared by all form objects. The RFID check and the lookup row search
            // set it to 1, and only a lookup field resets it to 0 first; together with the lookup
            // flag it decides whether lookup metadata and mirror views are built for a field.
            int checkflag = 0;
            // strLookUpId keeps the id of the last lookup row found for the current field; the
            // result and advance queries filter on it.
            String strLookUpId = "";
            if ((curFormObject != null)) {
                curFormObject.moveToFirst();
            }
            // form_object columns used: 0 _id (view id), 2 type, 4 label, 7 header text, 10 color,
            // 13 lookup flag, 14 lookup mode, 15 options JSON or default text, 17 array_id, 18
            // text size, 19 keyboard flag, 20 numeric keyboard flag. Each row runs in its own try,
            // so a failing row loses only the views not yet added.
            if (curFormObject.moveToFirst()) {
                do {
                    try {
                        String strType = curFormObject.getString(2);
                        if (strType.equals("header")) {
                            // Headers take their text from column 7. An empty color falls back to
                            // black and an empty size to 25; a value such as "#FF0000" or "18" is
                            // parsed and applied.
                            MyTextView mtv = new MyTextView(getApplicationContext());
                            mtv.setId(curFormObject.getInt(0));
                            mtv.setText(curFormObject.getString(7).toString());
                            if(curFormObject.getString(10).toString().equals("")){
                                mtv.setTextColor(Color.parseColor("#000000"));
                            } else {
                                mtv.setTextColor(Color.parseColor(""+curFormObject.getString(10).toString()+""));
                            }
                            if(curFormObject.getString(18).toString().equals("")){
                                mtv.setTextSize(25f);
                            } else {
                                mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                            }
                            li.addView(mtv);
                        }
                        else if (strType.equals("checkbox")) {
                            CheckBox checkBox = new CheckBox(getApplicationContext());
                            checkBox.setId(curFormObject.getInt(0));
                            checkBox.setText(curFormObject.getString(4).toString());
                            li.addView(checkBox);
                        } else if (strType.equals("date")) {

                        } else if (strType.equals("select")) {

                            MyTextView mtv = new MyTextView(getApplicationContext());
                            // The label's id is the object _id with "01" appended as text, so
                            // object 12 gets label 1201 while the spinner keeps 12, the id that
                            // the save and lookup code look up.
                            mtv.setId(Integer.parseInt(curFormObject.getInt(0)+"01"));
                            mtv.setText(curFormObject.getString(4).toString());
                            if(curFormObject.getString(10).toString().equals("")){
                                mtv.setTextColor(Color.parseColor("#000000"));
                            } else {
                                mtv.setTextColor(Color.parseColor(""+curFormObject.getString(10).toString()+""));
                            }
                            if(curFormObject.getString(18).toString().equals("")){
                                mtv.setTextSize(25f);
                            } else {
                                mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                            }
                            li.addView(mtv);

                            MySpinner spinner = new MySpinner(this);
                            spinner.setId(curFormObject.getInt(0));
                            final ArrayList<String> strSpinnerValues = new ArrayList<String>();
                            final ArrayList<String> strSpinnerText = new ArrayList<String>();
                            try {
                                // Column 15 holds a JSON array of objects with "value" and "label"
                                // keys. Labels fill the adapter and values are stored as
                                // ValueMember, so [{"value":"A1","label":"Bay 1"}] shows "Bay 1".
                                String strJsonString = curFormObject.getString(15);
                                JSONArray jsonArray = new JSONArray(strJsonString);
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                                    strSpinnerValues.add(jsonObject.getString("value"));
                                    strSpinnerText.add(jsonObject.getString("label"));
                                }
                                //To Get ValueMember
                                if (strSpinnerValues.size() > 0) {
                                    spinner.setValueMember(strSpinnerValues);
                                }


                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                                        android.R.layout.simple_spinner_item, strSpinnerText);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(dataAdapter);
                                // The selected label, not its value, is stored as SelectedText,
                                // and that label is what every save writes for a select object.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        ((TextView) view).setTextColor(Color.parseColor("#000000"));
                                        spinner_result = (String) spinner.getItemAtPosition(position);
                                        spinner.setSelectedText(spinner_result);
                                    }

                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }
                                });

                            } catch (final Exception e) {
                                e.printStackTrace();
                            }


                            li.addView(spinner);

                        } else if (strType.equals("text")) {

                            MyTextView mtv = new MyTextView(getApplicationContext());
                            mtv.setId(Integer.parseInt(curFormObject.getInt(0)+"01"));
                            mtv.setText(curFormObject.getString(4).toString());
                            if(curFormObject.getString(10).toString().equals("")){
                                mtv.setTextColor(Color.parseColor("#000000"));
                            } else {
                                mtv.setTextColor(Color.parseColor(""+curFormObject.getString(10).toString()+""));
                            }
                            if(curFormObject.getString(18).toString().equals("")){
                                mtv.setTextSize(25f);
                            } else {
                                mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                            }
                            li.addView(mtv);
                            // The edit text takes the object _id itself as its view id;
                            // findViewById with that _id is how lookups, saves, resets and
                            // matchStr reach it.
                            final MyEditText met = new MyEditText(getApplicationContext());
                            met.setId(curFormObject.getInt(0));
                            // Checks whether the form's rfid_object is this object's array_id
                            // (column 17). If so, the field copies the form's RFID flag; fields
                            // without a match keep the default 0, so matchStr does not write tags
                            // into them.
                            String strSQLForms = formQuery + " AND rfid_object IN ( SELECT  array_id  FROM form_object WHERE   array_id = '" + curFormObject.getInt(17) + "')";
                            Cursor cursorform = sqlDb.rawQuery(strSQLForms, null);
                            if ((cursorform != null)) { cursorform.moveToFirst(); }
                            if (cursorform.moveToFirst()) {
                                do {
                                    String striIsRfid = cursorform.getString(4);
                                    if (striIsRfid.equals("1")) {
                                        met.setIsRfid(1);
                                    } else {
                                        met.setIsRfid(0);
                                    }
                                    checkflag =1;
                                } while (cursorform.moveToNext());
                            }
                            cursorform.close();


                            // Column 13 = "1" makes this a lookup field. Its lookup row is found
                            // through this object's array_id, and columns 3 and 4 of that row give
                            // the table and key field the lookup queries read.
                            if (curFormObject.getString(13).equals("1")) {
                                met.setIsLookUp(1);
                                checkflag = 0;
                                String strSQLFormLookUp = strSQLFormLookUp1 + " AND object IN ( SELECT  array_id  FROM " + "form_object" + "  WHERE   " + "_id" + " = '" + curFormObject.getInt(0) + "')";
                                Cursor cussorLookUP = sqlDb.rawQuery(strSQLFormLookUp, null);
                                if ((cussorLookUP != null)) {
                                    cussorLookUP.moveToFirst();
                                }
                                if (cussorLookUP.moveToFirst()) {
                                    do {
                                        strLookUpId = cussorLookUP.getString(0);
                                        met.setLookUpTable(cussorLookUP.getString(3));
                                        met.setLookUpField(cussorLookUP.getString(4));
                                       checkflag =1;
                                    } while (cussorLookUP.moveToNext());
                                }
                                cussorLookUP.close();

                                 // Metadata arrays are built only when a lookup row exists.
                                 // Without one the field is still marked as lookup with null
                                 // arrays, and Enter on it ends in the key handler's outer catch.
                                 if(checkflag ==1)
                                {
                                    String strSQLFormLookUpResult = strSQLFormLookUpResult1 + " WHERE lookup_id = '" + strLookUpId + "'";
                                    String strSQLFormLookUpAdvance = strSQLFormLookUpAdvance1 + " WHERE lookup_id = '" + strLookUpId + "'";

                                    Cursor cussorLookUPResult = sqlDb.rawQuery(strSQLFormLookUpResult, null);
                                    Cursor cussorLookUPAdvance = sqlDb.rawQuery(strSQLFormLookUpAdvance, null);
                                    String strLookUpField = "";
                                    String strLookUpType = "";
                                    String strLookUpLabel = "";
                                    String strLookID = "";
                                    String strLookObject = "";

                                    strLookQuery = "SELECT ";
                                    if ((cussorLookUPResult != null)) {
                                        cussorLookUPResult.moveToFirst();
                                    }
                                    //=====================Field & Object Display
                                    do {
                                        try {
                                            LookUpIndex = LookUpIndex + 1;
                                            strLookID = strLookID + LookUpIndex + ",";
                                            strLookUpField = strLookUpField + cussorLookUPResult.getString(1) + ",";
                                            strLookUpType = strLookUpType + cussorLookUPResult.getString(2) + ",";
                                            strLookUpLabel = strLookUpLabel + cussorLookUPResult.getString(3) + ",";
                                            strLookQuery = strLookQuery + cussorLookUPResult.getString(1) + ",";
                                            strLookObject = strLookObject + cussorLookUPResult.getString(6) + ",";
                                            LookUpIndex = LookUpIndex + 1;
                                        } catch (Exception e) {
                                            // a row that cannot be read is skipped
                                        }
                                    } while (cussorLookUPResult.moveToNext());
                                    cussorLookUPResult.close();
                                    // Removes the trailing comma; with no result rows it removes
                                    // the space of "SELECT " instead.
                                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                    strLookQuery = strLookQuery + strSELECT + strTableName + "  WHERE " + met.getLookUpField() + " = ";

                                    // The five lists are split on commas into index-aligned
                                    // arrays, where entry i of each describes result row i.
                                    // String.split drops trailing empty strings, so "desc,qty,"
                                    // gives two entries, while an empty list gives one empty
                                    // string.
                                    met.setLookUpId(strLookID.split(","));
                                    met.setLookUpReturn(strLookUpField.split(","));
                                    met.setLookUpReturnText(strLookUpLabel.split(","));
                                    met.setLookUpReturnType(strLookUpType.split(","));
                                    met.setLookUpObject(strLookObject.split(","));
                                    String strLookUpAdvanceOperator = "";
                                    String strLookUpAdvanceField = "";
                                    String strLookUpAdvanceCond = "";
                                    String strLookUpAdvanceObject = "";

                                    if ((cussorLookUPAdvance != null)) {
                                        cussorLookUPAdvance.moveToFirst();
                                    }
                                    // lookup_advance columns: 1 is the connector, 2 the field, 3
                                    // the comparison and 4 the object whose text supplies the
                                    // value. They become extra conditions after the key match;
                                    // ('AND', lot, '=', object 7) adds AND lot = followed by
                                    // object 7's text.
                                    do{
                                        try {
                                            strLookUpAdvanceOperator = strLookUpAdvanceOperator + cussorLookUPAdvance.getString(1) + ",";
                                            strLookUpAdvanceField = strLookUpAdvanceField + cussorLookUPAdvance.getString(2) + ",";
                                            strLookUpAdvanceCond = strLookUpAdvanceCond + cussorLookUPAdvance.getString(3) + ",";
                                            strLookUpAdvanceObject = strLookUpAdvanceObject +  cussorLookUPAdvance.getString(4) + ",";
                                        } catch (Exception e) {
                                            // a row that cannot be read is skipped
                                        }
                                    } while (cussorLookUPAdvance.moveToNext());
                                    cussorLookUPAdvance.close();
                                    met.setLookUpAdvanceOperator(strLookUpAdvanceOperator.split(","));
                                    met.setLookUpAdvanceField(strLookUpAdvanceField.split(","));
                                    met.setLookUpAdvanceCond(strLookUpAdvanceCond.split(","));
                                    met.setLookUpAdvanceObject(strLookUpAdvanceObject.split(","));
                                }
                            } else {
                                met.setIsLookUp(0);
                            }

                            if (curFormObject.getString(14).equals("1")) {
                                met.setIsLookUpMode(1);
                            } else {
                                met.setIsLookUpMode(0);
                            }
                            // Keyboard flags from columns 19 and 20, captured for the touch
                            // listener below.
                            final String mIsShowKeyBoard=curFormObject.getString(19);
                            final String mIsShowNumericKeyBoard=curFormObject.getString(20);
                            // Sets a custom cursor drawable through the private TextView field
                            // mCursorDrawableRes; if the field cannot be found or set, the default
                            // cursor stays.
                            try {
                                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                                f.setAccessible(true);
                                f.set(met, R.drawable.edittext_cursor_color);
                            }
                            catch (Exception e)
                            {

                            }



                            // Gaining or losing focus stores the field's id in Global.Edt_id.
                            // matchStr writes each new tag into the view with that id, so the
                            // field focused last is the RFID target.
                            met.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus)
                                {
                                    Global.Edt_id=v.getId();

                                }
                            });

                            // The touch handler picks the keyboard from the flags. The numeric
                            // case shows it and consumes the touch; the alphanumeric case shows it
                            // and lets normal touch handling run. With the keyboard flag off it
                            // hides any open keyboard but still focuses the field, so scanner or
                            // RFID input can arrive there.
                            met.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    int gId = v.getId();
                                    final MyEditText metKeyBoard = findViewById(gId);
                                    if (mIsShowKeyBoard.equals("1")) {
                                        //Numeric KeyBoard
                                        if (mIsShowNumericKeyBoard.equals("1")) {
                                            metKeyBoard.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                            InputMethodManager imm4 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            imm4.showSoftInput(metKeyBoard, InputMethodManager.SHOW_IMPLICIT);
                                            metKeyBoard.requestFocus();
                                            return true;
                                        } else {
                                            //AlphaNumeric keyboard
                                            metKeyBoard.setInputType(InputType.TYPE_CLASS_TEXT);
                                            InputMethodManager imm4 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                            imm4.showSoftInput(metKeyBoard, InputMethodManager.SHOW_IMPLICIT);
                                            metKeyBoard.requestFocus();
                                            return false;
                                        }
                                    } else {
                                        // hide keyboard
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(metKeyBoard.getWindowToken(), 0);
                                        metKeyBoard.requestFocus();
                                        return true;
                                    }
                                }
                            });

                            // Done and Next both go through onNextButton, which performs the same
                            // lookup, jump or save step as the Enter key handler below, using its
                            // own queries.
                            met.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                                        onNextButton(v);
                                        return true;
                                    }
                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                        onNextButton(v);
                                        return true;
                                    }
                                    return false;
                                }
                            });



                            // Enter is the move-on action (lookup, jump, save) and Back leaves for
                            // Main2Activity; every other key returns false so normal typing
                            // continues.
                            met.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    boolean retval = true;
                                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                        // Enter release events are consumed without action, so
                                        // each press is handled once, on key down.
                                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                            return true;
                                        }
                                        // 1 keeps the focus on the current object after a failed lookup
                                        int cFlag =0;
                                        try {
                                            int gId = v.getId();

                                            final MyEditText met = findViewById(gId);

                                            int iIsRfid= met.getIsRfid();
                                            // Empty entry: the field is restyled, keeps focus and
                                            // shows its cursor, and nothing else runs, so an empty
                                            // value triggers no lookup, jump or save.
                                            if (met.getText().length() == 0 ) {
                                                met.setTextIsSelectable(true);
                                                met.setRawInputType(InputType.TYPE_CLASS_TEXT);
                                                met.setTextColor(Color.parseColor("#677889"));
                                                met.requestFocus(0);
                                                met.setCursorVisible(true);
                                                return true;
                                            }
                                            // Lookup mode 1 sends the query to the server; any
                                            // other mode runs it on the local database.
                                            if (met.getIsLookUp() == 1) {
                                                if (met.getIsLookUpMode() == 1) {
                                                    if (isNetworkStatusAvailable(getApplicationContext())) {
                                                        // The online query selects each return field from
                                                        // the field's lookup table where its key field
                                                        // equals the entered text, quoted by
                                                        // sqlEscapeString, which wraps it in quotes and
                                                        // doubles inner ones: O'Neil is sent as 'O''Neil'.
                                                        String[] arrLookUpField = met.getLookUpReturn();

                                                        strLookQuery = "SELECT ";
                                                        for (int count = 0; count < arrLookUpField.length; count++) {
                                                            strLookQuery += arrLookUpField[count].toString() + ",";
                                                        }
                                                        strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                                        strLookQuery =   strLookQuery + "  FROM  "+met.LookUpTable+"  WHERE "+ met.LookUpField +" = " ;
                                                        strLookAdvanceQuery = strLookQuery;

                                                        strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(met.getText()));
                                                        String[] arrLookUpAdvanceCond = met.getLookUpAdvanceCond();
                                                        String[] arrLookUpAdvanceField = met.getLookUpAdvanceField();
                                                        String[] arrLookUpAdvanceOperator = met.getLookUpAdvanceOperator();
                                                        String[] arrLookUpAdvanceObject = met.getLookUpAdvanceObject();
                                                        String[] arrLookUpId = met.getLookUpId();
                                                        String[] arrLookUpField_Type = met.getLookUpReturnType();
                                                        String[] arrLookUpObject = met.getLookUpObject();

                                                        // Each advance row with a non-empty comparison
                                                        // appends its connector, field and comparison, then
                                                        // the quoted text of every form object with the
                                                        // referenced array_id; rows with an empty comparison
                                                        // add nothing.
                                                        if (met.getLookUpAdvanceCond().length > 0) {
                                                            for (int count = 0; count < met.getLookUpAdvanceCond().length; count++) {
                                                                if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                                                    strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                                                    Cursor cussorLookObjectIndex = sqlDb.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);

                                                                    if ((cussorLookObjectIndex != null)) {
                                                                        cussorLookObjectIndex.moveToFirst();
                                                                    }
                                                                    do {
                                                                        MyEditText myLookEdit = findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                                                        strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(myLookEdit.getText())) + "  ";
                                                                    } while (cussorLookObjectIndex.moveToNext());
                                                                    cussorLookObjectIndex.close();
                                                                }
                                                            }
                                                        }
                                                        try {
                                                            // get() waits on this thread for the request, so the
                                                            // handler continues only after the server answers or
                                                            // the request fails.
                                                            serverData = new ExecuteOnlineLookUp().execute(strLookAdvanceQuery, "query").get();
                                                            // The response must be JSON with a "result" array.
                                                            // Only its first object is used, and its keys are
                                                            // the return field names; a null body or a missing
                                                            // key throws into the catch below.
                                                            JSONObject jsonLookobject = new JSONObject(serverData).getJSONArray("result").getJSONObject(0);
                                                            // count walks the index-aligned lookup arrays:
                                                            // return field count fills every form object whose
                                                            // array_id is lookup object count, handled according
                                                            // to that object's type.
                                                            for (int count = 0; count < arrLookUpId.length; count++) {
                                                                String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                                                                Cursor curGetObject = sqlDb.rawQuery(strGetObject, null);
                                                                if ((curGetObject != null)) {
                                                                    curGetObject.moveToFirst();
                                                                }
                                                                if (curGetObject.moveToFirst()) {
                                                                    do {
                                                                        String strType = curGetObject.getString(0);//header text checkBox date
                                                                        // Column 1 of the matched form_object row is its
                                                                        // _id, which is also its view id.
                                                                        String strLId = curGetObject.getString(1);
                                                                        if (strType.equals("header")) {
                                                                            MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            myResult.setText(strValue);
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            metCurrent.setText(strValue);
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            //0 = false; 1 = true;
                                                                            if(strValue.equals("1") || strValue.toLowerCase().equals("true")) {
                                                                                myResult.setChecked(true);
                                                                            } else {
                                                                                myResult.setChecked(false);
                                                                            }
                                                                        }
                                                                        // Spinner targets are matched by label: the first
                                                                        // adapter entry equal to the returned value is
                                                                        // selected, and no match leaves the selection as it
                                                                        // was.
                                                                        if (strType.equals("select")) {
                                                                            MySpinner mySpinner = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            ArrayList<String> arrayHeaderSpinner;
                                                                            ArrayList<String> arrayHeaderSpinnerColumn;
                                                                            arrayHeaderSpinner = new ArrayList<String>();
                                                                            arrayHeaderSpinnerColumn = new ArrayList<String>();
                                                                            arrayHeaderSpinner = mySpinner.getValueMember();
                                                                            arrayHeaderSpinnerColumn = mySpinner.getDisplayMember();
                                                                            ArrayAdapter adp = (ArrayAdapter) mySpinner.getAdapter();
                                                                            for (int pos = 0; pos < adp.getCount(); pos++) {
                                                                                if (adp.getItem(pos).equals(strValue)) {
                                                                                    mySpinner.setSelection(pos);
                                                                                    break;
                                                                                }
                                                                            }

                                                                        }
                                                                    } while (curGetObject.moveToNext());

                                                                }
                                                                curGetObject.close();
                                                            }

                                                        } catch (Exception err) {
                                                            // lookup failed: clear the result objects and stay on this object
                                                            cFlag =1;

                                                            // On failure the text, header and checkbox targets
                                                            // are cleared; select targets keep their current
                                                            // selection.
                                                            for (int count = 0; count < arrLookUpId.length; count++) {
                                                                String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  " + "form_id" + " ='" + f_id + "'";
                                                                Cursor curGetObject = sqlDb.rawQuery(strGetObject, null);
                                                                if ((curGetObject != null)) {
                                                                    curGetObject.moveToFirst();
                                                                }
                                                                if (curGetObject.moveToFirst()) {
                                                                    do {
                                                                        String strType = curGetObject.getString(0);//header text checkBox date
                                                                        String strLId = curGetObject.getString(1);
                                                                        if (strType.equals("header")) {
                                                                            MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                                                            myResult.setText("");
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = findViewById(Integer.parseInt(strLId));
                                                                            metCurrent.setText("");
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                                                            myResult.setChecked(false);
                                                                        }
                                                                    } while (curGetObject.moveToNext());

                                                                }
                                                                curGetObject.close();
                                                            }
                                                            Toast.makeText(getApplicationContext(), met.getLookUpMessage(), Toast.LENGTH_SHORT).show();
                                                        }


                                                    } else {
                                                        // With no active connection only a toast is shown
                                                        // and cFlag stays 0, so focus still moves on below.
                                                        Toast.makeText(getApplicationContext(), "Internet Not Avialable", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    // The local lookup binds the entered text and each
                                                    // advance value as ? arguments in order: for key X
                                                    // and an advance value L1 the arguments are
                                                    // ["X","L1"], matching the two ? marks.
                                                    String[] arrLookUpField = met.getLookUpReturn();
                                                    strLookQuery = "SELECT ";
                                                    for (int count = 0; count < arrLookUpField.length; count++) {
                                                        strLookQuery += arrLookUpField[count].toString() + ",";
                                                    }
                                                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                                    strLookQuery =   strLookQuery + "  FROM  "+met.LookUpTable+"  WHERE "+met.LookUpField +" = " ;
                                                    strLookAdvanceQuery = strLookQuery;

                                                    strLookAdvanceQuery = strLookAdvanceQuery + " ?  ";
                                                    ArrayList<String> lookArgs = new ArrayList<String>();
                                                    lookArgs.add(met.getText().toString());
                                                    String[] arrLookUpAdvanceCond = met.getLookUpAdvanceCond();
                                                    String[] arrLookUpAdvanceField = met.getLookUpAdvanceField();
                                                    String[] arrLookUpAdvanceOperator = met.getLookUpAdvanceOperator();
                                                    String[] arrLookUpAdvanceObject = met.getLookUpAdvanceObject();
                                                    String[] arrLookUpId = met.getLookUpId();
                                                    String[] arrLookUpField_Type = met.getLookUpReturnType();
                                                    String[] arrLookUpObject = met.getLookUpObject();
                                                    if (met.getLookUpAdvanceCond().length > 0) {
                                                        for (int count = 0; count < met.getLookUpAdvanceCond().length; count++) {
                                                        if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                                            strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                                            Cursor cussorLookObjectIndex = sqlDb.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);

                                                            if ((cussorLookObjectIndex != null)) {
                                                                cussorLookObjectIndex.moveToFirst();
                                                            }
                                                            do {
                                                                MyEditText myLookEdit = findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                                                strLookAdvanceQuery = strLookAdvanceQuery + " ?  ";
                                                                lookArgs.add(myLookEdit.getText().toString());
                                                            } while (cussorLookObjectIndex.moveToNext());
                                                            cussorLookObjectIndex.close();
                                                        }
                                                    }
                                                    }

                                                    // Result columns follow the return field order, so
                                                    // column count goes to target count. Each result row
                                                    // overwrites the targets in turn, so with several
                                                    // matching rows the last row's values remain.
                                                    Cursor curLookUp = sqlDb.rawQuery(strLookAdvanceQuery, lookArgs.toArray(new String[0]));
                                                    if ((curLookUp != null)) {
                                                        curLookUp.moveToFirst();
                                                    }
                                                    try {
                                                        // With no matching row the first getString throws,
                                                        // which sends control to the catch that clears the
                                                        // targets and keeps focus here.
                                                        do {
                                                            for (int count = 0; count < arrLookUpId.length; count++) {
                                                                String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                                                                Cursor curGetObject = sqlDb.rawQuery(strGetObject, null);
                                                                if ((curGetObject != null)) {
                                                                    curGetObject.moveToFirst();
                                                                }
                                                                if (curGetObject.moveToFirst()) {
                                                                    do {

                                                                        String strType = curGetObject.getString(0);//header text checkBox date
                                                                        String strLId = curGetObject.getString(1);
                                                                        if (strType.equals("header")) {
                                                                            MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            myResult.setText(strValue);
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            metCurrent.setText(strValue);
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            // Local results treat only "1" as checked, while the
                                                                            // online path also accepts "true".
                                                                            if (strValue.equals("1")) {
                                                                                myResult.setChecked(true);
                                                                            } else {
                                                                                myResult.setChecked(false);
                                                                            }
                                                                        }
                                                                        if (strType.equals("select")) {
                                                                            MySpinner mySpinner = findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            ArrayList<String> arrayHeaderSpinner;
                                                                            ArrayList<String> arrayHeaderSpinnerColumn;
                                                                            arrayHeaderSpinner = new ArrayList<String>();
                                                                            arrayHeaderSpinnerColumn = new ArrayList<String>();
                                                                            arrayHeaderSpinner = mySpinner.getValueMember();
                                                                            arrayHeaderSpinnerColumn = mySpinner.getDisplayMember();
                                                                            ArrayAdapter<String> adp = (ArrayAdapter<String>) mySpinner.getAdapter();
                                                                            for (int pos = 0; pos < adp.getCount(); pos++) {
                                                                                String arralpValues = adp.getItem(pos);
                                                                                if (adp.getItem(pos).equals(strValue)) {
                                                                                    mySpinner.setSelection(pos);
                                                                                    break;
                                                                                }
                                                                            }

                                                                        }
                                                                    } while (curGetObject.moveToNext());

                                                                }
                                                                curGetObject.close();
                                                            }
                                                        } while (curLookUp.moveToNext());
                                                        curLookUp.close();
                                                    } catch (Exception err) {
                                                        curLookUp.close();
                                                        // no data: clear the result objects and stay on this object
                                                        cFlag =1;

                                                        for (int count = 0; count < arrLookUpId.length; count++) {
                                                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                                                            Cursor curGetObject = sqlDb.rawQuery(strGetObject, null);
                                                            if ((curGetObject != null)) {
                                                                curGetObject.moveToFirst();
                                                            }
                                                            if (curGetObject.moveToFirst()) {
                                                                do {
                                                                    String strType = curGetObject.getString(0);//header text checkBox date
                                                                    String strLId = curGetObject.getString(1);
                                                                    if (strType.equals("header")) {
                                                                        MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                                                        myResult.setText("");
                                                                    }
                                                                    if (strType.equals("text")) {
                                                                        final MyEditText metCurrent = findViewById(Integer.parseInt(strLId));
                                                                        metCurrent.setText("");
                                                                        metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                    }
                                                                    if (strType.equals("checkbox")) {
                                                                        CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                                                        myResult.setChecked(false);
                                                                    }
                                                                } while (curGetObject.moveToNext());

                                                            }
                                                            curGetObject.close();
                                                        }
                                                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            // jump to the next object
                                            String strJUMPSQL;
                                            // The jump query always returns one row because it
                                            // aggregates: the smallest _id after this one in the
                                            // form that is not a header, with its type, or 0 when
                                            // none follows. With objects 10 text, 11 header, 12
                                            // text, Enter on 10 gives 12 and Enter on 12 gives 0,
                                            // which saves.
                                            if(cFlag ==0)
                                            {
                                                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id > "+gId+"  And form_id = '"+f_id+"' and type != 'header'))  as type From  form_object where _id > " +gId+ "  And form_id = '"+f_id+"' and type != 'header'";
                                            }
                                            else
                                            {
                                                // stay on the current object
                                                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id = "+gId+"  And form_id = '"+f_id+"' and type != 'header'))  as type From  form_object where _id = " +gId+ "  And form_id = '"+f_id+"' and type != 'header'";
                                            }
                                            Cursor cursorJump = sqlDb.rawQuery(strJUMPSQL, null);
                                            if ((cursorJump != null)) {
                                                cursorJump.moveToFirst();
                                            }
                                            if (cursorJump.moveToFirst()) {
                                                do {
                                                    int gIdJump  = cursorJump.getInt(0);
                                                    // _id 0 means no object follows, so the form is
                                                    // saved here.
                                                    if(gIdJump==0)
                                                    {
                                                        // last object reached: save the record
                                                        ArrayList<FormUpdate> arrFUC = arrUpdate;
                                                        ArrayList<FormUpdateWhere> arrFUWC = arrUpdateWhere;
                                                        String strUpdate = "UPDATE " + strTableName + "  SET ";
                                                        ArrayList<String> updateArgs = new ArrayList<String>();
                                                        ArrayList<String> condArgs = new ArrayList<String>();
                                                        // The UPDATE is built from arrUpdate in order. Text
                                                        // values and spinner labels become ? with their
                                                        // arguments appended to updateArgs, and checkboxes
                                                        // are written as '1' or '0'. "++" writes field =
                                                        // field+?, so entering 5 on a stored 10 gives 15
                                                        // through SQLite's numeric conversion of '5'.
                                                        for (int k = 0; k < arrFUC.size(); k++) {
                                                            strUpdate = strUpdate + arrFUC.get(k).getFieldName() + " = ";
                                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUC.get(k).getObjectId() + "'";
                                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);

                                                            if ((curFindObject != null)) {
                                                                curFindObject.moveToFirst();
                                                            }
                                                            // The do-while expects at least one form object with
                                                            // that array_id; with none getString throws and the
                                                            // outer catch ends the handler without saving.
                                                            do{
                                                                if (curFindObject.getString(2).equals("text")) {
                                                                    final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    if (arrFUC.get(k).getOperation().equals("++")) {
                                                                        strUpdate = strUpdate + " " + arrFUC.get(k).getFieldName() + "+?,";
                                                                        updateArgs.add(mEdit.getText().toString());
                                                                    } else {
                                                                        strUpdate = strUpdate + "?,";
                                                                        updateArgs.add(mEdit.getText().toString());
                                                                    }
                                                                } else if (curFindObject.getString(2).equals("checkbox")) {
                                                                    final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    if (mCheckbox.isChecked()) {
                                                                        strUpdate = strUpdate + "'1',";
                                                                    } else {
                                                                        strUpdate = strUpdate + "'0',";
                                                                    }
                                                                } else if (curFindObject.getString(2).equals("select")) {
                                                                    final MySpinner mSpinner = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    strUpdate = strUpdate + "?,";
                                                                    updateArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                                                }
                                                            } while (curFindObject.moveToNext());
                                                            curFindObject.close();
                                                        }

                                                        // Drops the last comma of the SET list before WHERE
                                                        // is appended.
                                                        strUpdate = strUpdate.substring(0, strUpdate.length() - 1);
                                                        // The COUNT query repeats the same WHERE text, but
                                                        // its values go to condArgs, while the update's
                                                        // values follow the SET arguments in updateArgs, so
                                                        // each list matches the order of its own ? marks.
                                                        String strSelectCond = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                                                        strUpdate = strUpdate + " WHERE ";
                                                        for (int k = 0; k < arrFUWC.size(); k++) {
                                                            strUpdate = strUpdate + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                                            strSelectCond = strSelectCond + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUWC.get(k).getObjectId() + "'";
                                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                            if ((curFindObject != null)) {
                                                                curFindObject.moveToFirst();
                                                            }
                                                            do {
                                                                // Where-values are read here as text fields only.
                                                                final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                strUpdate = strUpdate + " ? ";
                                                                updateArgs.add(mEdit.getText().toString());
                                                                strSelectCond = strSelectCond + " ?  ";
                                                                condArgs.add(mEdit.getText().toString());
                                                            } while (curFindObject.moveToNext());
                                                            curFindObject.close();
                                                        }
                                                        try {
                                                            // A form with no where-conditions runs SELECT 0
                                                            // instead, whose single "0" row sends it down the
                                                            // insert path.
                                                            Cursor curUpdateObject = sqlDb.rawQuery(arrFUWC.isEmpty() ? "SELECT 0" : strSelectCond, condArgs.toArray(new String[0]));
                                                            if ((curUpdateObject != null)) {
                                                                curUpdateObject.moveToFirst();
                                                            }
                                                            do{
                                                                // A count other than "0" updates every matching row;
                                                                // only a count of 0 inserts a new row. iRes above 0
                                                                // is taken as success for the toast code.
                                                                if (!curUpdateObject.getString(0).equals("0")) {
                                                                    int iRes = db.executeDML(strUpdate, updateArgs.toArray());
                                                                    if (iRes > 0) {
                                                                        UpdateTable1(2);
                                                                    } else {
                                                                        UpdateTable1(8);
                                                                    }
                                                                } else {
                                                                    // The INSERT lists arrInsert's columns plus user_id
                                                                    // and date_added. Text and spinner values are bound
                                                                    // as ?, while checkbox values, the user id and the
                                                                    // time are written into the SQL, e.g. INSERT INTO
                                                                    // t(code,ok,user_id,date_added) VALUES
                                                                    // (?,'1','<user>','<time>').
                                                                    String strInsert = "INSERT INTO " + strTableName + "";
                                                                    String strFieldName = "";
                                                                    String strFieldValues = "";
                                                                    ArrayList<String> insertArgs = new ArrayList<String>();
                                                                    for (int k = 0; k < arrInsert.size(); k++) {
                                                                        strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                                        if ((curFindObject != null)) {
                                                                            curFindObject.moveToFirst();
                                                                        }
                                                                        do{
                                                                            if (curFindObject.getString(2).equals("text")) {
                                                                                final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                strFieldValues = strFieldValues + "?,";
                                                                                insertArgs.add(mEdit.getText().toString());
                                                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                                                final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                if (mCheckbox.isChecked()) {
                                                                                    strFieldValues = strFieldValues + "'1',";
                                                                                } else {
                                                                                    strFieldValues = strFieldValues + "'0',";
                                                                                }
                                                                            } else if (curFindObject.getString(2).equals("select")) {
                                                                                final MySpinner mSpinner = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                strFieldValues = strFieldValues + "?,";
                                                                                insertArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                                                            }
                                                                        } while (curFindObject.moveToNext());
                                                                        curFindObject.close();
                                                                    }

                                                                    strFieldName = strFieldName + "user_id,";
                                                                    strFieldName = strFieldName + "date_added,";

                                                                    strFieldValues = strFieldValues + "'" + Global.User_Id + "',";
                                                                    strFieldValues = strFieldValues + "'" + Global.getDateTime() + "',";
                                                                    strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                                                    strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);
                                                                    strInsert = strInsert + "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";

                                                                    int iRes = db.executeDML(strInsert, insertArgs.toArray());
                                                                    if (iRes > 0) {
                                                                        UpdateTable(1);
                                                                    } else {
                                                                        UpdateTable(9);
                                                                    }
                                                                }
                                                            }while (curUpdateObject.moveToNext());
                                                            curUpdateObject.close();
                                                        } catch (Exception err) {
                                                            err.getMessage();
                                                            Toast.makeText(getApplicationContext(), "Record Not Saved!", Toast.LENGTH_SHORT).show();
                                                            cursorJump.close();
                                                            return true;
                                                        }

                                                        // Only text objects flagged is_clear_save are
                                                        // cleared here, while the save button also unchecks
                                                        // flagged checkboxes.
                                                        String strResetSQL = "SELECT _id FROM form_object  WHERE form_id = '" + f_id + "' and type ='text'  and is_clear_save ='1'";
                                                        try {
                                                            Cursor cursorReset = sqlDb.rawQuery(strResetSQL, null);
                                                            if ((cursorReset != null)) {
                                                                cursorReset.moveToFirst();
                                                            }
                                                            if (cursorReset.moveToFirst()) {
                                                                do {
                                                                    final MyEditText mReset = findViewById(Integer.parseInt(cursorReset.getString(0)));
                                                                    mReset.setText("");
                                                                }while (cursorReset.moveToNext());
                                                            }
                                                            cursorReset.close();
                                                        } catch (Exception err) {
                                                            err.getMessage();
                                                        }

                                                        // Focus returns to the first text object marked
                                                        // is_default_return, with its text selected so the
                                                        // next entry replaces it; a form without such an
                                                        // object throws here and the outer catch ends the
                                                        // handler.
                                                        String stFocusSQL = "SELECT *  FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return ='1' LIMIT 1";
                                                        Cursor cursorFocus = sqlDb.rawQuery(stFocusSQL, null);
                                                        if ((cursorFocus != null)) {
                                                            cursorFocus.moveToFirst();
                                                        }
                                                        do {
                                                            if (cursorFocus.getString(2).equals("text")) {
                                                                final MyEditText mReset = findViewById(Integer.parseInt(cursorFocus.getString(0)));
                                                                mReset.requestFocus();
                                                                mReset.selectAll();
                                                            }
                                                        }while (cursorFocus.moveToNext());
                                                        cursorFocus.close();
                                                    }
                                                    else
                                                    {
                                                        // Otherwise focus moves to the next object: a button
                                                        // only takes focus, a text field selects its text so
                                                        // new input replaces it, and a checkbox is unchecked
                                                        // before taking focus.
                                                        if (cursorJump.getString(1).equals("button")) {
                                                            Button btn = findViewById(cursorJump.getInt(0));
                                                            btn.requestFocus();
                                                        } else if (cursorJump.getString(1).equals("text")) {
                                                            final MyEditText metChangeCurrent = findViewById(cursorJump.getInt(0));
                                                            metChangeCurrent.selectAll();
                                                            metChangeCurrent.requestFocus();
                                                        } else if (cursorJump.getString(1).equals("checkbox")) {
                                                            CheckBox myResult = findViewById(cursorJump.getInt(0));
                                                            myResult.setChecked(false);
                                                            myResult.requestFocus();
                                                        }

                                                    }


                                                } while (cursorJump.moveToNext());
                                            }
                                            cursorJump.close();

                                        } catch (Exception err) {
                                            err.getMessage();
                                        }

                                    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                        Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        retval = false;
                                    }

                                    return retval;
                                }
                            });


                            // Column 15 gives the field's starting text, shown in black.
                            met.setTextColor(Color.parseColor("#000000"));
                            met.setText(curFormObject.getString(15).toString());

                            li.addView(met);




                            // For a lookup field with lookup metadata, each result row of type
                            // text adds a label and an empty result view, and each image row adds
                            // a label and an image. Ids come from LookUpMirror, so the first text
                            // row takes 10000 and 10001.
                            if(curFormObject.getString(13).equals("1") && checkflag ==1) {
                                String strSQLFormLookUpResult = strSQLFormLookUpResult1 + " WHERE lookup_id = '" + strLookUpId + "'";
                                String strSQLFormLookUpAdvance = strSQLFormLookUpAdvance1 + " WHERE lookup_id = '" + strLookUpId + "'";

                                Cursor cussorLookUPResult = sqlDb.rawQuery(strSQLFormLookUpResult, null);

                                if ((cussorLookUPResult != null)) {
                                    cussorLookUPResult.moveToFirst();
                                }
                                //=====================Field & Object Display
                                do {
                                    // Result row columns read here: 2 type, 3 label, 4 text size,
                                    // 5 color; an empty size or color falls back to 25 or black as
                                    // for headers.
                                    if (cussorLookUPResult.getString(2).equals("text")) {

                                        MyTextView mtvLLabel = new MyTextView(getApplicationContext());
                                        mtvLLabel.setId(LookUpMirror);
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLLabel.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLLabel.setTextColor(Color.parseColor(""+cussorLookUPResult.getString(5).toString()+""));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLLabel.setTextSize(25f);
                                        } else {
                                            mtvLLabel.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLLabel.setText(cussorLookUPResult.getString(3));
                                        li.addView(mtvLLabel);
                                        LookUpMirror = LookUpMirror + 1;


                                        MyTextView mtvLResult = new MyTextView(getApplicationContext());
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLResult.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLResult.setTextColor(Color.parseColor("#000000"));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLResult.setTextSize(25f);
                                        } else {
                                            mtvLResult.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLResult.setId(LookUpMirror);
                                        LookUpMirror = LookUpMirror + 1;
                                        li.addView(mtvLResult);
                                    }
                                    else if(cussorLookUPResult.getString(2).equals("image")) {
                                        MyTextView mtvLLabel = new MyTextView(getApplicationContext());
                                        mtvLLabel.setId(LookUpMirror);
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLLabel.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLLabel.setTextColor(Color.parseColor(""+cussorLookUPResult.getString(5).toString()+""));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLLabel.setTextSize(25f);
                                        } else {
                                            mtvLLabel.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLLabel.setText(cussorLookUPResult.getString(3));
                                        LookUpMirror = LookUpMirror + 1;
                                        li.addView(mtvLLabel);
                                        // The image view takes the id after its label's, so a
                                        // label at 10002 gives the image 10003.
                                        ImageView img1 = new ImageView(this);
                                        img1.setId(LookUpMirror);
                                        // Loads a fixed image address into the view; the lookup
                                        // row only decides where the image appears.
                                        ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                                        imageLoader.DisplayImage("http://www.formvendor.example/assets/theme/img/logo.png", img1);
                                        li.addView(img1);
                                        LookUpMirror = LookUpMirror + 1;

                                    }
                                } while (cussorLookUPResult.moveToNext());
                                cussorLookUPResult.close();
                            }

                        } else if (strType.equals("button")) {
                            // A button saves the current form values when clicked; it is focusable
                            // so the jump logic can move focus onto it.
                            Button mBut = new Button(getApplicationContext());
                            mBut.setFocusable(true);
                            mBut.setId(curFormObject.getInt(0));
                            mBut.setTextColor(Color.parseColor("#FFFFFF"));
                            mBut.setBackgroundColor(Color.parseColor("#1595e7"));
                            mBut.setText(curFormObject.getString(4).toString());
                            mBut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button save follows the key save with three differences:
                                    // empty mandatory text objects stop it, user_id and date_added
                                    // are also written on update, and where-values may come from
                                    // text, checkbox or select objects.
                                    ArrayList<FormUpdate> arrFUC = arrUpdate;
                                    ArrayList<FormUpdateWhere> arrFUWC = arrUpdateWhere;
                                    String strUpdate = "UPDATE " + strTableName + "  SET ";
                                    ArrayList<String> updateArgs = new ArrayList<String>();
                                    ArrayList<String> condArgs = new ArrayList<String>();
                                    for (int k = 0; k < arrFUC.size(); k++) {
                                        strUpdate = strUpdate + arrFUC.get(k).getFieldName() + " = ";
                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUC.get(k).getObjectId() + "'";
                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);

                                        if ((curFindObject != null)) {
                                            curFindObject.moveToFirst();
                                        }
                                        do{
                                            if (curFindObject.getString(2).equals("text")) {
                                                final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (arrFUC.get(k).getOperation().equals("++")) {
                                                    strUpdate = strUpdate + " " + arrFUC.get(k).getFieldName() + "+?,";
                                                    updateArgs.add(mEdit.getText().toString());
                                                } else {
                                                    // mandatory field check
                                                    if (curFindObject.getString(3).equals("true")) {
                                                        final String strmEdit = mEdit.getText().toString().trim();
                                                        if (strmEdit.length() == 0) {
                                                            // An empty mandatory field shows an error with the
                                                            // object's label from column 4 and stops before any
                                                            // write, so nothing is saved until it is filled.
                                                            mEdit.setError(curFindObject.getString(4) + " Cannot be Empty ");
                                                            curFindObject.close();
                                                            return;
                                                        } else {
                                                            strUpdate = strUpdate + "?,";
                                                            updateArgs.add(mEdit.getText().toString());
                                                        }
                                                    } else {
                                                        strUpdate = strUpdate + "?,";
                                                        updateArgs.add(mEdit.getText().toString());
                                                    }
                                                }
                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (mCheckbox.isChecked()) {
                                                    strUpdate = strUpdate + "'1',";
                                                } else {
                                                    strUpdate = strUpdate + "'0',";
                                                }
                                            } else if (curFindObject.getString(2).equals("select")) {
                                                final MySpinner mSpinner = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + "?,";
                                                updateArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                            }
                                        } while (curFindObject.moveToNext());
                                        curFindObject.close();
                                    }

                                    // The update also stamps user_id and date_added; the trailing
                                    // comma after them is cut next.
                                    strUpdate = strUpdate + "user_id = '" + Global.User_Id + "',";
                                    strUpdate = strUpdate + "date_added = '" + Global.getDateTime() + "',";
                                    strUpdate = strUpdate.substring(0, strUpdate.length() - 1);
                                    String strSelectCond = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                                    strUpdate = strUpdate + " WHERE ";
                                    for (int k = 0; k < arrFUWC.size(); k++) {
                                        strUpdate = strUpdate + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                        strSelectCond = strSelectCond + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUWC.get(k).getObjectId() + "'";
                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                        if ((curFindObject != null)) {
                                            curFindObject.moveToFirst();
                                        }
                                        do {
                                            if (curFindObject.getString(2).equals("text")) {
                                                final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + " ? ";
                                                updateArgs.add(mEdit.getText().toString());
                                                strSelectCond = strSelectCond + " ?  ";
                                                condArgs.add(mEdit.getText().toString());
                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (mCheckbox.isChecked()) {
                                                    strUpdate = strUpdate + " '1' ";
                                                    strSelectCond = strSelectCond + " '1'  ";
                                                } else {
                                                    strUpdate = strUpdate + " '0' ";
                                                    strSelectCond = strSelectCond + " '0'  ";
                                                }
                                            } else if (curFindObject.getString(2).equals("select")) {
                                                final MySpinner mSpinner = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + " ? ";
                                                updateArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                                strSelectCond = strSelectCond + " ?  ";
                                                condArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                            }
                                        } while (curFindObject.moveToNext());
                                        curFindObject.close();
                                    }
                                    try {
                                        // Unlike the key save there is no SELECT 0 fallback. With
                                        // no where-conditions the count query ends in WHERE and
                                        // fails to parse, so control goes to the catch below,
                                        // which inserts.
                                        Cursor curUpdateObject = sqlDb.rawQuery(strSelectCond, condArgs.toArray(new String[0]));
                                        if ((curUpdateObject != null)) {
                                            curUpdateObject.moveToFirst();
                                        }
                                        do{
                                            if (!curUpdateObject.getString(0).equals("0")) {
                                                int iRes = db.executeDML(strUpdate, updateArgs.toArray());
                                                if (iRes > 0) {
                                                    UpdateTable1(2);
                                                } else {
                                                    UpdateTable1(8);
                                                }
                                            } else {
                                                String strInsert = "INSERT INTO " + strTableName + "";
                                                String strFieldName = "";
                                                String strFieldValues = "";
                                                ArrayList<String> insertArgs = new ArrayList<String>();
                                                for (int k = 0; k < arrInsert.size(); k++) {
                                                    strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                                    String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                                    Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                    if ((curFindObject != null)) {
                                                        curFindObject.moveToFirst();
                                                    }
                                                    do{
                                                        if (curFindObject.getString(2).equals("text")) {
                                                            final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            strFieldValues = strFieldValues + "?,";
                                                            insertArgs.add(mEdit.getText().toString());
                                                        } else if (curFindObject.getString(2).equals("checkbox")) {
                                                            final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            if (mCheckbox.isChecked()) {
                                                                strFieldValues = strFieldValues + "'1',";
                                                            } else {
                                                                strFieldValues = strFieldValues + "'0',";
                                                            }
                                                        } else if (curFindObject.getString(2).equals("select")) {
                                                            final MySpinner mSpinner = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            strFieldValues = strFieldValues + "?,";
                                                            insertArgs.add(String.valueOf(mSpinner.getSelectedText()));
                                                        }
                                                    } while (curFindObject.moveToNext());
                                                    curFindObject.close();
                                                }

                                                strFieldName = strFieldName + "user_id,";
                                                strFieldName = strFieldName + "date_added,";

                                                strFieldValues = strFieldValues + "'" + Global.User_Id + "',";
                                                strFieldValues = strFieldValues + "'" + Global.getDateTime() + "',";
                                                strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                                strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);
                                                strInsert = strInsert + "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";

                                                int iRes = db.executeDML(strInsert, insertArgs.toArray());
                                                if (iRes > 0) {
                                                    UpdateTable(1);
                                                } else {
                                                    UpdateTable(9);
                                                }
                                            }
                                        }while (curUpdateObject.moveToNext());
                                        curUpdateObject.close();
                                    } catch (Exception err) {
                                        // fall back to a plain insert of the text and checkbox objects
                                        String strInsert = "INSERT INTO " + strTableName;
                                        String strFieldName = "";
                                        String strFieldValues = "";
                                        ArrayList<String> insertArgs = new ArrayList<String>();
                                        for (int k = 0; k < arrInsert.size(); k++) {
                                            strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                            if ((curFindObject != null)) {
                                                curFindObject.moveToFirst();
                                            }
                                            do{
                                                if (curFindObject.getString(2).equals("text")) {
                                                    final MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                    strFieldValues = strFieldValues + "?,";
                                                    insertArgs.add(mEdit.getText().toString());
                                                } else if (curFindObject.getString(2).equals("checkbox")) {
                                                    final CheckBox mCheckbox = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                    if (mCheckbox.isChecked()) {
                                                        strFieldValues = strFieldValues + "'1',";
                                                    } else {
                                                        strFieldValues = strFieldValues + "'0',";
                                                    }
                                                }
                                            } while (curFindObject.moveToNext());
                                            curFindObject.close();
                                        }

                                        strFieldName = strFieldName + "user_id,";
                                        strFieldName = strFieldName + "date_added,";

                                        strFieldValues = strFieldValues + "'" + Global.User_Id + "',";
                                        strFieldValues = strFieldValues + "'" + Global.getDateTime() + "',";
                                        strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                        strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);
                                        strInsert = strInsert + "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";

                                        int iRes = db.executeDML(strInsert, insertArgs.toArray());
                                        if (iRes > 0) {
                                            UpdateTable(1);
                                        } else {
                                            UpdateTable(9);
                                        }
                                    }

                                    // The reset clears flagged text fields and unchecks flagged
                                    // checkboxes after every button save, whatever the outcome of
                                    // the write.
                                    String strResetSQL = "SELECT _id,type FROM form_object  WHERE form_id = '" + f_id + "'  and is_clear_save ='1'";
                                    Cursor cursorReset = sqlDb.rawQuery(strResetSQL, null);
                                    if ((cursorReset != null)) {
                                        cursorReset.moveToFirst();
                                    }
                                    if (cursorReset.moveToFirst()) {
                                        do {
                                            if (cursorReset.getString(1).equals("text")) {
                                                final MyEditText mReset = findViewById(Integer.parseInt(cursorReset.getString(0)));
                                                mReset.setText("");
                                            } else if (cursorReset.getString(1).equals("checkbox")) {
                                                final CheckBox mReset = findViewById(Integer.parseInt(cursorReset.getString(0)));
                                                mReset.setChecked(false);
                                            }
                                        }while (cursorReset.moveToNext());
                                    }
                                    cursorReset.close();

                                    // This focus query is checked for rows first, so a form
                                    // without a default return field skips refocusing instead of
                                    // throwing.
                                    String stFocusSQL = "SELECT _id   FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return ='1' LIMIT 1";
                                    Cursor cursorFocus = sqlDb.rawQuery(stFocusSQL, null);

                                    if (cursorFocus.getCount() > 0) {
                                        if ((cursorFocus != null)) {
                                            cursorFocus.moveToFirst();
                                        }
                                        do {
                                            final MyEditText mReset = findViewById(Integer.parseInt(cursorFocus.getString(0)));
                                            mReset.selectAll();
                                            mReset.requestFocus();
                                        }while (cursorFocus.moveToNext());
                                        cursorFocus.close();

                                    }
                                }
                            });
                            li.addView(mBut);
                        } else if (strType.equals("Hhhader")) {

                        }
                    } catch (Exception err) {

                        // A failure while building one object is printed and the loop goes on with
                        // the next row; views already added for that object stay on screen.
                        System.out.println( err.getMessage());
                        continue;
                    }

                }
                while (curFormObject.moveToNext());
            }

            curFormObject.close();





        // The record table goes into a vertical ScrollView holding a HorizontalScrollView, so long
        // and wide lists both scroll.
        sv=new ScrollView(this);
        hsv=new HorizontalScrollView(this);
        int rowNo = 0; //row number
        int get_count=tableLayout.getChildCount();// get child count of TABLE LAYOUT
        if (get_count>0)
        {
            try{
                FillTable();
            }catch (Exception err){}
        }
        else
        {
            // The header row gets id 0 and one cell per arrFormSelect entry, showing the column
            // names with _id first.
            tableRow = new TableRow(this);

            tableRow.setId(rowNo);
            tableRow.setBackgroundColor(Color.BLACK);
            tableRow.setMinimumHeight(80);

            for (int i = 0; i < arrFormSelect.size(); i++) {

                TextView tv = new TextView(this);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setWidth(100);
                String r = Integer.toString(rowNo);
                String c = Integer.toString(i);
                String ra = r + c;
                // cel_id joins the row and column numbers as text, so row 0 column 3 gives 3; it
                // is only logged.
                int cel_id = Integer.parseInt(ra);
                Log.d("TAG", "-___>" + cel_id);
                if (rowNo == 0) {
                    Log.d("TAAG", "set Column Headers");
                    tv.setText(arrFormSelect.get(i).getFieldName());
                    tv.setTextColor(Color.parseColor("#000000"));
                } else {
                    tv.setText(arrFormSelect.get(i).getFieldName());
                    tv.setTextColor(Color.parseColor("#000000"));
                }
                tableRow.addView(tv, tableRowParams);

            }

            tableLayout.addView(tableRow, tableLayoutParams);
            rowNo = rowNo + 1;

            hsv.addView(tableLayout);
            sv.addView(hsv);

            li.addView(sv);

            // Suffix for FillTable; since FillTable removes "LIMIT 1", the list shows all rows,
            // newest first.
            strSELECTLIST = strSELECTLIST + " Order By _id DESC LIMIT 1";
            try
            {
                final ProgressDialog pDialog2 = new ProgressDialog(SecondActivity.this);
                pDialog2.setCancelable(false);

                pDialog2.setMessage("Loading table data....");
                pDialog2.show();
                // FillTable runs on a worker thread and adds each row through runOnUiThread; the
                // dialog is dismissed after the query loop ends.
                new Thread() {
                    @Override
                    public void run() {
                        FillTable();
                        pDialog2.dismiss();
                    }
                }.start();

            }catch (Exception err){}

        }

    }



    /**
     * Handles moving on from one form field. An empty field keeps focus and stops here. A lookup
     * field first fills its target fields, from the local database or the online service. Focus
     * then moves to the next form object, and past the last one the form is saved. The return
     * value is always true, because handled is never changed.
     */
    private boolean onNextButton(TextView v) {
        // This handler opens its own DBHandler and closes it in finally, while the key listener
        // reuses the database opened in onCreate.
        DBHandler db = new DBHandler(this);
        SQLiteDatabase db1 = db.getWritableDatabase();
        boolean handled = true;
        new MyEditText(getApplicationContext());
        int cFlag = 0;
        try {
            int gId = v.getId();

            MyEditText metCurrent = findViewById(gId);
            if (metCurrent.getText().length() == 0)
            {
                metCurrent.setTextIsSelectable(true);
                metCurrent.setRawInputType(InputType.TYPE_CLASS_TEXT);
                metCurrent.setTextColor(Color.parseColor("#677889"));
                metCurrent.requestFocus(0);
                metCurrent.setCursorVisible(true);
                return true;
            }

            metCurrent.getIsLookUpMode();
            if (metCurrent.getIsLookUp() == 1) {
                int isLookUpMode1 = metCurrent.getIsLookUpMode();
                // Any mode other than 1 runs the lookup locally; here the key and advance values
                // are written into the SQL as quoted literals rather than bound as arguments.
                if (isLookUpMode1 != 1) {
                    // Look the value up in the local database
                    String[] arrLookUpFields = metCurrent.getLookUpReturn();
                    strLookQuery = "SELECT ";
                    for (int k = 0; k < arrLookUpFields.length; k++) {
                        strLookQuery += arrLookUpFields[k].toString() + ",";
                    }
                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                    strLookAdvanceQuery = strLookQuery = strLookQuery + "  FROM  " + metCurrent.LookUpTable + "  WHERE " + metCurrent.LookUpField + " = ";
                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(metCurrent.getText())) + "  ";
                    String[] arrLookUpAdvanceCond = metCurrent.getLookUpAdvanceCond();

                    String[] arrLookUpAdvanceField = metCurrent.getLookUpAdvanceField();
                    String[] arrLookUpAdvanceOperator = metCurrent.getLookUpAdvanceOperator();
                    String[] arrLookUpAdvanceObject = metCurrent.getLookUpAdvanceObject();
                    String[] arrLookUpId = metCurrent.getLookUpId();
                    metCurrent.getLookUpReturnType();
                    String[] arrLookUpObject = metCurrent.getLookUpObject();
                    if (metCurrent.getLookUpAdvanceCond().length > 0) {
                        for (int count = 0; count < metCurrent.getLookUpAdvanceCond().length; count++) {
                            if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                Cursor cussorLookObjectIndex = db1.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);
                                if (cussorLookObjectIndex != null) {
                                    cussorLookObjectIndex.moveToFirst();
                                }
                                do {
                                    MyEditText myLookEdit = findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(myLookEdit.getText())) + "  ";
                                } while (cussorLookObjectIndex.moveToNext());
                                cussorLookObjectIndex.close();
                            }
                        }
                    }
                    // Each returned row overwrites the targets in turn; with no rows the first
                    // getString throws into the catch, which clears them.
                    Cursor cursorLookResult = db1.rawQuery(strLookAdvanceQuery, null);
                    if (cursorLookResult != null) {
                        cursorLookResult.moveToFirst();
                    }
                    try {
                        do {
                            for (int count = 0; count < arrLookUpId.length; count++) {
                                String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                                Cursor curGetObject = db1.rawQuery(strGetObject, null);
                                if (curGetObject != null) {
                                    curGetObject.moveToFirst();
                                }
                                if (curGetObject.moveToFirst()) {
                                    do {
                                        String strType = curGetObject.getString(0);
                                        String strLId = curGetObject.getString(1);
                                        if (strType.equals("header")) {
                                            MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            myResult.setText(strValue);
                                        }
                                        if (strType.equals("text")) {
                                            MyEditText metCurrent1 = findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            metCurrent1.setText(strValue);
                                            metCurrent1.setTextColor(Color.parseColor("#000000"));
                                        }
                                        if (strType.equals("checkbox")) {
                                            CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            if (strValue.equals("1")) {
                                                myResult.setChecked(true);
                                            } else {
                                                myResult.setChecked(false);
                                            }
                                        }
                                    } while (curGetObject.moveToNext());
                                }
                                curGetObject.close();
                            }
                        } while (cursorLookResult.moveToNext());
                        cursorLookResult.close();
                    } catch (Exception ex) {
                        cursorLookResult.close();
                        // Lookup failed: clear the target fields
                        cFlag = 1;
                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                        myResult.setText("");
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = findViewById(Integer.parseInt(strLId));
                                        metCurrent1.setText("");
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                        myResult.setChecked(false);
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Look the value up through the online service
                    String[] arrLookUpFields = metCurrent.getLookUpReturn();
                    strLookQuery = "SELECT ";
                    for (int k = 0; k < arrLookUpFields.length; k++) {
                        strLookQuery += arrLookUpFields[k].toString() + ",";
                    }
                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                    strLookAdvanceQuery = strLookQuery = strLookQuery + "  FROM  " + metCurrent.LookUpTable + "  WHERE " + metCurrent.LookUpField + " = ";
                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(metCurrent.getText())) + "  ";
                    String[] arrLookUpAdvanceCond = metCurrent.getLookUpAdvanceCond();

                    String[] arrLookUpAdvanceField = metCurrent.getLookUpAdvanceField();
                    String[] arrLookUpAdvanceOperator = metCurrent.getLookUpAdvanceOperator();
                    String[] arrLookUpAdvanceObject = metCurrent.getLookUpAdvanceObject();
                    String[] arrLookUpId = metCurrent.getLookUpId();
                    metCurrent.getLookUpReturnType();
                    String[] arrLookUpObject = metCurrent.getLookUpObject();
                    if (metCurrent.getLookUpAdvanceCond().length > 0) {
                        for (int count = 0; count < metCurrent.getLookUpAdvanceCond().length; count++) {
                            if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                Cursor cussorLookObjectIndex = db1.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);
                                if (cussorLookObjectIndex != null) {
                                    cussorLookObjectIndex.moveToFirst();
                                }
                                do {
                                    MyEditText myLookEdit = findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(myLookEdit.getText())) + "  ";
                                } while (cussorLookObjectIndex.moveToNext());
                                cussorLookObjectIndex.close();
                            }
                        }
                    }
                    try {
                        // Waits for ExecuteOnlineLookUp to finish; a null response makes
                        // JSONObject throw, which clears the targets.
                        serverData = new ExecuteOnlineLookUp().execute(strLookAdvanceQuery, "query").get();
                        JSONObject jsonLookobject = new JSONObject(serverData).getJSONArray("result").getJSONObject(0);

                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        myResult.setText(strValue);
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = findViewById(Integer.parseInt(strLId));
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        metCurrent1.setText(strValue);
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        if (strValue.equals("1") || strValue.toLowerCase().equals("true")) {
                                            myResult.setChecked(true);
                                        } else {
                                            myResult.setChecked(false);
                                        }
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                    } catch (Exception ex) {
                        // Lookup failed: clear the target fields
                        cFlag = 1;
                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = findViewById(Integer.parseInt(strLId));
                                        myResult.setText("");
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = findViewById(Integer.parseInt(strLId));
                                        metCurrent1.setText("");
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = findViewById(Integer.parseInt(strLId));
                                        myResult.setChecked(false);
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            String strJUMPSQL = "";

            // After a failed lookup stay on the current object, otherwise move to the next one
            if (cFlag == 0) {
                // This jump query does not leave out headers; when the next _id is a header, focus
                // does not move, because only button and text types are handled below.
                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id > " + gId + "  And form_id = '" + f_id + "'))  as type From  form_object where _id > " + gId + "  And form_id = '" + f_id + "'";
            } else {
                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id = " + gId + "  And form_id = '" + f_id + "'))  as type From  form_object where _id = " + gId + "  And form_id = '" + f_id + "'";
            }

            Cursor cursorJump = db1.rawQuery(strJUMPSQL, null);
            if (cursorJump != null) {
                cursorJump.moveToFirst();
            }
            if ( cursorJump.moveToFirst()) {
                do {
                    // A non-zero _id names the next object; zero means the current object was the
                    // last one, which triggers the save in the else branch.
                    if ( cursorJump.getInt(0) != 0 ) {
                        if (cursorJump.getString(1).equals("button")) {
                            final Button btn = findViewById(cursorJump.getInt(0));
                            btn.requestFocus();
                        } else if (cursorJump.getString(1).equals("text")) {
                            MyEditText metChangeCurrent = findViewById(cursorJump.getInt(0));
                            metChangeCurrent.selectAll();
                            metChangeCurrent.requestFocus();
                        }
                    } else {
                        // No further object: save the form data
                        String strSQL = "UPDATE " + strTableName + "  SET ";
                        for (int count = 0; count < arrUpdate.size(); count++) {
                            strSQL += arrUpdate.get(count).getFieldName() + " = ";
                            String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrUpdate.get(count).getObjectId() + "'";
                            Cursor cObjectData1 = db1.rawQuery(strObjectQuery, null);
                            if (cObjectData1 != null) {
                                cObjectData1.moveToFirst();
                            }

                            do {
                                if ( cObjectData1.getString(2).equals("text")) {
                                    MyEditText mEdit = findViewById(Integer.parseInt(cObjectData1.getString(0)));
                                    if (arrUpdate.get(count).getOperation().equals("++")) {
                                        // "++" becomes field = field+'value', so SQLite adds the
                                        // entered number to the stored one.
                                        strSQL += " " + arrUpdate.get(count).getFieldName() + "+" + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";
                                    } else {
                                        strSQL += DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";
                                    }

                                } else if (cObjectData1.getString(2).equals("checkbox")){
                                    CheckBox mCheckbox = findViewById(Integer.parseInt(cObjectData1.getString(0)));
                                    if (mCheckbox.isChecked()) {
                                        strSQL += "'1',";
                                    }
                                    else{
                                        strSQL += "'0',";
                                    }
                                }
                            } while (cObjectData1.moveToNext());
                            cObjectData1.close();
                        }

                        strSQL += "user_id = '" + Global.User_Id + "',";

                        strSQL += "date_added = '" + Global.getDateTime() + "',";

                        strSQL = strSQL.substring(0, strSQL.length() - 1);

                        String strSelectCond = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                        strSQL += " WHERE ";

                        for (int count = 0; count < arrUpdateWhere.size(); count++) {
                            strSQL += "  " + arrUpdateWhere.get(count).getOperator() + "  " + arrUpdateWhere.get(count).getFieldName() + " " + arrUpdateWhere.get(count).getOperand() + "  ";
                            strSelectCond += "  " + arrUpdateWhere.get(count).getOperator() + "  " + arrUpdateWhere.get(count).getFieldName() + " " + arrUpdateWhere.get(count).getOperand() + "  ";
                            String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrUpdateWhere.get(count).getObjectId() + "'";
                            Cursor cObjectData1 = db1.rawQuery(strObjectQuery, null);
                            if (cObjectData1 != null) {
                                cObjectData1.moveToFirst();
                            }
                            do {
                                // Where-values are read from text fields only and appended to both
                                // the update and the count query.
                                MyEditText mEdit = findViewById(Integer.parseInt(cObjectData1.getString(0)));
                                strSQL += " " + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + " " ;
                                strSelectCond +=  " " + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + "  " ;

                            } while (cObjectData1.moveToNext());
                            cObjectData1.close();
                        }

                        // Insert when no matching row exists, otherwise update it; a form without
                        // update conditions only inserts
                        try {
                            int iRes = 0;
                            // Without where-conditions SELECT 0 yields "0", so the record is
                            // inserted.
                            Cursor curUpdateObject = db1.rawQuery(arrUpdateWhere.isEmpty() ? "SELECT 0" : strSelectCond, null);
                            if (curUpdateObject != null) {
                                curUpdateObject.moveToFirst();
                            }

                            do {
                                if ( curUpdateObject.getString(0).equals("0"))
                                {
                                    String strFieldName = "";
                                    String strFieldValues = "";
                                    String strInsert = "INSERT INTO " + strTableName + "";
                                    for (int count = 0; count < arrInsert.size(); count++) {
                                        strFieldName += arrInsert.get(count).getFieldName() + ",";
                                        String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(count).getObjectId() + "'";
                                        Cursor cObjectData1 = db1.rawQuery(strObjectQuery, null);
                                        if (cObjectData1 != null) {
                                            cObjectData1.moveToFirst();
                                        }

                                        do {
                                            if ( cObjectData1.getString(2).equals("text")) {
                                                MyEditText mEdit = findViewById(Integer.parseInt(cObjectData1.getString(0)));
                                                strFieldValues += DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";

                                            }
                                            else if ( cObjectData1.getString(2).equals("checkbox"))
                                            {
                                                CheckBox mCheckbox = findViewById(Integer.parseInt(cObjectData1.getString(0)));
                                                if (mCheckbox.isChecked()) {
                                                    strFieldValues += "'1',";
                                                } else {
                                                    strFieldValues += "'0',";
                                                }
                                            }
                                        } while (cObjectData1.moveToNext());
                                        cObjectData1.close();
                                    }
                                    strFieldName += "user_id" + ",";
                                    strFieldName += "date_added" + ",";

                                    strFieldValues += "'" + Global.User_Id + "',";
                                    strFieldValues += "'" + Global.getDateTime() + "',";

                                    strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                    strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);

                                    strInsert += "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";

                                    // The statement already holds its values, so executeDML gets
                                    // it without an argument list.
                                    iRes = db.executeDML(strInsert);
                                    if (iRes > 0) {
                                        UpdateTable(1);
                                    } else {
                                        UpdateTable(9);
                                    }
                                }
                                else
                                {
                                    // A matching row exists: the update runs, and 2 or 8 picks the
                                    // toast.
                                    iRes = db.executeDML(strSQL);
                                    if (iRes > 0) {
                                        UpdateTable1(2);
                                    } else {
                                        UpdateTable1(8);
                                    }
                                }

                            } while (curUpdateObject.moveToNext());
                            curUpdateObject.close();
                        } catch (Exception ex) {
                            // nothing was saved: the entered values stay for another try
                            Toast.makeText(getApplicationContext(), "Record Not Saved!", Toast.LENGTH_SHORT).show();
                            cursorJump.close();
                            return handled;
                        }

                        // Reset the fields that are flagged to be cleared after saving
                        try {
                            // After a save, flagged text fields are cleared and flagged checkboxes
                            // unchecked; errors here are ignored so focus is still restored below.
                            String strTextQuery = "SELECT _id, type FROM form_object  WHERE form_id = '" + f_id + "' and is_clear_save" + " ='1'";
                            Cursor cTextData1 = db1.rawQuery(strTextQuery, null);
                            if (cTextData1 != null) {
                                cTextData1.moveToFirst();
                            }

                            if (cTextData1.moveToFirst()) {
                                do {
                                    if ( cTextData1.getString(1).equals("text")) {
                                        MyEditText mReset = findViewById(Integer.parseInt(cTextData1.getString(0)));
                                        mReset.setText("");
                                    }
                                    else if ( cTextData1.getString(1).equals("checkbox")) {
                                        CheckBox mResetCheckBox = findViewById(Integer.parseInt(cTextData1.getString(0)));
                                        mResetCheckBox.setChecked(false);
                                    }
                                } while (cTextData1.moveToNext());
                            }
                            cTextData1.close();
                        } catch (Exception ex) {

                        }

                        // Move focus back to the default return field
                        String stFocusSQL = "SELECT *  FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return" + " ='1' LIMIT 1";
                        Cursor cFocusData1 = db1.rawQuery(stFocusSQL, null);
                        if (cFocusData1 != null) {
                            cFocusData1.moveToFirst();
                        }

                        do {
                            // Focus goes back to the default return field with its text selected;
                            // without such a field getString throws into the outer catch.
                            MyEditText mReset = findViewById(Integer.parseInt(cFocusData1.getString(0)));
                            mReset.requestFocus();
                            mReset.selectAll();
                        } while (cFocusData1.moveToNext());
                        cFocusData1.close();
                    }

                } while (cursorJump.moveToNext());
                cursorJump.close();
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            // The handler's own database is closed on every path, including the early returns
            // inside the try.
            db.close();
        }
        return handled;
    }

    private String getfromServer() {
        return null;
    }

    /**
     * Shows the save result as a toast: 1 inserted, 9 not inserted, 2 updated, 8 not updated;
     * other codes show nothing. Errors from the query before it are caught and printed, so the
     * toast still appears.
     */
    public void UpdateTable1(int k) {
        try {
            DBHandler db = new DBHandler(this);
            SQLiteDatabase db1 = db.getWritableDatabase();
            String strFindObject = "SELECT required, label FROM form_object Where required = 'true'";
            Cursor curFindObject = db1.rawQuery(strFindObject, null);
            if (curFindObject != null && curFindObject.moveToFirst()) {
                do {
                    curFindObject.getString(0);
                    curFindObject.getString(1);
                } while (curFindObject.moveToNext());
            }
            curFindObject.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        if (k == 1) {
            Toast.makeText(getApplicationContext(), "Record Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 9) {
            Toast.makeText(getApplicationContext(), "Record Not Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 2) {
            Toast.makeText(getApplicationContext(), "Record Updated!", Toast.LENGTH_SHORT).show();
        } else if (k == 8) {
            Toast.makeText(getApplicationContext(), "Record Not Updated!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same codes as UpdateTable1 except 2, and without a catch around the query, so a database
     * error there ends the call before any toast.
     */
    public void UpdateTable(int k) {
        DBHandler db = new DBHandler(this);
        SQLiteDatabase db1 = db.getWritableDatabase();
        String strFindObject = "SELECT required, label FROM form_object Where required = 'true'";
        Cursor curFindObject = db1.rawQuery(strFindObject, null);
        // Only walk the rows when there is at least one
        if (curFindObject != null && curFindObject.moveToFirst()) {
            do {
                curFindObject.getString(0);
                curFindObject.getString(1);
            } while (curFindObject.moveToNext());
        }
        curFindObject.close();
        if (k == 1) {
            Toast.makeText(getApplicationContext(), "Record Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 9) {
            Toast.makeText(getApplicationContext(), "Record Not Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 8) {
            Toast.makeText(getApplicationContext(), "Record Not Updated!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one table row per record from strSELECTLIST. onCreate calls it on a worker thread, so
     * each row is attached through runOnUiThread while the query runs off the UI thread.
     */
    public void FillTable() {
        // Removing "LIMIT 1" turns the stored one-row query into the full list; the suffix is put
        // back at the end.
        strSELECTLIST = strSELECTLIST.replace("LIMIT 1", "");
        final TableLayout tableLayout = findViewById(900000);
        tableLayout.setBackgroundColor(Color.BLACK);
        DBHandler db = new DBHandler(this);
        SQLiteDatabase db1 = db.getWritableDatabase();
        try {
            Cursor cursor = db1.rawQuery(strSELECTLIST, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            if (cursor.moveToFirst()) {

                // c counts data rows from 1, so the c != 0 check is true for every cell and each
                // one gets its text.
                int c = 1;
                do {
                    final TableRow tableRow = new TableRow(this);
                    tableRow.setBackgroundColor(Color.BLACK);
                    for (int colCount = 0; colCount < cursor.getColumnCount(); colCount++) {
                        TextView t2 = new TextView(this);
                        t2.setBackgroundColor(Color.WHITE);
                        t2.setGravity(Gravity.CENTER);

                        String charLength1 = Integer.toString(c);
                        String charLength2 = Integer.toString(colCount);
                        String getRowId = charLength1 + charLength2;

                        Integer.parseInt(getRowId);

                        if (c != 0) {

                            if (colCount == 0) {
                                // Column 0 is _id, so each row's view id is the record's _id,
                                // which the click handler uses as the target of Delete and Edit.
                                tableRow.setId(Integer.parseInt(cursor.getString(colCount).toString()));
                            }

                            t2.setText(cursor.getString(colCount).toString());
                            t2.setTextColor(Color.parseColor("#000000"));
                        }
                        tableRow.addView(t2, tableRowParams);

                        // Tapping a row builds a DELETE for its _id and opens the operation dialog
                        // with the user's permitted choices.
                        tableRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View tableRow) {
                                final int str = tableRow.getId();
                                final String strQuery = "DELETE FROM  " + strTableName + "  WHERE  _id = '" + str + "'";

                                dialog(str, strQuery, strOpertion);
                            }
                        });
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tableLayout.addView(tableRow, tableLayoutParams);
                        }
                    });

                    c++;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // The suffix is restored even when the query fails, since this follows the try.
        strSELECTLIST = strSELECTLIST + "  LIMIT 1";
    }
    /**
     * Converts pixels to dp as px / (densityDpi / 160), truncated to int: 300 px at 480 dpi is 300
     * / 3 = 100 dp.
     */
    public static int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dp = (int) (px / (metrics.densityDpi / 160f));
        return dp;
    }

    /**
     * Shows the operations from the comma-separated strOper. Delete runs the given statement and
     * opens a fresh copy of this form; Edit opens EditActivity with the row id as text and
     * finishes; Cancel only closes the dialog.
     */
    private void dialog(final int r_id, final String sql, final String strOper) {
        final CharSequence[] items = strOper.split(",");

        AlertDialog.Builder builder = new AlertDialog.Builder(SecondActivity.this);
        builder.setTitle("Select Operation");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Delete")) {

                    // refresh 1 makes the next dismissal of the progress dialog relaunch this
                    // activity.
                    refresh = 1;
                    DBHandler db = new DBHandler(SecondActivity.this);
                    db.getWritableDatabase();
                    db.executeDML(sql);

                    Toast.makeText(getApplicationContext(), "Record Deleted Successfully", Toast.LENGTH_SHORT).show();
                    Intent i1 = new Intent(SecondActivity.this, SecondActivity.class);
                    i1.putExtra("tablename", strTableName);
                    i1.putExtra("query", "");
                    i1.putExtra("f_id", f_id);
                    startActivity(i1);

                } else if (items[item].equals("Edit")) {

                    Intent intent = new Intent(SecondActivity.this, EditActivity.class);
                    intent.putExtra("tablename", strTableName);
                    intent.putExtra("r_id1", "" + r_id);
                    intent.putExtra("f_id", f_id);

                    startActivity(intent);
                    finish();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Refresh finishes this instance and starts its own intent again with f_id put back in, so
        // onCreate rebuilds the whole form and list.
        if (id == R.id.refresh) {
            finish();
            Intent intent = getIntent();
            intent.putExtra("f_id", f_id);
            startActivity(getIntent());
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkStatusAvailable(Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }

    /**
     * Each start clears the tag map, while arrayList keeps the tags already taken. A press while a
     * scan runs is ignored; otherwise a zero-length tag filter is set on the reader, the inventory
     * runnable is queued and both scan flags are raised.
     */
    private void SearchTag() {
        Devaddrs = new LinkedHashMap<String, Reader.TAGINFO>();

        if (isContinues || (now_click != 0)) {

        } else {
            Reader.TagFilter_ST tfst = Jreader.new TagFilter_ST();
            tfst.bank = 2;
            tfst.flen = 0;
            Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, tfst);
            mHandler.postDelayed(runnable, 0);
            isContinues = true;
            now_click = 1;
        }
    }

    /**
     * After each inventory pass, each tag not yet in arrayList gets one beep, is counted in
     * Global.Reg_Id_Count and is remembered. If the view with id Global.Edt_id is an RFID field,
     * the EPC is written into it and an Enter key-down is dispatched, which runs that field's key
     * handler: lookup, jump or save.
     */
    private void matchStr() {
        DBHandler db = new DBHandler(SecondActivity.this);
        db.getWritableDatabase();
        if (now_click == 1) {
            Iterator<Map.Entry<String, Reader.TAGINFO>> iesb = Devaddrs.entrySet().iterator();
            String ar;
            int p1 = 0;
            int count1 = 0;
            while (iesb.hasNext()) {
                Reader.TAGINFO bd = iesb.next().getValue();
                ar = Reader.bytes_Hexstr(bd.EpcId);
                // count1 stays 0, so this excludes only an empty EPC string.
                if (count1 < ar.length()) {
                    // Both branches do the same work; this first one covers the empty list, for
                    // which contains would also be false.
                    if (arrayList.size() == 0) {
                        p1 = SecondActivity.this.soundPool.play(1, 1, 1, 0, 0, 1);
                        arrayList.add(ar);
                        Global.Reg_Id_Count++;
                        int gId = Global.Edt_id;
                        @SuppressLint("ResourceType") MyEditText metCurrent = findViewById(gId);
                        if (metCurrent.getIsRfid() == 1) {
                            metCurrent.setText(ar);
                            // The dispatched key goes to the focused view, and moving focus
                            // updates Global.Edt_id, so the next new tag in the same pass goes to
                            // whichever field has focus after this one's handling.
                            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            SecondActivity.this.soundPool.stop(p1);
                        }
                    } else if (arrayList.contains(ar)) {
                        continue;/*duplicate*/
                    } else {
                        p1 = SecondActivity.this.soundPool.play(1, 1, 1, 0, 0, 1);
                        arrayList.add(ar);
                        Global.Reg_Id_Count++;
                        int gId = Global.Edt_id;
                        @SuppressLint("ResourceType") MyEditText metCurrent = findViewById(gId);
                        if (metCurrent.getIsRfid() == 1) {
                            metCurrent.setText(ar);
                            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            SecondActivity.this.soundPool.stop(p1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the antenna power table from the reader and prints antenna id, read power and write
     * power for each antenna; it also builds a text of those values labelled in centi-dBm.
     */
    private void getUHFTransmittedPower() {
        Reader.AntPowerConf apcf_return = Jreader.new AntPowerConf();
        Jreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf_return);
        for (int i = 0; i < apcf_return.antcnt; i++) {
            System.out.print("antid:" + apcf_return.Powers[i].antid);
            System.out.print(" rp:" + apcf_return.Powers[i].readPower);
            System.out.print(" wp:" + apcf_return.Powers[i].writePower);
            System.out.println();
        }
        StringBuilder sb = new StringBuilder();
        if (apcf_return.antcnt > 0) {
            DecimalFormat df = new DecimalFormat("0");
            for (int i = 0; i < apcf_return.antcnt; i++) {
                sb.append(getString(R.string.uhf_antenna) + ":" + apcf_return.Powers[i].antid + ";"
                        + getString(R.string.uhf_read_power)
                        + ":" + df.format(apcf_return.Powers[i].readPower) + "centi-dBm; "
                        + getString(R.string.uhf_write_power) + ":"
                        + df.format(apcf_return.Powers[i].writePower) + "centi-dBm");
                sb.append("\n");
            }
        }
    }

    /**
     * Stops continuous scanning: removes any queued inventory pass, releases the wake lock and
     * clears both scan flags so Start works again.
     */
    private void cancelScan() {
        mHandler.removeCallbacks(runnable);
        mWakeLockUtil.unLock();
        mHandler.postAtTime(setClickEnableRunable, SystemClock.uptimeMillis() + 100);
        isContinues = false;
        now_click = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("UHF onStop()");
    }

    /**
     * Each resume broadcasts "ReleaseCom" and shows the progress dialog; 500 ms later initRunable
     * opens the reader for RFID forms and closes the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("UHF onResume()");
        sendBroadcast(new Intent("ReleaseCom"));
        if (dialog != null) {
            dialog.show();
        }
        mHandler.postDelayed(initRunable, 500);
    }

    /**
     * Hides the progress dialog through mHandler, so it can be called from any thread.
     */
    private void cancelDialogInMainThread() {
        mHandler.sendEmptyMessage(Message_CancelDialog);
    }

    /**
     * Opens the reader at 115200 baud. On failure it hands over to the restart runnable, which
     * keeps retrying for RFID forms; on success it waits two seconds on the calling thread, runs
     * UHF_Init and takes the handle into Jreader.
     */
    private void init() {
        Reader.READER_ERR er;
        er = uhfMCon.UHF_Open(SecondActivity.this, 115200, UHFController2.UHF_MODE_Xinlian);
        if (er != Reader.READER_ERR.MT_OK_ERR) {
            Toast.makeText(SecondActivity.this, "UHF is error,ReStart now!", Toast.LENGTH_SHORT).show();
            mHandler.removeCallbacks(reStartRunable);
            mHandler.post(reStartRunable);
            return;
        }

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        uhfMCon.UHF_Init();
        Jreader = UHFController2.Jreader;
        getUHFTransmittedPower();
    }

    /**
     * This class contains the properties for Edit Text Objects.
     */
    public class MyEditText extends EditText {
        /**
         * Lookup metadata set in onCreate: LookUpId, LookUpReturn, LookUpReturnText,
         * LookUpReturnType and LookUpObject are index-aligned, one entry per lookup_result row,
         * and the four advance arrays have one entry per lookup_advance row.
         */
        private String[] LookUpAdvanceField;
        
        private int IsLookUp;
        /**
         * 1 sends this field's lookup to the server; any other value runs it on the local
         * database.
         */
        private int IsLookUpMode;
        /**
         * 1 lets matchStr write scanned tags into this field; the default 0 keeps them out.
         */
        private int IsRfid;
        private String IsShowKeyBoard;
        private String IsShowNumericKeyBoard;
        private String[] LookUpAdvanceCond;
        private String[] LookUpAdvanceOperator;
        private String[] LookUpAdvanceRefObject;
        private String LookUpField;
        private String[] LookUpId;
        private String LookUpMessage;
        private String[] LookUpObject;
        private String[] LookUpReturn;
        private String[] LookUpReturnText;
        private String[] LookUpReturnType;
        /**
         * LookUpTable and LookUpField are read directly by the activity's handlers, which Java
         * allows because this is an inner class.
         */
        private String LookUpTable;
        /**
         * Padding is set in pixels: 3 on the sides and 10 at top and bottom.
         */
        public MyEditText(Context context) {
            super(context);
            setPadding(3, 10, 3, 10);
        }

        public void setLookUpObject(String[] value) {
            this.LookUpObject = value;
        }

        public String[] getLookUpObject() {
            return this.LookUpObject;
        }

        public void setIsShowKeyBoard(String value) {
            this.IsShowKeyBoard = value;
        }

        public String getIsShowKeyBoard() {
            return this.IsShowKeyBoard;
        }

        public void setIsShowNumericKeyBoard(String value) {
            this.IsShowNumericKeyBoard = value;
        }

        public String getIsShowNumericKeyBoard() {
            return this.IsShowNumericKeyBoard;
        }

        public void setLookUpId(String[] value) {
            this.LookUpId = value;
        }

        public String[] getLookUpId() {
            return this.LookUpId;
        }

        /**
         * The advance object list is stored under LookUpAdvanceRefObject.
         */
        public void setLookUpAdvanceObject(String[] value) {
            this.LookUpAdvanceRefObject = value;
        }

        public String[] getLookUpAdvanceObject() {
            return this.LookUpAdvanceRefObject;
        }

        public void setLookUpAdvanceCond(String[] value) {
            this.LookUpAdvanceCond = value;
        }

        public String[] getLookUpAdvanceCond() {
            return this.LookUpAdvanceCond;
        }

        public void setLookUpAdvanceField(String[] value) {
            this.LookUpAdvanceField = value;
        }

        public String[] getLookUpAdvanceField() {
            return this.LookUpAdvanceField;
        }

        public void setIsLookUp(int value) {
            this.IsLookUp = value;
        }

        public int getIsLookUp() {
            return this.IsLookUp;
        }

        public void setIsLookUpMode(int value) {
            this.IsLookUpMode = value;
        }

        public int getIsLookUpMode() {
            return this.IsLookUpMode;
        }

        public void setLookUpTable(String value) {
            this.LookUpTable = value;
        }

        public String getLookUpTable() {
            return this.LookUpTable;
        }

        public void setLookUpField(String value) {
            this.LookUpField = value;
        }

        public String getLookUpField() {
            return this.LookUpField;
        }

        public String getLookUpMessage() {
            return LookUpMessage;
        }

        public void setLookUpMessage(String lookUpMessage) {
            LookUpMessage = lookUpMessage;
        }

        public void setLookUpReturn(String[] value) {
            this.LookUpReturn = value;
        }

        public String[] getLookUpReturn() {
            return this.LookUpReturn;
        }

        public void setLookUpReturnType(String[] value) {
            this.LookUpReturnType = value;
        }

        public String[] getLookUpReturnType() {
            return this.LookUpReturnType;
        }

        public void setLookUpReturnText(String[] value) {
            this.LookUpReturnText = value;
        }

        public String[] getLookUpReturnText() {
            return this.LookUpReturnText;
        }

        public void setLookUpAdvanceOperator(String[] value) {
            this.LookUpAdvanceOperator = value;
        }

        public String[] getLookUpAdvanceOperator() {
            return this.LookUpAdvanceOperator;
        }

        public int getIsRfid() {
            return IsRfid;
        }

        public void setIsRfid(int isRfid) {
            IsRfid = isRfid;
        }
    }

    /**
     * This class contains the properties for Spinner Objects.
     */
    public class MySpinner extends Spinner {
        public MySpinner(Context context) {
            super(context);
            // The popup background is set only on API 16 and later, where
            // setPopupBackgroundResource exists.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                this.setPopupBackgroundResource(R.drawable.spinner_background);
            }
        }

        public void setValueMember(ArrayList<String> value) {
            this.ValueMember = value;
        }

        public ArrayList<String> getValueMember() {
            return this.ValueMember;
        }

        public ArrayList<String> getDisplayMember() {
            return this.DisplayMember;
        }

        public void setDisplayMember(ArrayList<String> value) {
            this.DisplayMember = value;
        }

        public String getSelectedText() {
            return this.SelectedText;
        }

        public void setSelectedText(String value) {
            this.SelectedText = value;
        }

        /**
         * ValueMember holds the option values in adapter order; SelectedText holds the chosen
         * label, which is what the saves write.
         */
        private ArrayList<String> ValueMember;
        private ArrayList<String> DisplayMember;
        private String SelectedText;
    }

    /**
     * Sends a lookup query to the server: params[0] is the SQL and params[1] the api name appended
     * to the path under Global.App_IP. Callers wait on get(); the result is the response body, or
     * null when the request fails.
     */
    class ExecuteOnlineLookUp extends AsyncTask<String, String, String> {
        private final ProgressDialog pDialog = new ProgressDialog(
                SecondActivity.this);

        /**
         * Shows the loading dialog on the UI thread before the request starts.
         */
        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(false);
            pDialog.setMessage("Loading....");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                new DBHandler(getBaseContext());
                // Reset first so a failed request returns null rather than a previous answer.
                serverData = null;

                String strFindSQL = params[0].toString();
                String strRegistratioId = Global.Reg_Id;

                String urlIP = Global.App_IP;
                String urlfun = params[1];

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://" + urlIP
                        + "/idatacollector/index.php/api/" + urlfun);
                // Form fields sent with each query: the query, the registration id, four device
                // codes, the device number and the license id, eight in all, matching the list's
                // starting capacity.
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        8);
                nameValuePairs.add(new BasicNameValuePair("query", strFindSQL));
                nameValuePairs.add(new BasicNameValuePair("registration_id",
                        strRegistratioId));
                nameValuePairs.add(new BasicNameValuePair("sys_code_1",
                        serial_no));
                nameValuePairs.add(new BasicNameValuePair("sys_code_2",
                        Global.sys_code2));
                nameValuePairs.add(new BasicNameValuePair("sys_code_3",
                        android_id));
                nameValuePairs.add(new BasicNameValuePair("sys_code_4",
                        myKey));
                nameValuePairs.add(new BasicNameValuePair("device_code",
                        Global.DeviceNo));
                nameValuePairs.add(new BasicNameValuePair("lic_customer_license_id",
                        Global.lic_customerid));

                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                // Making HTTP Request
                try {
                    // A protocol or I/O failure is only printed, leaving serverData null for the
                    // caller.
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity httpEntity = response.getEntity();
                    serverData = EntityUtils.toString(httpEntity);
                    Log.d("response", serverData);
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
         * Hides the loading dialog once the request has finished, whether it succeeded or not.
         */
        @Override
        protected void onPostExecute(String s) {
            pDialog.dismiss();
        }
    }

    /**
     * This class contains the properties for Text View Objects.
     */
    public class MyTextView extends TextView {

        public MyTextView(Context context) {
            super(context);
        }
    }

}
