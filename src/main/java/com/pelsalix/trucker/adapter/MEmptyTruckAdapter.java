/*
 * Adapter for MEmptyTruck records in which each row is a SlideView wrapping the inflated item
 * layout. A ViewHolder stored in the row's tag keeps the text views and the delete area. The
 * delete area sends a broadcast carrying the record's id and does not remove the row here. Slide
 * status changes go to the hosting context.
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
import com.pelsalix.trucker.activitys.SlideView;
import com.pelsalix.trucker.been.MEmptyTruck;

import java.util.List;

/**
 * 我的空车记录：行包在 SlideView 里，删除区广播该行的 id
 */
public class MEmptyTruckAdapter extends BaseAdapter {
	private Context context;
	private List<MEmptyTruck> list;

	public MEmptyTruckAdapter(Context context, List<MEmptyTruck> list) {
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
		// Any reused row was built as a SlideView below, so this cast holds; null means a new row
		// must be built.
		SlideView slideView = (SlideView) convertView;
		final MEmptyTruck bean = list.get(position);
		ViewHolder holder;
		if (slideView == null) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.mempty_truck_item, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			holder = new ViewHolder(slideView);
			// The context must implement SlideView.OnSlideListener, otherwise this cast throws
			// ClassCastException.
			slideView.setOnSlideListener((SlideView.OnSlideListener) context);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		// A reused row may have been left open, so each bind scrolls it shut before showing new
		// data.
		slideView.shrink();

		holder.licence.setText(bean.getCar_licence());
		holder.type.setText(bean.getFtype() + bean.getStype());
		holder.place.setText(bean.getProvince() + bean.getCity() + bean.getAddress());
		holder.time.setText(bean.getMang_time());
		holder.deleteHolder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Receivers of this action get the record id as the "id" extra; the list itself is
				// not changed here.
				Intent i = new Intent("com.pelsalix.delete.id");
				i.putExtra("id", bean.getId());
				context.sendBroadcast(i);
			}
		});
		return slideView;
	}

	private static class ViewHolder {
		TextView licence, type, place, time;
		ViewGroup deleteHolder;

		ViewHolder(View view) {
			licence = (TextView) view.findViewById(R.id.et_licence);
			type = (TextView) view.findViewById(R.id.et_type);
			place = (TextView) view.findViewById(R.id.et_place);
			time = (TextView) view.findViewById(R.id.et_time);
			// The holder view comes from SlideView's own merged layout, the same area the row
			// reveals when slid open.
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}
}
