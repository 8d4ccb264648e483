// Stand-in for RedMadRobot input-mask's Mask (com.redmadrobot.inputmask.helper), written for this
// project. Text in [] holds digit slots (0 mandatory, 9 optional); text outside is fixed and is
// typed in by the mask. The extracted value is the digits that went into the slots.
package com.redmadrobot.inputmask.helper;

import com.redmadrobot.inputmask.model.CaretString;

public class Mask {

    private final String format;

    public Mask(String format) {
        this.format = format;
    }

    /**
     * Only digit slots exist here and the caret passed in is ignored; the library also has letter
     * and alphanumeric slots and {} characters kept in the extracted value.
     */
    public Result apply(CaretString text, boolean autocomplete) {
        String input = text.getString();
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean inSlots = false;
        int in = 0;
        int missing = 0;
        for (int f = 0; f < format.length(); f++) {
            char c = format.charAt(f);
            if (c == '[' || c == ']') {
                inSlots = c == '[';
            } else if (inSlots) {
                while (in < input.length() && !Character.isDigit(input.charAt(in))) in++;
                if (missing == 0 && in < input.length()) {
                    formatted.append(input.charAt(in));
                    extracted.append(input.charAt(in++));
                } else if (c == '0') {
                    missing++;
                }
            } else if (missing == 0 && (in < input.length() || autocomplete)) {
                // A fixed character is typed in while input remains, or to autocomplete
                formatted.append(c);
                if (in < input.length() && input.charAt(in) == c) in++;
            }
        }
        String result = formatted.toString();
        return new Result(new CaretString(result, result.length()), extracted.toString(), missing == 0);
    }

    public static class Result {
        private final CaretString formattedText;
        private final String extractedValue;
        private final boolean complete;

        Result(CaretString formattedText, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }

        public CaretString getFormattedText() {
            return formattedText;
        }

        public String getExtractedValue() {
            return extractedValue;
        }

        public boolean getComplete() {
            return complete;
        }
    }
}
