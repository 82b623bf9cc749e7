/*
 * Accepts an edit only if the field's whole text after it fully matches the given regular
 * expression. A rejected edit is replaced by nothing, and deletions are never checked.
 */
package lv.pasts.app.utils.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

/**
 * Input filter to restrict input based on regex
 */

public class RegexInputFilter implements InputFilter {

    /**
     * Regular expression all input must match
     */
    private String regex;

    private RegexInputFilter() {

    }

    /**
     * Throws IllegalArgumentException when regex is null or empty.
     */
    public RegexInputFilter(String regex) {
        Preconditions.checkArgument(!TextUtils.isEmpty(regex));
        this.regex = regex;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (!TextUtils.isEmpty(charSequence)) {
            StringBuilder input = new StringBuilder();
            input.append(spanned.toString());
            input.replace(dstart, dend, charSequence.subSequence(start, end).toString());
            // String.matches needs the whole text to match, not just a part of it.
            if (!input.toString().matches(regex)) {
                return "";
            }
        }
        return null;
    }
}
