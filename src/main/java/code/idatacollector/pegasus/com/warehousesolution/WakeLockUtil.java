/*
 * Wraps one partial wake lock, which keeps the CPU running while the screen may turn off.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while the RFID reader scans.
 */
public class WakeLockUtil {
    private PowerManager.WakeLock wakeLock;

    public WakeLockUtil(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "warehousesolution:uhf");
        // Not reference counted, and lock and unLock both check isHeld, so repeated lock calls
        // need only one unLock, and an extra unLock does nothing.
        wakeLock.setReferenceCounted(false);
    }

    public void lock() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void unLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
