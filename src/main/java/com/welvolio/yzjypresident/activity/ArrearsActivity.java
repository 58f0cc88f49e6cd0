/*
 * Lists owed amounts for one whole year or one month. initData builds a time window from intent
 * extras, converts both ends with DateUtil.formatDateLong, and posts the window with the user and
 * organization to the owes endpoint. The reply's rows are shown with a total row on top.
 */
package com.welvolio.yzjypresident.activity;

import com.welvolio.yzjypresident.base.BaseListAct;
import com.welvolio.yzjypresident.http.manager.RequestURL;
import com.welvolio.yzjypresident.utils.DateUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 欠费学员：按年（classify_year）或按月（classify_mon）
 */
public class ArrearsActivity extends BaseListAct {

	@Override
	protected String getTitleText() {
		return "欠费学员";
	}

	@Override
	protected void initData() {
		// A missing year extra gives year 0, and a missing month gives 1.
		int year = getIntent().getIntExtra("classify_year", 0);
		int mon = getIntent().getIntExtra("classify_mon", 1);
		// The whole year is the default, running from the first second of January 1 to the last
		// second of December 31.
		String begin = year + "-1-1 00:00:00";
		String end = year + "-12-31 23:59:59";
		// Month mode applies only when checkDate_ident is exactly "classify_mon"; the end day is
		// whatever DateUtil.getDaysByYearMonth returns for that year and month.
		if ("classify_mon".equals(getIntent().getStringExtra("checkDate_ident"))) {
			begin = year + "-" + mon + "-1 00:00:00";
			end = year + "-" + mon + "-" + DateUtil.getDaysByYearMonth(year, mon) + " 23:59:59";
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userUuid", userUuid);
		map.put("orgId", orgId);
		map.put("timeBegin", DateUtil.formatDateLong(begin));
		map.put("timeEnd", DateUtil.formatDateLong(end));
		request("arrears_ident", RequestURL.URL_BSSOS_OWES, map, new OnResultListener() {
			@Override
			public void onResult(JSONObject json) throws Exception {
				int total = addRows(json.getJSONArray("owes"), "owed");
				// The total row is inserted at index 0 after addRows has appended the items, so it
				// is shown first; BaseListAct refreshes the adapter once this returns.
				rows.add(0, new String[]{"合计", total + "元"});
			}
		});
	}
}
