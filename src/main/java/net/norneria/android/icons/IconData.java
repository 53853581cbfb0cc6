// Placeholder art: each icon is a small PNG with one solid shape, Base64-encoded so that it can live in code.
package net.norneria.android.icons;

/**
 * Tests decode these strings and compare bitmaps, so editing one changes what the tests expect.
 */
public class IconData {

    // float icon: a blue circle
    public static String encodedPngFloatIcon() {
        return "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAABlBMVEUAAAAeiOWQ5TMBAAAAAXRSTlMAQObYZgAAAGZJREFUeNrt1kEOABAMRFH//pe2sxL8hobErPt2dFrKhtDippcMncjxAWEQO98T4AQ4AU6AFBaAFBaAFBaAFMcBSPHBo+DCx5fw4xK2RsLm88vYr3tfKL6yfCn62g0Ue+B0CBwns1Tm4waB+QRe+gAAAABJRU5ErkJggg==";
    }

    // refresh arrow: a grey triangle pointing down
    public static String encodedPngArrowIcon() {
        // RefreshHeaderTest expects this bitmap to differ from the icon mode 2 arrow, so the two
        // must stay distinct.
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAABlBMVEUAAABhYWGqIRPwAAAAAXRSTlMAQObYZgAAADhJREFUeNrNyrENACAMwLDw/9NcgNytZI3rk86jOUjfIH2D9A3SN0jfIH2D9A3SN0jfIH2D9A02uhtFATldifK6AAAAAElFTkSuQmCC";
    }

    // refresh arrow, icon mode 2: an orange triangle pointing down
    public static String encodedPngSecondArrowIcon() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAABlBMVEUAAAD7jACLwPK5AAAAAXRSTlMAQObYZgAAADhJREFUeNrNyrENACAMwLDw/9NcgNytZI3rk86jOUjfIH2D9A3SN0jfIH2D9A3SN0jfIH2D9A02uhtFATldifK6AAAAAElFTkSuQmCC";
    }
}
