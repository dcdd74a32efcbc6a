/*
 * Static helpers for push messaging on Android: requesting the notification permission on API 33
 * and later, creating three high-importance channels, and turning incoming Firebase messages into
 * tray notifications with a localized title and body. Token registration fetches the Firebase
 * token and builds a request describing the app, OS version, app version and time zone. That
 * request goes to the caller's RequestUpdate callback only when it differs from the copy saved in
 * private shared preferences. registerToServer never writes that copy, so unless a caller invokes
 * saveFCMInfoToSP after reporting, every token fetch is reported again. deleteFCMTokenFromServer
 * reads the copy back and then clears the preferences file.
 */
package com.evnelio.common.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.DynamicPropertiesManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.FCMPostTokenInfoRequest;
import com.evnelio.common.utils.Utils;

import java.util.TimeZone;
import java.util.UUID;

public class NotificationsHelper {

    /**
     * Private preferences file and key that hold the last saved token request as JSON.
     */
    private static final String FCM_SP = "fcm_sp";
    private static final String FCM_TOKEN_INFO = "fcm_token_info";
    public static final String NONE = "";
    public static final String WEATHER_GUARD_ACTIVATED = "ad18f8c0-660d-4ac2-b4c2-c9e82fa44f20";
    public static final String WEATHER_GUARD_TURNED_OFF_DURING_EVENT = "a9d305a1-2179-4764-849e-44c0200dd2c6";
    public static final String EV_CHARGE_NOW = "4bf17842-8138-40f1-9cc1-94f1892e6797";
    public static final String WEATHER_GUARD_SELECT_ACTION = "302e86db-7605-4c0f-a2d4-6dcca8531aaf";
    public static final String ACTION_OPEN_DASHBOARD_PAGE = "Open_Dashboard_Page";
    public static final String ACTION_OPEN_STORAGE_PAGE = "Open_Storage_Page";
    protected static final String SYSTEM_NOTIFICATION_CHANNEL_ID = "system_notification_channel_id";
    protected static final String FROM_EVNELIO_CHANNEL_ID = "from_evnelio_channel_id";
    protected static final String ALERTS_CHANNEL_ID = "alerts_notification_channel_id";
    /**
     * Gives each notification without a collapse key its own id so none replaces another. It is
     * static, so it restarts at zero with the process.
     */
    protected static int counter = 0;

    /**
     * Returns true when posting needs no request: below API 33 there is no runtime notification
     * permission, and a null activity cannot show one. Otherwise it starts the request and returns
     * false, and the answer arrives later in the activity's permission callback with this
     * requestCode.
     */
    public static boolean CheckAndRequestPostNotificationsPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (activity == null) {
            return true;
        } else {
            String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Clearing the entry turns the emptiness check below into the "already granted"
                // test.
                permissions[0] = null;
            }
            if (!TextUtils.isEmpty(permissions[0])) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            } else
                return true;
        }
    }

    static String getAppName(Context context) {
        return getClientAppName(context);
    }

    /**
     * Channels exist only from API 26. Creating a channel whose id already exists does not reset
     * the importance the user chose, so repeated calls are tolerated.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        android.app.NotificationChannel systemNotificationChannel = new android.app.NotificationChannel(SYSTEM_NOTIFICATION_CHANNEL_ID, "System", NotificationManager.IMPORTANCE_HIGH);
        android.app.NotificationChannel fromEvnelioNotificationChannel = new android.app.NotificationChannel(FROM_EVNELIO_CHANNEL_ID, "From Evnelio", NotificationManager.IMPORTANCE_HIGH);
        android.app.NotificationChannel alertsNotificationChannel = new android.app.NotificationChannel(ALERTS_CHANNEL_ID, "Alerts", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(systemNotificationChannel);
        notificationManager.createNotificationChannel(fromEvnelioNotificationChannel);
        notificationManager.createNotificationChannel(alertsNotificationChannel);
    }

    /**
     * Callbacks that do the actual server call; this class only does the local bookkeeping around
     * them.
     */
    public interface RequestUpdate {
        void update(FCMPostTokenInfoRequest fcm);
    }

    public interface RequestDelete {
        void delete(FCMPostTokenInfoRequest fcm);
    }

    /**
     * Hands the saved request, if any, to the callback before anything is cleared, so the callback
     * still sees it. The whole file is then cleared whether or not a callback ran, so the next
     * registerToServer has no baseline and reports again.
     */
    public static void deleteFCMTokenFromServer(Context context, RequestDelete requestDeleteInterface) {
        final Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences(FCM_SP, context.MODE_PRIVATE);
        String savedFcmJson = sp.getString(FCM_TOKEN_INFO, null);
        if (savedFcmJson != null && null != requestDeleteInterface) {
            FCMPostTokenInfoRequest fcm = gson.fromJson(savedFcmJson, FCMPostTokenInfoRequest.class);
            requestDeleteInterface.delete(fcm);
        }
        // Remove it from the SP
        sp.edit().clear().commit();
    }

    /**
     * Splits params on semicolons into positional values, e.g. "3;kWh" gives ["3","kWh"], and
     * resolves text through LocalizationManager. Null params becomes an empty string, which split
     * turns into one empty value rather than none.
     */
    public static String generateTextWithParams(String text, String params) {
        if (text == null)
            text = "";

        if (params == null)
            params = "";

        String[] paramsVals = params.split(";");

        return LocalizationManager.getInstance().getString(text, paramsVals);
    }

    /**
     * Maps the running package to the app label sent with the token; any other package yields
     * "Unknown".
     */
    private static String getClientAppName(Context context) {
        String packageName = context.getPackageName();
        switch (packageName) {
            case "com.evnelio.homeowner":
                return "MyEvneLio";
            case "com.solaregde.apps.monitoring":
                return "Monitoring";
            case "com.developica.evnelio.mapper":
                return "Mapper";
            case "com.evnelio.apps.activator":
                return "SetApp";
        }

        return "Unknown";
    }

    /**
     * Picks the small status-bar icon per package; unknown packages get the monitoring icon.
     */
    public static int getIconByPackage(Context context) {
        String packageName = context.getPackageName();
        switch (packageName) {
            case "com.evnelio.homeowner":
                return R.drawable.mysolaredge_push;
            case "com.solaregde.apps.monitoring":
                return R.drawable.monitoring_push;
            case "com.developica.evnelio.mapper":
                return R.drawable.mapper_push;
            case "com.evnelio.apps.activator":
                return R.drawable.setapp_push;
        }

        return R.drawable.monitoring_push;
    }

    /**
     * Returns at once, and the listener runs later when the token arrives. Only a success listener
     * is attached, so a failed fetch reports nothing and registers nothing.
     */
    public static void registerToServer(Context context, RequestUpdate requestUpdateInterface) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task<String> task = messaging.getToken();
        task.addOnSuccessListener(new OnSuccessListener<String>() {

            @Override
            public void onSuccess(String token) {
                final Gson gson = new Gson();
                SharedPreferences sp = context.getSharedPreferences(FCM_SP, context.MODE_PRIVATE);
                String savedFcmJson = sp.getString(FCM_TOKEN_INFO, null);
                // The saved copy, if any, is the baseline for change detection.
                FCMPostTokenInfoRequest savedFcm = savedFcmJson == null ? null : gson.fromJson(savedFcmJson, FCMPostTokenInfoRequest.class);

                String app = getAppName(context);
                String osVer = Build.VERSION.RELEASE;
                String appVer = "Unknown";
                String timeZoneName = TimeZone.getDefault().getID();
                try {
                    appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    // Keeps only the first three dot-separated parts, e.g. "4.12.3.1507" becomes
                    // "4.12.3". Shorter names are kept as they are.
                    String[] split = appVer.split("\\.");
                    if (split.length >= 3)
                        appVer = split[0] + '.' + split[1] + '.' + split[2];
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                FCMPostTokenInfoRequest fcm = new FCMPostTokenInfoRequest(app, token, null, osVer, appVer, timeZoneName);
                // Which differences count as a change depends on FCMPostTokenInfoRequest.equals.
                if (!fcm.equals(savedFcm)) {
                    // Only a different device token records the previous one. A change in app
                    // version, OS or time zone alone leaves it unset.
                    if (null != savedFcm && !fcm.getDeviceToken().equals(savedFcm.getDeviceToken())) {
                        fcm.setPreviousToken(savedFcm.getDeviceToken());
                    }

                    // Report only when the token info changed
                    if (null != requestUpdateInterface)
                        requestUpdateInterface.update(fcm);
                }

                // Runs whether or not anything was reported, and uses the application context from
                // CommonInitializer rather than the one passed in.
                DynamicPropertiesManager.getInstance().addToken(CommonInitializer.getInstance().getApplicationContext(), token);
            }
        });
    }

    /**
     * Writes under the same key that registerToServer and deleteFCMTokenFromServer read. commit
     * writes synchronously, so the saved copy is in place as soon as this returns.
     */
    public static void saveFCMInfoToSP(Context context, FCMPostTokenInfoRequest fcm) {
        SharedPreferences sp = context.getSharedPreferences(FCM_SP, context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        final Gson gson = new Gson();
        String fcmStr = gson.toJson(fcm);
        spe.putString(FCM_TOKEN_INFO, fcmStr);

        spe.commit();
    }

    /**
     * Reads from the data payload, not the notification payload. A missing title or body reaches
     * localization as an empty string, and missing params as a single empty value.
     */
    protected static void setTitleAndBodyTexts(@NonNull NotificationCompat.Builder builder, RemoteMessage remoteMessage) {
        String title = null;
        String body = null;
        String titleParams = null;
        String bodyParams = null;

        if (null == remoteMessage.getData())
            return;

        title = remoteMessage.getData().getOrDefault("title", null);
        body = remoteMessage.getData().getOrDefault("body", null);
        titleParams = remoteMessage.getData().getOrDefault("titleParams", null);
        bodyParams = remoteMessage.getData().getOrDefault("bodyParams", null);

        String localizedTitle = generateTextWithParams(title, titleParams);
        String localizedBody = generateTextWithParams(body, bodyParams);

        builder.setContentTitle(localizedTitle);
        builder.setContentText(localizedBody);

        // Big-text style lets the expanded notification show the whole body instead of one
        // truncated line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(localizedBody);
        builder.setStyle(style);
    }

    /**
     * Posts one notification on the system channel. Messages with the same collapse key hash to
     * the same id, so a newer one replaces the older one in the tray.
     */
    public static void showSimpleNotification(Context context, RemoteMessage remoteMessage, Class launchingActivityClass) {
        int notificationId;
        if (remoteMessage.getCollapseKey() != null) {
            notificationId = remoteMessage.getCollapseKey().hashCode();
        } else {
            notificationId = counter++;
        }

        Intent intent = new Intent(context, launchingActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A random request code keeps this pending intent distinct from those of earlier
        // notifications that target the same activity.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, Utils.SetDefaultPendingIntentFlags(0));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, SYSTEM_NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(NotificationsHelper.getIconByPackage(context));
        builder.setContentIntent(resultPendingIntent);

        // Set the color
        builder.setColor(context.getResources().getColor(R.color.accent));
        builder.setAutoCancel(true);

        // 1 is PRIORITY_HIGH and -1 is DEFAULT_ALL (sound, vibration, lights), which take effect
        // on devices without channels.
        builder.setPriority(1);
        builder.setDefaults(-1);

        NotificationsHelper.setTitleAndBodyTexts(builder, remoteMessage);

        // The TTL is in seconds and the timeout in milliseconds, e.g. 3600 removes the
        // notification after 3,600,000 ms. A TTL of zero sets no timeout.
        if (remoteMessage.getTtl() != 0) {
            builder.setTimeoutAfter(remoteMessage.getTtl() * 1000L);
        }

        // An http or https link replaces the launch intent set above, so a tap opens the URL
        // instead of the app.
        if (remoteMessage.getData() != null && remoteMessage.getData().containsKey("link") && URLUtil.isNetworkUrl(remoteMessage.getData().getOrDefault("link", null))) {
            Uri linkUri = Uri.parse(remoteMessage.getData().getOrDefault("link", null));
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, linkUri);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, linkIntent, Utils.SetDefaultPendingIntentFlags(0));
            builder.setContentIntent(contentIntent);
        }

        // show notification at system tray
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // With a null tag, the id alone decides whether this notification replaces an existing
        // one.
        notificationManager.notify(null, notificationId, builder.build());

    }
}
