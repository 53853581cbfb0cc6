/*
 * Image button showing a decoded PNG, with press feedback from a coloured background rather than
 * from the image. The constructor decodes the PNG with BitmapLoader and passes the same drawable
 * as both pressed and normal image to setStateDrawables, which installs a ButtonImageDrawable and
 * a ButtonBackground; any failure is swallowed and leaves that part unset.
 */
package net.norneria.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import net.norneria.android.icons.BitmapLoader;

public class BitmapButton extends ImageButton {

    // View's state sets are protected: these make them reachable for ButtonBackground and ButtonImageDrawable
    static final int[] PRESSED_ENABLED_STATE_SET = ImageButton.PRESSED_ENABLED_STATE_SET;
    static final int[] ENABLED_STATE_SET = ImageButton.ENABLED_STATE_SET;
    static final int[] EMPTY_STATE_SET = ImageButton.EMPTY_STATE_SET;

    public BitmapButton(Context context, String encodedPng) {
        super(context);

        try {
            setScaleType(ScaleType.CENTER_CROP);

            Bitmap bmp = BitmapLoader.decode(encodedPng);
            if(bmp != null) {
                Drawable drawable = new BitmapDrawable(getResources(), bmp);
                setStateDrawables(drawable, drawable);
            }
        } catch(Throwable t) { }
    }

    private void setStateDrawables(Drawable pressedDrawable, Drawable normalDrawable) {
        try {
            setImageDrawable(new ButtonImageDrawable(this, pressedDrawable, normalDrawable));
        } catch(Throwable t) { }

        try {
            // A separate try block, so a failing background does not undo the image set above.
            setBackgroundDrawable(new ButtonBackground(this));
        } catch(Throwable t) { }
    }

}
