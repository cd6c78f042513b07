/*
 * Stand-in for pinedittextfield's SquarePinField (not served by the registry): the verification
 * code field.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Looks like PinField here, while the library draws square boxes.
 */
public class SquarePinField extends PinField {
    public SquarePinField(Context context) {
        super(context);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
