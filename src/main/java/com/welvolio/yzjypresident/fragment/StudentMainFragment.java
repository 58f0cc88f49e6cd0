/*
 * Shows one student's summary (phone, balance, amount owed, study period and total score) inside a
 * parent screen. When the view is created it reads the "student" argument and the saved login
 * info, then starts two network tasks: the student detail request and the balance request. Their
 * callbacks fill studentMain and mBalance and send message 0 or 1 to mHandler, which copies those
 * values into the text views. Tapping the phone row dials the shown number, asking for CALL_PHONE
 * permission first if it is not yet granted. The lifecycle overrides pass visibility changes to
 * the GrowingIO agent.
 */
package com.welvolio.yzjypresident.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.BalanceEntity;
import com.welvolio.yzjypresident.model.BalanceReqEntity;
import com.welvolio.yzjypresident.model.StudentBean;
import com.welvolio.yzjypresident.model.StudentMain;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * （我的）学生管理 -主页子项 界面
 */


@Instrumented
public class StudentMainFragment extends Fragment  {
    private SharedPreferences sp;
    private String userUuid;
    private int orgId;
    private StudentBean mStudent ;

    /**
     * Request code that links the permission request in initEvent to the result check in
     * onRequestPermissionsResult.
     */
    private static final int CALL_PHONE_REQUEST = 2;
    private TextView mTvPhone, mTvFinish, mTvOwes, mTvStudytime, mTvAllpoint;
    private LinearLayout mLl_phone;
    private BalanceEntity mBalance = null; // 余额信息

    private ProgressDialog dialog;
    /**
     * Parameters for the detail request: client type "3", the logged-in user's uuid and orgId, and
     * the student's uuid.
     */
    private HashMap<String, Object> studentDetailMap;
    /**
     * Holds whichever task was built last; each init method creates a task here and executes it
     * right away, before the next init method replaces it.
     */
    private NetAsynTask asynTask;
    /**
     * Stays null until a detail response arrives with code 1, so message 0 updates nothing before
     * that.
     */
    private StudentMain studentMain;
    // 子线程与主线程交互的Handler
    private Handler mHandler = new Handler() {
        // Message 0 fills the detail fields from studentMain and mStudent, and message 1 fills the
        // balance field; other values are ignored.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (studentMain != null) {
                        mTvPhone.setText(mStudent.getPhone());
                        mTvOwes.setText(""+ studentMain.getOwed());// 欠费
                        // For a signed student this gives "formatted createTime-至今"; otherwise the
                        // end is the formatted leaveTime, e.g. "created-left".
                        String studyTime = DateUtil.formatDateLong
                                (DateUtil.df6, studentMain.getCreateTime()) + (mStudent.isSigned() ? "-至今" :
                                "-" + DateUtil.formatDateLong(DateUtil.df6, studentMain.getLeaveTime()));
                        mTvStudytime.setText(studyTime);
                        String score = Utils.formatNumber(studentMain.getScore(), 1);
                        mTvAllpoint.setText(score + "分"); // 总分
                    }
                    break;

                case 1:
                    if (mBalance != null) {
                        mTvFinish.setText(""+mBalance.getBalance()); // 余额
                    }
                    break;
            }
        }

    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fra_studentmain,null);
        initView(view);
        // initView must run before initData, because the task callbacks use dialog and the handler
        // writes to the views found there.
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {
        mLl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //声明权限
                if (Utils.hasPermission(StudentMainFragment.this.getActivity(), Manifest.permission.CALL_PHONE)) {
                    Utils.callOut(getActivity(), mTvPhone.getText().toString().trim()); // 拨打电话
                } else {
                    // The fragment's own requestPermissions is used so the answer comes back to
                    // this fragment's onRequestPermissionsResult.
                    StudentMainFragment.this.requestPermissions(
                            new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PHONE_REQUEST) {
            //添加了权限的结果判断
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.callOut(getActivity(), mTvPhone.getText().toString().trim());
            } else {
                Utils.toast(getActivity(), getResources().getString(R.string.permissions_fail));
            }
        }
    }

    private void initView(View view) {
        // The dialog is created only once and kept if the view is created again.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getResources().getString(R.string.please_wait));
        }
        mTvPhone = view.findViewById(R.id.tv_phone);
        mTvFinish = view.findViewById(R.id.tv_finish);
        mTvOwes = view.findViewById(R.id.tv_owes);
        mTvStudytime = view.findViewById(R.id.tv_studytime);
        mTvAllpoint = view.findViewById(R.id.tv_allpoint);
        mLl_phone = view.findViewById(R.id.ll_phone);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding a StudentBean under "student"; the
        // requests below read its uuid.
        mStudent = (StudentBean) bundle.getSerializable("student");

        sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // With no saved login, userUuid falls back to "" and orgId to 0, and both requests are
        // still sent.
        userUuid = sp.getString("userUuid", "");
        orgId = sp.getInt("orgId", 0);

        initStudentDetailData();// 初始化数据
        initDataMap();
    }

    /**
     * 初始化请求参数并且联网 （学生信息详情）
     */
    private void initStudentDetailData() {
        studentDetailMap = new HashMap<String, Object>();
        studentDetailMap.put("clientType", "3");
        studentDetailMap.put("userUuid", userUuid);
        studentDetailMap.put("orgId", orgId);
        studentDetailMap.put("uuid", mStudent.getUuid());
        //初始化NetAsynTask对象，用来进行联网请求
        getStudentDetailData();
        // Must execute now, because initDataMap next replaces asynTask with the balance task.
        asynTask.execute(studentDetailMap);
    }

    /**
     * 联网请求 余额 数据
     */
    private void initDataMap() {
        Map<String, Object> map = new HashMap<>();
        // The balance request sends the student's uuid, not the logged-in user's, under the
        // "userUuid" key.
        map.put("userUuid", mStudent.getUuid());
        map.put("orgId", orgId);

        initBalanceTask();
        asynTask.execute(map);
    }


    /**
     * 初始化NetAsynTask对象，用于进行联网
     */
    private void getStudentDetailData() {
        asynTask = new NetAsynTask("studentmain_ident", "https://www.school-app.example:8902/AppSvr/BossOrgStudentDetail/", new NetAsynTask.NetTaskCallback() {
            @Override
            public void beforeTask() {
                // The detail request shows the wait dialog; the balance request shows none.
                if (dialog != null) {
                    VdsAgent.showDialog(dialog);
                }
            }

            @Override
            public void afterTask(String result) {
                // A blank response only closes the dialog; studentMain keeps its old value and no
                // message is sent.
                if (StringUtils.isBlank(result)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                try {
                    JSONObject dataJson = new JSONObject(result);
                    // Only code 1 builds studentMain and sends message 0; any other code skips the
                    // update, and the finally block still closes the dialog.
                    int code = dataJson.getInt("code");
                    if (code == 1) {
                        studentMain = new StudentMain();

                        // getInt, getLong and getDouble throw if a key is missing or not numeric;
                        // the catch below then skips the whole update.
                        int purchased = dataJson.getInt("purchased");
                        int owed = dataJson.getInt("owed");
                        long createTime = dataJson.getLong("createTime");
                        long leaveTime = dataJson.getLong("leaveTime");
                        double score = dataJson.getDouble("score");

                        studentMain.setPurchased(purchased);
                        studentMain.setOwed(owed);
                        studentMain.setCreateTime(createTime);
                        studentMain.setLeaveTime(leaveTime);
                        studentMain.setScore(score);

                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 初始化 余额 联网请求
     */
    private void initBalanceTask() {
        asynTask = new NetAsynTask("balance_ident", "https://www.school-app.example:443/app/parent/accountDetail", new NetAsynTask.NetTaskCallback() {

            @Override
            public void beforeTask() {
            }

            // 功能:获取服务器返回的数据
            @Override
            public void afterTask(String result) {
                if (StringUtils.isBlank(result)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BalanceReqEntity accountReq = gson.fromJson(result, BalanceReqEntity.class);
                    // On success the data is kept and message 1 updates the balance view;
                    // otherwise the server's message is shown as a toast.
                    if (accountReq.isSuccess()) {
                        mBalance = accountReq.getData();
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Utils.toast(getActivity(), accountReq.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors only print the stack trace, so the balance view keeps its
                    // earlier text.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle and visibility override first calls super, then reports the same event to
        // the GrowingIO agent.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
