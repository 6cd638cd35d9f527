package code.idatacollector.pegasus.com.warehousesolution;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SecondActivity extends AppCompatActivity  {
   TableLayout.LayoutParams tableLayoutParams;
    TextView tltxt;
    LinearLayout li;
    ArrayList<FormInsert> arrInsert;
    ArrayList<FormSelect> arrFormSelect;
    ArrayList<FormUpdate> arrUpdate;
    ArrayList<FormUpdateWhere> arrUpdateWhere;
    String strFormName="";
    String strTableName="";
    String strIsRfid="";
    String strSELECTLIST="";
    String f_id;
    String spinner_result;
    ScrollView sv;
    HorizontalScrollView hsv;
    TableRow.LayoutParams tableRowParams;
    TableRow tableRow;
    TableLayout tableLayout;
    TextView txtHeader;
    ArrayList<String> arrayListSpinner;
    String strRfidObject="";
    int LookUpIndex=10000;
    int LookUpMirror=10000;
    int refresh=0;
    String serverData;
    int cFlag=0;
    String myKey;
    String android_id;
    String serial_no;
    String set;
    Button btn_start, btn_stop;
    private WakeLockUtil mWakeLockUtil = null;
    private AlertDialog dialog = null;
    boolean IsUpdate;
private SoundPool soundPool;
    private UHFController2 uhfMCon;


    public class MyTextView extends TextView
    {
        public MyTextView(Context context) {
            super(context);

        }}

    public class MySpinner extends Spinner
    {
        private String SeclectedText;
        private ArrayList<String> DisplayMember;
        private ArrayList<String> ValueMember;
        public ArrayList<String> getValueMember() {
            return ValueMember;
        }
        public MySpinner(Context context) {
            super(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setPopupBackgroundResource(R.drawable.spinner_background);
            }
        }
        public void setValueMember(ArrayList<String> ValueMember) {
            this.ValueMember = ValueMember;
        }
        public ArrayList<String> getDisplayMember() {
            return DisplayMember;
        }
        public void setDisplayMember(ArrayList<String> DisplayMember) {
            this.DisplayMember = DisplayMember;
        }

        public String getSeclectedText() {
            return SeclectedText;
        }
        public void setSeclectedText(String SeclectedText) {
            this.SeclectedText = SeclectedText;
        }
    }


    String strLookQuery="";


    String strLookAdvanceQuery="";
    String strOpertion="";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);//To Remove title Default app name
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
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
        serial_no = Build.SERIAL;
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        myKey = serial_no + android_id;

        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);




        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.Reg_Id_Count =0;

                try {
                    SerachTag();

                } catch (Exception e) {

                }

            }
        });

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

        mWakeLockUtil = new WakeLockUtil(this);
        android.widget.ProgressBar pgsBar = new ProgressBar(this);
        dialog = new AlertDialog.Builder(SecondActivity.this)
                .setView(pgsBar)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(refresh==1) {
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }

                    }
                });

        uhfMCon = UHFController2.getInstance();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        soundPool =
                new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.beep1, 1);


        tableLayoutParams =new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        tableLayout = new TableLayout(this);
        tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, 1);
        tableLayout.setId(Integer.parseInt("900000"));

        tableLayout.setBackgroundColor(Color.BLACK);
        tableRowParams.setMargins(1, 1, 1, 1);
        tableRowParams.weight = 1;

        txtHeader = (TextView) findViewById(R.id.texttoolbar);
        li =  (LinearLayout) findViewById(R.id.abc);

         f_id =  getIntent().getStringExtra("f_id");


        tltxt = (TextView) findViewById(R.id.texttoolbar);

        DBHandler db = new DBHandler(this);
        SQLiteDatabase sqlDb;
        sqlDb = db.getWritableDatabase();

            arrayListSpinner = new ArrayList<String>();
            String formQuery = "SELECT * FROM form  WHERE form_id = '" + f_id + "'";
            String strSQLFormObject = "SELECT * FROM form_object  WHERE form_id = '" + f_id + "'";
            String strSQLForInsert = "SELECT * FROM form_insert  WHERE form_id = '" + f_id + "'";
            String strSQLFormLookUp1 = "SELECT * FROM lookup  WHERE form_id = '" + f_id + "'";
            String strSQLFormLookUpResult1 = "SELECT * FROM lookup_result ";
            String strSQLFormLookUpAdvance1 = "SELECT * FROM lookup_advance ";

            String strSQLFormUpdate = "SELECT * FROM form_update WHERE  form_id = '" + f_id + "'";
            String strSQLFormUpdateWHERE = "SELECT * FROM form_update_where WHERE  form_id = '" + f_id + "'";
            String strSQLLIST = "SELECT * FROM table_field ";

            String strSQLOpeartion = "SELECT r_edit,r_delete from user_permission where user_id = '" + Global.User_Id + "' and access ='1' and form_id = '" + f_id + "'";
            Cursor curFormOperation = sqlDb.rawQuery(strSQLOpeartion, null);

            if ((curFormOperation != null)) {
                curFormOperation.moveToFirst();
            }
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
            if (curFormUpdate.moveToFirst()) {
                do {
                    IsUpdate =true;

                    FormUpdate objFU = new FormUpdate();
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
                        objFUW.setOpeartor(curFormUpdateWhere.getString(2));
                        objFUW.setFieldName(curFormUpdateWhere.getString(3));
                        objFUW.setOpearnd(curFormUpdateWhere.getString(4));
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
            if (curForm.moveToFirst()) {
                do {
                    strFormName = curForm.getString(2);
                    strTableName = curForm.getString(3);
                    strIsRfid = curForm.getString(4);
                    try {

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
            strSQLLIST = strSQLLIST + "  WHERE  table_id IN  (SELECT table_id FROM  db_table WHERE table_name = '" + strTableName + "') AND in_list = '1'";
            Cursor curList = sqlDb.rawQuery(strSQLLIST, null);

            if ((curList != null)) {
                curList.moveToFirst();
            }
            if (curList.moveToFirst()) {
                do {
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

            if (!strSELECTLIST.equals("")) {
                strSELECTLIST = strSELECTLIST + " FROM  " + strTableName;
            }
            int checkflag = 0;
            String strLookUpId = "";
            if ((curFormObject != null)) {
                curFormObject.moveToFirst();
            }
            if (curFormObject.moveToFirst()) {
                do {
                    try {
                        String strType = curFormObject.getString(2);
                        if (strType.equals("header")) {
                            MyTextView mtv = new MyTextView(getApplicationContext());
                            mtv.setId(curFormObject.getInt(0));
                            mtv.setText(curFormObject.getString(7).toString());
                            if(curFormObject.getString(10).toString().equals("")){
                                mtv.setTextColor(Color.parseColor("#000000"));
                            } else {
                                mtv.setTextColor(Color.parseColor(""+curFormObject.getString(10).toString()+""));
                            }
                            if(curFormObject.getString(18).toString().equals("")){
                                mtv.setTextSize(Float.parseFloat("25"));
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
                            mtv.setId(Integer.parseInt(curFormObject.getInt(0)+"01"));
                            mtv.setText(curFormObject.getString(4).toString());
                            if(curFormObject.getString(10).toString().equals("")){
                                mtv.setTextColor(Color.parseColor("#000000"));
                            } else {
                                mtv.setTextColor(Color.parseColor(""+curFormObject.getString(10).toString()+""));
                            }
                            if(curFormObject.getString(18).toString().equals("")){
                                mtv.setTextSize(Float.parseFloat("25"));
                            } else {
                                mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                            }
                            li.addView(mtv);

                            MySpinner spinner = new MySpinner(this);
                            spinner.setId(curFormObject.getInt(0));
                            final ArrayList<String> strSpinnerValues = new ArrayList<String>();
                            final ArrayList<String> strSpinnerText = new ArrayList<String>();
                            try {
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
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        ((TextView) view).setTextColor(Color.parseColor("#000000"));
                                        spinner_result = (String) spinner.getItemAtPosition(position);
                                        spinner.setSeclectedText(spinner_result);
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
                                mtv.setTextSize(Float.parseFloat("25"));
                            } else {
                                mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                            }
                            li.addView(mtv);
                            final MyEditText met = new MyEditText(getApplicationContext());
                            met.setId(Integer.parseInt(curFormObject.getInt(0)+""));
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


                            if (curFormObject.getString(13).equals("1")) {
                                met.setIsLookUp(1);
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
                                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                    strLookQuery = strLookQuery + strSELECT + strTableName + "  WHERE " + met.getLookUpField() + " = ";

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
                            final String mIsShowKeyBoard=curFormObject.getString(19);
                            final String mIsShowNumericKeyBoard=curFormObject.getString(20);
                            try {
                                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                                f.setAccessible(true);
                                f.set(met, R.drawable.edittext_cursor_color);
                            }
                            catch (Exception e)
                            {

                            }



                            met.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus)
                                {
                                    Global.Edt_id=v.getId();

                                }
                            });

                            met.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    int gId = v.getId();
                                    final MyEditText metKeyBoard = (MyEditText) findViewById(gId);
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



                            met.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    boolean retval = true;
                                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                        // 1 keeps the focus on the current object after a failed lookup
                                        int cFlag =0;
                                        try {
                                            int gId = v.getId();

                                            final MyEditText met = (MyEditText) findViewById(gId);

                                            int iIsRfid= met.getIsRfid();
                                            if (met.getText().length() == 0 ) {
                                                met.setTextIsSelectable(true);
                                                met.setRawInputType(InputType.TYPE_CLASS_TEXT);
                                                met.setTextColor(Color.parseColor("#677889"));
                                                met.requestFocus(0);
                                                met.setCursorVisible(true);
                                                return true;
                                            }
                                            if (met.getIsLookUp() == 1) {
                                                if (met.getIsLookUpMode() == 1) {
                                                    if (isNetworkStatusAvialable(getApplicationContext())) {
                                                        String[] arrLookUpField = met.getLookUpReturn();

                                                        strLookQuery = "SELECT ";
                                                        for (int count = 0; count < arrLookUpField.length; count++) {
                                                            strLookQuery += arrLookUpField[count].toString() + ",";
                                                        }
                                                        strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                                        strLookQuery =   strLookQuery + "  FROM  "+met.LookUpTable+"  WHERE "+ met.LookUpField +" = " ;
                                                        strLookAdvanceQuery = strLookQuery;

                                                        strLookAdvanceQuery = strLookAdvanceQuery + " '" + met.getText() + "'";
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
                                                                        MyEditText myLookEdit = (MyEditText) findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                                                        strLookAdvanceQuery = strLookAdvanceQuery + " '" + myLookEdit.getText() + "'  ";
                                                                    } while (cussorLookObjectIndex.moveToNext());
                                                                    cussorLookObjectIndex.close();
                                                                }
                                                            }
                                                        }
                                                        try {
                                                            serverData = new ExecuteOnlineLookUp().execute(strLookAdvanceQuery, "query").get();
                                                            JSONObject jsonLookobject = new JSONObject(serverData).getJSONArray("result").getJSONObject(0);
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
                                                                            MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            myResult.setText(strValue);
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = (MyEditText) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            metCurrent.setText(strValue);
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = jsonLookobject.getString(arrLookUpField[count]);
                                                                            //0 = false; 1 = true;
                                                                            if(strValue.equals("1") || strValue.toLowerCase().equals("true")) {
                                                                                myResult.setChecked(true);
                                                                            } else {
                                                                                myResult.setChecked(false);
                                                                            }
                                                                        }
                                                                        if (strType.equals("select")) {
                                                                            MySpinner mySpinner = (MySpinner) findViewById(Integer.parseInt(strLId));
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
                                                                            MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                                                            myResult.setText("");
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = (MyEditText) findViewById(Integer.parseInt(strLId));
                                                                            metCurrent.setText("");
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                                                            myResult.setChecked(false);
                                                                        }
                                                                    } while (curGetObject.moveToNext());

                                                                }
                                                                curGetObject.close();
                                                            }
                                                            Toast.makeText(getApplicationContext(), met.getLookUpMessage(), Toast.LENGTH_SHORT).show();
                                                        }


                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "Internet Not Avialable", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    String[] arrLookUpField = met.getLookUpReturn();
                                                    strLookQuery = "SELECT ";
                                                    for (int count = 0; count < arrLookUpField.length; count++) {
                                                        strLookQuery += arrLookUpField[count].toString() + ",";
                                                    }
                                                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                                    strLookQuery =   strLookQuery + "  FROM  "+met.LookUpTable+"  WHERE "+met.LookUpField +" = " ;
                                                    strLookAdvanceQuery = strLookQuery;

                                                    strLookAdvanceQuery = strLookAdvanceQuery + " '" + met.getText() + "'  ";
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
                                                                MyEditText myLookEdit = (MyEditText) findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                                                strLookAdvanceQuery = strLookAdvanceQuery + " '" + myLookEdit.getText() + "'  ";
                                                            } while (cussorLookObjectIndex.moveToNext());
                                                            cussorLookObjectIndex.close();
                                                        }
                                                    }
                                                    }

                                                    Cursor curLookUp = sqlDb.rawQuery(strLookAdvanceQuery, null);
                                                    if ((curLookUp != null)) {
                                                        curLookUp.moveToFirst();
                                                    }
                                                    try {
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
                                                                            MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            myResult.setText(strValue);
                                                                        }
                                                                        if (strType.equals("text")) {
                                                                            final MyEditText metCurrent = (MyEditText) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            metCurrent.setText(strValue);
                                                                            metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                        }
                                                                        if (strType.equals("checkbox")) {
                                                                            CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                                                            String strValue = curLookUp.getString(count);
                                                                            if (strValue.equals("1")) {
                                                                                myResult.setChecked(true);
                                                                            } else {
                                                                                myResult.setChecked(false);
                                                                            }
                                                                        }
                                                                        if (strType.equals("select")) {
                                                                            MySpinner mySpinner = (MySpinner) findViewById(Integer.parseInt(strLId));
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
                                                                        MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                                                        myResult.setText("");
                                                                    }
                                                                    if (strType.equals("text")) {
                                                                        final MyEditText metCurrent = (MyEditText) findViewById(Integer.parseInt(strLId));
                                                                        metCurrent.setText("");
                                                                        metCurrent.setTextColor(Color.parseColor("#000000"));

                                                                    }
                                                                    if (strType.equals("checkbox")) {
                                                                        CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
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
                                                    if(gIdJump==0)
                                                    {
                                                        // last object reached: save the record
                                                        ArrayList<FormUpdate> arrFUC = arrUpdate;
                                                        ArrayList<FormUpdateWhere> arrFUWC = arrUpdateWhere;
                                                        String strUpdate = "UPDATE " + strTableName + "  SET ";
                                                        for (int k = 0; k < arrFUC.size(); k++) {
                                                            strUpdate = strUpdate + arrFUC.get(k).getFieldName() + " = ";
                                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUC.get(k).getObjectId() + "'";
                                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);

                                                            if ((curFindObject != null)) {
                                                                curFindObject.moveToFirst();
                                                            }
                                                            do{
                                                                if (curFindObject.getString(2).equals("text")) {
                                                                    final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    if (arrFUC.get(k).getOperation().equals("++")) {
                                                                        strUpdate = strUpdate + " " + arrFUC.get(k).getFieldName() + "+" + mEdit.getText() + ",";
                                                                    } else {
                                                                        strUpdate = strUpdate + "'" + mEdit.getText() + "',";
                                                                    }
                                                                } else if (curFindObject.getString(2).equals("checkbox")) {
                                                                    final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    if (mCheckbox.isChecked()) {
                                                                        strUpdate = strUpdate + "'1',";
                                                                    } else {
                                                                        strUpdate = strUpdate + "'0',";
                                                                    }
                                                                } else if (curFindObject.getString(2).equals("select")) {
                                                                    final MySpinner mSpinner = (MySpinner) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    strUpdate = strUpdate + "'" + mSpinner.getSeclectedText() + "',";
                                                                }
                                                            } while (curFindObject.moveToNext());
                                                            curFindObject.close();
                                                        }

                                                        strUpdate = strUpdate.substring(0, strUpdate.length() - 1);
                                                        String strSelectCond = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                                                        strUpdate = strUpdate + " WHERE ";
                                                        for (int k = 0; k < arrFUWC.size(); k++) {
                                                            strUpdate = strUpdate + "  " + arrFUWC.get(k).getOpeartor() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOpearnd() + "  ";
                                                            strSelectCond = strSelectCond + "  " + arrFUWC.get(k).getOpeartor() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOpearnd() + "  ";
                                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUWC.get(k).getObjectId() + "'";
                                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                            if ((curFindObject != null)) {
                                                                curFindObject.moveToFirst();
                                                            }
                                                            do {
                                                                final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                strUpdate = strUpdate + " '" + mEdit.getText() + "' ";
                                                                strSelectCond = strSelectCond + " '" + mEdit.getText() + "'  ";
                                                            } while (curFindObject.moveToNext());
                                                            curFindObject.close();
                                                        }
                                                        try {
                                                            Cursor curUpdateObject = sqlDb.rawQuery(strSelectCond, null);
                                                            if ((curUpdateObject != null)) {
                                                                curUpdateObject.moveToFirst();
                                                            }
                                                            do{
                                                                if (!curUpdateObject.getString(0).equals("0")) {
                                                                    int iRes = db.executeDML("" + strUpdate);
                                                                    if (iRes > 0) {
                                                                        UpdateTable1(2);
                                                                    } else {
                                                                        UpdateTable1(8);
                                                                    }
                                                                } else {
                                                                    String strInsert = "INSERT INTO " + strTableName + "";
                                                                    String strFieldName = "";
                                                                    String strFieldValues = "";
                                                                    for (int k = 0; k < arrInsert.size(); k++) {
                                                                        strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                                        if ((curFindObject != null)) {
                                                                            curFindObject.moveToFirst();
                                                                        }
                                                                        do{
                                                                            if (curFindObject.getString(2).equals("text")) {
                                                                                final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                strFieldValues = strFieldValues + "'" + mEdit.getText() + "',";
                                                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                                                final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                if (mCheckbox.isChecked()) {
                                                                                    strFieldValues = strFieldValues + "'1',";
                                                                                } else {
                                                                                    strFieldValues = strFieldValues + "'0',";
                                                                                }
                                                                            } else if (curFindObject.getString(2).equals("select")) {
                                                                                final MySpinner mSpinner = (MySpinner) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                                strFieldValues = strFieldValues + "'" + mSpinner.getSeclectedText() + "',";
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

                                                                    int iRes = db.executeDML("" + strInsert);
                                                                    if (iRes > 0) {
                                                                        UpdateTable(1);
                                                                    } else {
                                                                        UpdateTable(9);
                                                                    }
                                                                }
                                                            }while (curUpdateObject.moveToNext());
                                                        } catch (Exception err) {
                                                            err.getMessage();
                                                        }

                                                        String strResetSQL = "SELECT _id FROM form_object  WHERE form_id = '" + f_id + "' and type ='text'  and is_clear_save ='1'";
                                                        try {
                                                            Cursor cursorReset = sqlDb.rawQuery(strResetSQL, null);
                                                            if ((cursorReset != null)) {
                                                                cursorReset.moveToFirst();
                                                            }
                                                            do {
                                                                final MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cursorReset.getString(0)));
                                                                mReset.setText("");
                                                            }while (cursorReset.moveToNext());
                                                            cursorReset.close();
                                                        } catch (Exception err) {
                                                            err.getMessage();
                                                        }

                                                        String stFocusSQL = "SELECT *  FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return ='1' LIMIT 1";
                                                        Cursor cursorFocus = sqlDb.rawQuery(stFocusSQL, null);
                                                        if ((cursorFocus != null)) {
                                                            cursorFocus.moveToFirst();
                                                        }
                                                        do {
                                                            if (cursorFocus.getString(1).equals("text")) {
                                                                final MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cursorFocus.getString(0)));
                                                                mReset.requestFocus();
                                                                mReset.selectAll();
                                                            }
                                                        }while (cursorFocus.moveToNext());
                                                        cursorFocus.close();
                                                    }
                                                    else
                                                    {
                                                        if (cursorJump.getString(1).equals("button")) {
                                                            Button btn = (Button) findViewById(Integer.parseInt(cursorJump.getInt(0) + ""));
                                                            btn.requestFocus();
                                                        } else if (cursorJump.getString(1).equals("text")) {
                                                            final MyEditText metChangeCurrent = (MyEditText) findViewById(Integer.parseInt(cursorJump.getInt(0) + ""));
                                                            metChangeCurrent.selectAll();
                                                            metChangeCurrent.requestFocus();
                                                        } else if (cursorJump.getString(1).equals("checkbox")) {
                                                            CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(cursorJump.getInt(0) + ""));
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

                                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        retval = false;
                                    }

                                    return retval;
                                }
                            });


                            met.setTextColor(Color.parseColor("#000000"));
                            met.setText(curFormObject.getString(15).toString());

                            li.addView(met);




                            if(curFormObject.getString(13).equals("1") && checkflag ==1) {
                                String strSQLFormLookUpResult = strSQLFormLookUpResult1 + " WHERE lookup_id = '" + strLookUpId + "'";
                                String strSQLFormLookUpAdvance = strSQLFormLookUpAdvance1 + " WHERE lookup_id = '" + strLookUpId + "'";

                                Cursor cussorLookUPResult = sqlDb.rawQuery(strSQLFormLookUpResult, null);

                                if ((cussorLookUPResult != null)) {
                                    cussorLookUPResult.moveToFirst();
                                }
                                //=====================Field & Object Display
                                do {
                                    if (cussorLookUPResult.getString(2).equals("text")) {

                                        MyTextView mtvLLable = new MyTextView(getApplicationContext());
                                        mtvLLable.setId(Integer.parseInt(LookUpMirror + ""));
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLLable.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLLable.setTextColor(Color.parseColor(""+cussorLookUPResult.getString(5).toString()+""));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLLable.setTextSize(Float.parseFloat("25"));
                                        } else {
                                            mtvLLable.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLLable.setText(cussorLookUPResult.getString(3));
                                        li.addView(mtvLLable);
                                        LookUpMirror = LookUpMirror + 1;


                                        MyTextView mtvLResult = new MyTextView(getApplicationContext());
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLResult.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLResult.setTextColor(Color.parseColor("#000000"));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLResult.setTextSize(Float.parseFloat("25"));
                                        } else {
                                            mtvLResult.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLResult.setId(Integer.parseInt("" + LookUpMirror));
                                        LookUpMirror = LookUpMirror + 1;
                                        li.addView(mtvLResult);
                                    }
                                    else if(cussorLookUPResult.getString(2).equals("image")) {
                                        MyTextView mtvLLable = new MyTextView(getApplicationContext());
                                        mtvLLable.setId(Integer.parseInt(LookUpMirror + ""));
                                        if(cussorLookUPResult.getString(5).toString().equals("")){
                                            mtvLLable.setTextColor(Color.parseColor("#000000"));
                                        } else {
                                            mtvLLable.setTextColor(Color.parseColor(""+cussorLookUPResult.getString(5).toString()+""));
                                        }
                                        if(cussorLookUPResult.getString(4).toString().equals("")){
                                            mtvLLable.setTextSize(Float.parseFloat("25"));
                                        } else {
                                            mtvLLable.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                        }
                                        mtvLLable.setText(cussorLookUPResult.getString(3));
                                        LookUpMirror = LookUpMirror + 1;
                                        li.addView(mtvLLable);
                                        ImageView img1 = new ImageView(this);
                                        String strTempId = LookUpMirror + "";
                                        img1.setId(Integer.parseInt(strTempId));
                                        ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                                        imageLoader.DisplayImage("http://www.formvendor.example/assets/theme/img/logo.png", img1);
                                        li.addView(img1);
                                        LookUpMirror = LookUpMirror + 1;

                                    }
                                } while (cussorLookUPResult.moveToNext());
                            }

                        } else if (strType.equals("button")) {
                            Button mBut = new Button(getApplicationContext());
                            mBut.setFocusable(true);
                            mBut.setId(Integer.parseInt("" + curFormObject.getInt(0)));
                            mBut.setTextColor(Color.parseColor("#FFFFFF"));
                            mBut.setBackgroundColor(Color.parseColor("#1595e7"));
                            mBut.setText(curFormObject.getString(4).toString());
                            mBut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<FormUpdate> arrFUC = arrUpdate;
                                    ArrayList<FormUpdateWhere> arrFUWC = arrUpdateWhere;
                                    String strUpdate = "UPDATE " + strTableName + "  SET ";
                                    for (int k = 0; k < arrFUC.size(); k++) {
                                        strUpdate = strUpdate + arrFUC.get(k).getFieldName() + " = ";
                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUC.get(k).getObjectId() + "'";
                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);

                                        if ((curFindObject != null)) {
                                            curFindObject.moveToFirst();
                                        }
                                        do{
                                            if (curFindObject.getString(2).equals("text")) {
                                                final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (arrFUC.get(k).getOperation().equals("++")) {
                                                    strUpdate = strUpdate + " " + arrFUC.get(k).getFieldName() + "+" + mEdit.getText() + ",";
                                                } else {
                                                    // mandatory field check
                                                    if (curFindObject.getString(3).equals("true")) {
                                                        final String strmEdit = mEdit.getText().toString().trim();
                                                        if (strmEdit.length() == 0) {
                                                            mEdit.setError(curFindObject.getString(4) + " Cannot be Empty ");
                                                            return;
                                                        } else {
                                                            strUpdate = strUpdate + "'" + mEdit.getText() + "',";
                                                        }
                                                    } else {
                                                        strUpdate = strUpdate + "'" + mEdit.getText() + "',";
                                                    }
                                                }
                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (mCheckbox.isChecked()) {
                                                    strUpdate = strUpdate + "'1',";
                                                } else {
                                                    strUpdate = strUpdate + "'0',";
                                                }
                                            } else if (curFindObject.getString(2).equals("select")) {
                                                final MySpinner mSpinner = (MySpinner) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + "'" + mSpinner.getSeclectedText() + "',";
                                            }
                                        } while (curFindObject.moveToNext());
                                        curFindObject.close();
                                    }

                                    strUpdate = strUpdate + "user_id = '" + Global.User_Id + "',";
                                    strUpdate = strUpdate + "date_added = '" + Global.getDateTime() + "',";
                                    strUpdate = strUpdate.substring(0, strUpdate.length() - 1);
                                    String strSelectCond = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                                    strUpdate = strUpdate + " WHERE ";
                                    for (int k = 0; k < arrFUWC.size(); k++) {
                                        strUpdate = strUpdate + "  " + arrFUWC.get(k).getOpeartor() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOpearnd() + "  ";
                                        strSelectCond = strSelectCond + "  " + arrFUWC.get(k).getOpeartor() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOpearnd() + "  ";
                                        String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrFUWC.get(k).getObjectId() + "'";
                                        Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                        if ((curFindObject != null)) {
                                            curFindObject.moveToFirst();
                                        }
                                        do {
                                            if (curFindObject.getString(2).equals("text")) {
                                                final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + " '" + mEdit.getText() + "' ";
                                                strSelectCond = strSelectCond + " '" + mEdit.getText() + "'  ";
                                            } else if (curFindObject.getString(2).equals("checkbox")) {
                                                final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                if (mCheckbox.isChecked()) {
                                                    strUpdate = strUpdate + "'1',";
                                                } else {
                                                    strUpdate = strUpdate + "'0',";
                                                }
                                            } else if (curFindObject.getString(2).equals("select")) {
                                                final MySpinner mSpinner = (MySpinner) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                strUpdate = strUpdate + "'" + mSpinner.getSeclectedText() + "' ";
                                                strSelectCond = strSelectCond + " '" + mSpinner.getSeclectedText() + "'  ";
                                            }
                                        } while (curFindObject.moveToNext());
                                        curFindObject.close();
                                    }
                                    try {
                                        Cursor curUpdateObject = sqlDb.rawQuery(strSelectCond, null);
                                        if ((curUpdateObject != null)) {
                                            curUpdateObject.moveToFirst();
                                        }
                                        do{
                                            if (!curUpdateObject.getString(0).equals("0")) {
                                                int iRes = db.executeDML("" + strUpdate);
                                                if (iRes > 0) {
                                                    UpdateTable1(2);
                                                } else {
                                                    UpdateTable1(8);
                                                }
                                            } else {
                                                String strInsert = "INSERT INTO " + strTableName + "";
                                                String strFieldName = "";
                                                String strFieldValues = "";
                                                for (int k = 0; k < arrInsert.size(); k++) {
                                                    strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                                    String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                                    Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                                    if ((curFindObject != null)) {
                                                        curFindObject.moveToFirst();
                                                    }
                                                    do{
                                                        if (curFindObject.getString(2).equals("text")) {
                                                            final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            strFieldValues = strFieldValues + "'" + mEdit.getText() + "',";
                                                        } else if (curFindObject.getString(2).equals("checkbox")) {
                                                            final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            if (mCheckbox.isChecked()) {
                                                                strFieldValues = strFieldValues + "'1',";
                                                            } else {
                                                                strFieldValues = strFieldValues + "'0',";
                                                            }
                                                        } else if (curFindObject.getString(2).equals("select")) {
                                                            final MySpinner mSpinner = (MySpinner) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                            strFieldValues = strFieldValues + "'" + mSpinner.getSeclectedText() + "',";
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

                                                int iRes = db.executeDML("" + strInsert);
                                                if (iRes > 0) {
                                                    UpdateTable(1);
                                                } else {
                                                    UpdateTable(9);
                                                }
                                            }
                                        }while (curUpdateObject.moveToNext());
                                    } catch (Exception err) {
                                        // fall back to a plain insert of the text and checkbox objects
                                        String strInsert = "INSERT INTO " + strTableName;
                                        String strFieldName = "";
                                        String strFieldValues = "";
                                        for (int k = 0; k < arrInsert.size(); k++) {
                                            strFieldName = strFieldName + arrInsert.get(k).getFieldName() + ",";
                                            String strFindObject = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(k).getObjectId() + "'";
                                            Cursor curFindObject = sqlDb.rawQuery(strFindObject, null);
                                            if ((curFindObject != null)) {
                                                curFindObject.moveToFirst();
                                            }
                                            do{
                                                if (curFindObject.getString(2).equals("text")) {
                                                    final MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                    strFieldValues = strFieldValues + "'" + mEdit.getText() + "',";
                                                } else if (curFindObject.getString(2).equals("checkbox")) {
                                                    final CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt(curFindObject.getString(0)));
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

                                        int iRes = db.executeDML("" + strInsert);
                                        if (iRes > 0) {
                                            UpdateTable(1);
                                        } else {
                                            UpdateTable(9);
                                        }
                                    }

                                    String strResetSQL = "SELECT _id,type FROM form_object  WHERE form_id = '" + f_id + "'  and is_clear_save ='1'";
                                    Cursor cursorReset = sqlDb.rawQuery(strResetSQL, null);
                                    if ((cursorReset != null)) {
                                        cursorReset.moveToFirst();
                                    }
                                    do {
                                        if (cursorReset.getString(1).equals("text")) {
                                            final MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cursorReset.getString(0)));
                                            mReset.setText("");
                                        } else if (cursorReset.getString(1).equals("checkbox")) {
                                            final CheckBox mReset = (CheckBox) findViewById(Integer.parseInt(cursorReset.getString(0)));
                                            mReset.setChecked(false);
                                        }
                                    }while (cursorReset.moveToNext());
                                    cursorReset.close();

                                    String stFocusSQL = "SELECT _id   FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return ='1' LIMIT 1";
                                    Cursor cursorFocus = sqlDb.rawQuery(stFocusSQL, null);

                                    if (cursorFocus.getCount() > 0) {
                                        if ((cursorFocus != null)) {
                                            cursorFocus.moveToFirst();
                                        }
                                        do {
                                            final MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cursorFocus.getString(0)));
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

                        System.out.println( err.getMessage());
                        break;
                    }

                }
                while (curFormObject.moveToNext());
            }

            curFormObject.close();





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

            strSELECTLIST = strSELECTLIST + " Order By _id DESC LIMIT 1";
            try
            {
                final ProgressDialog pDialog2 = new ProgressDialog(SecondActivity.this);
                pDialog2.setCancelable(false);

                pDialog2.setMessage("Loading table data....");
                pDialog2.show();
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


}
