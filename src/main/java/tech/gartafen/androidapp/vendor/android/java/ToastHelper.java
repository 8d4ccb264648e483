/*
 * Shows a custom toast inflated from the toast_message layout and styled as a success or a
 * failure. Each call inflates a fresh view and puts the message text into it. It then picks a
 * background and an icon from the ToastType. The static currentToast field is shared by every
 * call, so a new toast cancels the one before it before it is shown.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import tech.gartafen.androidapp.R;

public class ToastHelper {

    /**
     * Each constant selects one background and icon pair in the switch inside show.
     */
    public enum ToastType{
        SUCCESS,
        FAILED
    }

    /**
     * Holds the toast from the latest show call so the next call can cancel it; it is null only
     * before the first call.
     */
    private static Toast currentToast = null;

    public static void show(Activity activity, String text, ToastType toastType){
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_message, null);

        ((TextView)layout.findViewById(R.id.messageTXT)).setText(text);

        View background = layout.findViewById(R.id.backgroundCON);
        ImageView iconIV = (ImageView)layout.findViewById(R.id.iconIV);

        // toastType must not be null, because a switch on a null enum throws NullPointerException.
        switch (toastType){
            case SUCCESS:
                background.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.bg_toast_success));
                iconIV.setImageDrawable(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.icon_success));
                break;
            case FAILED:
                background.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.bg_toast_failed));
                iconIV.setImageDrawable(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.icon_failed));
                break;
        }

        // Applies whichever icon the switch chose, so it comes after both branches.
        iconIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Only one toast is shown at a time
        if(currentToast != null){
            currentToast.cancel();
            currentToast = null;
        }

        currentToast = new Toast(activity.getBaseContext());
        // Pins the toast to the top of the screen and stretches it across the full width, with
        // zero x and y offset.
        currentToast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 0);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(layout);
        currentToast.show();
    }
}
