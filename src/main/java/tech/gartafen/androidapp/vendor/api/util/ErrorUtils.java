package tech.gartafen.androidapp.vendor.api.util;

import android.widget.TextView;

import java.util.List;

public class ErrorUtils {

    /**
     * Output first element in List or empty string
     */
    public static String firstItem(List<?> errors) {
        // Null and empty lists both give "". A null first element gives "null".
        return  (errors == null) ? "" :
                (errors.size() == 0 ) ? "" : String.valueOf(errors.get(0));
    }

    /**
     * Show list as set error to first element
     */
    public static void showFirstError(TextView view, List<?> errors) {
        // A null or empty list leaves any error already on the view untouched.
        if (errors == null) return;
        if (errors.size() == 0) return;
        view.setError(String.valueOf(errors.get(0)));
    }
}
