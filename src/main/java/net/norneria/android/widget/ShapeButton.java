/*
 * Plain Button whose background is replaced by a PressedColorDrawable for press feedback; if
 * building or setting that drawable throws, the error is swallowed and the default background
 * stays.
 */
package net.norneria.android.widget;

import android.content.Context;
import android.widget.Button;

public class ShapeButton extends Button {

    // View's state sets are protected: these make them reachable for PressedColorDrawable
    static final int[] PRESSED_ENABLED_STATE_SET = Button.PRESSED_ENABLED_STATE_SET;
    static final int[] ENABLED_STATE_SET = Button.ENABLED_STATE_SET;
    static final int[] EMPTY_STATE_SET = Button.EMPTY_STATE_SET;

    public ShapeButton(Context context) {
        super(context);
        try {
            setBackgroundDrawable(new PressedColorDrawable(this));
        } catch(Throwable t) { }
    }

}
