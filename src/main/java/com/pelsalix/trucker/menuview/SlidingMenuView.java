/*
 * Scroll position 0 shows the menu and child 0's width shows the body. Drags move between those
 * limits, and release snaps to the nearer one, so any other offset lasts only during a drag.
 */
package com.pelsalix.trucker.menuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：子视图 0 为菜单，子视图 1 为主体，并排放置；横向拖向另一屏时接管触摸，松手后停在菜单或主体
 */
public class SlidingMenuView extends ViewGroup {
	/**
	 * 1 means the body shows and 0 the menu. Kept so that relayout restores the same screen.
	 */
	private int mCurrentScreen = 1;
	private int mTouchSlop;
	private float mDownX, mDownY, mLastX;
	private boolean mDragging;

	public SlidingMenuView(Context context) {
		this(context, null);
	}

	public SlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mDragging) {
			float dx = ev.getX() - mDownX;
			mDragging = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
					&& (mCurrentScreen == 1 ? dx > 0 : dx < 0);
			mLastX = ev.getX();
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			// 没有子视图接住的触摸：同样等到横向拖过阈值再滑
			onInterceptTouchEvent(ev);
			return true;
		}
		int menuWidth = getChildAt(0).getMeasuredWidth();
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// A finger moving right lowers scrollX and reveals the menu; the result is clamped to
			// 0..menuWidth.
			scrollTo(Math.max(0, Math.min(menuWidth, getScrollX() - (int) (ev.getX() - mLastX))), 0);
			mLastX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			mDragging = false;
			// E.g. with menuWidth 200, release at scrollX 80 goes to the menu, and at 100 or more
			// to the body.
			snapToScreen(getScrollX() < menuWidth / 2 ? 0 : 1);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int hSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int w = getChildAt(i).getLayoutParams().width;
			// Later children, and a first child whose width is negative (MATCH_PARENT or
			// WRAP_CONTENT), take the full width; otherwise the menu keeps its set width.
			if (i > 0 || w < 0) {
				w = width;
			}
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Reapplies the scroll after every layout, since child 0's width may have changed.
		snapToScreen(mCurrentScreen);
	}

	public void snapToScreen(int screen) {
		mCurrentScreen = screen;
		scrollTo(screen == 0 ? 0 : getChildAt(0).getMeasuredWidth(), 0);
	}
}
