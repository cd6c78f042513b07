/*
 * Stand-in for pinedittextfield's PinField (not served by the registry): a code field that tells
 * its listener when the last digit has been typed.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A plain text box here, while the library draws one box per digit.
 */
public class PinField extends AppCompatEditText {
    /** The number of digits when the layout gives no android:maxLength. */
    private static final int DEFAULT_LENGTH = 4;

    public interface OnTextCompleteListener {
        /** Returns true to hide the keyboard. */
        boolean onTextComplete(String enteredText);
    }

    private int length;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        super(context);
        init(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLength});
        length = a.getInt(0, DEFAULT_LENGTH);
        a.recycle();
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                if (s.length() == length && onTextCompleteListener != null
                        && onTextCompleteListener.onTextComplete(s.toString())) {
                    InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
                    if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });
    }

    public OnTextCompleteListener getOnTextCompleteListener() { return onTextCompleteListener; }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) { onTextCompleteListener = listener; }
}
