/*
 * Image view showing a bitmap decoded from ResourceDecoder output, falling back to the platform's
 * close icon if decoding or bitmap creation throws.
 */
package net.norneria.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.norneria.android.util.codec.ResourceDecoder;

public class LogoImageView extends ImageView {

    public LogoImageView(Context context) {
        super(context);

        try {
            try {
                byte[] bytes = ResourceDecoder.decode("");
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                setImageBitmap(bmp);
            } catch (Throwable t1) {
                try {
                    setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                } catch (Throwable t2) { }
            }
        } finally {
            // Runs whether the first load, the fallback, or neither succeeded, so the scale type
            // is set in every case.
            setScaleType(ScaleType.CENTER_INSIDE);
        }
    }

}
