/*
 * Shows PosNoteBean entries as swipeable rows. Each position_list_item view is wrapped in a
 * SlideView, and its ViewHolder is stored as the tag. Binding links the bean to its row and calls
 * shrink() on it. Then the name, city and date are set, a 元 suffix is added to the salary unless
 * it contains 以上, and the ll section is hidden. Tapping the holder view broadcasts the entry's id
 * under "com.pelsalix.delete.id".
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.SlideView;

import java.util.List;

public class MechineZhiweiAdapter2 extends BaseAdapter {

	private Context context;

	private List<PosNoteBean> list;

	public MechineZhiweiAdapter2(Context context, List<PosNoteBean> list) {
		super();
		this.context = context;
		this.list = list;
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

		// convertView is cast right away, so any recycled view must be a SlideView built by this
		// adapter.
		SlideView slideView = (SlideView) convertView;
		final PosNoteBean bean = list.get(position);
		ViewHolder holder;

		if (convertView == null) {
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.position_list_item, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);

			holder = new ViewHolder(slideView);
			// The context must implement SlideView.OnSlideListener, or this cast throws when the
			// first row is built.
			slideView.setOnSlideListener((SlideView.OnSlideListener) context);
			slideView.setTag(holder);

		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		// Each bind points the bean at the row now showing it and calls shrink() on that row.
		bean.setSlideView(slideView);
		bean.slideView.shrink();

		holder.name.setText(bean.getName());
		holder.procity.setText(bean.getCity());
		holder.time.setText(bean.getDateline());

		// For example, "4000" is shown as "4000元", while a salary containing 以上 is shown
		// unchanged.
		holder.province.setText(bean.getSalary().contains("以上") ? bean
				.getSalary() : bean.getSalary() + "元");
		holder.ll.setVisibility(View.GONE);

		// A fresh listener on every bind keeps the broadcast id in step with the bean now in this
		// row.
		holder.deleteHolder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendBroad(bean.getId());
			}
		});

		return slideView;
	}

	/**
	 * Child views are looked up once per created SlideView, including the ll section and the
	 * holder view that takes delete taps.
	 */
	private static class ViewHolder {
		public TextView name;
		public TextView procity;
		public TextView time;
		public TextView province;
		public LinearLayout ll;
		public ViewGroup deleteHolder;

		ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			procity = (TextView) view.findViewById(R.id.procity);
			province = (TextView) view.findViewById(R.id.province);
			ll = (LinearLayout) view.findViewById(R.id.ll);
			time = (TextView) view.findViewById(R.id.data);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}

	/**
	 * Sends action "com.pelsalix.delete.id" with the id in the extra "id". The list itself is not
	 * changed here.
	 */
	private void sendBroad(String id) {
		Intent i = new Intent("com.pelsalix.delete.id");
		i.putExtra("id", id);
		context.sendBroadcast(i);

	}

}
