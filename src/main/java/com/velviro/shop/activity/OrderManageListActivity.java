/*
 * Lists a shop's trade orders page by page, with pull-to-refresh and load-more, filtered by a
 * logistics status chosen from a picker. Every load goes through onRefreshOrLoadmore, which sets
 * page from the refresh layout's state. queryOrders then fetches the total count and the requested
 * page in one Rx chain. page, totalPages and selectedStatus are shared by the picker, the refresh
 * callbacks and the result handlers, and finishRefreshOrLoadmore closes the gesture and rolls page
 * back when a load-more fails.
 */
package com.velviro.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.adpater.OrderManageListAdapter;
import com.velviro.shop.bean.OrderBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopEmployeeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderManageListActivity extends BaseActivity {

	private OrderManageListActivity					activity;

	@Bind(R.id.id_recycler)
	RecyclerView									idRecycler;
	@Bind(R.id.id_refreshLayout)
	SmartRefreshLayout								idRefreshLayout;
	private OrderManageListAdapter					orderAdapter;
	// 订单列表
	private List<OrderBean>							orders	= new ArrayList<>();
	private UserBean								userBean;
	/**
	 * Read from the launching Intent; its shop id is the store code for every query, so a ShopBean
	 * extra is needed before the first refresh.
	 */
	private ShopBean								shop;
	/**
	 * Only forwarded to the logistics screen when an order is opened.
	 */
	private ShopEmployeeBean						shopEmployee;
	// 当前页id
	private int										page	= 1;
	// 总页数
	private int										totalPages;
	// 订单状态下拉菜单栏
	private OptionsPickerView<String>				pickerView;
	// 物流状态选中位置,默认全部
	private int										selectedStatus = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_shoporder_manage);
		activity = this;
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
		mTitleTextView.setText(R.string.ct_tradeOrderManageTitle);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		showRightTxtBtn(getString(R.string.ct_shopOrderStatus));
		// initData builds the picker and reads the extras before initRefreshLayout, because that
		// method's autoRefresh runs a query that reads shop at once.
		initData();
		initRecyclerView();
		initRefreshLayout();
	}

	private void initData() {
		initPvTypeOptions();
		userBean = CtUtil.getBindUserBean(activity);
		shop = getIntent().getParcelableExtra("ShopBean");
		shopEmployee = getIntent().getParcelableExtra("ShopEmployeeBean");
	}

	@Override
	protected void HandleRightNavBtn() {
		// The right title button opens the status picker that initData built.
		if (pickerView != null) {
			pickerView.show();
		}
	}

	//订单状态下拉菜单按钮
	public void initPvTypeOptions() {
		final String[] statuses = getResources().getStringArray(R.array.ct_shop_logisticsStatusAll);
		//条件选择器
		pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// Picker index 0 maps to -1, the default 'all' value, and index 2 maps to 1. The
				// value is sent as a string to both requests.
				selectedStatus = options1 - 1;
				// Choosing a status only records it; autoRefresh then goes through onRefresh, so
				// page resets to 1 and the list is replaced under the new filter.
				idRefreshLayout.autoRefresh();
			}
		}).setContentTextSize(20).setDividerColor(ContextCompat.getColor(activity, R.color.gray)).setSelectOptions(0).setBgColor(Color.WHITE)
		    .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color)).setTitleColor(R.color.blue_title_bar_color)
		    .setCancelColor(Color.WHITE).setSubmitColor(Color.WHITE).setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
		    .setBackgroundId(0x66000000).build();
		//设置选择数据
		pickerView.setPicker(Arrays.asList(statuses));
	}

	private void initRecyclerView() {
		orderAdapter = new OrderManageListAdapter(orders);
		orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(activity, LogisticsProcessActivity2.class);
				intent.putExtra("OrderBean", (Parcelable) orders.get(position));
				intent.putExtra("ShopEmployeeBean", shopEmployee);
				// Request code 256 is the value onActivityResult matches to pick up the edited
				// order.
				startActivityForResult(intent, 256);
			}
		});
		idRecycler.setLayoutManager(new LinearLayoutManager(activity));
		idRecycler.setItemAnimator(new DefaultItemAnimator());
		idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
		idRecycler.setAdapter(orderAdapter);
	}

	private void initRefreshLayout() {
		idRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(final RefreshLayout refreshlayout) {
				onRefreshOrLoadmore(refreshlayout);
			}

			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				onRefreshOrLoadmore(refreshlayout);
			}
		});
		// The first load also goes through autoRefresh and the listener, instead of a separate
		// initial query.
		idRefreshLayout.autoRefresh();
	}

	private void onRefreshOrLoadmore(RefreshLayout refreshlayout){
		// The layout's own state decides the page: refreshing restarts at 1 and loading advances
		// by one. With neither state set, nothing is queried.
		if (refreshlayout.isRefreshing()) {
			page = 1;
		}else if (refreshlayout.isLoading()) {
			page++;
		}else{
			return;
		}
		// 根据条件查询交易订单总个数和列表
		queryOrders(shop.getShopId()+"",selectedStatus+"");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 256:
				if (resultCode == Activity.RESULT_OK && data != null) {
					OrderBean result = data.getParcelableExtra("orderBeanResult");
					for (OrderBean o : orders) {
						// Same rule as the plain order list: the first entry with a matching id
						// gets the new status code and name, then the method returns.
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

	@SuppressWarnings("unchecked")
	private void queryOrders(final String storeCode, final String logisticsStatus) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			// Even without a connection the gesture is closed as failed, so a load-more here rolls
			// page back to its earlier value.
			finishRefreshOrLoadmore(false);
		} else {
			// 1:查询交易订单总个数
			RetrofitTools.getApiService().queryOrderList2Counts("9",storeCode,logisticsStatus).compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))	
			.observeOn(Schedulers.io()).flatMap(new io.reactivex.functions.Function<Object, Observable<JsonResultModel<List<OrderBean>>>>() {
					@Override
					public Observable<JsonResultModel<List<OrderBean>>> apply(Object o) throws Exception {
						JsonResultModel<Integer> baseBean = (JsonResultModel) o;
						// totalPages is set before the list request, so finishRefreshOrLoadmore
						// can compare it with page when this page arrives. The list request then
						// reads page at this moment and asks for 15 orders.
						totalPages = CtUtil.getTotalpages(baseBean.getResult(), 0);
						// 2:分页查询交易订单列表
						return RetrofitTools.getApiService().queryOrderList2("9",storeCode,logisticsStatus,"" + page,"" + 15);
					}
				})
		   		.observeOn(AndroidSchedulers.mainThread())	
			    .subscribe(new BaseObserver() {
				    @Override
				    public void onCodeError(Object data) {
					    onOrdersError((List<OrderBean>) data);
				    }

				    @Override
				    public void onSuccess(Object data) {
					    onOrdersLoaded((List<OrderBean>) data);
				    }

				    @Override
				    public void onFailure(Throwable e) {
					    dismissProgressDialog();
					    LogUtils.d("OrderListActivity", "根据条件查询交易订单总个数和列表onFailure: " + e.getMessage());
					    finishRefreshOrLoadmore(false);
	    				ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
				    }

				    private void onOrdersLoaded(List<OrderBean> orderList) {
					    dismissProgressDialog();
					    // A null list still closes the gesture as a success but leaves the shown
					    // orders as they were. Page 1 replaces the list, and later pages are
					    // appended to it.
					    if(orderList != null){
					    	if (page == 1) {
					    		orders.clear();
							}
					    	orders.addAll(orderList);
						    orderAdapter.notifyDataSetChanged();
					    }
						finishRefreshOrLoadmore(true);
				    }

				    private void onOrdersError(List<OrderBean> data) {
					    dismissProgressDialog();
				        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
						finishRefreshOrLoadmore(false);
				    }
			    });
		}
	}
	
	private void finishRefreshOrLoadmore(boolean success){
		// The layout's state is checked again to tell which gesture to close. A finished refresh
		// reopens load-more, which the last-page check may have closed earlier.
		if (idRefreshLayout.isRefreshing()) {
			idRefreshLayout.finishRefresh(success);
			idRefreshLayout.setLoadmoreFinished(false);
        }else{
        	idRefreshLayout.finishLoadmore(success);
        	if (!success) {
        		// A failed load-more undoes the increment, so the next attempt asks for the same
        		// page: if loading page 3 fails, page returns to 2 and the next load-more requests
        		// 3 again.
        		page--;
			}
        }
		// Load-more is closed once page equals totalPages. With 4 pages, it closes after page 4
		// loads. The test uses page after any rollback above.
		if (totalPages == page) {
			idRefreshLayout.setLoadmoreFinished(true);
		}
	}
}
