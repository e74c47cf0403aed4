/*
 * ListView that sends every touch event to the SlideView row pressed at ACTION_DOWN, and still
 * passes the same events to the list for scrolling and clicks.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 把触摸事件转交给手指下的 SlideView 行
 */
public class ListViewCompat extends ListView {
	private SlideView mFocusedItemView;

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int pos = pointToPosition((int) event.getX(), (int) event.getY());
			// pointToPosition gives an adapter position, and subtracting the first visible
			// position turns it into a child index: position 12 with first visible 10 is child 2.
			// A row that is not a SlideView clears the target.
			View v = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
			mFocusedItemView = v instanceof SlideView ? (SlideView) v : null;
		}
		if (mFocusedItemView != null) {
			mFocusedItemView.onRequireTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
