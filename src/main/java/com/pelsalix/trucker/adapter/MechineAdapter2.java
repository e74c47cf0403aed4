/*
 * Shows PositionBean entries as swipeable rows. Each mechine_list_item view is wrapped in a
 * SlideView whose ViewHolder is kept as its tag. On each bind the bean is linked to its row,
 * shrink() is called on that row, and the texts are filled in. Tapping the row's holder view
 * broadcasts the entry's id under action "com.pelsalix.delete.id", and removing the entry is left
 * to whatever receives that broadcast.
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.SlideView;
import com.pelsalix.trucker.been.PositionBean;

import java.util.List;

public class MechineAdapter2 extends BaseAdapter {

	private Context context;

	private List<PositionBean> list;

	private boolean isGet = false;

	public MechineAdapter2(Context context, List<PositionBean> list,
			boolean isGet) {
		super();
		this.context = context;
		this.list = list;
		this.isGet = isGet;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast happens before the null check, so any recycled view passed in must be a
		// SlideView this adapter created.
		SlideView slideView = (SlideView) convertView;

		final PositionBean bean = list.get(position);
		ViewHolder holder;
		if (slideView == null) {
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.mechine_list_item, null);
			// The inflated item becomes the SlideView's content, and the SlideView itself is what
			// the list receives.
			slideView = new SlideView(context);
			slideView.setContentView(itemView);

			holder = new ViewHolder(slideView);
			// The hosting context must implement SlideView.OnSlideListener; otherwise this cast
			// throws ClassCastException when the first row is built.
			slideView.setOnSlideListener((SlideView.OnSlideListener) context);
			slideView.setTag(holder);

		} else {
			// For a recycled row, the holder created with it is reused, so findViewById is not
			// called again.
			holder = (ViewHolder) slideView.getTag();
		}
		// The bean keeps a reference to the row now showing it, and shrink() is called on that row
		// every time it is bound.
		bean.setSlideView(slideView);
		bean.slideView.shrink();

		holder.name.setText("诚招" + bean.getName());
		holder.province.setText(bean.getCity());
		// Unlike MechineAdapter, the salary is shown exactly as stored, with no 元 suffix.
		holder.procity.setText(bean.getSalary());
		holder.time.setText(bean.getDateline());

		// The listener is replaced on every bind so that the broadcast id matches the bean now in
		// this row.
		holder.deleteHolder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendBroad(bean.getId());
			}
		});

		return slideView;


	}

	/**
	 * Caches the row's child views. The lookups run once per SlideView created, against the
	 * SlideView rather than the inflated item.
	 */
	private static class ViewHolder {
		public TextView name;
		public TextView procity;
		public TextView time;
		public TextView province;
		public ViewGroup deleteHolder;

		ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			procity = (TextView) view.findViewById(R.id.procity);
			time = (TextView) view.findViewById(R.id.data);
			province = (TextView) view.findViewById(R.id.province);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}

	private final void dealResultText(TextView tv, String str) {
		try {
			// Colors the part of str left after removing 诚招 and 驾驶员. For "诚招X驾驶员", that is
			// positions 2 to 3.
			String tmp = str.replace("诚招", "").replace("驾驶员", "");
			int start = str.indexOf(tmp);
			int end = start + tmp.length();
			Spannable sp = Spannable.Factory.getInstance().newSpannable(str);
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EF7900")),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(sp);
		} catch (Exception e) {
			// Any exception, such as a -1 start when tmp is not one unbroken part of str, is only
			// logged.
			e.printStackTrace();
		}
	}

	/**
	 * Sends action "com.pelsalix.delete.id" with the id in the extra "id". The list itself is not
	 * changed here.
	 */
	private void sendBroad(String id) {
		// The id is whatever the bean held when the listener was set, so the receiver gets the
		// entry that was shown at the time of the tap.
		Intent i = new Intent("com.pelsalix.delete.id");
		i.putExtra("id", id);
		context.sendBroadcast(i);

	}
}
