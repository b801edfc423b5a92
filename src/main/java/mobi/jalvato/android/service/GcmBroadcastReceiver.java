/*
 * This receiver takes each incoming broadcast, holds a partial wake lock and restarts the same
 * intent at GcmIntentService. The service must call completeWakefulIntent when it finishes, which
 * releases the single static lock.
 */
package mobi.jalvato.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new lock is made only when none is held. A burst of broadcasts therefore re-acquires
        // the held lock, which by default needs one release per acquire.
        if (wakeLock == null || !wakeLock.isHeld())
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gcm:push");
        wakeLock.acquire();
        context.startService(intent.setClass(context, GcmIntentService.class));
    }

    public static void completeWakefulIntent(Intent intent) {
        // The intent argument is ignored here; only the shared lock is released.
        wakeLock.release();
    }
}
