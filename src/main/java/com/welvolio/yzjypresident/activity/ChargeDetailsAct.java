/*
 * Lists this month's lesson spending in two sections. Subject totals are requested first. Only
 * after they arrive are teacher totals requested with the same parameter map, so the subject
 * header and rows precede the teacher ones.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.base.BaseListAct;
import com.welvolio.yzjypresident.http.manager.RequestURL;
import com.welvolio.yzjypresident.utils.DateUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 本月课时消费明细：按科目、按老师
 */
public class ChargeDetailsAct extends BaseListAct {
	private final Map<String, Object> map = new HashMap<String, Object>();

	@Override
	protected String getTitleText() {
		return "本月课时消费明细";
	}

	@Override
	protected void initData() {
		// The window starts on day 1 of the year and month taken from the first two dash-separated
		// parts of DateUtil.now_1(), and ends now, in epoch seconds.
		String[] dates = DateUtil.now_1().split("-");
		map.put("userUuid", userUuid);
		map.put("orgId", orgId);
		map.put("timeBegin", DateUtil.formatDateLong(dates[0] + "-" + dates[1] + "-1 00:00:00"));
		map.put("timeEnd", System.currentTimeMillis() / 1000);
		request("chargeDetails_ident", RequestURL.APP_ORG_SUBJECT_TOTAL, map, new OnResultListener() {
			@Override
			public void onResult(JSONObject json) throws Exception {
				rows.add(new String[]{"按科目", ""});
				addRows(json.getJSONArray("totalCosts"), "cost");
				// Chained rather than parallel so the section order is fixed; if the subject
				// request fails, no teacher rows appear.
				requestTeachers();
			}
		});
	}

	private void requestTeachers() {
		request("chargeDetails_ident", RequestURL.APP_ORG_TEACHER_TOTAL, map, new OnResultListener() {
			@Override
			public void onResult(JSONObject json) throws Exception {
				rows.add(new String[]{"按老师", ""});
				addRows(json.getJSONArray("totalOutputs"), "output");
			}
		});
	}
}
