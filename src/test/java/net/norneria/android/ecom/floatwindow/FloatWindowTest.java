/*
 * Robolectric tests of the float window as a host app drives it: start and stop, dragging and edge
 * snapping, a tap opening and closing the second window, and the choice of icon. Each test starts
 * through startFloatWindow, which mirrors Android creating FloatWindowService from the intent that
 * start sends. Views are found through the shadow window manager's list. FloatWindowManager keeps
 * static state across tests, so tearDown stops the window and clears its cached window manager
 * after every test.
 */
package net.norneria.android.ecom.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.List;

import net.norneria.android.FloatWindowService;
import net.norneria.android.icons.BitmapLoader;
import net.norneria.android.icons.IconData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Stopping first removes the views through the still-cached manager before that cache is
        // cleared.
        FloatWindowManager.stop(app);
        // the cached WindowManager belongs to this test's Android; the next test gets a new one
        Field cached = FloatWindowManager.class.getDeclaredField("windowManager");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private List<View> windowViews() {
        WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    private <T extends View> T windowView(Class<T> type) {
        for (View view : windowViews()) {
            // Returns the first view of the type, or null when the window manager holds none.
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    // what the host does: start, then Android creates the service from the intent that start sent
    private FloatView startFloatWindow() {
        FloatWindowManager.start(app);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FloatWindowService.class, intent).create().startCommand(0, 1);
        return windowView(FloatView.class);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is dispatched synchronously, so it can go back to the pool right after.
        event.recycle();
    }

    private static Bitmap icon(FloatView view) {
        ViewGroup frame = (ViewGroup) view.getChildAt(0);
        // Walks a fixed layout: the float view's first child is a frame whose first child is a
        // group holding the expanded icon as its first child.
        ImageView expandedIcon = (ImageView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        return ((BitmapDrawable) expandedIcon.getDrawable()).getBitmap();
    }

    @Test
    public void startShowsTheFloatView() {
        assertFalse(FloatWindowManager.isShowing());
        FloatView floatView = startFloatWindow();

        assertNotNull(floatView);
        assertTrue(FloatWindowManager.isShowing());
    }

    @Test
    public void stopRemovesBothViewsAndStopsTheService() {
        // A tap on the started view leaves two window views: the float view and the
        // FloatRootLayout that the tap opens.
        touch(startFloatWindow(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(windowView(FloatView.class), MotionEvent.ACTION_UP, 5, 5);
        assertEquals(2, windowViews().size());

        FloatWindowManager.stop(app);

        assertTrue(windowViews().isEmpty());
        assertFalse(FloatWindowManager.isShowing());
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void dragCollapsesFollowsTheFingerAndSnapsToTheNearerEdge() {
        FloatView floatView = startFloatWindow();
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // The collapsed icon is 50 dp wide, rounded to pixels.
        int iconWidth = Math.round(50 * app.getResources().getDisplayMetrics().density);

        touch(floatView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(floatView, MotionEvent.ACTION_MOVE, screenWidth - 40, 200);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        assertEquals(iconWidth, params.width);
        // The view follows the finger less the down offset: with a screen 320 px wide the move to
        // 280 gives x = 275, that is screenWidth - 45.
        assertEquals(screenWidth - 45, params.x);

        touch(floatView, MotionEvent.ACTION_UP, screenWidth - 40, 200);
        params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        // Released on the right half, it snaps flush to the right edge at screenWidth - iconWidth
        // and returns to its full width; a drag opens no FloatRootLayout.
        assertEquals(screenWidth - iconWidth, params.x);
        assertEquals(FloatView.viewWidth, params.width);
        assertNull(windowView(FloatRootLayout.class));

        touch(floatView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(floatView, MotionEvent.ACTION_MOVE, 60, 200);
        // 60 - 5 = 55; the release at 60 lies on the left half, so x snaps to 0.
        assertEquals(55, ((WindowManager.LayoutParams) floatView.getLayoutParams()).x);
        touch(floatView, MotionEvent.ACTION_UP, 60, 200);
        assertEquals(0, ((WindowManager.LayoutParams) floatView.getLayoutParams()).x);
    }

    @Test
    public void tapOpensTheEcomViewAndCloseRemovesIt() {
        FloatView floatView = startFloatWindow();
        touch(floatView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(floatView, MotionEvent.ACTION_UP, 20, 20);

        FloatRootLayout ecomView = windowView(FloatRootLayout.class);
        assertNotNull(ecomView);
        // Child 1 of the FloatRootLayout acts as the close control, which removes that window but
        // keeps the float view.
        ecomView.getChildAt(1).performClick();

        assertNull(windowView(FloatRootLayout.class));
        assertNotNull(windowView(FloatView.class));
    }

    @Test
    public void ownIconIsUsedOnlyForAPositiveId() {
        // An id of 0 is rejected with false, and a FloatView built afterwards shows the icon
        // decoded from IconData.
        assertFalse(FloatView.setIconResId(0));
        assertTrue(icon(new FloatView(app)).sameAs(BitmapLoader.decode(IconData.encodedPngFloatIcon())));

        // A positive id is accepted and stored on the class, so every FloatView built afterwards
        // shows that resource's bitmap.
        assertTrue(FloatView.setIconResId(android.R.drawable.ic_menu_add));
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), android.R.drawable.ic_menu_add);
        assertTrue(icon(new FloatView(app)).sameAs(expected));
    }
}
