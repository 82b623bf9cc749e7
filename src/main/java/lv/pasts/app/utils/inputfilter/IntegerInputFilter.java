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
    public CharSequence filter(CharSequence charSequence, int i, int j, Spanned spanned, int k, int l) {
        boolean startsWithZero = false;
        if (!TextUtils.isEmpty(charSequence)) {
            StringBuilder input = new StringBuilder();
            input.append(spanned.toString());
            input.insert(k, charSequence);
            if (TextUtils.equals(input.toString().substring(0, 1), "0")) {
                startsWithZero = true;
            }
        }
        if (startsWithZero) {
            return "";
        } else {
            return super.filter(charSequence, i, j, spanned, k, l);
        }
    }
}
