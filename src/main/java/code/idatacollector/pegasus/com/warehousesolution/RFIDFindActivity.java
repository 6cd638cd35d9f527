/*
 * Finds one RFID tag by its EPC code: the user types a hex code, and a repeating inventory pass on
 * the UHF reader collects tag reads into Devaddrs until one matches. Each resume opens and
 * initialises the reader through UHFController2 behind a progress dialog, and only then is Jreader
 * set, which SearchTag needs before it will start. The scan runnable reposts itself on mHandler
 * and calls matchStr after every pass. It stops through cancelScan on a match, on the end button
 * or on destroy. Reader faults that need a reset send Message_Restart, which stops the scan and
 * reruns the close, open and init sequence in reStartRunable.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.uhf.api.cls.Reader;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RFIDFindActivity extends AppCompatActivity {

    Button btn_start,btn_end;
    EditText edt_rfid;
    /**
     * These are the what values for mHandler messages. The dialog codes show or dismiss the
     * progress dialog, and Message_text shows its String as a toast.
     */
    private static final int Message_SetPower = 5005;
    private static final int Message_ReadData = 5006;
    private static final int Message_WriteData = 5007;
    private static final int Message_GetTID = 5008;
    private static final int Message_GetTransmittedPower = 5002;
    private static final int Message_Error = 4999;
    private static final int Message_CancelDialog = 6000;
    private static final int Message_ShowDialog = 6001;
    private static final int Message_text =6002;
    private static final int Message_Get_Area = 5013;
    private static final int Message_Set_Area = 5014;
    /**
     * Shared controller from UHFController2.getInstance(). Jreader is copied from the controller's
     * static field after each successful UHF_Init and is null before that, which keeps SearchTag
     * from starting.
     */
    private UHFController2 uhfMCon = null ;
    private Reader Jreader=null;
    private WakeLockUtil mWakeLockUtil=null;

    private AlertDialog dialog = null;

    private SoundPool soundPool;

    /**
     * Antenna list passed to every TagInventory_Raw call: one entry, antenna 1, matching the count
     * argument 1 in that call.
     */
    private int[] uants = { 1 }; //Search Tag Antenna
    /**
     * isContinues keeps the scan runnable reposting itself, and now_click is 1 while a search
     * runs, which gates matchStr and the end button; cancelScan clears both.
     */
    private boolean isContinues=false;
    private final int showType=1;
    private long lasttime;
    /**
     * Maps the EPC hex string to the first TAGINFO read for it, in insertion order.
     */
    private Map<String, Reader.TAGINFO> Devaddrs = new LinkedHashMap<String, Reader.TAGINFO>();
    private ListAdapter adapter;
    private int now_click = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfidfind);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Sets the process-wide default, so an uncaught exception on any thread without its own
        // handler goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        getSupportActionBar().setTitle("RFID Find");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RFIDFindActivity.this,Main2Activity.class);
                startActivity(intent);
                finish();
            }
        });
        edt_rfid = findViewById(R.id.edt_rfid);
        btn_start = findViewById(R.id.btn_start);
        btn_end = findViewById(R.id.btn_end);

        mWakeLockUtil = new WakeLockUtil(this);

        // The dialog holds only a spinner and ignores taps outside it. onResume shows it, and the
        // init or restart path dismisses it through Message_CancelDialog.
        ProgressBar bar = new ProgressBar(this);
        dialog = new AlertDialog.Builder(this)
                .setView(bar).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        uhfMCon = UHFController2.getInstance();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Pool of up to 10 streams on the system stream. The beep loaded here is played by sound
        // ID in matchStr.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.beep1, 1);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strserc;
                // The input is trimmed before the check, so spaces alone count as empty and show
                // the toast instead of starting a search.
                strserc = edt_rfid.getText().toString().trim();
                if(!strserc.isEmpty()) {
                    SearchTag(strserc);
                }else {
                    Toast.makeText(RFIDFindActivity.this, "Please Enter RF code to search.", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while a search runs. A found tag would already have cancelled the scan
                // and reset now_click, so reaching this means no match so far.
                if(now_click ==1) {
                    cancelScan();
                    Toast.makeText(RFIDFindActivity.this, "No Code found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Each search starts from an empty tag map so earlier results cannot match. A new search is
     * ignored while one is running, since both isContinues and now_click must be clear, and
     * until the reader has opened.
     */
    private void SearchTag(String strserc){
        Devaddrs = new LinkedHashMap<>();
        if(!isContinues && now_click ==0 && Jreader != null){
            // The tag filter is pushed to the reader before the first inventory pass.
            Reader.TagFilter_ST tfst = Jreader.new TagFilter_ST();
            tfst.bank = 2;
            tfst.flen = 0;
            Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, tfst);
            // A delay of 0 only enqueues the first pass, so the two flags below are already set
            // when it runs.
            mHandler.postDelayed(runnable, 0);
            isContinues=true;
            now_click =1;
        }

    }
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread creating
     * the activity. Scan passes, init and restart all run on it one after another and share these
     * fields.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Message_SetPower:
                    boolean result = (Boolean) msg.obj;
                    break;
                case Message_Set_Area:
                    boolean result2 = (Boolean) msg.obj;
                    break;
                case Message_Get_Area:
                    int region_return = msg.arg1;
                    break;
                case Message_GetTransmittedPower:
                    StringBuilder power = (StringBuilder) msg.obj;
                    break;
                case Message_Error:
                    String error_msg = (String) msg.obj;

                    break;
                case Message_ReadData:
                    StringBuilder readDataStr = (StringBuilder) msg.obj;
                    break;
                case Message_WriteData:
                    StringBuilder writeDataStr = (StringBuilder) msg.obj;
                    break;
                case Message_GetTID:
                    String tid = (String) msg.obj;

                    break;
                case Message_CancelDialog:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case Message_ShowDialog:
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    break;
                // The scan is stopped first so no pass runs on a closed reader. Any pending
                // restart is removed before a fresh one is posted, so repeated faults queue just
                // one restart.
                case Message_Restart:
                    cancelScan();
                    mHandler.removeCallbacks(reStartRunable);
                    mHandler.post(reStartRunable);
                    break;
                case Message_text:
                    String text = (String) msg.obj;
                    Toast.makeText(RFIDFindActivity.this, text, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    public static final int Message_Restart = 8888;
    /**
     * One inventory pass per run: fetch the tags found, merge them into Devaddrs, check for a
     * match, then repost while isContinues holds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mWakeLockUtil.lock();
            String[] tag = null;
            int[] tagcnt = { 0 };
            synchronized (this) {
                // tagcnt is a one-element array the library fills with the number of tags found.
                // Each tag is then fetched with GetNextTag in a loop of that length.
                Reader.READER_ERR er = Jreader.TagInventory_Raw(uants, 1, (short) 50, tagcnt);
                Log.d("debug read:", er.toString());
                if (er == Reader.READER_ERR.MT_OK_ERR) {
                    if (tagcnt[0] > 0) {
                        long nowtime = System.currentTimeMillis();
                        // lasttime moves only when more than 180 ms have passed. With lasttime
                        // 1000, a pass at 1150 keeps it, and one at 1200 sets it to 1200.
                        if (nowtime - lasttime > 180) {
                            lasttime = System.currentTimeMillis();
                        }
                        tag = new String[tagcnt[0]];
                        for (int i = 0; i < tagcnt[0]; i++) {
                            Log.d("get tag index:", String.valueOf(i));
                            Reader.TAGINFO tfs = Jreader.new TAGINFO();
                            er = Jreader.GetNextTag(tfs);
                            // This ends the pass at once and asks for a restart without reposting;
                            // cancelScan in the Message_Restart case then clears the flags.
                            if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET) {
                                mHandler.sendEmptyMessage(Message_Restart);
                                return;
                            }
                            Log.d("debug gettag:", er.toString());
                            Log.d("debug tag:", Reader.bytes_Hexstr(tfs.EpcId));
                            if (er == Reader.READER_ERR.MT_OK_ERR) {
                                tag[i] = Reader.bytes_Hexstr(tfs.EpcId);
                                // For a repeated EPC, within a pass or across passes, the first
                                // TAGINFO is kept and read counts are summed: a stored ReadCnt of
                                // 3 plus a new read of 2 gives 5.
                                if(!Devaddrs.containsKey(tag[i])){
                                    Devaddrs.put(tag[i], tfs);
                                }else{
                                    Reader.TAGINFO tf = Devaddrs.get(tag[i]);
                                    tf.ReadCnt += tfs.ReadCnt;
                                }
                            } else if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET || er == Reader.READER_ERR.MT_INVALID_READER_HANDLE) {
                                //重新启动模块
                                mHandler.sendEmptyMessage(Message_Restart);
                                return;
                            }
                        }
                    }
                } else if (er == Reader.READER_ERR.MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET || er == Reader.READER_ERR.MT_INVALID_READER_HANDLE) {
                    //重新启动模块
                    mHandler.sendEmptyMessage(Message_Restart);
                    return;
                } else {
                    // Other inventory errors go out as Message_Error, and the pass repeats at once
                    // without reaching matchStr.
                    Message msg = Message.obtain();
                    msg.what = Message_Error;
                    msg.obj = "Error:" + er.toString();
                    mHandler.sendMessage(msg);
                    mHandler.postDelayed(this, 0);
                    return;
                }
            }
            matchStr();
            // A match cancels the scan in matchStr, and the loop then ends here.
            if (isContinues) {
                mHandler.postDelayed(this, 0);
            }
        }
    };
    /**
     * Compares the current edit text with the hex of every stored EPC, only while now_click is 1.
     * String.equals is exact and case-sensitive, so the typed code must match bytes_Hexstr output
     * character for character.
     */
    private void matchStr(){
        String strserc;
        strserc = edt_rfid.getText().toString().trim();
        if(strserc != null && now_click ==1){
            Iterator<Map.Entry<String, Reader.TAGINFO>> iesb = Devaddrs.entrySet().iterator();
            while(iesb.hasNext()) {
                Reader.TAGINFO bd = iesb.next().getValue();
                String ar = Reader.bytes_Hexstr(bd.EpcId);
                if (strserc.equals(ar)) {
                    // Plays sound ID 1 once at full left and right volume, priority 0, no loop,
                    // normal rate.
                    int p1 = soundPool.play(1, 1, 1, 0, 0, 1);
                    // This clears isContinues, so the runnable does not repost after the current
                    // pass.
                    cancelScan();
                    Toast.makeText(getApplicationContext(),"Found",Toast.LENGTH_SHORT).show();
                    soundPool.stop(p1);
                }
            }
        }
    }
    /**
     * Restores both buttons. cancelScan schedules this 100 ms ahead on the uptime clock.
     */
    private Runnable setClickEnableRunable = new Runnable() {
        @Override
        public void run() {
            btn_start.setEnabled(true);
            btn_end.setEnabled(true);


        }
    };
    /**
     * Reads the per-antenna power setting and prints each antenna's id, read and write power to
     * standard output. It also formats each entry with the pattern "0", so a read power of 3000
     * becomes "3000" before the centi-dBm label. It runs after each successful UHF_Init.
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
                sb.append(getString(R.string.uhf_antenna)
                        + ":" + apcf_return.Powers[i].antid + ";"
                        + getString(R.string.uhf_read_power) + ":"
                        + df.format(apcf_return.Powers[i].readPower)
                        + "centi-dBm; "
                        + getString(R.string.uhf_write_power) + ":"
                        + df.format(apcf_return.Powers[i].writePower)
                        + "centi-dBm");
                sb.append("\n");
            }
        }
    }
    /**
     * Stops the repeating scan, releases the wake lock taken on each pass and resets the state
     * SearchTag checks. The buttons are re-enabled 100 ms later.
     */
    private void cancelScan() {
        mHandler.removeCallbacks(runnable);
        mWakeLockUtil.unLock();
        // Called at uptime 50000, this runs setClickEnableRunable at 50100.
        mHandler.postAtTime(setClickEnableRunable, SystemClock.uptimeMillis()+100);
        isContinues = false;
        now_click = 0;
    }



    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("UHF onStop()");
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends a running search, drops pending opens and frees the port.
        cancelScan();
        // A null token removes every pending callback and message on mHandler, including the init,
        // restart and scan runnables.
        mHandler.removeCallbacksAndMessages(null);
        uhfMCon.UHF_Close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("UHF onResume()");
        // The ReleaseCom broadcast goes out before the reader is opened 500 ms later.
        sendBroadcast(new Intent("ReleaseCom"));
        if (dialog != null) {
            dialog.show();
        }
        // init waits 500 ms after resume, and the dialog shown above stays up over that wait and
        // the open.
        mHandler.postDelayed(initRunable, 500);


    }

    /**
     * On a failed open, init queues reStartRunable first. The dismiss message sent here is then
     * handled after that restart pass, which sends its own show and dismiss messages.
     */
    private Runnable initRunable = new Runnable() {
        @Override
        public void run() {
            init();
            cancelDialogInMainThread();
        }
    };
    /**
     * Closes, then reopens with the same 115200 and mode as init. A failed open shows a toast and
     * retries after 500 ms, replacing any pending retry. After a good open it sleeps 2000 ms on
     * mHandler's thread before UHF_Init, so queued messages wait until then.
     */
    private Runnable reStartRunable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(Message_ShowDialog);
            // Removing initRunable keeps a pending first open from running after this restart.
            mHandler.removeCallbacks(initRunable);
            uhfMCon.UHF_Close();
            Reader.READER_ERR er = uhfMCon.UHF_Open(RFIDFindActivity.this, 115200, UHFController2.UHF_MODE_Xinlian);
            if (er != Reader.READER_ERR.MT_OK_ERR) {
                Toast.makeText(RFIDFindActivity.this, "UHF is error,ReStart now!", Toast.LENGTH_SHORT)
                        .show();

                mHandler.removeCallbacks(reStartRunable);
                mHandler.postDelayed(reStartRunable, 500);
                return;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();

            }
            uhfMCon.UHF_Init();
            // Jreader is reread from the controller's static field after UHF_Init, replacing the
            // reader held before the reopen.
            Jreader = UHFController2.Jreader;
            getUHFTransmittedPower();
            mHandler.sendEmptyMessage(Message_CancelDialog);
        }

    };

    private void cancelDialogInMainThread(){
        mHandler.sendEmptyMessage(Message_CancelDialog);
    }

    /**
     * First open after a resume. It follows the same sequence as reStartRunable but without the
     * close, and a failed open hands over to reStartRunable at once.
     */
    private void init() {
        Reader.READER_ERR er = uhfMCon.UHF_Open(this, 115200, UHFController2.UHF_MODE_Xinlian);
        if (er != Reader.READER_ERR.MT_OK_ERR) {
            Toast.makeText(this, "UHF is error,ReStart now!", Toast.LENGTH_SHORT)
                    .show();
            mHandler.removeCallbacks(reStartRunable);
            mHandler.post(reStartRunable);
            return;
        }
        try {
            // The 2000 ms wait between the open and UHF_Init blocks the thread running
            // initRunable.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        uhfMCon.UHF_Init();
        Jreader = UHFController2.Jreader;
        getUHFTransmittedPower();
    }
}
