/*
 * Shows a list of 50 sample ApplyCBean rows in a ListView. init builds both the image options and
 * the row data. initUI then binds each row through a QuickAdapter, which loads the avatar by URL
 * with those options. initUI reads options and mDatas, so init must have run before it.
 */
package com.welvolio.yzjypresident.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.adapter.helper.BaseAdapterHelper;
import com.welvolio.yzjypresident.adapter.helper.QuickAdapter;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.model.ApplyCBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyCourseAct extends BaseAct
{
	private ImageButton mIbBack;
	private TextView mTvTitle;
	private ListView mLvContainer;
	
	List<ApplyCBean> mDatas;
	
	@Override
	protected void init()
	{
		// While loading, on failure and for an empty URI, the launcher icon is shown. Images are
		// cached in memory and on disk and fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_launcher) //在加载时候先显示此图片
			.showImageOnFail(R.drawable.ic_launcher) //加载失败显示的图片
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new FadeInBitmapDisplayer(300))
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
		mDatas = new ArrayList<ApplyCBean>();
		// i % 3 cycles through three avatar URLs and genders. For example, i = 4 gives 4 % 3 = 1,
		// so the row gets the second URL and 男, while i = 5 gives 2, so it gets the third URL and
		// 女.
		for (int i = 0; i < 50; i++)
		{
			ApplyCBean bean = new ApplyCBean();
			if (i % 3 == 0)
			{
				bean.setIconUrl("http://v1.qzone.cc/avatar/201303/18/19/58/51470174c778b620.jpg%21200x200.jpg");
				bean.setGender("男");
			}
			else if (i % 3 == 1)
			{
				bean.setGender("男");
				bean.setIconUrl("http://att2.citysbs.com/hangzhou/2013/03/31/18/middle_184252_16401364726572771_8f8207f3f0dd7e257734fc1023c61927.jpg");
			}
			else
			{
				bean.setIconUrl("http://img2.178.com/dota2/201312/182047953867/182048220445.jpg");
				bean.setGender("女");
			}
			// Worked values for i = 2: name "2有点小浪荡", age 7, fee "123456702", 22 hours bought and
			// 2 arranged.
			bean.setName(i + "有点小浪荡");
			bean.setAge(i + 5);
			// The sum is computed as an int before the empty string turns it into text; the
			// largest value, 123456749, fits in an int.
			bean.setFee((123456700 + i) + "");
			bean.setCourse("手绘");
			bean.setBuyHour(20 + i);
			bean.setArrangeHour(i);
			
			mDatas.add(bean);
		}
	}

	@Override
	protected void initUI()
	{
		setContentView(R.layout.act_common_admissisoms);
		mIbBack = findViewById(R.id.title_bar_ib_back);
		mTvTitle = findViewById(R.id.title_bar_tv_title);
		mTvTitle.setText("待上个页面传值");
		mLvContainer = findViewById(R.id.common_lv_container);
		// QuickAdapter inflates item_apply for each row and calls convert to fill it from that
		// row's bean.
		mLvContainer.setAdapter(
				new QuickAdapter<ApplyCBean>(this, R.layout.item_apply, mDatas)
				{
					@Override
					protected void convert(BaseAdapterHelper helper, ApplyCBean item)
					{
						helper.setImageByUrl(R.id.apply_iv_student_icon, item.getIconUrl(), options);
						// The gender icon is set only for 男 or 女; any other gender leaves the
						// image view as it was.
						if ("男".equals(item.getGender()))
						{
							helper.setImageResource(R.id.apply_iv_student_gender, R.drawable.boy);
						}
						else if ("女".equals(item.getGender()))
						{
							helper.setImageResource(R.id.apply_iv_student_gender, R.drawable.girl);
						}
						helper.setText(R.id.apply_tv_student_name, item.getName());
						// The age is wrapped in parentheses, for example "(7)" for i = 2.
						helper.setText(R.id.apply_tv_student_age, "(" + item.getAge() + ")");
						helper.setText(R.id.apply_tv_student_telephone, item.getFee());
						helper.setText(R.id.apply_tv_course_subjest, item.getCourse());
						helper.setText(R.id.apply_tv_course, "什么鬼");
						// For i = 2 the remark reads "已购22课时/已排2课时".
						helper.setText(R.id.apply_tv_remark, "已购" + item.getBuyHour() + "课时/已排" + item.getArrangeHour() + "课时");
					}
				});
	}

	@Override
	protected void setListener()
	{
		mIbBack.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		
		switch (v.getId())
		{
		case R.id.title_bar_ib_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The options field is declared last but assigned in init, before initUI uses it in convert.
	 */
	DisplayImageOptions options;
}
