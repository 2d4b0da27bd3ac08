/*
 * Wires an EditText to its clear icon: visibility is set once from the current text, then kept in
 * step by the watcher.
 */
package com.brirono.rzys.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Clear icon for an input: visible only while the field has text, a tap clears it.
 */
public class EditTextUtils {

    public static void clearButtonListener(final EditText editText, final ImageView clear) {
        // Setting visibility before the watcher exists covers text already in the field. INVISIBLE
        // rather than GONE keeps the field from shifting.
        clear.setVisibility(editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // setText("") fires afterTextChanged, which then hides the icon.
        clear.setOnClickListener(v -> editText.setText(""));
    }
}
