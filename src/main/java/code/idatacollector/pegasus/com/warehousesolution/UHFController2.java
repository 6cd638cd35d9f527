/*
 * Drives a UHF tag-reader module wired to a serial port. Power is switched by writing 1 or 0 into
 * control files under RootPath, and the vendor Reader class talks to the module. Callers take the
 * single instance from getInstance and call UHF_Open to power up and connect. They then call
 * UHF_Init to set protocol, antenna power, antenna check and hop table, and finally UHF_Close to
 * disconnect and power down. The open reader sits in the static Jreader field that UHF_Init and
 * UHF_Close share.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.util.Log;

import com.uhf.api.cls.Reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UHFController2 is a public class, used to control UHF module
 **/
public class UHFController2 {
    public final static String Tag = "UHFController";
    public static final int UHF_MODE_Xinlian = 1;
    public static final int UHF_MODE_Wanjie = 2;
    /**
     * Created lazily; lock guards creation so threads racing through getInstance build only one
     * instance.
     */
    private static UHFController2 mUHFCon;
    private static Object lock = new Object();

    private SerialPort serialPort;
    private InputStream in;
    private OutputStream out;

    /**
     * Set by UHF_Open and nulled by UHF_Close; UHF_Init dereferences it, so it needs an open
     * first.
     */
    public static Reader Jreader;
    /**
     * Stays -1 until UHF_Open records a mode; UHF_Close uses it to decide whether there is a
     * reader to close.
     */
    private int currentUHF = -1;

    /**
     * Control file paths are RootPath plus a name, e.g. RootPath + "en".
     */
    private final String RootPath = "/sys/devices/platform/uhf/";
    /**
     * Read by UHF_Open, so a change through setSerialPort_Path takes effect only on the next open.
     */
    private String serialPort_Path = "/dev/ttySAC3";
    private final String dc_power = "dc_power";
    private final String en = "en";
    private final String com_2 = "com";

    private UHFController2() {

    }

    public static UHFController2 getInstance() {
        if (mUHFCon == null) {
            synchronized (lock) {
                if (mUHFCon == null) {
                    mUHFCon = new UHFController2();
                }
            }
        }
        return mUHFCon;
    }

    public boolean isReceive = false;
    private long setting_waitTime = 100; //this value used to config

    /**
     * Only UHF_MODE_Xinlian is acted on: power-up, a new Reader, then InitReader_Notype on
     * serialPort_Path. Any other mode is only recorded and returns null without touching power. On
     * failure the Reader error is returned and the module stays powered.
     */
    public Reader.READER_ERR UHF_Open(Context context, int baud, int UHF_Mode) {
        currentUHF = UHF_Mode;
        if (UHF_Mode == UHF_MODE_Xinlian) {
            Reader.READER_ERR er;
            power_up();
            Jreader = new Reader();
            er = Jreader.InitReader_Notype(serialPort_Path, 1);

            if (er == Reader.READER_ERR.MT_OK_ERR) {
                Log.d(Tag, "芯联模块打开成功");
                return Reader.READER_ERR.MT_OK_ERR;
            } else {
                Log.d(Tag, "芯联模块打开失败");
                return er;
            }

        }
        return null;
    }

    public void UHF_Init() {



        // One protocol entry, Gen2 with weight 30, goes into the inventory protocol list.
        Reader.Inv_Potls_ST ipst = Jreader.new Inv_Potls_ST();
        ipst.potlcnt = 1;
        ipst.potls = new Reader.Inv_Potl[1];
        for (int i = 0; i < ipst.potlcnt; i++) {
            Reader.Inv_Potl ipl = Jreader.new Inv_Potl();
            ipl.weight = 30;
            ipl.potl = Reader.SL_TagProtocol.SL_TAG_PROTOCOL_GEN2;
            ipst.potls[0] = ipl;
        }
        Reader.READER_ERR er = Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_INVPOTL, ipst);
        Log.d("debug setpotl:", er.toString());

        // Sets antenna 1's read and write power to 3000 each, then reads the setting back and
        // prints it for each antenna reported.
        Reader.AntPowerConf apcf = Jreader.new AntPowerConf();
        apcf.antcnt = 1;
        for (int i = 0; i < apcf.antcnt; i++) {
            Reader.AntPower jaap = Jreader.new AntPower();
            jaap.antid = i + 1;
            jaap.readPower = 3000;
            jaap.writePower = 3000;
            apcf.Powers[i] = jaap;
        }
        Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf);

        Reader.AntPowerConf apcf_return = Jreader.new AntPowerConf();
        Jreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf_return);
        for (int i = 0; i < apcf_return.antcnt; i++) {
            System.out.print("antid:" + apcf_return.Powers[i].antid);
            System.out.print(" rp:" + apcf_return.Powers[i].readPower);
            System.out.print(" wp:" + apcf_return.Powers[i].writePower);
            System.out.println();
        }

        int[] val = new int[]{0};
        // Sets the antenna-check parameter to 0.
        Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_READER_IS_CHK_ANT, val);

        Reader.HoptableData_ST hdst1 = Jreader.new HoptableData_ST();
        // The hop table gets a single entry, 918250, and lenhtb is bumped to count it.
        hdst1.htb[0] = 918250;
        hdst1.lenhtb++;
        Jreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_HOPTABLE, hdst1);
    }

    public boolean UHF_Close() {
        // Closes and drops the reader only in Xinlian mode; power_down runs in every case, and its
        // result is the return value.
        if (currentUHF == UHF_MODE_Xinlian) {
            if (Jreader != null) {
                Jreader.CloseReader();
                Jreader = null;
            }
        } else if (currentUHF == UHF_MODE_Wanjie) {
        }
        return power_down();
    }

    /**
     * DC power = 0 1
     * Enable = 0 1
     * UART2 Switch = 0 1
     * ttySAC1 = 1, otherwise ttySAC3
     **/


    private void setSerialPort_Path(int i) {
        if (i == 1) {
            serialPort_Path = "/dev/ttySAC1";
        } else {
            serialPort_Path = "/dev/ttySAC3";
        }
    }

    public void setSettingTime(long time) {
        this.setting_waitTime = time;
    }

    public long getSettingTime() {
        return setting_waitTime;
    }

    private boolean power_up() {
        // && stops at the first failed write, so later files keep their old value. Power goes up
        // in the order dc_power, com, en and comes down in the reverse order.
        return (writeFile(dc_power, 1) && writeFile(com_2, 1) && writeFile(en, 1));
    }

    private boolean power_down() {
        return (writeFile(en, 0) && writeFile(com_2, 0) && writeFile(dc_power, 0));
    }

    /**
     * Writes status as text, e.g. 1 becomes the single byte "1". Returns false if the file is
     * absent or the write throws. synchronized so writes from different threads through this
     * instance do not interleave.
     */
    private synchronized boolean writeFile(String name, int status) {
        try {
            File file = new File(RootPath + name);
            OutputStream out;
            if (file.exists()) {
                out = new FileOutputStream(file);
                try {
                    out.write((status + "").getBytes());
                    out.flush();
                } finally {
                    out.close();
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
