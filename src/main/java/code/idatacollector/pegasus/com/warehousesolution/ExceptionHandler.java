/*
 * Turns an uncaught exception into a text report, hands it to LoginActivity and then ends the
 * process. uncaughtException calls prepareLogs, which joins the stack trace, a timestamp in
 * seconds, device fields and OS build fields into one string. prepareLogs passes that string to
 * reportLogs, which starts LoginActivity with the report in the "logs" extra and finishes the
 * stored activity. The activity is kept in a static field, so every instance uses the one most
 * recently passed to a constructor.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private AlertDialog dialog;
    /**
     * Static, so it is shared by all instances, and the no-argument constructor leaves it
     * unchanged; reportLogs dereferences it, so it must be set first.
     */
    private static  Activity myContext = null;
    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    public ExceptionHandler()
    {

    }

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // The report is built and LoginActivity started before the kill below, since nothing runs
        // after the process ends.
        prepareLogs(exception);

        // Kills Current Process

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    public static void prepareLogs(Throwable exception)
    {


        StringWriter errorStackTrace = new StringWriter();

        exception.printStackTrace(new PrintWriter(errorStackTrace));

        String stackTrace = "************ CAUSE OF ERROR ************" + LINE_SEPARATOR + errorStackTrace.toString();


        // Integer division of milliseconds by 1000, so 12999 ms becomes "12"; no separator follows
        // it, and deviceInformation begins with one.
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        String Timestamp = "************ Timestamp ************" + timestamp;

        // Data from the Device

        String deviceInformation = LINE_SEPARATOR + "************ DEVICE INFORMATION ***********" + LINE_SEPARATOR +

                "Brand: " + Build.BRAND + LINE_SEPARATOR +

                "Device: " + Build.DEVICE + LINE_SEPARATOR +

                "Model: " + Build.MODEL + LINE_SEPARATOR +

                "Id: " + Build.ID + LINE_SEPARATOR +

                "Product: " + Build.PRODUCT + LINE_SEPARATOR+

                "Serial: " + Build.SERIAL + LINE_SEPARATOR;



        // Data from the OS Build

        String buildInformation = LINE_SEPARATOR + "************ BUILD INFO ************" + LINE_SEPARATOR +

                "SDK: " + Build.VERSION.SDK + LINE_SEPARATOR +

                "Release: " + Build.VERSION.RELEASE + LINE_SEPARATOR +

                "Incremental: " + Build.VERSION.INCREMENTAL + LINE_SEPARATOR;

        reportLogs(stackTrace + Timestamp + deviceInformation + buildInformation);

    }

    public static void reportLogs(String itemLogs) {



        Intent intent = new Intent(myContext,LoginActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("logs", itemLogs);

        myContext.startActivity(intent);

        myContext.finish();
    }
}
