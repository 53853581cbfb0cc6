/*
 * Draggable overlay icon: at rest it shows a 60dp expanded icon, and while a finger drags it, it
 * shrinks to a 50dp collapsed icon that follows the touch. onTouchEvent records the down point,
 * moves the window on each move through updatePosition, and on release updateState snaps it to the
 * nearest side edge and restores the expanded look; a release within 5px of the down point also
 * calls EcManager.showEcomView. The WindowManager.LayoutParams given to setParams are the same
 * object FloatWindowManager edits in snapToEdge, so setParams must be called before any touch
 * arrives.
 */
package net.norneria.android.ecom.floatwindow;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.norneria.android.ecom.EcManager;
import net.norneria.android.util.display.DensityHelper;
import net.norneria.android.icons.BitmapLoader;
import net.norneria.android.icons.IconData;

public class FloatView extends LinearLayout {

    /**
     * Static, so an id set by setIconResId applies to every FloatView built afterwards; while it
     * is not positive, both icons use the bundled encoded PNG.
     */
    private static int iconResId = -1;

    /**
     * Public and static so FloatWindowManager.show can read them right after construction to size
     * the window; filled from the expanded layout's params in the constructor.
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Cached status bar height in pixels, shared by all instances; 0 means not read yet.
     */
    private static int statusBarHeight;
    private WindowManager windowManager;
    private ImageView collapsedIcon;
    private LinearLayout expandedLayout;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Latest finger position in screen coordinates with the status bar height removed; equals the
     * down point until the first move.
     */
    private float touchX;
    private float touchY;
    private float downRawX;
    private float downRawY;
    /**
     * Where inside the view the finger went down, subtracted from the finger position so the view
     * keeps the same grab point while dragging.
     */
    private float downOffsetX;
    private float downOffsetY;

    private int iconWidth;
    private int iconHeight;

    private boolean touching;

    public FloatView(Context context) {
        super(context);
        DensityHelper density = DensityHelper.getInstance(context);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams outerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        expandedLayout = new LinearLayout(context);

        ImageView expandedIcon = new ImageView(context);
        // A positive id from setIconResId wins; otherwise the built-in PNG is decoded.
        if(iconResId > 0) {
            expandedIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), iconResId));
        } else {
            expandedIcon.setImageBitmap(BitmapLoader.decode(IconData.encodedPngFloatIcon()));
        }

        LinearLayout.LayoutParams layoutParamsExpandedIcon = new LinearLayout.LayoutParams(density.dpToPx(60), density.dpToPx(60));
        expandedLayout.addView(expandedIcon, layoutParamsExpandedIcon);
        FrameLayout.LayoutParams layoutParamsExpandedLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(expandedLayout, layoutParamsExpandedLayout);

        collapsedIcon = new ImageView(context);
        if(iconResId > 0) {
            collapsedIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), iconResId));
        } else {
            collapsedIcon.setImageBitmap(BitmapLoader.decode(IconData.encodedPngFloatIcon()));
        }
        // Hidden until a drag starts; the FrameLayout stacks it at the same top-left spot as the
        // expanded layout.
        collapsedIcon.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParamsCollapsedIcon = new FrameLayout.LayoutParams(density.dpToPx(50), density.dpToPx(50));
        frameLayout.addView(collapsedIcon, layoutParamsCollapsedIcon);
        addView(frameLayout, outerLayoutParams);

        // iconWidth and iconHeight get the 50dp size in pixels, while viewWidth and viewHeight get
        // the WRAP_CONTENT constant from the expanded layout's params, so the resting window wraps
        // its content.
        iconWidth = collapsedIcon.getLayoutParams().width;
        iconHeight = collapsedIcon.getLayoutParams().height;
        viewWidth = expandedLayout.getLayoutParams().width;
        viewHeight = expandedLayout.getLayoutParams().height;
    }

    public static Boolean setIconResId(int resId) {
        if(resId > 0) {
            iconResId = resId;
            return true;
        }
        return false;
    }

    /**
     * Consumes every event. DOWN only records positions; the collapse happens on the first MOVE
     * through updateState.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // offset of the touch point inside the view
                downOffsetX = event.getX();
                downOffsetY = event.getY();
                downRawX = event.getRawX();
                // Raw Y minus the status bar height; every Y reading uses the same conversion, so
                // down, move and click comparisons line up.
                downRawY = event.getRawY() - getStatusBarHeight();
                touchX = event.getRawX();
                touchY = event.getRawY() - getStatusBarHeight();
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                // Snaps and expands before the click check, so a click also lands the icon on an
                // edge.
                updateState();

                // barely moved: treat as a click
                if(Math.abs(downRawX - touchX) < 5.0f && Math.abs(downRawY - touchY) < 5.0f)
                    openEcomView();
                break;

            case MotionEvent.ACTION_MOVE:
                touchX = event.getRawX();
                touchY = event.getRawY() - getStatusBarHeight();
                updateState();
                updatePosition();
                break;
        }

        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    private void updatePosition() {
        // Example: grabbing 20px into the view with the finger at raw x 300 gives window x 280,
        // keeping the grab point under the finger.
        layoutParams.x = (int) (touchX - downOffsetX);
        layoutParams.y = (int) (touchY - downOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void updateState() {
        // The visibility check makes the collapse run once per drag instead of on every MOVE.
        if(touching && collapsedIcon.getVisibility() != VISIBLE) {
            layoutParams.width = iconWidth;
            layoutParams.height = iconHeight;
            windowManager.updateViewLayout(this, layoutParams);
            expandedLayout.setVisibility(GONE);
            collapsedIcon.setVisibility(VISIBLE);
        } else if(!touching) {
            // snapToEdge edits the shared params' x while width is still the collapsed icon width;
            // the updateViewLayout below applies both the new x and the restored size.
            FloatWindowManager.snapToEdge(getContext());
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            windowManager.updateViewLayout(this, layoutParams);
            expandedLayout.setVisibility(VISIBLE);
            collapsedIcon.setVisibility(GONE);
        }
    }

    private void openEcomView() {
        EcManager.showEcomView(getContext());
    }

    // reads the platform's status_bar_height dimension and caches it
    private int getStatusBarHeight() {
        // A failed or zero lookup leaves the cache at 0, so the lookup is retried on the next call
        // and 0 is returned meanwhile.
        if(statusBarHeight == 0) {
            try {
                int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
