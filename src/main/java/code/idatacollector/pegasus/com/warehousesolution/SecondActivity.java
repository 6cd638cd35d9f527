package code.idatacollector.pegasus.com.warehousesolution;

import android.app.ProgressDialog;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.uhf.api.cls.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class SecondActivity extends AppCompatActivity {


    HorizontalScrollView hsv;
    ScrollView sv;
    LinearLayout li;
    Calendar myCalendar;
    ProgressDialog pDialog, pDialog1;
    String serverData;
    ArrayList<String> arrayListSpinner;
    Button btn_stop,btn_start;



    String strMyTable;
    ArrayList<FormInsert> arrInsert;
    ArrayList<FormUpdate> arrUpdate;
    ArrayList<FormUpdateWhere> arrUpdateWhere;
    ArrayList<FormSelect> arrFormSelect;
    ArrayList<String> arrayList = new ArrayList<>();
    String spinner_result;
    String strListSQL;
    String str = "";
    int result = 0;
    String strLookQuery = "", strLookAdvanceQuery = "";
    String strOpertion = "";
    String strFormName = "";
    String strTableName = "";
    String strIsRfid = "", strRfidObject = "";
    String strSELECTLIST = "";
    int cFlag = 0;



    SwipeRefreshLayout swipeLayout;

    TextView txtHeader;

    /*RFID Module Starts*/

    private final static int Message_Error = 4999;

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

    public final static int Message_Restart = 8888;

    private WakeLockUtil mWakeLockUtil = null;
    private AlertDialog dialog = null;
    private SoundPool soundPool;


    private Reader Jreader;


    private final int showType = 1;

    TextView tltxt;
    /**
     * Antenna numbers passed to every inventory round.
     */
    private int[] uants = {1};

    TableLayout.LayoutParams tableLayoutParams;
    TableLayout tableLayout;
    TableRow.LayoutParams tableRowParams;
    TableRow tableRow;
    private Map<String, Reader.TAGINFO> Devaddrs = new LinkedHashMap<String, Reader.TAGINFO>();


    private long lasttime;
    private boolean isContinues = false;

    private UHFController2 uhfMCon;
    private int now_click = 0;

    /*RFID Module Ends*/


    String device_id;
    String android_id;
    String imei_no;
    String serial_no;
    String f_id;
    /**
     * Both lookup counters start at 10000.
     */
    int LookUpIndex = 10000, LookUpMirror = 10000;
    String myKey;
    boolean IsUpdate = false;
    int refresh = 0;
    String set;


    /*UHF MODULE STARTS HERE*/

    private Handler mHandler = new Handler() {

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
                case Message_ShowDialog:
                    // Show and cancel both check isShowing, so repeated show or cancel messages do
                    // nothing extra.
                    if (dialog != null && !dialog.isShowing()) {//显示dialog
                        dialog.show();
                    }
                    break;
                case Message_CancelDialog:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                // Stops the running scan first, then clears any queued restart before posting one,
                // so repeated restart messages collapse into a single pending reopen.
                case Message_Restart:
                    cancelScan();
                    mHandler.removeCallbacks(reStartRunable);
                    mHandler.post(reStartRunable);
                    break;
                case Message_text:
                    // Message_text has no break, so after showing the toast control falls through
                    // into default, which only breaks; the toast is shown once.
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
        @Override
        public void run() {

            mWakeLockUtil.lock();
            Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;
            int[] tagcnt = new int[1];
            String[] tag = null;
            int i = 0;
            synchronized (this) {
                // One inventory round on the antennas in uants (only antenna 1 here) with a 50 ms
                // timeout; tagcnt[0] receives how many tags are buffered for GetNextTag.
                er = Jreader.TagInventory_Raw(uants, 1, (short) 50, tagcnt);
                Log.d("debug read:", er.toString());
                if (er == Reader.READER_ERR.MT_OK_ERR) {
                    if (tagcnt[0] > 0) {

                        long nowtime = System.currentTimeMillis();
                        // lasttime only advances when more than 180 ms have passed since the last
                        // update, so it tracks reads at most about every 180 ms.
                        if ((nowtime - lasttime) > 180) {
                            lasttime = System.currentTimeMillis();
                        }
                        tag = new String[tagcnt[0]];
                        for (i = 0; i < tagcnt[0]; i++) {

                            Log.d("get tag index:", String.valueOf(i));
                            // TAGINFO is an inner class of Reader and must be created through the
                            // reader instance.
                            Reader.TAGINFO tfs = Jreader.new TAGINFO();
                            er = Jreader.GetNextTag(tfs);
                            // A reader that has reset too many times is reopened through the
                            // handler, and this loop stops without rescheduling itself;
                            // reStartRunable takes over.
                            if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET) {
                                mHandler.sendEmptyMessage(Message_Restart);
                                return;
                            }
                            Log.d("debug gettag:", er.toString());
                            Log.d("debug tag:", Reader.bytes_Hexstr(tfs.EpcId));
                            if (er == Reader.READER_ERR.MT_OK_ERR) {
                                tag[i] = Reader.bytes_Hexstr(tfs.EpcId);
                                // Devaddrs is keyed by EPC hex, so a tag seen again keeps its
                                // first TAGINFO and only accumulates ReadCnt; a tag read 3 times
                                // then 2 times shows 5.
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
                    // Any other inventory error is reported through Message_Error and the loop is
                    // retried immediately, so a persistent error repeats every pass.
                    Message message = Message.obtain();
                    message.what = Message_Error;
                    message.obj = "Error:" + er.toString();
                    mHandler.sendMessage(message);
                    mHandler.postDelayed(this, 0);
                    return;
                }
            }

            matchStr();

            // Reposting with zero delay makes the inventory run back to back on the handler's
            // thread for as long as nothing removes this callback.
            mHandler.postDelayed(this, 0);
        }
    };

    private Runnable setClickEnableRunable = new Runnable() {
        @Override
        public void run() {
        }
    };

    private Runnable reStartRunable = new Runnable() {
        @Override
        public void run() {

            mHandler.sendEmptyMessage(Message_ShowDialog);

            mHandler.removeCallbacks(initRunable);

            uhfMCon.UHF_Close();
            // Reopens the module at 115200 baud after closing it; the close must come first so the
            // port is free for the new open.
            Reader.READER_ERR er = uhfMCon.UHF_Open(SecondActivity.this, 115200, 1);
            if (er != Reader.READER_ERR.MT_OK_ERR) {
                Toast.makeText(SecondActivity.this, "UHF is error,ReStart now!", Toast.LENGTH_SHORT).show();
                // With RFID enabled a failed open is retried every 500 ms until it succeeds;
                // otherwise the progress dialog is dismissed and no retry is made.
                if (Global.Is_Rfid == 1) {
                    mHandler.removeCallbacks(reStartRunable);
                    mHandler.postDelayed(reStartRunable, 500);

                } else {

                    mHandler.sendEmptyMessage(Message_CancelDialog);
                }
                return;
            }

            try {
                // Waits 2 seconds after a successful open before UHF_Init; this blocks the thread
                // the runnable is posted on for that long.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            uhfMCon.UHF_Init();
            // Jreader must be refreshed from the controller after init, because the inventory loop
            // calls it directly.
            Jreader = uhfMCon.Jreader;

            getUHFTransmittedPower();
            mHandler.sendEmptyMessage(Message_CancelDialog);
        }
    };

    private Runnable initRunable = new Runnable() {
        @Override
        public void run() {
            dialog.dismiss();
        }
    };

}
