/*
 * Turns raw touch events into drag, pinch and double-tap callbacks, using a state machine (NONE,
 * DRAG, ZOOM) that onTouch switches on each action. Touch-down stores the first pointer as the
 * drag anchor (b, c) and calls the drag listener's d. Moves then call its c with deltas while
 * dragging, or both the pinch listener's a and the drag c while zooming. Lifting the finger calls
 * b. The drag listener is called without a null check by both c() and a(), so it has to be set
 * with a(OnDragListener) before the first touch.
 */
package com.joanzapata.pdfview.util;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks a one-finger drag and a two-finger pinch, and forwards position deltas, zoom ratios and
 * double taps to listeners. Every event is consumed.
 */
public class DragPinchListener implements View.OnTouchListener {
	/**
	 * Finger spacing at the last pinch event, used as the divisor for the next scale ratio. It is
	 * reset when a second pointer goes down.
	 */
	private float f;
	/**
	 * b and c form the drag anchor, the position each move's delta is measured from.
	 */
	private float b;
	private float c;
	/**
	 * Time in ms of the last tap that could start a double tap. It is 0 before any tap and after a
	 * double tap fires.
	 */
	private long l;
	/**
	 * j and k hold the touch-down position, compared with the release position in the tap test.
	 */
	private float j;
	private float k;
	/**
	 * d and e hold the last known position of the second finger, used to re-anchor the drag when
	 * the first finger lifts.
	 */
	private float d;
	private float e;
	private State a = State.NONE;
	private OnDoubleTapListener i;
	private OnPinchListener h;
	private OnDragListener g;

	enum State {
		NONE,
		ZOOM,
		DRAG
	}

	public interface OnPinchListener {
		void a(float scale, PointF focus);
	}

	public interface OnDragListener {
		void b(float x, float y);

		void c(float dx, float dy);

		void d(float x, float y);
	}

	public interface OnDoubleTapListener {
		void a(float x, float y);
	}

	private void e(MotionEvent event) {
		float prevSpacing = f;
		float newSpacing = this.a(event);
		if (h != null) {
			// Ratio of the current finger spacing to the last one: spacing going from 100 to 150
			// gives 1.5.
			float scale = newSpacing / prevSpacing;
			// The focus passed on is the first finger's position, not the midpoint between the two
			// fingers.
			PointF focus = new PointF(event.getX(0), event.getY(0));
			h.a(scale, focus);
		}

		// Stored so the next move reports only the change since this event.
		f = newSpacing;
	}

	private void d(MotionEvent event) {
		f = a(event);
	}

	private void b(MotionEvent event) {
		float endX = event.getX(0);
		float endY = event.getY(0);
		float diffX = endX - b;
		float diffY = endY - c;
		if (g != null) {
			g.c(diffX, diffY);
		}

		// Updating the anchor after reporting keeps each delta incremental, not cumulative from
		// touch-down.
		b = endX;
		c = endY;
	}

	private void c(MotionEvent event) {
		b = event.getX(0);
		c = event.getY(0);
		g.d(b, c);
	}

	private void a() {
		g.b(b, c);
	}

	/**
	 * Both conditions must hold. A touch held 600 ms that moved 2 px is not a tap, and neither is
	 * one that took 100 ms and moved 8 px.
	 */
	private boolean a(MotionEvent e, float startX, float startY, float endX,
			float endY) {
		if (e == null) {
			return false;
		} else {
			long touchTime = e.getEventTime() - e.getDownTime();
			float touchDistance = PointF.length(startX - endX, startY - endY);
			// A tap must end within 500 ms of touch-down and within 5 px of where it started.
			return touchTime < 500L && touchDistance < 5.0f;
		}
	}

	/**
	 * Distance between pointers 0 and 1. For example, fingers 3 px apart in x and 4 px apart in y
	 * give 5.
	 */
	private float a(MotionEvent event) {
		// Spacing is 0 with fewer than two pointers.
		return event.getPointerCount() < 2 ? 0.0F : PointF.length(event.getX(0)
				- event.getX(1), event.getY(0) - event.getY(1));
	}

	public void a(OnDoubleTapListener tapListener) {
		this.i = tapListener;
	}

	public void a(OnDragListener dragListener) {
		this.g = dragListener;
	}

	public void a(OnPinchListener zoomListener) {
		this.h = zoomListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		State newState;
		// Raw getAction() values include the pointer index: 5 and 6 are pointer down and up for
		// index 0, and 261 and 262 are the same for index 1.
		switch (event.getAction()) {
		// The first finger down starts a drag and records where it began, for the tap test on
		// release.
		case 0:
			this.c(event);
			newState = State.DRAG;
			a = newState;
			this.j = event.getX();
			this.k = event.getY();
			break;
		// Release ends the gesture and reports the last anchor. A short, still touch then goes
		// through the double-tap timer.
		case 1:
			newState = State.NONE;
			a = newState;
			this.a();
			if (this.a(event, this.j, this.k, event.getX(),
					event.getY())) {
				// A second tap within 280 ms of the first fires the listener. Resetting to 0 stops
				// a third tap from counting as another double tap.
				long tapLength = System.currentTimeMillis() - this.l;
				// While l is 0, tapLength is the whole current clock value, so the first tap
				// always takes the else branch and records its time. A second tap 200 ms later
				// gives 200 < 280 and fires.
				if ((float) tapLength < 280.0F) {
					if (this.i != null) {
						this.i.a(event.getX(), event.getY());
					}

					this.l = 0L;
				} else {
					this.l = System.currentTimeMillis();
				}
			}
			break;
		case 2:
			switch (a) {
			case DRAG:
				this.b(event);
				break;
			case ZOOM:
				// The second finger's position is kept so that, if the first finger lifts,
				// dragging resumes from the remaining finger without a jump.
				this.d = event.getX(1);
				this.e = event.getY(1);
				this.e(event);
				this.b(event);
				break;
			// In NONE a move is consumed but ignored.
			default:
				return true;
			}
			break;
		// Going into ZOOM resets both the anchor and the spacing, so the first zoom move reports
		// neither a jump nor a stale ratio.
		case 5:
			this.d = event.getX(0);
			this.e = event.getY(0);
			this.c(event);
			this.d(event);
			newState = State.ZOOM;
			a = newState;
			break;
		// The anchor moves to the stored second-finger position, so the next drag delta is
		// measured from where that finger was last seen.
		case 6:
			this.b = this.d;
			this.c = this.e;
			newState = State.DRAG;
			a = newState;
			break;
		// Same transition as case 5, except that d and e keep the values they had.
		case 261:
			this.c(event);
			this.d(event);
			newState = State.ZOOM;
			a = newState;
			break;
		// Back to DRAG without moving the anchor, so the next delta is taken from the last
		// reported position.
		case 262:
			newState = State.DRAG;
			a = newState;
			break;
		}

		return true;
	}
}
