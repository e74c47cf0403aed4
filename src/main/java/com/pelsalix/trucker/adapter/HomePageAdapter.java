/*
 * Shows one list row per Homepage entry and wires two tap handlers on each row. getView fills
 * homepage_list_item from the bean: the type texts, the start and end places, the time, the price
 * with 元 appended and the distance with km appended. A tap on the row starts GetQdActivity for
 * that entry. A tap on img_qiangdan, when the stored login status is 1, broadcasts the entry's id
 * unless that id is already recorded for the same position. The map, orderid and num fields belong
 * to the adapter, so every row reads and overwrites the same state.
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
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.Homepage;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.home.GetQdActivity;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.Utils;

import java.util.HashMap;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
	Global global = new Global();

	private Context context;
	private List<Homepage> list;

	public HomePageAdapter(Context context, List<Homepage> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Homepage bean = list.get(position);
		if (convertView == null) {

			// A view is inflated only when no recycled row is passed in. A recycled row keeps what
			// its last bind set, so each text field below is written again on every call.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.homepage_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.qdsj_typeche)).setText(bean
				.getFtype() + bean.getStype());
		((TextView) convertView.findViewById(R.id.qdsj_qd)).setText(bean
				.getStart_province() + bean.getStart_city()
				+ bean.getStart_address());
		((TextView) convertView.findViewById(R.id.qdsj_zd)).setText(bean
				.getEnd_province() + bean.getEnd_city() + bean.getEnd_address());
		((TextView) convertView.findViewById(R.id.qdsj_time)).setText(bean
				.getDateline());
		((TextView) convertView.findViewById(R.id.qdsj_price)).setText(bean
				.getPrice() + "元");
		((TextView) convertView.findViewById(R.id.qdsj_gls)).setText(bean
				.getDistance() + "km");
		// Visibility changes only for "0" (shown) and "1" (hidden). Any other value leaves
		// whatever visibility the recycled row had before.
		if ("0".equals(bean.getHas_qiang())) {
			convertView.findViewById(R.id.img_qiangdan).setVisibility(
					View.VISIBLE);
		} else if ("1".equals(bean.getHas_qiang())) {
			convertView.findViewById(R.id.img_qiangdan)
					.setVisibility(View.GONE);
		}

		convertView.setTag(bean.getId());

		// The listener is replaced on every bind, so the extras always carry the bean now shown in
		// this row.
		convertView.findViewById(R.id.home_list_item).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								GetQdActivity.class);
						intent.putExtra("id", bean.getId());
						intent.putExtra("hasq", bean.getHas_qiang());
						context.startActivity(intent);
					}
				});

		convertView.findViewById(R.id.img_qiangdan).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only a status of 1 counts as logged in; any other value shows the dialog
						// instead.
						if (1 == LoginPreference.getInstance(context)
								.getStatus()) {
							// The record is keyed by list position, not by id. If position 2 holds
							// id "A", a second tap there shows the toast. If position 2 later
							// holds "B", a tap broadcasts again and overwrites the entry.
							if (map.get(position) != null
									&& map.get(position).equals(bean.getId())) {
								MUtils.toast(context, "已经抢过此单了");
							} else {
								num = 1;
								// orderid has to be set before sendBroad, because sendBroad reads
								// this field rather than taking a parameter.
								orderid = bean.getId();
								sendBroad();
								map.put(position, bean.getId());

							}
						} else {
							Utils.showDialog(context, "你还未登录，请登录", "提示");

						}

					}
				});

		return convertView;
	}

	private int num = 0;
	/**
	 * Maps a list position to the id last broadcast from it. It lives as long as the adapter, and
	 * nothing in this class removes entries.
	 */
	private HashMap<Integer, String> map = new HashMap<Integer, String>();
	private String orderid;

	/**
	 * Broadcasts action "com.pelsalix.id" with the current orderid in the extra "orderid".
	 */
	private void sendBroad() {
		Intent i = new Intent("com.pelsalix.id");
		i.putExtra("orderid", orderid);
		context.sendBroadcast(i);
	}

}
