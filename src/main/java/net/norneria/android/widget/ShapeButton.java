package net.norneria.android.widget;

import android.content.Context;
import android.widget.Button;

public class ShapeButton extends Button {

    public ShapeButton(Context context) {
        super(context);
        setBackgroundDrawable(new PressedColorDrawable(this));
    }

}
