/*
 * Lists this year's lesson spending per teacher or per subject. init reads classify_ident to
 * choose the mode. The mode then sets the title and selects the endpoint, the JSON array and the
 * value key parsed in initData.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.base.BaseListAct;
import com.welvolio.yzjypresident.http.manager.RequestURL;
import com.welvolio.yzjypresident.utils.DateUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 今年的课时消费：按老师（classify_tea）或按科目（classify_sub）
 */
public class OperationClassifyAct extends BaseListAct {
	private boolean isTeacher;

	@Override
	protected void init() {
		// super.init loads userUuid and orgId for initData. isTeacher must be set here because
		// getTitleText runs during initUI, before initData.
		super.init();
		isTeacher = "classify_tea".equals(getIntent().getStringExtra("classify_ident"));
	}

	@Override
	protected String getTitleText() {
		return isTeacher ? "老师课时消费" : "科目课时消费";
	}

	@Override
	protected void initData() {
		// The window runs from January 1 of the year in DateUtil.now_1() up to now, in epoch
		// seconds.
		String year = DateUtil.now_1().split("-")[0];
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userUuid", userUuid);
		map.put("orgId", orgId);
		map.put("timeBegin", DateUtil.formatDateLong(year + "-1-1 00:00:00"));
		map.put("timeEnd", System.currentTimeMillis() / 1000);
		// Any classify_ident other than "classify_tea", including none, selects the subject mode.
		if (isTeacher) {
			request("classify_ident", RequestURL.APP_ORG_TEACHER_TOTAL, map, new OnResultListener() {
				@Override
				public void onResult(JSONObject json) throws Exception {
					addRows(json.getJSONArray("totalOutputs"), "output");
				}
			});
		} else {
			request("classify_ident", RequestURL.APP_ORG_SUBJECT_TOTAL, map, new OnResultListener() {
				@Override
				public void onResult(JSONObject json) throws Exception {
					addRows(json.getJSONArray("totalCosts"), "cost");
				}
			});
		}
	}
}
