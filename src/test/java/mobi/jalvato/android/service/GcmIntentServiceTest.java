/*
 * Robolectric tests that push each message end to end: the broadcast reaches the receiver, the
 * started service is run by hand, and the outcome is read from the notification manager. Every
 * push checks that the wake lock is held while the service is pending and released once it has
 * handled the intent.
 */
package mobi.jalvato.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the notification posted with id 1, or null if none has been posted with that id in
     * this test.
     */
    Notification push(String key, String value) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(key, value));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Robolectric.buildIntentService(GcmIntentService.class, shadowOf(app).getNextStartedService()).handleIntent();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void pushShowsNotificationThatOpensTheApp() {
        // Even a send_error message must post a notification.
        assertNotNull(push("message_type", "send_error"));
        Notification n = push("message", "{\"title\":\"Sale\",\"body\":\"-20%\"}");
        assertEquals("Sale: -20%", n.extras.get("android.title") + ": " + n.extras.get("android.text"));
        assertEquals("mobi.jalvato.android.app.UMainActivity",
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushesWithoutTitleAndBodyShowNothing() {
        // A message whose JSON lacks a body, and a push with no message extra, both post nothing.
        assertNull(push("message", "{\"title\":\"Sale\"}"));
        assertNull(push("from", "no message"));
    }
}
