/*
 * List adapter for Delivery records. Each row shows the start place, end place, vehicle type and
 * grab time. Tapping a row opens OrderDetailsActivity with the record's aid passed as the "id"
 * extra. Rows are inflated once and then reused through convertView.
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.Delivery;
import com.pelsalix.trucker.home.OrderDetailsActivity;

import java.util.List;

/**
 * 我抢的单子：起点、终点、车型、抢单时间；点击打开订单详情
 */
public class DliveryListAdapter extends BaseAdapter {
	private Context context;
	private List<Delivery> list;

	public DliveryListAdapter(Context context, List<Delivery> list) {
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
		// Final so the click listener below keeps this position's record, not the record the
		// reused view showed before.
		final Delivery bean = list.get(position);
		// Inflates only when no reused row is offered. Every field is set again below, so a reused
		// row never keeps stale text. Parts are joined with no separator, and a null part prints
		// as the text "null".
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.delivery_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.dl_start)).setText(bean.getStart_province()
				+ bean.getStart_city() + bean.getStart_address());
		((TextView) convertView.findViewById(R.id.dl_end)).setText(bean.getEnd_province()
				+ bean.getEnd_city() + bean.getEnd_address());
		((TextView) convertView.findViewById(R.id.dl_type)).setText(bean.getFtype() + bean.getStype());
		((TextView) convertView.findViewById(R.id.dl_time)).setText(bean.getGrap_time());
		// A new listener is set on each bind, replacing the one left from the row's previous
		// position.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				intent.putExtra("id", bean.getAid());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
