/*
 * Displays a fixed list of 20 counselling-course rows inflated from one layout, under a title bar
 * whose back button closes the activity. initUI sets the layout, looks up the title views and
 * attaches MAdapter; setListener then routes back-button clicks to onClick.
 */
package com.welvolio.yzjypresident.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.utils.UIUtils;

/**
 * 待咨课管理专用页面
 *
 */
public class CounselCourseAct extends BaseAct {

    private ImageButton mIbBack;
    private TextView mTvTitle;
    private ListView mLvContainer;
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back-button id finishes the activity; a click from any other view falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.title_bar_ib_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_common_admissisoms);
        mIbBack = findViewById(R.id.title_bar_ib_back);
        mTvTitle = findViewById(R.id.title_bar_tv_title);
        mTvTitle.setText("待上个页面传值");
        mLvContainer = findViewById(R.id.common_lv_container);
        mLvContainer.setAdapter(new MAdapter());
    }

    @Override
    protected void setListener() {
        mIbBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }



    /**
     * Serves exactly 20 rows with no data behind them: each position gets a view from
     * UIUtils.inflate of item_counsel_course, and getItem and getItemId return null and 0 for
     * every position.
     */
    class MAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 20;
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
            return UIUtils.inflate(R.layout.item_counsel_course);
        }
    }
}
