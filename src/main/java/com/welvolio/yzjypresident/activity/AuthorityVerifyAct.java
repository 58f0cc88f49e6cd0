/*
 * Text screen telling the user the account is not activated; the stored userPhone, or an empty
 * string if none is stored, fills the authority_text resource.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseTextAct;

/**
 * 账号未激活提示
 */
public class AuthorityVerifyAct extends BaseTextAct {

	@Override
	protected String getTitleText() {
		return "账号验证";
	}

	@Override
	protected String getContentText() {
		String phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
		return getString(R.string.authority_text, phone);
	}
}
