/*
 * Shows a message screen whose two radio tabs swap a complaint fragment and a remark fragment into
 * one container. onCreate runs initView, initData, then initEvent. That order matters because the
 * default check in initEvent fires onCheckedChanged, which needs the FragmentManager set in
 * initData. A teacher badge is shown only when the shared userInfo value rmred equals -1.
 */
package com.welvolio.yzjypresident.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.fragment.ComplainFragment;
import com.welvolio.yzjypresident.fragment.RemarkFragment;

public class MessageActivity extends FragmentActivity  implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    private ImageButton title_bar_ib_back;
    private TextView title_bar_tv_title;
    private FrameLayout fl_Cotainer;
    private RadioGroup rg_button;
    private RadioButton rb_Remark,rb_Complain;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private ImageView iv_Teacher;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();

    }

    private void initView(){
        setContentView(R.layout.act_message);

        title_bar_tv_title = findViewById(R.id.title_bar_tv_title);
        title_bar_tv_title.setText("消息");
        title_bar_ib_back = findViewById(R.id.title_bar_ib_back);

        fl_Cotainer = findViewById(R.id.fl_Cotainer);
        rg_button = findViewById(R.id.rg_button);

        rb_Remark = findViewById(R.id.rb_Remark);
        rb_Complain = findViewById(R.id.rb_Complain);

        iv_Teacher = findViewById(R.id.iv_Teacher);
    }

    private void initEvent(){
        title_bar_ib_back.setOnClickListener(this);
        rg_button.setOnCheckedChangeListener(this);

        //默认选中的RadioButton
        rg_button.check(R.id.rb_Complain);
    }

    private void initData() {
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);

        // A missing key reads as 0 and hides the badge; only a stored -1 shows it.
        if(sp.getInt("rmred", 0) != -1){
            iv_Teacher.setVisibility(View.GONE);
        }else{
            iv_Teacher.setVisibility(View.VISIBLE);
        }

        //初始化FragmentManager
        fm = getSupportFragmentManager();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.title_bar_ib_back:    //返回

                finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Each selection builds a new fragment instance, and the selected tab text turns blue
        // while the other turns grey.
        Fragment mContent = null;
        switch(checkedId){
            case R.id.rb_Complain:
                mContent = new ComplainFragment();
                rb_Complain.setTextColor(Color.parseColor("#3baee7"));
                rb_Remark.setTextColor(Color.parseColor("#3c4a55"));
                break;

            case R.id.rb_Remark:
                mContent = new RemarkFragment();
                rb_Remark.setTextColor(Color.parseColor("#3baee7"));
                rb_Complain.setTextColor(Color.parseColor("#3c4a55"));
                // Only the view is hidden; rmred is left unchanged, so the badge returns on the
                // next launch while it still holds -1.
                iv_Teacher.setVisibility(View.GONE);
                break;
        }

        // replace drops the previous fragment, and with no back-stack entry the back button closes
        // the activity rather than switching tabs.
        ft = fm.beginTransaction();
        ft.replace(R.id.fl_Cotainer, mContent);
        ft.commit();
    }
}
