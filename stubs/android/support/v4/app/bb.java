// Stand-in for the support library's notification builder.
package android.support.v4.app;

import android.app.*;
import android.content.Context;
import android.net.Uri;

public class bb extends Notification.Builder {
    public bb(Context context) { super(context); }

    public bb a(int icon) { setSmallIcon(icon); return this; }
    public bb a(CharSequence title) { setContentTitle(title); return this; }
    public bb b(CharSequence text) { setContentText(text); return this; }
    public bb a(ba style) { setStyle(style); return this; }
    public bb a(Uri sound) { setSound(sound); return this; }
    public bb a(long[] pattern) { setVibrate(pattern); return this; }
    public bb a(boolean autoCancel) { setAutoCancel(autoCancel); return this; }
    public bb a(PendingIntent intent) { setContentIntent(intent); return this; }
    public Notification a() { return build(); }
}
