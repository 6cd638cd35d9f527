package code.idatacollector.pegasus.com.warehousesolution;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.uhf.api.cls.Reader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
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

public class SecondActivity extends AppCompatActivity {
    String android_id;
    String f_id;
    String myKey;
    String serial_no;
    String serverData;
    TableLayout.LayoutParams tableLayoutParams;
    TableRow tableRow;
    TableRow.LayoutParams tableRowParams;
    String str = "";
    String strOpertion = "";
    String strTableName = "";
    String strSELECTLIST = "";
    int refresh = 0;
    private UHFController2 uhfMCon;
    private Reader Jreader;
    private WakeLockUtil mWakeLockUtil = null;
    private AlertDialog dialog = null;
    private boolean isContinues = false;
    private int now_click;
    private Handler mHandler;
    private Runnable runnable;
    private Runnable setClickEnableRunable;
    private Runnable reStartRunable;
    private Runnable initRunable;
    private SoundPool soundPool;
    private Map<String, Reader.TAGINFO> Devaddrs;

    private String getfromServer() {
        return null;
    }

    public void UpdateTable1(int k) {
        try {
            DBHandler db = new DBHandler(this);
            SQLiteDatabase db1 = db.getWritableDatabase();
            String strFindObject = "SELECT required, label FROM form_object Where required = 'true'";
            Cursor curFindObject = db1.rawQuery(strFindObject, null);
            if (curFindObject != null) {
                curFindObject.moveToFirst();
            }
            do {
                curFindObject.getString(0);
                curFindObject.getString(1);
            } while (curFindObject.moveToNext());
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
        if (k == 1) {
            Toast.makeText(getApplicationContext(), "Record Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 9) {
            Toast.makeText(getApplicationContext(), "Record Not Inserted!", Toast.LENGTH_SHORT).show();
        } else if (k == 8) {
            Toast.makeText(getApplicationContext(), "Record Not Updated!", Toast.LENGTH_SHORT).show();
        }
    }

    public void FillTable() {
        strSELECTLIST = strSELECTLIST.replace("LIMIT 1", "");
        final TableLayout tableLayout = findViewById(Integer.parseInt("900000"));
        tableLayout.setBackgroundColor(Color.BLACK);
        DBHandler db = new DBHandler(this);
        SQLiteDatabase db1 = db.getWritableDatabase();
        try {
            Cursor cursor = db1.rawQuery(strSELECTLIST, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            if (cursor.moveToFirst()) {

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
                                tableRow.setId(Integer.parseInt(cursor.getString(colCount).toString()));
                            }

                            t2.setText(cursor.getString(colCount).toString());
                            t2.setTextColor(Color.parseColor("#000000"));
                        }
                        tableRow.addView(t2, tableRowParams);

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
        strSELECTLIST = strSELECTLIST + "  LIMIT 1";
    }
    public static int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dp = (int) (px / (metrics.densityDpi / 160f));
        return dp;
    }

    private void dialog(final int r_id, final String sql, final String strOper) {
        final CharSequence[] items = strOper.split(",");

        AlertDialog.Builder builder = new AlertDialog.Builder(SecondActivity.this);
        builder.setTitle("Select Operation");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Delete")) {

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

        if (id == R.id.refresh) {
            finish();
            Intent intent = getIntent();
            intent.putExtra("f_id", f_id);
            startActivity(getIntent());
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkStatusAvialable(Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }

    private void SerachTag() {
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

    ArrayList<String> arrayList = new ArrayList<String>();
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
                if (count1 < ar.length()) {
                    if (arrayList.size() == 0) {
                        p1 = SecondActivity.this.soundPool.play(1, 1, 1, 0, 0, 1);
                        arrayList.add(ar);
                        Global.Reg_Id_Count++;
                        int gId = Global.Edt_id;
                        @SuppressLint("ResourceType") MyEditText metCurrent = (MyEditText) findViewById(gId);
                        if (metCurrent.getIsRfid() == 1) {
                            metCurrent.setText(ar);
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
                        @SuppressLint("ResourceType") MyEditText metCurrent = (MyEditText) findViewById(gId);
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

    private void getUHFTransmittedPower() {
        Reader.AntPowerConf apcf_return = Jreader.new AntPowerConf();
        Jreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf_return);
        for (int i = 0; i < apcf_return.antcnt; i++) {
            System.out.print("antid:" + apcf_return.Powers[i].antid);
            System.out.print(" rp:" + (int) apcf_return.Powers[i].readPower);
            System.out.print(" wp:" + (int) apcf_return.Powers[i].writePower);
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

    private void cancleDialogInMainThread() {
        mHandler.sendEmptyMessage(6000);
    }

    private void init() {
        Reader.READER_ERR er;
        er = uhfMCon.UHF_Open(SecondActivity.this, 115200, 1);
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
        private String[] LookUpAdvanceField;
        
        private int IsLookUp;
        private int IsLookUpMode;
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
        private String LookUpTable;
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

        public String getSeclectedText() {
            return this.SeclectedText;
        }

        public void setSeclectedText(String value) {
            this.SeclectedText = value;
        }

        private ArrayList<String> ValueMember;
        private ArrayList<String> DisplayMember;
        private String SeclectedText;
    }

    class ExecuteOnlineLookUp extends AsyncTask<String, String, String> {
        private final ProgressDialog pDialog = new ProgressDialog(
                SecondActivity.this);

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

                String strFindSQL = params[0].toString();
                String strRegistratioId = Global.Reg_Id;

                String urlIP = Global.App_IP;
                String urlfun = params[1];

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://" + urlIP
                        + "/idatacollector/index.php/api/" + urlfun);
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
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity httpEntity = response.getEntity();
                    String serverData = EntityUtils.toString(httpEntity);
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
