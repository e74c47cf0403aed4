package com.pelsalix.trucker.menuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单：子视图 0 为菜单，子视图 1 为主体，并排放置
 */
public class SlidingMenuView extends ViewGroup {
	private int mCurrentScreen = 1;

	public SlidingMenuView(Context context) {
		super(context);
	}

	public SlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int hSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int w = getChildAt(i).getLayoutParams().width;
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
		snapToScreen(mCurrentScreen);
	}

	public void snapToScreen(int screen) {
		mCurrentScreen = screen;
		scrollTo(screen == 0 ? 0 : getChildAt(0).getMeasuredWidth(), 0);
	}
}
