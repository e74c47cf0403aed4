/*
 * Binds PositionBean entries to mechine_list_item rows. Each name is prefixed with 诚招. The salary
 * gets a 元 suffix unless it already contains 以上, so "5000" becomes "5000元" while a value
 * containing 以上 is shown unchanged. Tapping a row's chous_list_item view starts
 * PositionDetailActivity with that entry's id.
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
import com.pelsalix.trucker.been.PositionBean;
import com.pelsalix.trucker.home.PositionDetailActivity;

import java.util.List;

public class MechineAdapter extends BaseAdapter
{

	private Context context;

	private List<PositionBean> list;

	private boolean isGet = false;

	public MechineAdapter(Context context, List<PositionBean> list, boolean isGet)
	{
		super();
		this.context = context;
		this.list = list;
		this.isGet = isGet;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final PositionBean bean = list.get(position);
		if (convertView == null)
		{
			// A view is inflated only when no recycled row is passed in. All four text fields are
			// rewritten below, so nothing from the previous entry is left showing.
			convertView = LayoutInflater.from(context).inflate(R.layout.mechine_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText("诚招" + bean.getName());
		((TextView) convertView.findViewById(R.id.province)).setText(bean.getCity());
		((TextView) convertView.findViewById(R.id.procity)).setText(bean.getSalary().contains("以上") ? bean
				.getSalary() : bean.getSalary() + "元");
		((TextView) convertView.findViewById(R.id.data)).setText(bean.getDateline());

		convertView.setTag(bean.getId());
		// A new listener is set on every bind so that it captures the current bean, not the one
		// the recycled row showed before.
		convertView.findViewById(R.id.chous_list_item).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, PositionDetailActivity.class);
				intent.putExtra("id", bean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;

	}

	/**
	 * 把文本设置颜色为橘色
	 */
	private final void dealResultText(TextView tv, String str)
	{
		try
		{
			// The text left after removing both phrases is colored where it occurs in str. For
			// "诚招X驾驶员", tmp is "X", start is 2 and end is 3, so only X turns orange.
			String tmp = str.replace("诚招", "").replace("驾驶员", "");
			int start = str.indexOf(tmp);
			int end = start + tmp.length();
			Spannable sp = Spannable.Factory.getInstance().newSpannable(str);
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EF7900")), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(sp);
		}
		catch (Exception e)
		{
			// If tmp is not one unbroken part of str, indexOf returns -1 and setSpan throws. That
			// exception, like one from a null str, is only logged here, and tv keeps its previous
			// text.
			e.printStackTrace();
		}
	}
}
