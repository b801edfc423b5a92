// Stand-in for the support library's big-text style.
package android.support.v4.app;

import android.app.Notification;

public class ba extends Notification.BigTextStyle {
    public ba a(CharSequence text) { bigText(text); return this; }
}
