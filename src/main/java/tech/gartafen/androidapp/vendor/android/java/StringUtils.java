/*
 * Small text helpers for URL hosts and price display.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.net.Uri;

import java.text.DecimalFormat;

public class StringUtils {

    // The host name of a URL, "" when there is none
    public static String extractHost(String url) {
        // Text with no scheme, such as a bare host name, parses to no host and so gives "".
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    // A number (or numeric text) as "1,234.50"; other text unchanged
    public static String formatPrice(Object price) {
        try {
            // 1234.5 gives "1,234.50". A null price becomes "null", fails to parse and comes back
            // as "null". Grouping and decimal signs follow the default locale.
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(String.valueOf(price)));
        } catch (NumberFormatException e) {
            return String.valueOf(price);
        }
    }
}
