/*
 * Plays the device's default notification sound. A static reference to the last ringtone lets
 * playDefaultRingtone stop a still-playing sound before starting the next one.
 */
package tech.gartafen.androidapp.vendor.android.java.firebase;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtonePlayer {
    private static Ringtone currentRingtone = null;

    public static void stop(){
        // Does nothing when no ringtone was played yet or the last one has already finished.
        if(currentRingtone != null && currentRingtone.isPlaying())
            currentRingtone.stop();
    }

    public static void playDefaultRingtone(Context context){
        stop();

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        playRingtone(uri, context);
    }

    public static void playRingtone(Uri uri, Context context){
        // Replaces the shared reference, so a later stop call acts on this ringtone.
        currentRingtone = RingtoneManager.getRingtone(context, uri);
        currentRingtone.play();
    }
}
