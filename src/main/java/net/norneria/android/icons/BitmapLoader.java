package net.norneria.android.icons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapLoader {

    // the Bitmap of a Base64-encoded PNG, or null when the bytes are no image
    public static Bitmap decode(String encodedPng) {
        // DEFAULT flags read the standard alphabet with padding, and line breaks are allowed.
        byte[] bytes = Base64.decode(encodedPng, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
