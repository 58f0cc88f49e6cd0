/*
 * Text screen that shows the agreement_text string resource under the user-agreement title.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseTextAct;

/**
 * 用户协议
 */
public class UserAgreementAct extends BaseTextAct {

	@Override
	protected String getTitleText() {
		return "用户协议";
	}

	@Override
	protected String getContentText() {
		return getString(R.string.agreement_text);
	}
}
