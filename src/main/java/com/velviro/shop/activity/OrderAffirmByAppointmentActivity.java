/*
 * Confirmation screen for an appointment order. On creation it reads the cart and shop passed in
 * the Intent, shows the cart total and the user's name and phone, and builds a JSON list of the
 * cart items. It also requests the shop's work dates, which arrive asynchronously and feed a time
 * picker; a second picker lists the shop addresses unless the shop uses a fixed address. A view's
 * selected state marks that a time or address has been chosen. The commit click validates those
 * flags plus the name and phone, posts the order, and on success shows a dialog that closes this
 * screen.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.bean.ShopWorkDateBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：预约确认activity
 */
public class OrderAffirmByAppointmentActivity extends BaseActivity
		implements View.OnClickListener {
	/**
	 * Bound by the generated ViewBinder during ButterKnife.bind in onCreate.
	 */
	@Bind(R.id.id_final_money)
	TextView idFinalMoney;
	@Bind(R.id.id_ll_maintenance)
	RelativeLayout idLlMaintenance;
	@Bind(R.id.id_tvBookTime)
	TextView idTvBookTime;
	@Bind(R.id.id_tv_commitOrder)
	TextView idTvCommitOrder;
	@Bind(R.id.id_editRemark)
	EditText idEditRemark;
	@Bind(R.id.id_bookAddress)
	TextView idBookAddress;
	@Bind(R.id.id_editBookName)
	EditText idEditBookName;
	@Bind(R.id.id_editBookPhone)
	EditText idEditBookPhone;
	@Bind(R.id.id_rl_bookAddressInfo)
	RelativeLayout idRlBookAddressInfo;

	/**
	 * Alias of this, used as the Context and host inside the anonymous listeners and observers.
	 */
	private OrderAffirmByAppointmentActivity
			activity;
	private ShopCart shopCart;//商品清单
	private UserBean userBean;//用户信息
	private ShopBean shopBean;//店铺信息
	private OptionsPickerView addressPicker;
	private OptionsPickerView timePicker;
	/**
	 * Cart items serialized by buildGoodsJson and sent as the last argument of submitOrder; null
	 * until init runs.
	 */
	private String goodsJson = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, otherwise the required views are not
		// found and binding throws.
		setContentView(R.layout.shop_activity_oderaffirm_appoint);
		activity = this;
		ButterKnife.bind(activity);
		initTitleNavBar();
		findViewById();
		setListener();
		// init reads the Intent and fills the bound views, so it must come after bind.
		init();
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_finalMoney_rev_hint);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		loadIntentData();
		// Runs after loadIntentData because it reads the shopCart loaded there.
		buildGoodsJson();

	}

	/**
	 * 功能：加载传递过来的参数值
	 * 返回值：无
	 */
	private void loadIntentData() {
		userBean = CtUtil.getBindUserBean(activity);

		// Both extras are required: if either ShopCart or ShopBean is missing, the following lines
		// throw a NullPointerException.
		shopCart = getIntent().getParcelableExtra("ShopCart");
		shopBean = getIntent().getParcelableExtra("ShopBean");
		// This text is read back in onClick as the final amount sent with the order.
		idFinalMoney.setText("" + CtUtil.getPriceFormat(shopCart.getShoppingTotalPrice()));
		//查询工作时间
		queryWorkTime(shopBean.getShopId() + "");
		//下面接着初始化工作地点
		initAddressPicker();//初始化地址选框
		idEditBookName.setText(userBean.getName());
		idEditBookPhone.setText(userBean.getPhone());

		// Runs after initAddressPicker so that, for a fixed-address shop, it overrides the address
		// shown and hides the address row.
		showFixAddress(shopBean.getFixAddress());
	}

	/**
	 * 功能：预定地点
	 * 参数：等于2时是固定地址。
	 */
	private void showFixAddress(int fixAddress) {
		String address = null;
		// Only the value 2 changes anything; every other value leaves the picker-driven address
		// row in place.
		switch (fixAddress) {
			case 2:
				address="";
				// Falls back to empty text when the shop has no addresses. The address is still
				// marked selected, so commit passes the address check.
				if(shopBean.getShopAddress()!=null && shopBean.getShopAddress().size()>0){
					address = shopBean.getShopAddress().get(0);//取第一个
				}
				idBookAddress.setText(address);//默认第一个地址
				idBookAddress.setSelected(true);
				// Hiding the row means the address picker can no longer be opened, since this
				// row's click is the only place it is shown.
				idRlBookAddressInfo.setVisibility(View.GONE);
				// The fixed address is also prefilled into the remark field, which is sent as the
				// order's remark.
				idEditRemark.setText(address);
				break;
			default:
				break;
		}
	}

	/**
	 * 功能：构建商品的Json串
	 * 返回值：无
	 */
	private void buildGoodsJson() {
		List<GoodsBean> goodsList;
		goodsList = new ArrayList<>();
		GoodsBean goodsBean;
		// Each map entry pairs a goods item with its quantity; an entry (item, 3) sets the item's
		// itemNumbers to "3" before it is listed. The GoodsBean keys in the cart are modified in
		// place.
		for (Map.Entry<GoodsBean, Integer> entry : shopCart.getShoppingSingle().entrySet()) {
			goodsBean = entry.getKey();
			goodsBean.setItemNumbers(entry.getValue() + "");
			goodsList.add(goodsBean);
		}
		goodsJson = GsonUtil.toJson(goodsList);
	}

	/**
	 * 功能：初始化工作时间选框
	 * 返回值：无
	 */
	private void initTimePicker(final List<String> timeList) {
		// Preselects the first date, so a time counts as chosen even if the picker is never
		// opened. With an empty list nothing is selected and commit stays blocked.
		if (timeList != null && timeList.size() > 0) {
			showBookTime(timeList, 0);
		}

		timePicker = new OptionsPickerView.Builder(activity,
				new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						// options1 is the index of the chosen row in timeList, the same list
						// handed to setPicker below.
						showBookTime(timeList, options1);
					}
				})
				.setContentTextSize(20)
				.setDividerColor(ContextCompat.getColor(activity, R.color.gray))
				.setSelectOptions(0)
				.setBgColor(0xffffffff)
				.setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
				.setTitleColor(R.color.blue_title_bar_color)//标题文字颜色
				.setCancelColor(0xffffffff)//取消按钮文字颜色
				.setSubmitColor(0xffffffff)//确定按钮文字颜色
				.setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))//设置选中项文字颜色
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		// Single-level picker: only the first column is used, so option2 and options3 are ignored.
		timePicker.setPicker(timeList);
	}

	/**
	 * 功能：显示工作时间
	 * 返回值：无
	 */
	private void showBookTime(final List<String> timeList, int options1) {
		// The selected state is the flag onClick checks to know that a time was picked.
		idTvBookTime.setText(timeList.get(options1));
		idTvBookTime.setSelected(true);
	}

	/**
	 * 功能：初始化地址选择框
	 * 返回值：无
	 */
	private void initAddressPicker() {
		// Preselects the first address when the shop has any, marking the address as chosen.
		if (shopBean.getShopAddress() != null && shopBean.getShopAddress().size() > 0) {
			showAddress(0);
		}
		addressPicker = new OptionsPickerView.Builder(activity,
				new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						showAddress(options1);
					}
				})
				.setContentTextSize(20)
				.setDividerColor(ContextCompat.getColor(activity, R.color.gray))
				.setSelectOptions(0)
				.setBgColor(0xffffffff)
				.setTitleBgColor(ContextCompat.getColor(activity,
						R.color.blue_title_bar_color))
				.setTitleColor(R.color.blue_title_bar_color)//标题文字颜色
				.setCancelColor(0xffffffff)//取消按钮文字颜色
				.setSubmitColor(0xffffffff)//确定按钮文字颜色
				.setTextColorCenter(ContextCompat.getColor(activity,
						R.color.blue_title_bar_color))//设置选中项文字颜色
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();
		// With no address list the picker gets no options, but it is still built and can be shown
		// empty.
		if (shopBean.getShopAddress() != null) {
			LogUtils.d("OrderAffirmByAppointmentActivity",
					shopBean.getShopAddress().size() + "initOptionAddress: " + shopBean.getShopAddress());
			addressPicker.setPicker(shopBean.getShopAddress());
		}
	}

	/**
	 * 功能：显示地址信息
	 * 返回值：无
	 */
	private void showAddress(int options1) {
		// options1 indexes shopBean's address list, matching the list passed to setPicker.
		idBookAddress.setText(shopBean.getShopAddress().get(options1));
		idBookAddress.setSelected(true);
	}


	@OnClick({R.id.id_ll_maintenance, R.id.id_rl_bookAddressInfo, R.id.id_tv_commitOrder})
	@Override
	public void onClick(View v) {
        /* 判断是否是连续点击 */
		if (CtUtil.isFastDoubleClick()) {
			return;
		}
		// Read before the switch, although only the commit branch uses these values.
		String shopId = shopBean.getShopId() + "";

		String finalMoney = idFinalMoney.getText().toString();
		switch (v.getId()) {
			case R.id.id_ll_maintenance:
				// timePicker stays null until the work-time request succeeds with a non-null list,
				// so an early tap does nothing.
				if (timePicker != null) {
					timePicker.show();
				}
				break;

			case R.id.id_rl_bookAddressInfo:
				if (addressPicker != null) {
					addressPicker.show();
				}
				break;

			case R.id.id_tv_commitOrder://提交订单预约
				// Checks run in a fixed order (address, time, name, phone). The first failure
				// shows its hint and stops with break, before the progress dialog is opened.
				if (!idBookAddress.isSelected()) {
					ToastUtils.showOnceToast(activity, R.string.ct_preAddressSelect_hint);
					break;
				}
				// The address text itself is sent in the address ID position.
				String addressId = idBookAddress.getText().toString();//预约地点ID设为地点地址
				if (!idTvBookTime.isSelected()) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookTimeSelect_hint);
					break;
				}

				String bookName = idEditBookName.getText().toString();
				if (StringUtils.isBlank(bookName)) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookNameEmpty_hint);
					break;
				}


				String bookPhone = idEditBookPhone.getText().toString();
				if (StringUtils.isBlank(bookPhone)) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookPhoneEmpty_hint);
					break;
				}
				// The dialog opened here is dismissed in every submitOrder callback and in its
				// no-network branch.
				loadProgressDialog("正在提交");
				String bookTime_temp = idTvBookTime.getText().toString();
				// Only the date part of the picked label is kept; see toStartOfDay.
				String bookTime = toStartOfDay(bookTime_temp);
				String addRemark = idEditRemark.getText().toString();
				// The account phone from userBean is passed along with the phone typed into the
				// form.
				String mobile = userBean.getPhone();
				//提交订单
				submitOrder(addressId, bookPhone, bookName, mobile,
						"3", addRemark, "0", bookTime, finalMoney, shopId, goodsJson);
				break;
			default:
				break;
		}
	}

	/**
	 * 功能：取日期时间中的日期部分（如：2017-06-25 周一 00:00~24:00），转为当天起始时间，如：2017-06-25 00:00:00
	 * 返回值：当天起始时间
	 */
	private String toStartOfDay(String bookTime_temp) {
		// Splits on single spaces and keeps the first token, so a label "D Wk 09:00~18:00" becomes
		// "D 00:00:00". Text without a space is kept whole.
		String[] temp = bookTime_temp.split(" ");
		return temp[0] + " 00:00:00";
	}

	/**
	 * 功能：提交预定订单
	 * 参数1：预约地点
	 * @param addRemark        添加备注
	 * @param appointmentTime  预约时间，yyyy-MM-dd HH:mm:ss
	 * @param finalMoney       用户支付的订单总金额
	 */
	private void submitOrder(final String addressId,
							 String linkName, String mobile, String type,
							 final String totalPrice, String addRemark,
							 String status,
							 String appointmentTime,
							 final String finalMoney, String shopId,
							 String programList) {
		// When net_mode is 0 no request is made; a no-connection toast is shown and the dialog
		// opened by onClick is closed.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			// The stream is composed with the activity and RxLifecycle's DESTROY event, binding
			// the request to this screen's lifecycle.
			RetrofitTools.getApiService().addSubOrder("9", addressId,
					linkName, mobile, type, totalPrice, addRemark, status, appointmentTime, finalMoney, shopId, programList)
					.compose(RxUtil.<Object>applySchedulers(activity, ActivityEvent.DESTROY))
					.subscribe(new BaseObserver<Object>() {
						@Override
						public void onSuccess(Object object) {
							dismissProgressDialog();
							CtUtil.showAlertView(activity.getString(R.string.ct_appointSuccessTitle), activity.getString(R.string.ct_successContent),
									activity.getResources().getString(R.string.ct_ok), new String[]{getResources().getString(R.string.ct_queryOrder_hint)}, null, activity, true, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											// Either dialog choice finishes this screen and the
											// goods list; choice 0, the query-order button, also
											// opens the order list.
											ActivityCollector.newInStance().finishActivity(activity);
											ActivityCollector.newInStance().finishActivity(GoodsListActivity.class);
											if (position == 0) {
												Intent intent = new Intent(activity, OrderListActivity.class);
												startActivity(intent);
											}
										}
									}, false, null, true);
						}

						@Override
						public void onCodeError(Object object) {
							// Every failure callback closes the dialog too, so it is dismissed
							// whichever callback runs.
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
						}

						@Override
						public void onFailure(Throwable e) {
							dismissProgressDialog();
							LogUtils.d("OrderAffirmByAppointmentActivity", "提交预定订单Throwable------" + e.getMessage());
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
						@Override
						public void onOtherCode(int code) {
							// Only code 2 has a message, a stock mismatch hint; any other code
							// just closes the dialog.
							dismissProgressDialog();
							switch (code) {
								case 2:
									ToastUtils.showOnceToast(activity, R.string.ct_stocksNotMatchAgain_hint);
									break;
								default:
									break;
							}
						}
					});
		}
	}

	/**
	 * 功能：查询店铺工作时间
	 * <p>
	 * 请求参数: String shopId        店铺ID
	 * 返回：工作日期列表，每项含 workDate、week、beginTime、endTime
	 */
	private void queryWorkTime(String shopId) {
		// Same no-network guard as submitOrder. The time picker is then never built, and tapping
		// the time row does nothing.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			RetrofitTools.getApiService().queryShopsWorkTime("9", shopId)
					.compose(RxUtil.<List<ShopWorkDateBean>>applySchedulers(activity,
							ActivityEvent.DESTROY))
					.subscribe(new BaseObserver<List<ShopWorkDateBean>>() {
						@Override
						public void onSuccess(List<ShopWorkDateBean> shopWorkDateBeanList) {
							// Building the picker only here, on success, is why timePicker can be
							// null before the reply arrives.
							showWorkTimes(shopWorkDateBeanList);
						}

						@Override
						public void onCodeError(List<ShopWorkDateBean> shopWorkDateBeanList) {
							showWorkTimesError(shopWorkDateBeanList);
						}

						@Override
						public void onFailure(Throwable e) {
							dismissProgressDialog();
							LogUtils.d("OrderAffirmByAppointmentActivity",
									"查询取货时间Throwable------" + e.getMessage());
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}

						// Formats each entry as "workDate week beginTime~endTime", the label shown
						// in the picker that toStartOfDay later cuts back to its date.
						public void showWorkTimes(List<ShopWorkDateBean> shopWorkDateBeanList) {
							dismissProgressDialog();
							List<String> timeList = new ArrayList<>();
							// A null list builds no picker; an empty one builds a picker with no
							// rows and no preselected time.
							if (shopWorkDateBeanList != null) {
								for (ShopWorkDateBean shopWorkDateBean : shopWorkDateBeanList) {
									StringBuilder builder = new StringBuilder(shopWorkDateBean.getWorkDate())
											.append(" ")
											.append(shopWorkDateBean.getWeek())
											.append(" ")
											.append(shopWorkDateBean.getBeginTime())
											.append("~")
											.append(shopWorkDateBean.getEndTime());
									timeList.add(builder.toString());
								}
								initTimePicker(timeList);
							}
						}

						// A code error leaves the time picker unbuilt, so no time can be chosen
						// and commit stays blocked.
						public void showWorkTimesError(List<ShopWorkDateBean> shopWorkDateBeanList) {
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
						}
					});
		}
	}
}
