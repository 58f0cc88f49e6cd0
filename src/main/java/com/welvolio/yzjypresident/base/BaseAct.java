/*
 * Base screen that builds a non-cancelable wait dialog and then runs the subclass setup hooks in a
 * fixed order from onCreate. Subclasses show and hide the dialog around network requests.
 */
package com.welvolio.yzjypresident.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvolio.yzjypresident.R;

/**
 * Activity基类：创建时依次调用 init()、initUI()、setListener()、initData()
 */
public abstract class BaseAct extends FragmentActivity implements View.OnClickListener {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the hooks so that initData may call showDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		init();
		initUI();
		setListener();
		initData();
	}

	// 初始化变量
	protected abstract void init();

	// 初始化界面
	protected abstract void initUI();

	// 设置监听
	protected abstract void setListener();

	// 加载数据
	protected abstract void initData();

	public void showDialog() {
		// Skips a finishing screen or an already visible dialog, so repeated calls show one
		// dialog.
		if (!isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
