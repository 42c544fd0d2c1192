/*
 * Animates a view's width up from 1 pixel to its natural width, its width down from natural until
 * the view is gone, or its RelativeLayout margins down to zero, each over 200 ms. Each method
 * first returns early while the view still runs an unfinished animation. It then captures the
 * starting sizes once and builds an anonymous Animation whose applyTransformation rewrites the
 * layout params from those captured values on every frame and asks for a new layout.
 */
package com.appbrain.i;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Provides a means to animate a View to expand or collapse gradually
 * 
 */
public final class ExpandCollapseAnimator {
	private ViewGroup container;

	public ExpandCollapseAnimator(ViewGroup container) {
		this.container = container;
	}

	/**
	 * Expands a horizontal width-wise View
	 * 
	 * @param view
	 *            View to be animated
	 */
	public final void expand(final View view) {
		// An animation that is still running is left alone, so a second call cannot restart it
		// from a half-changed width.
		if (view.getAnimation() != null && !view.getAnimation().hasEnded()) { // Already
																				// animating
			return;
		}
		// Both specs are 0 (UNSPECIFIED), so this is the width the content wants, not the width
		// the layout currently gives it.
		view.measure(0, 0);
		final int width = view.getMeasuredWidth();

		// The animation reads the width captured above, so every frame scales the same target and
		// not the width the previous frame left behind.
		Animation animation = new Animation() {
			@Override
			protected final void applyTransformation(float interpolatedTime, Transformation t) {
				view.setVisibility(View.VISIBLE);
				if (interpolatedTime >= 1) {
					// On the last frame the width goes back to WRAP_CONTENT so later content
					// changes can resize the view.
					view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				} else {
					// The width never drops below 1 pixel. With a natural width of 300, time 0.5
					// gives 150 and time 0.001 gives 1 instead of 0.
					view.getLayoutParams().width = (int) Math.max(1, (width * interpolatedTime));
				}
				view.requestLayout();
			}

			@Override
			public final boolean willChangeBounds() {
				// Bounds change on every frame, so the framework must lay out again each time.
				return true;
			}
		};

		view.setVisibility(View.VISIBLE);
		// The view starts at 1 pixel before the first frame, so it does not flash at full width
		// before growing.
		view.getLayoutParams().width = 1;
		view.requestLayout();
		// All three animations run for 200 ms and no interpolator is set here, so expanding and
		// collapsing the same view take equally long.
		animation.setDuration(200);
		view.startAnimation(animation);
	}

	/**
	 * Animates a View's margins down to zero
	 * 
	 * @param view
	 *            View to be animated
	 * @param listener
	 *            Animation listener to get callback when finished
	 */
	public final void shrinkMargins(final View view, Animation.AnimationListener listener) {
		if (view.getAnimation() != null && !view.getAnimation().hasEnded()) { // Already
																				// animating
			return;
		}
		// Set up
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// The starting margins are captured once, and each frame scales these originals, so the
		// shrink is linear. A left margin of 40 at time 0.25 gives 30.
		final int left = lp.leftMargin;
		final int right = lp.rightMargin;
		final int top = lp.topMargin;
		final int bottom = lp.bottomMargin;

		Animation animation = new Animation() {
			@Override
			protected final void applyTransformation(float interpolatedTime, Transformation t) {
				// The params are cast again on every frame, so the view must stay in a
				// RelativeLayout; any other parameter type throws ClassCastException.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
				// Any time of 1 or more pins all four margins at exactly 0, so the scaling formula
				// below, which would turn negative past 1, is not used then.
				if (interpolatedTime >= 1) {
					lp.leftMargin = 0;
					lp.rightMargin = 0;
					lp.topMargin = 0;
					lp.bottomMargin = 0;
				} else {
					// Gradually animate in
					lp.leftMargin = (int) (left * (1 - interpolatedTime));
					// The int cast truncates, so a right margin of 45 at time 0.5 becomes 22, not
					// 23.
					lp.rightMargin = (int) (right * (1 - interpolatedTime));
					lp.topMargin = (int) (top * (1 - interpolatedTime));
					lp.bottomMargin = (int) (bottom * (1 - interpolatedTime));
				}
				view.requestLayout();
			}

			@Override
			public final boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(200);
		// The listener is attached only to this animation; expand and collapse report no end to
		// callers.
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	/**
	 * Collapse a View in a horizontal width-wise motion
	 * 
	 * @param view
	 *            View to collapse
	 * 
	 */
	public final void collapse(final View view) {
		if (view.getAnimation() != null && !view.getAnimation().hasEnded()) { // Already
																				// animating
			return;
		}
		view.measure(0, 0);
		final int width = view.getMeasuredWidth();

		Animation animation = new Animation() {
			@Override
			protected final void applyTransformation(float interpolatedTime, Transformation t) {
				int newWidth = (int) (width * (1 - interpolatedTime));
				// The int cast reaches 0 before time runs out. A width of 300 hits 0 once time
				// passes about 0.9967.
				if (interpolatedTime >= 1 || newWidth == 0) {
					// Animation is complete, as width < 1 or time is up
					view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
					// GONE takes the view out of the layout, and changing visibility already
					// triggers a new layout, so this branch needs no requestLayout. Restoring
					// WRAP_CONTENT leaves the view at its natural width if it is shown again
					// without expand.
					view.setVisibility(View.GONE);
				} else {
					// Gradually animate out
					view.getLayoutParams().width = newWidth;
					view.requestLayout();
				}
			}

			@Override
			public final boolean willChangeBounds() {
				return true;
			}
		};
		// The view is forced visible so a collapse started on a hidden view still shows its
		// motion.
		view.setVisibility(View.VISIBLE);
		animation.setDuration(200);
		view.startAnimation(animation);
	}
}
