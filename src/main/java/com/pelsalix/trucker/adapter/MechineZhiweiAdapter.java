/*
 * Binds PosNoteBean entries to position_list_item rows. A tap on a row's chous_list_item view
 * starts NoteDetailsActivity with that entry's id. The name is shown as stored, the city goes into
 * procity, and the salary goes into province with 元 appended unless it contains 以上. The ll section
 * is hidden in every row.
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
import com.pelsalix.trucker.home.NoteDetailsActivity;

import java.util.List;

public class MechineZhiweiAdapter extends BaseAdapter {

	private Context context;

	private List<PosNoteBean> list;

	public MechineZhiweiAdapter(Context context, List<PosNoteBean> list) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PosNoteBean bean = list.get(position);
		if (convertView == null) {

			// A view is inflated only when no recycled row is passed in. Every field is rewritten
			// below, including the ll visibility.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.position_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.procity)).setText(bean
				.getCity());
		((TextView) convertView.findViewById(R.id.data)).setText(bean
				.getDateline());
		((TextView) convertView.findViewById(R.id.province))
				.setText(bean.getSalary().contains("以上") ? bean.getSalary()
						: bean.getSalary() + "元");
		// The ll section is hidden on every bind, so a recycled row can never show it.
		convertView.findViewById(R.id.ll).setVisibility(View.GONE);

		convertView.setTag(bean.getId());

		// The listener is replaced on each bind so that it captures the current bean's id.
		convertView.findViewById(R.id.chous_list_item).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								NoteDetailsActivity.class);
						intent.putExtra("id", bean.getId());
						context.startActivity(intent);
					}
				});
		return convertView;
	}

}
