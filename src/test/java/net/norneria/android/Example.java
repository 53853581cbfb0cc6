/*
 * A Robolectric run that plays the host app's part and prints what appears instead of asserting
 * it. It starts the float window, builds the service from the intent that start sent, taps the
 * float view, and lists the window manager's views after each step. It then lays out a
 * RefreshHeader, a BitmapButton, a ShapeButton and a LogoImageView in an activity and prints each
 * one. Finally it stops the float window and reports whether the service stop was recorded.
 */
package net.norneria.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.norneria.android.ecom.floatwindow.FloatView;
import net.norneria.android.ecom.floatwindow.FloatWindowManager;
import net.norneria.android.ecom.refresh.RefreshHeader;
import net.norneria.android.icons.IconData;
import net.norneria.android.widget.BitmapButton;
import net.norneria.android.widget.LogoImageView;
import net.norneria.android.widget.ShapeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

// The host app's part, under Robolectric: run with `mvn -B test -Dtest=Example`.
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();

        FloatWindowManager.start(app);
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric records the started intent but does not run the service, so the run builds
        // it from that intent; startCommand makes the service show the float view.
        Robolectric.buildService(FloatWindowService.class, intent).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        print("started, showing=" + FloatWindowManager.isShowing(), windows);

        // Relies on the float view being the first view the window manager holds after start.
        FloatView floatView = (FloatView) windows.getViews().get(0);
        // A down and an up at the same point with no move between them count as a tap; in
        // FloatWindowTest such a tap adds a FloatRootLayout window.
        floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        print("tapped the float view", windows);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Icon mode 1 and the labels in the order release, pull, refreshing; the refreshing state
        // shows the third label and the spinner instead of the arrow.
        RefreshHeader header = new RefreshHeader(activity, 1, "Release to refresh", "Pull to refresh", "Refreshing");
        header.setRefreshingState();
        content.addView(header);
        content.addView(new BitmapButton(activity, IconData.encodedPngFloatIcon()));
        ShapeButton shapeButton = new ShapeButton(activity);
        shapeButton.setText("OK");
        content.addView(shapeButton);
        content.addView(new LogoImageView(activity));
        activity.setContentView(content);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("activity shows " + describe(content.getChildAt(i)));
        }

        // A non-null result from getNextStoppedService shows that stopping the service was
        // recorded.
        FloatWindowManager.stop(app);
        print("stopped, showing=" + FloatWindowManager.isShowing()
                + ", service stopped=" + (shadowOf(app).getNextStoppedService() != null), windows);
    }

    /**
     * Prints the step's caption, then one line for each view the window manager currently holds.
     */
    private static void print(String what, ShadowWindowManagerImpl windows) {
        System.out.println(what);
        for (View view : windows.getViews()) {
            System.out.println("  window manager shows " + describe(view));
        }
    }

    /**
     * Builds a one-line summary: the class name, the window position for views that carry
     * WindowManager.LayoutParams, then text, drawable or, recursively and in brackets, the
     * children.
     */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            text.append(" at x=").append(params.x).append(" y=").append(params.y);
        }
        // TextView is tested first, so any subclass that is also a TextView prints its text rather
        // than its children.
        if (view instanceof TextView) {
            text.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof ImageView) {
            text.append(" image=").append(((ImageView) view).getDrawable());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            text.append(" [");
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
            }
            text.append(']');
        }
        return text.toString();
    }
}
