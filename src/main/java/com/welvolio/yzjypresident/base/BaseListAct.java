/*
 * Base for screens that show a two-column list of names and amounts from the server. init loads
 * userUuid and orgId from the userInfo preferences, and initUI binds the shared rows list to a
 * QuickAdapter. A subclass's initData calls request; on code 1 its listener appends to rows, and
 * then the adapter is refreshed.
 */
package com.welvolio.yzjypresident.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.adapter.helper.BaseAdapterHelper;
import com.welvolio.yzjypresident.adapter.helper.QuickAdapter;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名称-数值列表界面（标题栏带返回），数据来自服务器
 */
public abstract class BaseListAct extends BaseAct {
	/**
	 * Each element is {name, value}; subclasses add rows in onResult callbacks, which run before
	 * the refresh.
	 */
	protected final List<String[]> rows = new ArrayList<String[]>();// 每行：名称、数值
	protected String userUuid;
	protected int orgId;
	private ImageButton mIbBack;
	private QuickAdapter<String[]> adapter;

	// 标题
	protected abstract String getTitleText();

	public interface OnResultListener {
		void onResult(JSONObject json) throws Exception;
	}

	@Override
	protected void init() {
		// Missing preferences give an empty uuid and orgId 0.
		userUuid = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userUuid", "");
		orgId = getSharedPreferences("userInfo", MODE_PRIVATE).getInt("orgId", 0);
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_common_admissisoms);
		mIbBack = findViewById(R.id.title_bar_ib_back);
		((TextView) findViewById(R.id.title_bar_tv_title)).setText(getTitleText());
		adapter = new QuickAdapter<String[]>(this, R.layout.item_detail, rows) {
			@Override
			protected void convert(BaseAdapterHelper helper, String[] item) {
				helper.setText(R.id.detail_tv_name, item[0]);
				helper.setText(R.id.detail_tv_content, item[1]);
			}
		};
		((ListView) findViewById(R.id.common_lv_container)).setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		mIbBack.setOnClickListener(this);
	}

	// 每个元素加一行：name 与 valueKey 的值，返回数值合计
	protected int addRows(JSONArray array, String valueKey) throws Exception {
		// Example: [{name:"A",cost:30},{name:"B",cost:20}] with "cost" adds "A"/"30元" and
		// "B"/"20元" and returns 50. A missing key throws and leaves the rows already added.
		int total = 0;
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			rows.add(new String[]{item.getString("name"), item.getInt(valueKey) + "元"});
			total += item.getInt(valueKey);
		}
		return total;
	}

	// 请求服务器，code为1时交给listener并刷新列表
	protected void request(String ident, String url, Map<String, Object> map, final OnResultListener listener) {
		new NetAsynTask(ident, url, new NetAsynTask.NetTaskCallback() {
			@Override
			public void beforeTask() {
				showDialog();
			}

			@Override
			public void afterTask(String result) {
				// Dismissed first, so the dialog closes in every outcome.
				dismissDialog();
				if (StringUtils.isBlank(result)) {
					Utils.toast(BaseListAct.this);
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("code");
					if (code == 1) {
						listener.onResult(json);
						// The refresh runs only after the listener succeeds; if the listener
						// throws, rows it already added stay in the list unshown until a later
						// refresh.
						adapter.notifyDataSetChanged();
					} else {
						Utils.toast(BaseListAct.this, code);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).execute(map);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == R.id.title_bar_ib_back) {
			finish();
		}
	}
}
