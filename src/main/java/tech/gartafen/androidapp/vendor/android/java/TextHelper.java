/*
 * Null-safe text checks that treat whitespace-only text as empty.
 */
package tech.gartafen.androidapp.vendor.android.java;

public class TextHelper {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    // The first word of a name; "" for none
    public static String firstWord(String text) {
        // Trimming first keeps leading blanks from giving an empty first word, so "  red  blue"
        // gives "red".
        return isEmpty(text) ? "" : text.trim().split("\\s+")[0];
    }
}
