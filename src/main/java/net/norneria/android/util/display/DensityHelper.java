/*
 * Converts dp to whole pixels using the display density that each getInstance call reads into a
 * new helper.
 */
package net.norneria.android.util.display;

import android.content.Context;

public class DensityHelper {

    private final float density;

    private DensityHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static DensityHelper getInstance(Context context) {
        return new DensityHelper(context);
    }

    public int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds non-negative results: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5f);
    }
}
