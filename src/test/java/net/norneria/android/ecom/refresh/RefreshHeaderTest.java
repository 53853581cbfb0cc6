/*
 * Robolectric tests of RefreshHeader's four states and of the arrow image its icon mode selects.
 * The helpers reach into the header's first child, a group holding the label at index 0, the
 * spinner at 1 and the arrow at 2. Each state call is checked by the label it shows and by which
 * of the arrow and the spinner is visible.
 */
package net.norneria.android.ecom.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.norneria.android.icons.BitmapLoader;
import net.norneria.android.icons.IconData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshHeaderTest {

    private static RefreshHeader header(int iconMode) {
        // The labels go in constructor order: release, pull, refreshing.
        return new RefreshHeader(RuntimeEnvironment.getApplication(), iconMode, "Release", "Pull", "Refreshing");
    }

    private static View part(RefreshHeader header, int index) {
        return ((ViewGroup) header.getChildAt(0)).getChildAt(index);
    }

    private static String label(RefreshHeader header) {
        return ((TextView) part(header, 0)).getText().toString();
    }

    private static void assertShows(RefreshHeader header, String label, boolean arrow, boolean spinner) {
        assertEquals(label, label(header));
        assertEquals(arrow, part(header, 2).getVisibility() == View.VISIBLE);
        // The spinner is child 1 and the arrow child 2, so the order of these checks differs from
        // the parameter order.
        assertEquals(spinner, part(header, 1).getVisibility() == View.VISIBLE);
    }

    private static Bitmap arrow(RefreshHeader header) {
        return ((BitmapDrawable) ((ImageView) part(header, 2)).getDrawable()).getBitmap();
    }

    @Test
    public void eachStateShowsItsLabelAndArrowOrSpinner() {
        RefreshHeader header = header(1);
        // Reset and pulling both show the pull label with the arrow; released shows the release
        // label; only refreshing swaps the arrow for the spinner.
        header.resetState();
        assertShows(header, "Pull", true, false);
        header.setReleasedState();
        assertShows(header, "Release", true, false);
        header.setPullingState();
        assertShows(header, "Pull", true, false);
        header.setRefreshingState();
        assertShows(header, "Refreshing", false, true);

        // New labels and colour take effect at the next state call, which is why resetState
        // follows them.
        header.setPullLabel("Pull more");
        header.setReleaseLabel("Let go");
        header.setRefreshingLabel("Loading");
        header.setTextColor(0xFFFF0000);
        header.resetState();
        assertShows(header, "Pull more", true, false);
        assertEquals(0xFFFF0000, ((TextView) part(header, 0)).getCurrentTextColor());
        header.setReleasedState();
        assertEquals("Let go", label(header));
        header.setRefreshingState();
        assertEquals("Loading", label(header));
    }

    @Test
    public void iconModeTwoUsesTheSecondArrowAndAnyOtherTheFirst() {
        Bitmap firstArrow = BitmapLoader.decode(IconData.encodedPngArrowIcon());
        Bitmap secondArrow = BitmapLoader.decode(IconData.encodedPngSecondArrowIcon());

        // Mode 2 takes the second arrow; mode 0, like any other mode, takes the first.
        assertTrue(arrow(header(2)).sameAs(secondArrow));
        assertFalse(arrow(header(2)).sameAs(firstArrow));
        assertTrue(arrow(header(0)).sameAs(firstArrow));
    }
}
