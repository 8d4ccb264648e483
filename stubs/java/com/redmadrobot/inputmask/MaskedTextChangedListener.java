// Stand-in for RedMadRobot input-mask's MaskedTextChangedListener (com.redmadrobot.inputmask),
// written for this project: reformats the field through the Mask as the user types.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final Mask mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean formatting;
    private boolean deleting;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.mask = new Mask(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        deleting = before > 0 && count == 0;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        // Deleting keeps the fixed characters from being typed back in at once
        apply(s.toString(), autocomplete && !deleting);
        if (listener != null) listener.afterTextChanged(field.getText());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && autocomplete) apply(field.getText().toString(), true);
    }

    private void apply(String text, boolean complete) {
        Mask.Result result = mask.apply(new CaretString(text, text.length()), complete);
        String formatted = result.getFormattedText().getString();
        if (!formatted.equals(text)) {
            formatting = true;
            field.setText(formatted);
            // The caret always goes to the end here; the library places it where the mask's result
            // puts it.
            field.setSelection(formatted.length());
            formatting = false;
        }
        if (valueListener != null) valueListener.onTextChanged(result.getComplete(), result.getExtractedValue());
    }
}
