/*
 * Sends plain text with a subject through the system chooser, so the user picks the app that
 * receives it. The subject and body travel as the standard send extras.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    public static void shareText(Context context, String chooserTitle, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
