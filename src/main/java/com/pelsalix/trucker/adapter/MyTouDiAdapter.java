/*
 * Binds TouDiBean entries to qiangdansiji_list_item rows. Each row shows the texts, a car image,
 * an icon on btn_che that depends on has_comment, and a star image picked from avgscore. There are
 * three tap targets. btn_che starts IWantCommentActivity, but only while has_comment is "0".
 * img_phone opens the dialer with the bean's username as the number. The row itself starts
 * SijiInofActivity with the bean's id. The id passed to the constructor, when it is non-null,
 * replaces each bean's aid in the comment screen's "id" extra.
 */
package com.pelsalix.trucker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.been.TouDiBean;
import com.pelsalix.trucker.home.IWantCommentActivity;
import com.pelsalix.trucker.home.SijiInofActivity;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;

import java.util.List;

public class MyTouDiAdapter extends BaseAdapter
{

	private Context context;

	private List<TouDiBean> list;
	/**
	 * When null, each comment tap sends that bean's aid instead of this value.
	 */
	private String id;

	public MyTouDiAdapter(Context context, List<TouDiBean> list, String id)
	{
		super();
		this.context = context;
		this.list = list;
		this.id = id;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final TouDiBean bean = list.get(position);
		MUtils.look("bean.getComments():" + bean.getHas_comment());
		if (convertView == null)
		{
			// A view is inflated only when no recycled row is passed in. Because rows are reused,
			// each listener below is either set or cleared on every bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.qiangdansiji_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.qdsj_city)).setText(bean.getCity());
		((TextView) convertView.findViewById(R.id.qdsj_type)).setText(bean.getFtype() + bean.getStype());
		((TextView) convertView.findViewById(R.id.qdsj_hwbj)).setText(bean.getPrice() + "元");
		((TextView) convertView.findViewById(R.id.qdsj_cheph)).setText(bean.getCar_licence());
		((TextView) convertView.findViewById(R.id.qdsj_time)).setText(bean.getGrap_time());
		((TextView) convertView.findViewById(R.id.qdsj_sjname)).setText(bean.getRealname());
		((TextView) convertView.findViewById(R.id.tv_detenc)).setText(bean.getDistance() + "km");
		NetAide.setAsyncImage(((ImageView) convertView.findViewById(R.id.img_che)), bean.getCar_img());
		// The icon changes only for "1" and "0". Any other value leaves whatever icon the recycled
		// row had.
		if ("1".equals(bean.getHas_comment()))
		{
			convertView.findViewById(R.id.btn_che)
					.setBackgroundResource(R.drawable.icon_i_have_to_evaluate);
		}
		else if ("0".equals(bean.getHas_comment()))
		{
			convertView.findViewById(R.id.btn_che)
					.setBackgroundResource(R.drawable.icon_give_him_evaluation);
		}

		// avgscore must parse as a float. A null or non-numeric value throws here, and nothing in
		// getView catches it. Each branch covers one band; for example, 3.5 fails the checks for
		// 1, 2 and 3 and passes "< 4", so it gets star03. Scores of 5 or more get star05, and
		// anything below 1, including negatives, gets the plain star image.
		if (Float.parseFloat(bean.getAvgscore()) < 1)
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star);
		}
		else if (Float.parseFloat(bean.getAvgscore()) < 2)
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star01);
		}
		else if (Float.parseFloat(bean.getAvgscore()) < 3)
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star02);
		}
		else if (Float.parseFloat(bean.getAvgscore()) < 4)
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star03);
		}
		else if (Float.parseFloat(bean.getAvgscore()) < 5)
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star04);
		}
		else
		{
			convertView.findViewById(R.id.sj_ratingBar)
					.setBackgroundResource(R.drawable.icon_rab_a_single_driver_star05);
		}

		convertView.setTag(bean.getId());

		// Only entries with has_comment "0" get a comment action on btn_che.
		if ("0".equals(bean.getHas_comment()))
		{
			convertView.findViewById(R.id.btn_che).setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(context, IWantCommentActivity.class);
					// Passing the bean itself as an extra compiles only because TouDiBean is
					// Serializable or Parcelable.
					intent.putExtra("qdsjpj", bean);
					MUtils.look("bean.getAid():" + bean.getAid());
					// The adapter-wide id, if set, wins over the bean's own aid.
					if (id == null)
					{
						intent.putExtra("id", bean.getAid());
					}
					else
					{
						intent.putExtra("id", id);
					}

					context.startActivity(intent);
				}
			});
		}
		else
		{
			// Clearing the listener matters because a recycled row may still carry a comment
			// listener from an entry with has_comment "0".
			convertView.findViewById(R.id.btn_che).setOnClickListener(null);
		}
		convertView.findViewById(R.id.img_phone).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The username is used as the phone number. ACTION_DIAL only opens the dialer with
				// the number filled in and does not place the call. If the username is null, a
				// message is shown instead.
				if (bean.getUsername() != null)
				{
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getUsername()));
					context.startActivity(intent);
				}
				else
				{
					MUtils.toast(context, "没有数据！");
				}
			}
		});
		convertView.findViewById(R.id.qdsj_list_item).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This uses the bean's id, not its aid and not the constructor's id.
				Intent intent = new Intent(context, SijiInofActivity.class);
				intent.putExtra("id", bean.getId());
				context.startActivity(intent);
			}
		});

		return convertView;

	}
}
