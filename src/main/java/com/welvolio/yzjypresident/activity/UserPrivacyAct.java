/*
 * Text screen that shows the privacy_text string resource under the privacy-policy title.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseTextAct;

/**
 * 隐私政策
 */
public class UserPrivacyAct extends BaseTextAct {

	@Override
	protected String getTitleText() {
		return "隐私政策";
	}

	@Override
	protected String getContentText() {
		return getString(R.string.privacy_text);
	}
}
