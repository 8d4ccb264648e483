/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    // Hides the keyboard of the activity's focused view (context must be an Activity)
    public static void hideKeyboard(Context context) {
        View view = ((Activity) context).getCurrentFocus();
        // With nothing focused, the decor view still supplies this window's token, so the hide
        // request reaches the right window.
        if (view == null) view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focuses the view first, since the input method shows only for the view that holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
