/*
 * Pull-to-refresh header: a centred label with an arrow and a spinner drawn at the same spot on
 * the left. Callers switch it between states: setPullingState and setReleasedState flip the arrow
 * with 150ms rotations, setRefreshingState swaps the arrow for the spinner, and resetState shows
 * the arrow again with the pull label. The three label strings come from the constructor and can
 * be replaced by the setters, which only store the text; the label changes at the next state call
 * that uses it.
 */
package net.norneria.android.ecom.refresh;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norneria.android.icons.BitmapLoader;
import net.norneria.android.icons.IconData;

public class RefreshHeader extends FrameLayout {

    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private final TextView label;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    private final Animation rotateUp;
    private final Animation rotateDown;

    private RelativeLayout contentLayout;

    public RefreshHeader(Context context, int iconMode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);

        contentLayout = new RelativeLayout(context);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Padding here is in raw pixels, not dp.
        contentLayout.setPadding(0, 10, 0, 10);

        label = new TextView(context);
        label.setTextAppearance(context, android.R.attr.textAppearanceMedium);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(label, labelParams);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        // Starts INVISIBLE so it keeps its space until refreshing; resetState later hides it with
        // GONE.
        progressBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Arrow and spinner get the same margins and no horizontal rule, so both sit at the left
        // edge in the same place and only one is shown at a time.
        progressBarParams.setMargins(30, 0, 20, 0);
        progressBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(progressBar, progressBarParams);

        arrowImage = new ImageView(context);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.setMargins(30, 0, 20, 0);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(arrowImage, arrowParams);
        addView(contentLayout);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Rotates about the image centre from 0 to -180 degrees; fillAfter keeps the flipped angle
        // after the 150ms run ends, and rotateDown turns it back from -180 to 0.
        rotateUp = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(interpolator);
        rotateUp.setDuration(150L);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(interpolator);
        rotateDown.setDuration(150L);
        rotateDown.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // iconMode 2 picks the second arrow image; any other value uses the default arrow.
        switch (iconMode) {
            case 2:
                arrowImage.setImageDrawable(new BitmapDrawable(getResources(), BitmapLoader.decode(IconData.encodedPngSecondArrowIcon())));
                break;
            default:
                arrowImage.setImageDrawable(new BitmapDrawable(getResources(), BitmapLoader.decode(IconData.encodedPngArrowIcon())));
        }
    }

    /**
     * Does not clear the arrow's animation, so a flip kept by fillAfter after setReleasedState
     * stays until the next animation or clearAnimation.
     */
    public void resetState() {
        label.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void setPullingState() {
        label.setText(pullLabel);
        // clearAnimation drops any flip in progress or kept by fillAfter before the reverse
        // rotation starts.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDown);
    }

    public void setReleasedState() {
        label.setText(releaseLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUp);
    }

    public void setRefreshingState() {
        label.setText(refreshingLabel);
        // Clearing the animation before hiding means the arrow is upright again when resetState
        // shows it.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }
}
