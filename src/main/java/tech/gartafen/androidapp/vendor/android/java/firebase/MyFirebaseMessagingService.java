/*
 * Turns incoming data messages into system notifications. onMessageReceived builds an FcmPayload,
 * lets the notification part override title and body, and picks a target activity and extras from
 * the lower-cased type when a user session exists. routeNotification then chooses between two
 * paths. showNotification posts a big-text notification at once. showImageNotification starts
 * DownloadImageTask, which fetches the thumbnail off the main thread and posts a big-picture
 * notification in onPostExecute. Both paths play the default notification sound through
 * RingtonePlayer and use referenceId as both the request code and the notification id.
 */
package tech.gartafen.androidapp.vendor.android.java.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ClientRegistrationActivity;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.activity.ConversationActivity;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.VotingActivity;
import tech.gartafen.androidapp.config.AppPreferences;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.vendor.android.base.activity.IntentBuilder;
import tech.gartafen.androidapp.vendor.android.java.LogUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    // Downloads the thumbnail and shows it as a big picture notification
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The intent and payload are captured when the task is built; doInBackground ignores its
         * varargs and reads data.thumbnail instead.
         */
        private Intent intent;
        private FcmPayload data;

        public DownloadImageTask(Intent intent, FcmPayload data){
            super();
            this.intent = intent;
            this.data = data;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                URL url = new URL(data.thumbnail);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // With FLAG_CANCEL_CURRENT and referenceId as the request code, an existing matching
            // PendingIntent is cancelled and replaced, so the notification opens with the newest
            // extras.
            PendingIntent pIntent = PendingIntent.getActivity(getBaseContext(), data.referenceId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // The default ringtone plays in addition to the cat1 raw sound that setSound attaches
            // to the notification itself.
            RingtonePlayer.playDefaultRingtone(MyFirebaseMessagingService.this);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext())
                    .setSmallIcon(R.drawable.app_logo_main_white)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setContentTitle(data.title == null ? getString(R.string.app_name) : data.title)
                    .setContentText(data.body)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(result)
                                .setSummaryText(data.body)
                                .setBigContentTitle(data.title == null ? getString(R.string.app_name) : data.title)
                    )
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/cat1"))
                    .setContentIntent(pIntent);

            ((NotificationManager)getBaseContext().getSystemService(NOTIFICATION_SERVICE))
                    .notify(data.referenceId, notificationBuilder.build());
        }
    }

    /**
     * Puts the whole payload under "fcm_data" as a Parcelable so the landing screen gets every
     * field rather than separate ids. The intent is built with CLEAR_TOP and NEW_TASK flags.
     */
    private Intent buildLandingIntent(FcmPayload data){
        Bundle bundle = new Bundle();
        bundle.putParcelable("fcm_data", data);

        return IntentBuilder.IntentBuilderFactory.with(getBaseContext())
                .setActivity(LandingActivity.class)
                .setGroupTag("splash")
                .setPageTag("splash")
                .setExtras(bundle)
                .buildWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Only displayType "big_image" takes the image path; null, empty or any other value gets the
     * text notification. The null check is needed because a switch on a null String throws
     * NullPointerException.
     */
    private void routeNotification(Intent intent, FcmPayload data){
        if(data.displayType != null){
            switch (data.displayType){
                case "big_image":
                    showImageNotification(intent, data);
                    break;
                default:
                    showNotification(intent, data);
                    break;
            }
        }
        else{
            showNotification(intent, data);
        }
    }

    /**
     * Posts immediately on the calling thread. Because the notification id is referenceId, a
     * second message with the same reference replaces the first; for example two messages with
     * reference_id "42" leave a single notification.
     */
    private void showNotification(Intent intent, FcmPayload data){
        PendingIntent pIntent = PendingIntent.getActivity(this, data.referenceId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext())
                .setSmallIcon(R.drawable.app_logo_main_white)
                .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                .setContentTitle(data.title == null ? getString(R.string.app_name) : data.title)
                .setContentText(data.body)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(data.title == null ? getString(R.string.app_name) : data.title)
                        .bigText(data.body))
                .setContentIntent(pIntent);

        RingtonePlayer.playDefaultRingtone(this);

        ((NotificationManager)getBaseContext().getSystemService(NOTIFICATION_SERVICE))
                .notify(data.referenceId, notificationBuilder.build());
    }

    private void showImageNotification(Intent intent, FcmPayload data){
        // Returns as soon as the task is queued; the notification appears later from
        // onPostExecute.
        new DownloadImageTask(intent, data).execute();
    }

    /**
     * Does nothing when remoteMessage.getData() is empty. When UserSession.hasUser() is true, type must
     * be present, since it is lower-cased before matching.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            LogUtils.logError("FMService", "FCM Data getData" +remoteMessage.getData());
            // The constructor parses reference_id, so the data map must contain that key.
            FcmPayload data = new FcmPayload(remoteMessage.getData());

            // When remoteMessage.getNotification() is non-null, its values override title and body taken from
            // the data map.
            if (remoteMessage.getNotification() != null) {
                data.title = remoteMessage.getNotification().getTitle();
                data.body = remoteMessage.getNotification().getBody();
                LogUtils.logError("FMService", "FCM Data getNotification" + remoteMessage.getNotification().getBody());
            }

            AppPreferences.initPrefs(getBaseContext());
            if (UserSession.hasUser()) {
                // A single bundle serves whichever case runs; each case puts unit_id plus one
                // case-specific key for referenceId.
                Bundle bundle = new Bundle();
                Intent intent;

                // Lower-casing lets values such as "Message" or "MESSAGE" match the case labels.
                switch (data.type.toLowerCase()){
                    case "announcement":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("announcement_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(this)
                                .setActivity(CommunityThreadActivity.class)
                                .setGroupTag("item")
                                .setPageTag("community")
                                .setExtras(bundle).build();
                                routeNotification(intent, data);
                        break;
                    // The conversation screen receives the id under the generic reference_id key,
                    // not a type-specific one.
                    case "message":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("reference_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(MyFirebaseMessagingService.this)
                                .setActivity(ConversationActivity.class)
                                .setGroupTag("item")
                                .setPageTag("conversation")
                                .setExtras(bundle).build();
                                routeNotification(intent, data);
                        break;
                    // The complaints screen reads the id as report_id, and poll below uses
                    // survey_id, so the extra names differ per target.
                    case "report":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("report_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(MyFirebaseMessagingService.this)
                                .setActivity(ComplaintsActivity.class)
                                .setGroupTag("item")
                                .setPageTag("details")
                                .setExtras(bundle).build();
                                routeNotification(intent, data);
                        break;
                    case "poll":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("survey_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(MyFirebaseMessagingService.this)
                                .setActivity(VotingActivity.class)
                                .setGroupTag("item")
                                .setPageTag("vote")
                                .setExtras(bundle).build();
                                routeNotification(intent, data);
                        break;
                    // Visitor and delivery both open ClientRegistrationActivity with the same
                    // extras; only the page tag differs, guest_edit versus delivery_edit.
                    case "visitor":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("reference_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(MyFirebaseMessagingService.this)
                                .setActivity(ClientRegistrationActivity.class)
                                .setGroupTag("item")
                                .setPageTag("guest_edit")
                                .setExtras(bundle).build();
                        LogUtils.logError("Unit ID", ">>>" + data.unitId);
                        LogUtils.logError("Reference ID", ">>>" + data.referenceId);
                        routeNotification(intent, data);
                        break;
                    case "delivery":
                        bundle.putInt("unit_id", data.unitId);
                        bundle.putInt("reference_id", data.referenceId);
                        intent = IntentBuilder.IntentBuilderFactory.with(MyFirebaseMessagingService.this)
                                .setActivity(ClientRegistrationActivity.class)
                                .setGroupTag("item")
                                .setPageTag("delivery_edit")
                                .setExtras(bundle).build();
                        LogUtils.logError("Unit ID", ">>>" + data.unitId);
                        LogUtils.logError("Reference ID", ">>>" + data.referenceId);
                        routeNotification(intent, data);
                        break;
                    // Any unrecognised type goes to the landing screen. The extras bundle built
                    // above stays unused, and the whole payload travels as "fcm_data" instead.
                    default:
                        intent = buildLandingIntent(data);
                        routeNotification(intent, data);
                }
            }
            else{
                // Without a user session, every type goes to the landing screen whatever its type
                // value.
                routeNotification(buildLandingIntent(data), data);
            }
        }
    }
}
