/*
 * Base for list pages that fetch a details array from the server and show each item's name, a
 * subclass-chosen field and a formatted time. Subclasses supply the URL and the field key and may
 * add request parameters. Loading starts once the view exists and again whenever show is called on
 * a live view. Each successful reply replaces the list.
 */
package com.welvolio.yzjypresident.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.adapter.helper.BaseAdapterHelper;
import com.welvolio.yzjypresident.adapter.helper.QuickAdapter;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表Fragment基类：视图建好后从服务器加载 details 列表（name、第二列、time）
 */
public abstract class BaseFra extends Fragment {
    /**
     * Backing list shared with the adapter; replaced as a whole on each successful load.
     */
    private final List<JSONObject> details = new ArrayList<JSONObject>();
    private QuickAdapter<JSONObject> adapter;
    private TextView mTvEmpty;

    // 请求地址
    protected abstract String getUrl();

    // 第二列的字段名
    protected abstract String getContentKey();

    // 请求参数：用户和机构
    protected void putParams(Map<String, Object> map) {
        // Overrides should call super to keep the user and organization parameters, as
        // LeaveFragment does.
        SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("userUuid", sp.getString("userUuid", ""));
        map.put("orgId", sp.getInt("orgId", 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_list, container, false);
        mTvEmpty = view.findViewById(R.id.fra_tv_empty);
        adapter = new QuickAdapter<JSONObject>(getActivity(), R.layout.item_detail, details) {
            @Override
            protected void convert(BaseAdapterHelper helper, JSONObject item) {
                // optString and optLong give empty text or 0 for missing keys, so a row never
                // throws on absent fields.
                helper.setText(R.id.detail_tv_name, item.optString("name"));
                helper.setText(R.id.detail_tv_content, item.optString(getContentKey()));
                // A missing time becomes 0 before it is formatted with the df6 pattern.
                helper.setText(R.id.detail_tv_time, DateUtil.formatDateLong(DateUtil.df6, item.optLong("time")));
            }
        };
        ((ListView) view.findViewById(R.id.fra_lv_container)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, including after it is rebuilt.
        loadData();
    }

    /** 切换到此页时刷新 */
    public void show() {
        // Before the view exists this does nothing; onViewCreated will load instead.
        if (getView() != null) {
            loadData();
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<String, Object>();
        putParams(map);
        // No wait dialog is shown for fragment loads, unlike the activity requests.
        new NetAsynTask("fragment_ident", getUrl(), new NetAsynTask.NetTaskCallback() {
            @Override
            public void beforeTask() {
            }

            @Override
            public void afterTask(String result) {
                // The reply can arrive after the fragment is detached; without an activity no
                // toast or update is done.
                if (getActivity() == null) {
                    return;
                }
                if (StringUtils.isBlank(result)) {
                    Utils.toast(getActivity());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // A code other than 1 keeps the previous list and shows the code.
                    if (code != 1) {
                        Utils.toast(getActivity(), code);
                        return;
                    }
                    JSONArray array = json.getJSONArray("details");
                    // Cleared only after the array is read, so a reply without details keeps the
                    // old rows.
                    details.clear();
                    for (int i = 0; i < array.length(); i++) {
                        details.add(array.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                    // The empty placeholder is shown only when a successful reply had no items.
                    mTvEmpty.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute(map);
    }
}
