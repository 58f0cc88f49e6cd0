/*
 * Shows a scrolling list of member rows awaiting payment, each with an avatar, name, age, fee and
 * class hours. init builds the image display options shared by every row and fills mDatas with 50
 * generated CCBean entries. initUI then binds that list to the ListView through a QuickAdapter
 * whose convert fills one row per item, so init has to run before initUI. The back button in the
 * title bar is routed through onClick, which closes the activity.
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
import com.welvolio.yzjypresident.model.CCBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待交费管理页面
 */
public class ChargeCourseAct extends BaseAct{
    private ImageButton mIbBack;
    private TextView mTvTitle;
    private ListView mLvContainer;
    DisplayImageOptions options;
    List<CCBean> mDatas;
    @Override
    protected void init() {
        // Options shared by every row: the launcher icon stands in while an image loads, when
        // loading fails and when the URI is empty, and loaded bitmaps are cached in memory and on
        // disk and fade in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        mDatas = new ArrayList<>();
        // Generates 50 sample rows. The avatar URL cycles through three addresses by i % 3 and the
        // other fields grow with i; for example, i = 4 gives 4 % 3 = 1, so it picks the second
        // URL, with age 9, fee 1040.0 and 14 hours.
        for (int i=0; i<50; i++) {
            CCBean ccBean =new CCBean();
            if(i%3 == 0){
                ccBean.setIconUrl("http://v1.qzone.cc/avatar/201303/18/19/58/51470174c778b620.jpg%21200x200.jpg");
            }else if(i%3 == 1){
                ccBean.setIconUrl("http://att2.citysbs.com/hangzhou/2013/03/31/18/middle_184252_16401364726572771_8f8207f3f0dd7e257734fc1023c61927.jpg");
            }else{
                ccBean.setIconUrl("http://img2.178.com/dota2/201312/182047953867/182048220445.jpg");
            }
            ccBean.setName(i + "有点小浪漫");
            ccBean.setAge(i + 5);
            ccBean.setFee(1000.0 + i*10);
            ccBean.setHour(i + 10);
            mDatas.add(ccBean);
        }
    }



    @Override
    protected void initUI() {
        setContentView(R.layout.act_charge_course);
        mIbBack = findViewById(R.id.title_bar_ib_back);
        mTvTitle = findViewById(R.id.title_bar_tv_title);
        mTvTitle.setText("待上个页面传值");
        mLvContainer = findViewById(R.id.charge_course_lv_container);
        // The adapter reads mDatas and options, both set in init. convert fills one recycled row
        // through BaseAdapterHelper, puts a slash before the age and appends a unit suffix to the
        // age, fee and hours.
        mLvContainer.setAdapter(new QuickAdapter<CCBean>(this, R.layout.item_cousre_member, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, CCBean item) {
                helper.setImageByUrl(R.id.member_iv_student_icon, item.getIconUrl(), options);
                helper.setText(R.id.member_tv_student_name, item.getName());
                helper.setText(R.id.member_tv_student_age, "/"+item.getAge()+"岁");
                helper.setText(R.id.member_tv_paying_money, item.getFee()+"元");
                helper.setText(R.id.member_tv_buy_classes, item.getHour()+"课时");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Only the back button is wired here; onClick finishes the activity for its id and ignores
        // every other id.
        mIbBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title_bar_ib_back:
                finish();
                break;

            default:
                break;
        }
    }

}
