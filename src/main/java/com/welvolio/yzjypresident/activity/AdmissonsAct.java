/*
 * Shows a three-page ViewPager of consult, sign-up and dropout pages and keeps it in step with a
 * RadioGroup of three buttons. Checking a button moves the pager to its index. Swiping fires
 * onPageSelected, which calls show on the factory's fragment for that position and checks the
 * matching button. That check can trigger onCheckedChanged, which sets the page the pager is
 * already on. The initial check in initUI is made before the group's listener is attached, so it
 * does not move the pager.
 */
package com.welvolio.yzjypresident.activity;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.fragment.BaseFra;
import com.welvolio.yzjypresident.fragment.ContsultFragment;
import com.welvolio.yzjypresident.fragment.FragmentFactory;
import com.welvolio.yzjypresident.fragment.LeaveFragment;
import com.welvolio.yzjypresident.fragment.SignUpFragment;
import com.welvolio.yzjypresident.widget.MyViewPager;

/**
 * 人员流动（咨询/报名/退学情况）
 *
 */
public class AdmissonsAct extends BaseAct implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {

	private MyViewPager pager;
	private ImageView mIvBack;
	private RadioButton admissions_rb_counsel, admissions_rb_apply,
			admissions_rb_dropout;
	private RadioGroup mRbContainer;

	private Handler mHandler;
	private TextView titleText;

	/**
	 * Stores a handler supplied by the caller in mHandler.
	 */
	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	protected void init() {
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_admissons);
		titleText = findViewById(R.id.titleText);
		titleText.setText("人员流动");
		mRbContainer = findViewById(R.id.admissions_rg_container);

		admissions_rb_counsel = findViewById(R.id.admissions_rb_counsel);
		admissions_rb_apply = findViewById(R.id.admissions_rb_apply);
		admissions_rb_dropout = findViewById(R.id.admissions_rb_dropout);

		mIvBack = findViewById(R.id.backButton);

		pager = findViewById(R.id.admissions_pager);

		pager.setAdapter(new AdmissionsViewPagerAdapter(
				getSupportFragmentManager()));
		pager.setOnPageChangeListener(this);
		// The check happens before the listener is set on the next line, so it selects the first
		// button without calling onCheckedChanged.
		mRbContainer.check(R.id.admissions_rb_counsel);

		mRbContainer.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The fragment comes from the same factory the adapter's getItem uses for this position.
		BaseFra fragment=FragmentFactory.createFragment(position);
		fragment.show();
		switch (position) {
		case 0:// consult
			// Checking a button that is already checked fires no change event, so a page selected
			// by a button tap does not loop back into onCheckedChanged.
			mRbContainer.check(R.id.admissions_rb_counsel);
			changeRbColor(0);
			break;
		case 1:// admissions
			mRbContainer.check(R.id.admissions_rb_apply);
			changeRbColor(1);
			break;
		case 2:// dropout
			mRbContainer.check(R.id.admissions_rb_dropout);
			changeRbColor(2);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	@Instrumented
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		VdsAgent.onCheckedChanged(this, group, checkedId);
		// Maps each button to its page index 0, 1 or 2, the reverse of the mapping in
		// onPageSelected.
		switch (checkedId) {
		case R.id.admissions_rb_counsel:
			pager.setCurrentItem(0);
			break;
		case R.id.admissions_rb_apply:
			pager.setCurrentItem(1);
			break;
		case R.id.admissions_rb_dropout:
			pager.setCurrentItem(2);
			break;
		}

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.backButton://返回
			finish();
			break;
		}
	}

	@Override
	protected void setListener() {
		mIvBack.setOnClickListener(this);

	}

	/**
	 * The pages are FragmentFactory's, the same ones onPageSelected shows.
	 */
	class AdmissionsViewPagerAdapter extends FragmentStatePagerAdapter {
		public AdmissionsViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			return FragmentFactory.createFragment(position);
		}

		@Override
		public int getCount() {
			// The three pages match the three radio buttons and the positions 0 to 2 handled in
			// onPageSelected.
			return 3;
		}

	}

	private void changeRbColor(int position) {
	}

}
