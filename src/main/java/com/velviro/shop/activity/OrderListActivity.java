/*
 * Shows the bound user's trade orders as one unpaged list and lets each entry open a logistics
 * screen. onCreate sets the layout and binds the views, then init loads the user, gives the orders
 * list to the adapter and starts one query keyed by the user's phone. Query results clear and
 * refill that same list object before the adapter is notified. When the logistics screen returns
 * an updated order, its status is copied onto the matching entry.
 */
package com.velviro.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.OrderListAdapter;
import com.velviro.shop.bean.OrderBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

	/**
	 * Kept so the anonymous listeners and callbacks can pass the activity as a Context.
	 */
	private OrderListActivity activity;

	@Bind(R.id.id_ordersList)
	RecyclerView				idOrdersList;
	@Bind(R.id.id_llOne)
	LinearLayout				idLlOne;
	@Bind(R.id.id_pb)
	ProgressBar					idPb;

	private OrderListAdapter	orderAdapter;
	/**
	 * Given to the adapter once and never reassigned; later updates clear and refill this object
	 * instead of replacing it.
	 */
	private List<OrderBean>		orders	= new ArrayList<>();

	private UserBean			userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_shoporder);
		activity = this;
		// Binding has to follow setContentView, because the bound ids are looked up in that
		// layout, and init below relies on the bound fields.
		ButterKnife.bind(this);
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}

	@Override
	protected void findViewById() {}

	@Override
	protected void setListener() {}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_tradeOrderTitle);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		// The order matters: the user must be loaded before the query reads its phone, and the
		// adapter must exist before the query's callback notifies it.
		initUser();
		initRecyclerView();
		queryOrderList2(userBean.getPhone());
	}

	private void initUser() {
		userBean = CtUtil.getBindUserBean(activity);
	}

	private void initRecyclerView() {
		orderAdapter = new OrderListAdapter(orders);
		orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(activity, LogisticsProcessActivity.class);
				// The tapped position indexes straight into orders, the list the adapter was built
				// from.
				intent.putExtra("OrderBean", (Parcelable) orders.get(position));
				// Request code 99 is the value onActivityResult matches to pick up the edited
				// order.
				startActivityForResult(intent, 99);
			}
		});

		idOrdersList.setLayoutManager(new LinearLayoutManager(activity));
		idOrdersList.setItemAnimator(new DefaultItemAnimator());
		idOrdersList.setAdapter(orderAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 99:
				if (resultCode == Activity.RESULT_OK && data != null) {
					OrderBean result = data.getParcelableExtra("orderBeanResult");
					for (OrderBean o : orders) {
						// Orders are matched by id, and only the status code and status name are
						// copied. The loop returns at the first match, so a result whose id
						// matches no entry changes nothing.
						if (o.getOrderId().equals(result.getOrderId())) {
							o.setOrderStatus(result.getOrderStatus());
							o.setStatusName(result.getStatusName());
							orderAdapter.notifyDataSetChanged();
							return;
						}
					}
				}
				break;
			default:
				break;
		}
	}

	private void queryOrderList2(String consumerCode) {
		loadProgressDialog(getResources().getString(R.string.ct_loading));
		// A net_mode of 0 is treated as no connection: a toast is shown and the dialog just opened
		// is closed without sending any request.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			RetrofitTools.getApiService().queryOrderList("9", consumerCode).compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
			    .subscribe(new BaseObserver() {
				    @Override
				    public void onCodeError(Object data) {
					    showError((List<OrderBean>) data);
				    }

				    @Override
				    public void onSuccess(Object data) {
					    showOrders((List<OrderBean>) data);
				    }

				    @Override
				    public void onFailure(Throwable e) {
					    dismissProgressDialog();
					    LogUtils.d("OrderListActivity", "查询交易订单Throwable------" + e.getMessage());
					    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
				    }

				    private void showOrders(List<OrderBean> orderBeans) {
					    dismissProgressDialog();
					    // The progress bar is hidden only here; the error and failure paths leave
					    // its visibility unchanged.
					    idPb.setVisibility(View.GONE);
					    LogUtils.d("OrderListActivity", "newOrdeBeanList=" + orderBeans.size());
					    // Clearing and then adding keeps the same list instance, so an empty
					    // response empties the screen.
					    orders.clear();
					    orders.addAll(orderBeans);
					    orderAdapter.notifyDataSetChanged();
				    }

				    private void showError(List<OrderBean> data) {
					    dismissProgressDialog();
					    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
				    }
			    });
		}
	}
}
