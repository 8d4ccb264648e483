/*
 * One static setup call wires a click listener that flips the button's selected state and the
 * field's transformation method together.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Makes the button show and hide the password typed in the field; the button is selected while
 * the password shows.
 */
public class PasswordToggle {

    public static void setup(Context context, final EditText passwordET, final ImageView toggleBTN) {
        toggleBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !toggleBTN.isSelected();
                toggleBTN.setSelected(show);
                // A null transformation shows plain text. Moving the cursor to the end keeps it
                // from jumping to the start after the change.
                passwordET.setTransformationMethod(show ? null : PasswordTransformationMethod.getInstance());
                passwordET.setSelection(passwordET.getText().length());
            }
        });
    }
}
