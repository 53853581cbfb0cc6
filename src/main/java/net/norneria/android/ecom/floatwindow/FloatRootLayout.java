package net.norneria.android.ecom.floatwindow;

import android.content.Context;
import android.widget.LinearLayout;

public class FloatRootLayout extends LinearLayout {

    public FloatRootLayout(Context context) {
        super(context);
    }
}
