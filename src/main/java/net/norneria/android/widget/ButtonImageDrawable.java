/*
 * State-list image for BitmapButton that uses pressedDrawable while pressed and enabled and
 * normalDrawable otherwise; entry order matters because the first matching state set wins and the
 * empty set matches anything.
 */
package net.norneria.android.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class ButtonImageDrawable extends StateListDrawable {
    final BitmapButton button;

    ButtonImageDrawable(BitmapButton button, Drawable pressedDrawable, Drawable normalDrawable) {
        super();
        this.button = button;
        addState(BitmapButton.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        addState(BitmapButton.ENABLED_STATE_SET, normalDrawable);
        addState(BitmapButton.EMPTY_STATE_SET, normalDrawable);
    }
}
