/*
 * Adapter for mHomepage results. Each row shows the real name, licence plate, vehicle type,
 * location and time. Tapping a row opens SijiInofActivity with the record's id as the "id" extra.
 * Rows are reused through convertView, and each reused row has all of its fields set again.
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
import com.pelsalix.trucker.been.mHomepage;
import com.pelsalix.trucker.home.SijiInofActivity;

import java.util.List;

/**
 * 空车搜索结果：司机、车牌、车型、位置、时间；点击打开司机详情
 */
public class ResultEmptyAdapter extends BaseAdapter {
	private Context context;
	private List<mHomepage> list;

	public ResultEmptyAdapter(Context context, List<mHomepage> list) {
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
		// Final so each row's click listener keeps the record of the position it was bound for.
		final mHomepage bean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.result_empty_item, null);
		}
		((TextView) convertView.findViewById(R.id.re_name)).setText(bean.getRealname());
		((TextView) convertView.findViewById(R.id.re_plate)).setText(bean.getCar_licence());
		((TextView) convertView.findViewById(R.id.re_type)).setText(bean.getFtype() + bean.getStype());
		((TextView) convertView.findViewById(R.id.re_place)).setText(bean.getProvince() + bean.getCity()
				+ bean.getAddress());
		((TextView) convertView.findViewById(R.id.re_time)).setText(bean.getMang_time());
		// Set on every bind, replacing the previous listener of a reused row. Location parts are
		// joined with no separator, so a null part shows as the text "null".
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SijiInofActivity.class);
				intent.putExtra("id", bean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
