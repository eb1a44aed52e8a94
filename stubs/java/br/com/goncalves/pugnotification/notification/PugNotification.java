// Stands in for PugNotification (br.com.goncalves.pugnotification): builds a simple Notification from the values
// given and posts it under its identifier.
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public final class PugNotification {

    private static final String CHANNEL_ID = "pugnotification_channel";
    private final Context mContext;

    private PugNotification(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load(mContext);
    }

    public static final class Load {
        private final Context context;
        private final NotificationCompat.Builder builder;
        private int identifier;

        private Load(Context context) {
            this.context = context;
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        }

        public Load identifier(int identifier) {
            this.identifier = identifier;
            return this;
        }

        public Load title(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Load message(String message) {
            builder.setContentText(message);
            return this;
        }

        public Load smallIcon(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public Load vibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        public Load when(long when) {
            builder.setWhen(when);
            return this;
        }

        /** The Notification defaults (DEFAULT_SOUND, ...; -1 for all). */
        public Load flags(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Load autoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Simple simple() {
            return new Simple(this);
        }
    }

    public static final class Simple {
        private final Load load;

        private Simple(Load load) {
            this.load = load;
        }

        public void build() {
            NotificationManager manager = (NotificationManager) load.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(load.identifier, load.builder.build());
        }
    }
}
