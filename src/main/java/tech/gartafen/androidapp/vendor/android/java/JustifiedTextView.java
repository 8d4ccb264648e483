/*
 * TextView subclass that turns on inter-word justification in its constructor where the platform
 * supports it, and otherwise keeps the default alignment.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines are justified (on API 26 and later).
 */
public class JustifiedTextView extends TextView {

    /**
     * The (Context, AttributeSet) constructor is the one that layout inflation calls.
     */
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
