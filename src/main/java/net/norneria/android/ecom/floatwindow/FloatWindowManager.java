/*
 * Keeps the single overlay icon (FloatView) and the single FloatRootLayout panel in static fields
 * and adds or removes each as its own system-alert window. show creates the icon window once and
 * reuses one LayoutParams object, which it hands to the FloatView so snapToEdge can move it; the
 * hide methods remove a window and clear its field so the next show builds a fresh view. stop
 * removes both windows, then stops FloatWindowService.
 */
package net.norneria.android.ecom.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import net.norneria.android.FloatWindowService;

public class FloatWindowManager {

    // 悬浮框视图
    private static FloatView floatView;

    /**
     * The panel window opened by showFloatLayout; null while not on screen.
     */
    private static FloatRootLayout floatLayout;

    // 用于控制在屏幕上添加或移除悬浮框
    private static WindowManager windowManager;

    // 悬浮框的参数
    private static WindowManager.LayoutParams layoutParams;

    public static void start(Context context) {
        context.startService(new Intent(context, FloatWindowService.class));
    }

    public static void stop(Context context) {
        hideFloatLayout(context);
        hideFloatView(context);

        // 停止服务
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    public static void show(Context context) {
        // 加载悬浮框
        WindowManager manager = getWindowManager(context);
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();

        // Does nothing if the icon is already shown, so repeated calls add only one window.
        if (floatView == null) {
            floatView = new FloatView(context);

            // The params survive hideFloatView, so a re-shown icon returns at its last position;
            // the first time it starts at the right edge, halfway down the screen.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                layoutParams.format = PixelFormat.RGBA_8888;
                // NOT_FOCUSABLE keeps key input with whatever is underneath, and NOT_TOUCH_MODAL
                // lets touches outside the icon pass through to it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = FloatView.viewWidth;
                layoutParams.height = FloatView.viewHeight;
                layoutParams.x = screenWidth;
                layoutParams.y = screenHeight / 2;
            }

            floatView.setParams(layoutParams);
            manager.addView(floatView, layoutParams);
        }
    }

    public static void showFloatLayout(Context context) {
        // 加载电商视图
        if (floatLayout == null) {
            floatLayout = new FloatRootLayout(context);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.format = PixelFormat.RGBA_8888;
            // Only type and format are set; size, position and flags keep the
            // WindowManager.LayoutParams defaults.
            getWindowManager(context).addView(floatLayout, params);
        }
    }

    public static void hideFloatView(Context context) {
        if (floatView != null) {
            WindowManager manager = getWindowManager(context);
            manager.removeView(floatView);
            floatView = null;
        }
    }

    public static void hideFloatLayout(Context context) {
        if (floatLayout != null) {
            WindowManager manager = getWindowManager(context);
            manager.removeView(floatLayout);
            floatLayout = null;
        }
    }

    /**
     * Requires show to have created layoutParams. Example: on a screen 1080 wide, x 700 is past
     * 540, so x becomes 1080 minus the current width; x 300 goes to 0. It only edits the params,
     * and the caller applies them.
     */
    public static void snapToEdge(Context context) {
        WindowManager manager = getWindowManager(context);
        int screenWidth = manager.getDefaultDisplay().getWidth();
        if (layoutParams.x > screenWidth / 2) {
            layoutParams.x = screenWidth - layoutParams.width;
        } else {
            layoutParams.x = 0;
        }
    }

    public static boolean isShowing() {
        return floatView != null || floatLayout != null;
    }

    /**
     * Caches the service taken from the first context passed in.
     */
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }
}
