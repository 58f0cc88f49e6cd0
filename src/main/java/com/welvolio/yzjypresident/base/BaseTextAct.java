/*
 * Base for screens that show one block of text: initUI fills the title and body from the two
 * subclass hooks, the back button closes the screen, and no data is loaded.
 */
package com.welvolio.yzjypresident.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;

/**
 * 只显示一段文字的界面（标题栏带返回）
 */
public abstract class BaseTextAct extends BaseAct {
	private ImageButton mIbBack;

	// 标题
	protected abstract String getTitleText();

	// 正文
	protected abstract String getContentText();

	@Override
	protected void init() {
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_text);
		mIbBack = findViewById(R.id.title_bar_ib_back);
		((TextView) findViewById(R.id.title_bar_tv_title)).setText(getTitleText());
		((TextView) findViewById(R.id.text_tv_content)).setText(getContentText());
	}

	@Override
	protected void setListener() {
		mIbBack.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only the back button registers this listener.
		if (v.getId() == R.id.title_bar_ib_back) {
			finish();
		}
	}
}
