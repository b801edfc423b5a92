/*
 * An empty activity that the test expects push notification taps to open.
 */
package mobi.jalvato.android.app;

import android.app.Activity;

public class UMainActivity extends Activity {
}
