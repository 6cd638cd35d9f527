/*
 * Holds process-wide mutable state in public static fields: login, registration and licence
 * values, server addresses, coordinates and flags, plus a date-time helper. Any class can read or
 * overwrite these fields. The values last until the process ends and start again from these
 * initialisers.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Global {


    public static int Version_Code;
    public static String Version_Name = "";
    public static String Company_Name = "";
    public static String status = "";
    public static String User_Name = "";
    public static String Email = "";
    public static String User_Group_Id = "";
    public static String User_Id = "";
    public static String User_password = "";
    public static String User_Email = "";
    /**
     * Read once from Build.SERIAL when the class is first loaded, not on each use.
     */
    public static String DeviceNo = Build.SERIAL;
    public static String Reg_Code="";
    public static String Reg_Id="";
    public static String sys_code2 ="4";
    public static String isuse= "1";
    public static String master_product_id = "668";
    public static String lic_customer_license_id = "0";
    public static String lic_customerid = "";
    /**
     * The data server and the licence service; a system property may point them elsewhere.
     */
    public static String App_IP  = System.getProperty("app.ip", "203.0.113.10:85");
    public static String App_Lic_Base_URL  = System.getProperty("app.lic.base.url", "https://www.licensing-host.example");
    public static String isuse_logout  = "0";
    public static int Is_Rfid   = 0;
    public static int Reg_Id_Count   = 0;
    public  static int Edt_id  = 0;
    public  static boolean  gpsFlag  = true;
    public  static String latitude  = "0.00";
    public  static String longitude  = "0.00";
    public  static String locationddress  = "";
    public  static String logout_msg  = "";
    public  static String profileresponse_msg  = "";
    public static JSONObject jsonArray_background=new JSONObject();
    /**
     * Formats the current moment in the default time zone as a four-digit year, month and day
     * separated by slashes, then 24-hour hours, minutes and seconds. A new formatter is made on
     * each call.
     */
    public  static String getDateTime()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


}
