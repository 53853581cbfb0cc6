/*
 * Vertical panel with a logo above a Close button; Close calls FloatWindowManager.hideFloatLayout,
 * which removes the registered panel window and clears it so the next showFloatLayout builds a new
 * one.
 */
package net.norneria.android.ecom.floatwindow;

import android.content.Context;
import android.widget.LinearLayout;

import net.norneria.android.widget.LogoImageView;
import net.norneria.android.widget.ShapeButton;

public class FloatRootLayout extends LinearLayout {

    public FloatRootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(new LogoImageView(context));

        ShapeButton closeButton = new ShapeButton(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(v -> FloatWindowManager.hideFloatLayout(getContext()));
        addView(closeButton);
    }
}
