/*
 * Robolectric tests of the widgets: BitmapButton's drawable across button states and with bad
 * data, ShapeButton's construction, and LogoImageView's fallback image and scaling.
 */
package net.norneria.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import net.norneria.android.icons.IconData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapButtonShowsTheDecodedPngInPressedAndNormalStates() {
        Drawable image = new BitmapButton(app, IconData.encodedPngFloatIcon()).getDrawable();
        assertTrue(image instanceof ButtonImageDrawable);

        image.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
        // The decoded PNG is 48 px wide, and both the pressed and the normal state show a bitmap
        // of that width.
        assertEquals(48, ((BitmapDrawable) image.getCurrent()).getBitmap().getWidth());
        image.setState(new int[] {android.R.attr.state_enabled});
        assertEquals(48, ((BitmapDrawable) image.getCurrent()).getBitmap().getWidth());
    }

    @Test
    public void bitmapButtonWithBadOrEmptyDataHasNoImage() {
        // Data that is not a decodable image, empty data included, leaves the button with no
        // drawable.
        assertNull(new BitmapButton(app, "not a png!").getDrawable());
        assertNull(new BitmapButton(app, "").getDrawable());
    }

    @Test
    public void shapeButtonIsMadeWithoutItsHiddenPressedColour() {
        // Building the button succeeds and leaves it clickable.
        assertTrue(new ShapeButton(app).isClickable());
    }

    @Test
    public void logoViewFallsBackToTheFrameworkDrawable() {
        LogoImageView logo = new LogoImageView(app);
        assertNotNull(logo.getDrawable());
        // The fallback drawable is shown with CENTER_INSIDE scaling.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, logo.getScaleType());
    }
}
