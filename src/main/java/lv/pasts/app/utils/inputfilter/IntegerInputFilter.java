/*
 * Rejects any edit that would make the field's text begin with 0. Every other edit goes to the
 * parent regex filter, which allows only one or more digits.
 */
package lv.pasts.app.utils.inputfilter;

import android.text.Spanned;
import android.text.TextUtils;

/**
 * Input filter that restricts the field to integer and not starting with 0
 */

public class IntegerInputFilter extends RegexInputFilter {

    public IntegerInputFilter() {
        super("^[0-9]+$");
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        boolean startsWithZero = false;
        if (!TextUtils.isEmpty(charSequence)) {
            StringBuilder input = new StringBuilder();
            input.append(spanned.toString());
            // The whole incoming sequence is inserted at dstart. For example, typing 0 at the
            // start of "12" gives "012", which is rejected by returning an empty string.
            input.insert(dstart, charSequence);
            if (TextUtils.equals(input.toString().substring(0, 1), "0")) {
                startsWithZero = true;
            }
        }
        if (startsWithZero) {
            return "";
        } else {
            return super.filter(charSequence, start, end, spanned, dstart, dend);
        }
    }
}
