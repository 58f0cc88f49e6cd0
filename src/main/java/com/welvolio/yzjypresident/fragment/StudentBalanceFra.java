/*
 * Shows one student's account: four totals and a list of transactions, each drawn as a row by the
 * inner adapter. When the view is created, the fragment reads the student from its arguments and
 * the org id from the "userInfo" preferences, then posts both to the account detail URL through a
 * NetAsynTask. The callback parses the JSON into a BalanceReqEntity, stores its data in mBalance
 * and sends message 1 to mHandler, which fills the totals and the list and closes the progress
 * dialog. Every failure path shows a toast and closes the dialog instead.
 */
package com.welvolio.yzjypresident.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.BalanceDataEntity;
import com.welvolio.yzjypresident.model.BalanceEntity;
import com.welvolio.yzjypresident.model.BalanceReqEntity;
import com.welvolio.yzjypresident.model.StudentBean;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.Utils;
import com.welvolio.yzjypresident.widget.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生余额 详细账单界面
 */
@Instrumented
public class StudentBalanceFra extends Fragment {
	/**
	 * Passed in through the "student" argument. Its uuid is the account that is requested.
	 */
	private StudentBean mStudent;
	/**
	 * Written by the task callback and read by mHandler. It stays null until a successful response
	 * arrives.
	 */
	private BalanceEntity mBalance = null;

	private TextView stu_balanceTv1;
	private TextView stu_balanceTv2;
	private TextView stu_balanceTv3;
	private TextView stu_balanceTv4;
	private MyListView plv_expense_container;

	/**
	 * Rebuilt by initBalanceTask on each initData call, because a task object is executed only
	 * once.
	 */
	private NetAsynTask asynTask;
	
	/**
	 * Kept across responses so that a later result replaces the list instead of building a new
	 * adapter.
	 */
	private ExpenseListViewAdapter mAdapter;

	/* 登录用户的uuid */
	private SharedPreferences sp;
	/**
	 * Read from preferences but not put into the request map. The request's "userUuid" entry holds
	 * the student's uuid.
	 */
	private String userUuid;
	/* 租户ID */
	private int orgId;

	/**
	 * Shown in beforeTask and dismissed on every outcome of the request.
	 */
	private ProgressDialog dialog;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A null root means the layout's root LayoutParams are not applied from a parent here; the
		// fragment container attaches the view.
		View view = inflater.inflate(R.layout.fra_studentbalance, null);
		// findViews must run before initData, because the handler later writes into the views it
		// looks up.
		findViews(view);
		initData();

		return view;
	}

	/**
	 * Builds the dialog only once. It survives view recreation while the fragment instance lives,
	 * and the view lookups are redone for each new view.
	 */
	private void findViews(View view) {
		if (dialog == null) {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage(getResources().getString(R.string.please_wait));
			dialog.setCanceledOnTouchOutside(false);
		}

		stu_balanceTv1 = view.findViewById(R.id.stu_balanceTv1);
		stu_balanceTv2 = view.findViewById(R.id.stu_balanceTv2);
		stu_balanceTv3 = view.findViewById(R.id.stu_balanceTv3);
		stu_balanceTv4 = view.findViewById(R.id.stu_balanceTv4);
		plv_expense_container = (MyListView) view
				.findViewById(R.id.plv_expense_container);

	}

	/**
	 * Requires a "student" argument, since mStudent is dereferenced without a check. A missing
	 * "orgId" preference is sent as 0.
	 */
	private void initData() {
		mStudent = (StudentBean) getArguments().getSerializable("student");
		/* 登录用户的uuid */
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userUuid = sp.getString("userUuid", "");

		/* 租户ID */
		orgId = sp.getInt("orgId", 0);

		/** 获取明细数据 */
		Map<String, Object> balanceMap = new HashMap<>();
		balanceMap.put("userUuid", mStudent.getUuid());
		balanceMap.put("orgId", orgId);
		// Must come before execute, because the task field is assigned only inside
		// initBalanceTask.
		initBalanceTask();
		// The request parameters travel as a one-element array of maps, which is how the task's
		// execute takes its arguments.
		asynTask.execute(new Map[]{balanceMap});
	}

	/** 获取明细数据 */
	private void initBalanceTask() {
		// The first argument is an identifier passed through to NetAsynTask. The callback below
		// handles showing progress and handling the response.
		asynTask = new NetAsynTask("balance_ident", "https://www.school-app.example:443/app/parent/accountDetail",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
						// Checks the dialog for null, as findViews builds it. The VdsAgent call
						// wraps show() so the SDK can record the dialog.
						if (dialog != null)
							VdsAgent.showDialog(dialog);
					}

					@Override
					public void afterTask(String result) {
						// An empty or whitespace response is treated as an error. The dialog is
						// closed here, because the handler will not run.
						if (StringUtils.isBlank(result)) {
							Utils.toast(getActivity(), "获取明细数据出错！");
							if (dialog != null && dialog.isShowing())
								dialog.dismiss();
							return;
						}
						try {
							Gson gson = new Gson();
							BalanceReqEntity balanceReqEntity = gson.fromJson(
									result, BalanceReqEntity.class);
							// Only a success flag lets data through. Otherwise the server's own
							// message is shown as the toast.
							if (balanceReqEntity.isSuccess()) {
								mBalance = balanceReqEntity.getData();
								// The UI update is sent through mHandler rather than done here,
								// and mBalance carries the data to it.
								mHandler.sendEmptyMessage(1);
							} else {
								Utils.toast(getActivity(),
										balanceReqEntity.getMessage());
								if (dialog != null && dialog.isShowing())
									dialog.dismiss();
							}
						} catch (Exception ex) {
							// A parse failure is told like a blank response.
							ex.printStackTrace();
							Utils.toast(getActivity(), "获取明细数据出错！");
							if (dialog != null && dialog.isShowing())
								dialog.dismiss();
						}
					}
				});
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
	 * which is where handleMessage and all the view updates run.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// A successful response with no data skips filling the views but still closes the
				// dialog below.
				if (mBalance != null) {
					
					//充值金额
					stu_balanceTv1.setText(""+mBalance.getDepositAmount());
					//充值余额
					stu_balanceTv2.setText(""+mBalance.getRechargeBalance());
					//消费金额
					stu_balanceTv3.setText(""+mBalance.getConsumptionAmount());
					//赠送余额
					stu_balanceTv4.setText(""+mBalance.getGiftBalance());

					// An empty list shows a toast and leaves any earlier adapter and its rows
					// unchanged.
					List<BalanceDataEntity> mList = mBalance
							.getAccountDetailRecords();
					// The adapter is created on the first non-empty result; later results hand it
					// their list. It is set each time, as the view may have been created again.
					if (mList.size() > 0) {
						if (mAdapter == null) {
							mAdapter = new ExpenseListViewAdapter(mList);
						} else {
							// Writes the adapter's private field directly, which the inner class
							// allows. The setAdapter call below then makes the list draw the new
							// rows.
							mAdapter.mList = mList;
						}
						plv_expense_container.setAdapter(mAdapter);
					} else {
						Utils.toast(getActivity(), "没有详细数据！");
					}
				}

				// Closes the dialog for both the empty and the filled result.
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Each of these four lifecycle hooks calls the superclass first, then passes the same event to
	 * VdsAgent for tracking.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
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

	/*******************
	 * 适配器
	 *******************/
	class ExpenseListViewAdapter extends BaseAdapter {

		/**
		 * May be null, in which case getCount reports 0 and getItem returns null.
		 */
		private List<BalanceDataEntity> mList;

		/** 构造函数 */
		public ExpenseListViewAdapter(List<BalanceDataEntity> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList != null ? mList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so an id does not follow an entry when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard view-holder reuse: a row is inflated and its children looked up only once,
			// then the holder is kept in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_expense_, null);

				// 充值、退费、直播、结课结算等图标
				holder.expense_itemIv = (ImageView) convertView
						.findViewById(R.id.expense_itemIv);
				// 记录类型
				holder.expense_itemTv1 = (TextView) convertView
						.findViewById(R.id.expense_itemTv1);
				// 金额
				holder.expense_itemTv2 = (TextView) convertView
						.findViewById(R.id.expense_itemTv2);
				// 时间
				holder.expense_itemTv3 = (TextView) convertView
						.findViewById(R.id.expense_itemTv3);
				// 账户余额 / 支付状态
				holder.expense_itemTv4 = (TextView) convertView
						.findViewById(R.id.expense_itemTv4);
				// 详细信息（直播课）、详细信息（商品消费）、详细信息（考勤欠费）、详细信息（充值记录）、详细信息（结课结算）、详细信息（余额退费）
				holder.expense_itemTv5 = (TextView) convertView
						.findViewById(R.id.expense_itemTv5);
				// 《***》课程 / 商品名称 / 金额
				holder.expense_itemTv6 = (TextView) convertView
						.findViewById(R.id.expense_itemTv6);
				// 详细信息标签
				holder.expense_itemTv7 = (TextView) convertView
						.findViewById(R.id.expense_itemTv7);
				// 详细信息内容
				holder.expense_itemTv8 = (TextView) convertView
						.findViewById(R.id.expense_itemTv8);
				// 数量 / 备注 标签
				holder.expense_itemTv9 = (TextView) convertView
						.findViewById(R.id.expense_itemTv9);
				// 购买课程的数量 / 备注
				holder.expense_itemTv10 = (TextView) convertView
						.findViewById(R.id.expense_itemTv10);
				// 充值备注
				holder.expense_itemTv11 = (TextView)convertView
						.findViewById(R.id.expense_itemTv11);
				holder.expense_itemLL1 = (LinearLayout) convertView
						.findViewById(R.id.expense_itemLL1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The entity at position must exist, since the list index is not checked here.
			final BalanceDataEntity mEntity = mList.get(position);
			// Rows are recycled, so these resets undo what an earlier entity may have left. A type
			// 4 row hides expense_itemLL1, and a type 0 row writes a remark into expense_itemTv11.
			holder.expense_itemLL1.setVisibility(View.VISIBLE);
			holder.expense_itemTv11.setText("");
			//判断是否为直播。0 否 1是
			if (mEntity.getIsLive()==0) {
				//购买课程
				if (mEntity.getRecordType()==1) { 
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img2);
					//记录类型
					holder.expense_itemTv1.setText("购买课程");
					//消费金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#D43C33"));
					//消费金额
					if (mEntity.getTotalAmount()>0) {
						// For spending types, a positive total gets a "- " prefix. For example, 30
						// shows "- 30", while 0 or a negative value is printed as it is.
						holder.expense_itemTv2.setText("- "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//购买时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					//课程：
					holder.expense_itemTv5.setText("课程：");
					//《xxxx课程》
					holder.expense_itemTv6.setText("《"+mEntity.getCourseName()+"》");
					// Unused slots are blanked in every branch, so text from a recycled row does
					// not remain.
					holder.expense_itemTv7.setText("");
					holder.expense_itemTv8.setText("");
					//数量：
					holder.expense_itemTv9.setText("数量：");
					//u10定义为课程数量
					holder.expense_itemTv10.setText(mEntity.getPurchasedNums()+" 课时");
				} else if (mEntity.getRecordType()==2) { //购买商品
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img3);
					//记录类型
					holder.expense_itemTv1.setText("购买商品");
					//消费金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#D43C33"));
					//消费金额
					if (mEntity.getTotalAmount()>0) {
						holder.expense_itemTv2.setText("- "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//购买时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					//商品:
					holder.expense_itemTv5.setText("物品：");
					//商品名称
					holder.expense_itemTv6.setText(mEntity.getGoodName());
					//数量：
					holder.expense_itemTv7.setText("数量：");
					//商品数量
					holder.expense_itemTv8.setText(""+mEntity.getPurchasedNums());
					// Goods rows place the quantity in the Tv7/Tv8 pair, so the Tv9/Tv10 pair is
					// cleared.
					holder.expense_itemTv9.setText("");
					holder.expense_itemTv10.setText("");
				} else if (mEntity.getRecordType()==4) { //考勤欠费
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img6);
					//记录类型
					holder.expense_itemTv1.setText("考勤欠费");
					//消费金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#D43C33"));
					//消费金额
					if (mEntity.getTotalAmount()>0) {
						holder.expense_itemTv2.setText("- "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//记录时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					//课程：
					holder.expense_itemTv5.setText("课程：");
					//课程名称
					holder.expense_itemTv6.setText("《"+mEntity.getCourseName()+"》");
					//学生：
					holder.expense_itemTv7.setText("学生：");
					//学生姓名
					holder.expense_itemTv8.setText(""+mEntity.getStudentName());
					// Attendance arrears rows hide this layout. The reset at the top of getView
					// restores it for the next entity drawn in this view.
					holder.expense_itemLL1.setVisibility(View.GONE);
					holder.expense_itemTv9.setText("");
					holder.expense_itemTv10.setText("");
				} else if (mEntity.getRecordType()==0) { //充值
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img1);
					//记录类型
					holder.expense_itemTv1.setText("充值记录");
					//备注
					if (StringUtils.isNotBlank(mEntity.getRemark())) {
						// The remark appears in full-width brackets beside the type, and only when
						// it is not blank.
						holder.expense_itemTv11.setText("（"+mEntity.getRemark()+"）");
					} else {
						holder.expense_itemTv11.setText("");
					}
					//充值金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#4A90E2"));
					//充值金额
					if (mEntity.getTotalAmount()>0) {
						// Deposits use the blue colour and a "+ " prefix on positive totals. For
						// example, 100 shows "+ 100".
						holder.expense_itemTv2.setText("+ "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//充值时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					//充值金额
					holder.expense_itemTv5.setText("充值：");
					//充值金额
					holder.expense_itemTv6.setText(""+mEntity.getDepositAmount());
					//赠送
					holder.expense_itemTv7.setText("赠送：");
					//赠送
					holder.expense_itemTv8.setText(""+mEntity.getGiftAmount());
					holder.expense_itemTv9.setText("");
					holder.expense_itemTv10.setText("");
				} else if (mEntity.getRecordType()==3) { //结课结算
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img5);
					//记录类型
					holder.expense_itemTv1.setText("结课结算");
					//退款金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#4A90E2"));
					//退款金额
					if (mEntity.getTotalAmount()>0) {
						// Course settlement is shown as money coming back: blue with a "+ "
						// prefix.
						holder.expense_itemTv2.setText("+ "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//结算时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					
					//退费金额
					holder.expense_itemTv5.setText("退费：");
					//退费金额
					holder.expense_itemTv6.setText(""+mEntity.getDepositAmount());
					//赠送
					holder.expense_itemTv7.setText("赠送：");
					//赠送
					holder.expense_itemTv8.setText(""+mEntity.getGiftAmount());
					//备注
					holder.expense_itemTv9.setText("备注：");
					//备注
					holder.expense_itemTv10.setText(mEntity.getRemark());
				} else if (mEntity.getRecordType()==5) { //余额退费
					//记录类型图标
					holder.expense_itemIv.setImageResource(R.drawable.expense_img7);
					//记录类型
					holder.expense_itemTv1.setText("余额退费");
					//退款金额
					holder.expense_itemTv2.setTextColor(Color.parseColor("#4A90E2"));
					//退款金额
					if (mEntity.getTotalAmount()>0) {
						// Balance refunds use the blue colour like other refund rows, but prefix a
						// positive total with "- ".
						holder.expense_itemTv2.setText("- "+mEntity.getTotalAmount());
					} else {
						holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
					}
					//退费时间
					holder.expense_itemTv3.setText(mEntity.getCreateTime());
					//账户余额
					holder.expense_itemTv4.setText("余额 ￥"+mEntity.getBalance());
					
					//充值退费
					holder.expense_itemTv5.setText("充值退费：");
					//充值退费
					holder.expense_itemTv6.setText(""+mEntity.getDepositAmount());
					//赠送减额
					holder.expense_itemTv7.setText("赠送减额：");
					//赠送减额
					holder.expense_itemTv8.setText(""+mEntity.getGiftAmount());
					holder.expense_itemTv9.setText("");
					holder.expense_itemTv10.setText("");
				}
			} else if (mEntity.getIsLive()==1) { //直播课
				//直播课图标
				holder.expense_itemIv.setImageResource(R.drawable.expense_img4);
				//《直播课》
				holder.expense_itemTv1.setText("《直播课》");
				//消费金额
				holder.expense_itemTv2.setTextColor(Color.parseColor("#089107"));
				//消费金额
				if (mEntity.getTotalAmount()>0) {
					holder.expense_itemTv2.setText("- "+mEntity.getTotalAmount());
				} else {
					holder.expense_itemTv2.setText(""+mEntity.getTotalAmount());
				}
				//下单时间
				holder.expense_itemTv3.setText(mEntity.getCreateTime());
				//支付状态：
				if (mEntity.getState()==1) {
					// Only states 1 and 0 have a label. Any other state leaves expense_itemTv4 as
					// it already was.
					holder.expense_itemTv4.setText("已支付");
				} else if (mEntity.getState()==0) {
					holder.expense_itemTv4.setText("未支付");
				}
				//课程：
				holder.expense_itemTv5.setText("课程：");
				//《xxxx课程》
				holder.expense_itemTv6.setText("《"+mEntity.getCourseName()+"》");
				// Live course rows use the same slot layout as course purchases, with Tv7/Tv8
				// blank and the hour count in Tv10.
				holder.expense_itemTv7.setText("");
				holder.expense_itemTv8.setText("");
				//数量：
				holder.expense_itemTv9.setText("数量：");
				//u10定义为课程数量
				holder.expense_itemTv10.setText(mEntity.getPurchasedNums()+" 课时");
			}
			
			

			// Entities with isLive outside 0 and 1, or a recordType outside 0–5, get only the two
			// resets made at the top.
			return convertView;
		}
	}

	/**
	 * Holds one row's child views and is stored as that row's tag, so getView looks up the
	 * children only when a new row is inflated.
	 */
	class ViewHolder {

		// 充值、退费、直播、结课结算等图标
		ImageView expense_itemIv;
		// 记录类型
		TextView expense_itemTv1;
		// 金额
		TextView expense_itemTv2;
		// 时间
		TextView expense_itemTv3;
		// 账户余额 / 支付状态
		TextView expense_itemTv4;
		// 详细信息（直播课）、详细信息（商品消费）、详细信息（考勤欠费）、详细信息（充值记录）、详细信息（结课结算）、详细信息（余额退费）
		TextView expense_itemTv5;
		// 《***》课程 / 商品名称 / 金额
		TextView expense_itemTv6;
		// 详细信息标签
		TextView expense_itemTv7;
		// 详细信息内容
		TextView expense_itemTv8;
		// 数量 / 备注 标签
		TextView expense_itemTv9;
		// 购买课程的数量 / 备注
		TextView expense_itemTv10;
		// 充值备注
		TextView expense_itemTv11;
		// 考勤欠费时隐藏的布局
		LinearLayout expense_itemLL1;
	}

}
