/*
 * Background for ShapeButton: transparent normally and a solid colour while pressed and enabled;
 * the pressed set is added first because StateListDrawable uses the first matching entry, and the
 * empty set catches every other state.
 */
package net.norneria.android.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

class PressedColorDrawable extends StateListDrawable {
    final ShapeButton button;

    PressedColorDrawable(ShapeButton button) {
        super();
        this.button = button;
        ColorDrawable colorDrawableNormal = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable colorDrawablePressed = new ColorDrawable(Color.parseColor(""));
        addState(ShapeButton.PRESSED_ENABLED_STATE_SET, colorDrawablePressed);
        addState(ShapeButton.ENABLED_STATE_SET, colorDrawableNormal);
        addState(ShapeButton.EMPTY_STATE_SET, colorDrawableNormal);
    }
}
