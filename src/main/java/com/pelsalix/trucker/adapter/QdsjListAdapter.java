/*
 * Read-only list adapter for QiangdanSJ records. Each row shows the username, score, content and
 * dateline, and rows have no click handling. A reused row has all of its fields set again, so no
 * text carries over from a previous position.
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.QiangdanSJ;

import java.util.List;

/**
 * 我的评价：评价人、评分、内容、时间
 */
public class QdsjListAdapter extends BaseAdapter {
	private Context context;
	private List<QiangdanSJ> list;

	public QdsjListAdapter(Context context, List<QiangdanSJ> list) {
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
		// No ViewHolder is kept, so the four views are looked up again on every bind. The score
		// text gets the suffix 分, so "4" shows as "4分".
		QiangdanSJ bean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pingjia_item, null);
		}
		((TextView) convertView.findViewById(R.id.pj_username)).setText(bean.getUsername());
		((TextView) convertView.findViewById(R.id.pj_score)).setText(bean.getScore() + "分");
		((TextView) convertView.findViewById(R.id.pj_content)).setText(bean.getContent());
		((TextView) convertView.findViewById(R.id.pj_dateline)).setText(bean.getDateline());
		return convertView;
	}
}
