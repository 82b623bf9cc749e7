/*
 * Limits a phone field to digits whose first digit is 2, 6 or 8. Edits that already give such text
 * pass unchanged. Otherwise the incoming characters are cut down to digits, and if the text would
 * still begin wrongly, leading incoming digits are dropped until a 2, 6 or 8 leads.
 */
package lv.pasts.app.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Phone input field filter
 */

public final class PhoneInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (!TextUtils.isEmpty(charSequence)) {
            StringBuilder input = new StringBuilder();
            input.append(spanned.toString());
            input.replace(dstart, dend, charSequence.subSequence(start, end).toString());
            String inputStr = input.toString();
            // A lone first character other than 2, 6 or 8 is refused outright.
            if (inputStr.length() == 1 && !inputStr.matches("^(2|6|8)$")) {
                return "";
            }
            if (!inputStr.matches("^(2|6|8)[0-9]*$")) {
                StringBuilder filteredBuilder = new StringBuilder();
                // Only the digits of the incoming text are kept. For example, pasting
                // "+37126123456" into an empty field leaves "37126123456", and the loop below
                // drops 3, 7 and 1 to give "26123456".
                for (int s = 0; s < charSequence.length(); s++) {
                    char input_char = charSequence.charAt(s);
                    if (String.valueOf(input_char).matches("^[0-9]$")) {
                        filteredBuilder.append(input_char);
                    }
                }
                String outputStr = filteredBuilder.toString();

                StringBuilder in = new StringBuilder();
                in.append(spanned.toString());
                in.replace(dstart, dend, outputStr);
                String inStr = in.toString();

                if (inStr.length() > 0 && !String.valueOf(inStr.charAt(0)).matches("^(2|6|8)$")) {
                    StringBuilder filtered = new StringBuilder(outputStr);
                    while (filtered.length() > 0 && !String.valueOf(filtered.charAt(0)).matches("^(2|6|8)$")) {
                        filtered.deleteCharAt(0);
                    }
                    outputStr = filtered.toString();
                }
                return outputStr;
            }
        }
        // Returning null accepts the edit as typed, and deletions are never checked.
        return null;
    }
}
