/*
 * Gives callers one static entry point, which hands the context on to
 * FloatWindowManager.showFloatLayout.
 */
package net.norneria.android.ecom;

import android.content.Context;

import net.norneria.android.ecom.floatwindow.FloatWindowManager;

public class EcManager {

    public static void showEcomView(Context context) {
        FloatWindowManager.showFloatLayout(context);
    }
}
