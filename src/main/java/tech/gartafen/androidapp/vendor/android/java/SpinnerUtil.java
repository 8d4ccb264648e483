/*
 * Selects a spinner entry by its displayed text.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class SpinnerUtil {

    // Selects the first item whose text equals value; the selection stays when none does
    public static void selectItem(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items are compared through String.valueOf, so each item's toString must give the
            // shown text. A null value never matches, and with no adapter the loop does not run.
            if (String.valueOf(adapter.getItem(i)).equals(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }
}
