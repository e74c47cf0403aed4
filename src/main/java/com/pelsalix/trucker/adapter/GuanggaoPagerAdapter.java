/*
 * Pager adapter that shows one full-size image for each address in the list. It creates an
 * ImageView when the pager needs a page and removes it when the pager drops that page.
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelsalix.trucker.been.GuangGaoListpage;
import com.pelsalix.trucker.util.NetAide;

import java.util.List;

/**
 * 广告页：每个地址一张图
 */
public class GuanggaoPagerAdapter extends PagerAdapter {
	private Context context;
	private List<String> urls;

	public GuanggaoPagerAdapter(Context context, List<String> urls, List<GuangGaoListpage> list) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the ImageView itself, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// FIT_XY stretches the image to fill the page and does not keep its aspect ratio.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		NetAide.setAsyncImage(imageView, urls.get(position));
		((ViewGroup) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}
}
