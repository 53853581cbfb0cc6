/*
 * State-list background for BitmapButton: transparent normally and a solid pressed colour while
 * pressed and enabled. StateListDrawable uses the first matching entry, so the pressed set must
 * come first; the empty set matches every state and acts as the fallback.
 */
package net.norneria.android.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

class ButtonBackground extends StateListDrawable {
    final BitmapButton button;

    public ButtonBackground(BitmapButton button) {
        super();
        this.button = button;
        ColorDrawable colorDrawableNormal = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable colorDrawablePressed = new ColorDrawable(Color.parseColor(""));
        addState(BitmapButton.PRESSED_ENABLED_STATE_SET, colorDrawablePressed);
        addState(BitmapButton.ENABLED_STATE_SET, colorDrawableNormal);
        addState(BitmapButton.EMPTY_STATE_SET, colorDrawableNormal);
    }
}
