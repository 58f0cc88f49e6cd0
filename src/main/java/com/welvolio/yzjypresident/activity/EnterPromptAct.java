/*
 * Text screen that shows the notes_text string resource under the user-notes title.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseTextAct;

/**
 * 用户须知
 */
public class EnterPromptAct extends BaseTextAct {

	@Override
	protected String getTitleText() {
		return "用户须知";
	}

	@Override
	protected String getContentText() {
		return getString(R.string.notes_text);
	}
}
