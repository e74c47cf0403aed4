/*
 * Horizontal row that slides its content left to reveal a delete area of fixed width. The row does
 * not read touches itself: a parent passes events to onRequireTouchEvent. That method follows the
 * finger while it moves, snaps fully open or shut on release, and reports the new status to the
 * listener.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsalix.trucker.R;

/**
 * 可左滑露出删除区的列表行
 */
public class SlideView extends LinearLayout {
	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	public static final int SLIDE_STATUS_ON = 2;

	private LinearLayout mViewContent;
	/**
	 * Maximum scroll, taken from the holder's declared layout width, so the layout must give the
	 * holder a fixed pixel size.
	 */
	private int mHolderWidth;
	private int mLastX;
	private OnSlideListener mOnSlideListener;

	public interface OnSlideListener {
		void onSlide(View view, int status);
	}

	public SlideView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		mHolderWidth = findViewById(R.id.holder).getLayoutParams().width;
	}

	public void setContentView(View view) {
		mViewContent.addView(view);
	}

	public void setOnSlideListener(OnSlideListener listener) {
		mOnSlideListener = listener;
	}

	public void shrink() {
		scrollTo(0, 0);
	}

	public void onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Scroll grows as the finger moves left: a last x of 200 and a current x of 170 add 30
			// pixels. The result is then clamped between 0 and the holder width.
			int scrollX = getScrollX() + mLastX - x;
			scrollTo(Math.max(0, Math.min(scrollX, mHolderWidth)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The row opens if more than half of the holder is revealed. With a width of 120, a
			// scroll of 70 snaps to 120 and reports ON, while a scroll of 60 snaps back to 0 and
			// reports OFF.
			int status = getScrollX() > mHolderWidth / 2 ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF;
			scrollTo(status == SLIDE_STATUS_ON ? mHolderWidth : 0, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, status);
			}
			break;
		}
		// Updated on every event, including DOWN, so the first move is measured from the
		// touch-down point.
		mLastX = x;
	}
}
