package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import app.workout2.ZoomAnimatorUpdateListener;

/**
 * Scroll view with a pull effect. At the top or bottom edge it shifts its single child by half the
 * finger travel. A pull down from the very top also enlarges the child's first child. Releasing
 * the finger shrinks the content view back.
 */
public class PersonalScrollView extends ScrollView {

	public interface OnScrollChangedListener {

		public void onScrollChanged(ScrollView view, int x, int y, int oldX, int oldY);
	}

	// Used to calculate the move distance
	public float touchX = 0;
	public float touchY = 0;
	public float deltaX = 0;
	public float deltaY = 0;
	public View scrollChild;
	public View contentView;
	public float lastMoveY;

	// Measured size of the content view
	public int originalWidth;
	public int originalHeight;
	public boolean hasMoved = false;
	
	public float lastTouchX = 0;
	// Y of the previous touch event
	public float lastTouchY = 0;
	// Initial Y when a zoom event is first fired
	public float pullStartY = 0;
	// Whether a pull-down zoom is in progress
	public Boolean isZoomed = false;
	
	// Layout parameters of the content view while zooming
	public ViewGroup.LayoutParams savedLayoutParams;
	public Rect originalBounds = new Rect();
	public boolean isVerticalDrag = false;

	public OnScrollChangedListener scrollListener;
	
	public PersonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	/**
	 * After we have completed the inflation of the scroll view, we extract
	 * useful views and take control of the elements involved in the pull down
	 * effect.
	 */
	@Override
	public void onFinishInflate() {
		// Over-scroll glow is turned off, so the pull effect is the only edge feedback.
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (this.getChildAt(0) != null) {
			// We find the container view of this scroll view and take control
			scrollChild = this.getChildAt(0);
			ViewGroup container = (ViewGroup) this.getChildAt(0);
			// The view we want to pull is the first child of it
			if (container.getChildAt(0) != null) {
				contentView = container.getChildAt(0);
				
			}
		}
		super.onFinishInflate();
	}

	/**
	 * Move back to the saved bounds, applying a translate move animation to
	 * the scroll child.
	 */
	public void restoreLayout() {
		TranslateAnimation anim = new TranslateAnimation(0, 0, scrollChild.getTop(), originalBounds.top);
		anim.setDuration(300);
		scrollChild.startAnimation(anim);
		scrollChild.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
		originalBounds.setEmpty();
	}

	/**
	 * Handle all touch events, handle the pull down effect when ScrollView is
	 * at the top or bottom edge.
	 * @param ev MotionEvent object for this event.
	 */
	public void handleTouch(MotionEvent ev) {
		// The measured size is read on the first handled touch, once layout has run. A zero size
		// is read again on the next touch.
		if (originalWidth <= 0 || originalHeight <= 0) {
			originalWidth = contentView.getMeasuredWidth();
			originalHeight = contentView.getMeasuredHeight();
		}
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_DOWN: {
			break;
		}

		/**
		 * When user release the touchscreen the content view should move back
		 */
		case MotionEvent.ACTION_UP: {
			isZoomed = false;
			// Shrink the content view back to its original size
			animateZoomBack();
			if (!isOriginalLayout()) {
				restoreLayout();
				hasMoved =false;
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// A positive dy means the finger moved up. For example, moving from 300 to 340 gives
			// dy = -40, so the child shifts down by 20.
			int dy = (int) (this.lastMoveY-ev.getY());
			if(hasMoved==false){
				dy=0; //ignore the first move
			}
			this.lastMoveY = ev.getY();
			// Pull the content view up and down
			if (isAtScrollEdge()) {
				// Bounds are captured once per pull, so restoreLayout returns to the position the
				// pull started from.
				if (originalBounds.isEmpty()) {
					originalBounds.set(scrollChild.getLeft(), scrollChild.getTop(), scrollChild.getRight(),scrollChild.getBottom());
				}
			int halfDy = dy/2;
				scrollChild.layout(scrollChild.getLeft(), scrollChild.getTop() - halfDy, scrollChild.getRight(),scrollChild.getBottom()-halfDy);
			}
			hasMoved=true;

			/*
			 * Pulled down from the top of the scroll view: stretch the
			 * content view with zoom effect
			 */
			int delta = 0;
			if (!isZoomed) {
				// A zoom can only begin while scrolled to the very top. Once zooming, it continues
				// wherever the finger goes.
				if (getScrollY() != 0)
					break;
				// Remember where the pull started
				pullStartY = ev.getY();
			}
			double pull = ev.getY() - pullStartY;
			// The factor works out to 0.8, so a 100 px pull widens the content by 80 px. A finger
			// above the start point gives a negative delta and leaves the zoom unchanged.
			delta=(int)(800/800.0*0.8*pull);
			if (delta >= 0) {
				isZoomed = true;
				setZoom(delta);
			}

		}

		}

	}

	public boolean isOriginalLayout() { 
		return originalBounds.isEmpty();
	}

	/**
	 * For pulling the scrollView we need to decide either is at top or bottom.
	 * @return TRUE means the ScrollView is at the top or bottom edge
	 */
	public boolean isAtScrollEdge() {
		// The bottom edge is child height minus view height. A 2000 px child in an 800 px view is
		// at its edge at scrollY 1200.
		int height = scrollChild.getMeasuredHeight() - getHeight();
		int y = getScrollY();
		if (y == 0||y==height)
			return true;
		else
			return false;
	}

	/**
	 * Animate the content view to its original size
	 */
	public void animateZoomBack() {
		// Duration in ms is 0.6 of the extra height, so a view 200 px taller shrinks back over 120
		// ms.
		double delta = contentView.getMeasuredHeight() - originalHeight;
		delta = delta * 0.6;
		float deltatime = (float) delta;
		ValueAnimator zoomAnim = ObjectAnimator.ofFloat(0f, 1.0f).setDuration((long) deltatime);
		zoomAnim.addUpdateListener(new ZoomAnimatorUpdateListener(this, deltatime));
		zoomAnim.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		touchX = ev.getX();
		touchY = ev.getY();
		if (ev.getAction()== MotionEvent.ACTION_MOVE){
			deltaX = touchX - lastTouchX;
			deltaY = touchY - lastTouchY;
			
			// A vertical drag is latched once one move step goes more than 12 px vertically and
			// further than it goes horizontally. Nothing in this class clears the flag.
			if(Math.abs(deltaX) < Math.abs(deltaY)){
				if(Math.abs(deltaY)>12){
					isVerticalDrag=true;
				}
			}
				
				

		}
		lastTouchX = touchX;
		lastTouchY = touchY;
		
		if (isVerticalDrag && scrollChild!=null) {
			handleTouch(ev);	
		}
		
		// Every event still reaches ScrollView, so normal scrolling runs alongside the pull
		// effect.
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onScrollChanged(int x_now, int y_now, int x_old, int y_old) {
		super.onScrollChanged(x_now, y_now, x_old, y_old);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x_now, y_now, x_old, y_old);
		}
	}

	
	/**
	 * Set the layout parameters of the content view to create the zoom
	 * effect.
	 */

	public void setZoom(float zoomDelta) {
		// Height follows width at the original aspect ratio. With 1080x600 and a delta of 108, the
		// size becomes 1188x660.
		if (originalHeight > 0 && originalWidth > 0) {
			savedLayoutParams = contentView.getLayoutParams();
			savedLayoutParams.width = (int) (originalWidth + zoomDelta);
			savedLayoutParams.height = (int) ((originalWidth + zoomDelta) / originalWidth * originalHeight);
			contentView.setLayoutParams(savedLayoutParams);
		}
	}
}
