// Stand-in: the library's hidden resources are not decoded here. Every call refuses by throwing,
// so that callers fall back to what they show without them (LogoImageView: a framework drawable).
package net.norneria.android.util.codec;

public class ResourceDecoder {

    /**
     * Always throws; callers must catch UnsupportedOperationException to reach their own fallback.
     */
    public static byte[] decode(String encoded) {
        throw new UnsupportedOperationException("hidden resources are not decoded");
    }
}
