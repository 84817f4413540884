/*
 * Regroups an EditText's digits as the user types: after each change it strips commas, formats the
 * digits with PriceFormatter and writes the result back only when it differs.
 */
package com.sytelor.app.soorin.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Regroups the digits of a price field as the user types. */
public class PriceTextWatcher implements TextWatcher {
    final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String grouped = PriceFormatter.format(s.toString().replace(",", ""));
        if (!grouped.equals(s.toString())) {
            // Detached during setText so its own edit does not run afterTextChanged again; the
            // cursor is then placed at the end.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
