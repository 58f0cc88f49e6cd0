/*
 * Text screen that shows the expire_text string resource under the service-renewal title.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseTextAct;

/**
 * 服务续费
 */
public class ExpireTimeAct extends BaseTextAct {

	@Override
	protected String getTitleText() {
		return "服务续费";
	}

	@Override
	protected String getContentText() {
		return getString(R.string.expire_text);
	}
}
