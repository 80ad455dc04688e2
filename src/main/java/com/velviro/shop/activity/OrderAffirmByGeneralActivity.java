/*
 * Drives the confirmation screen for a general shop order, from showing the cart total through
 * server pre-order and payment to the success dialog. onCreate binds the views and registers for
 * EventBus codes, then init reads the cart and shop from the launching Intent and picks one of two
 * layouts from the shop's fixAddress value. Value 0 shows a delivery section fed by the user's
 * consignee list; values 1 and 2 show a pickup section fed by the shop's addresses and work-time
 * slots. Submitting validates the chosen mode, posts a pre-order and hands the returned parameters
 * to the inherited Alipay, WeChat or UnionPay method picked by payType. Payment outcomes come back
 * as EventBus codes or status queries, which end in the success dialog.
 */
package com.velviro.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velviro.base.ActivityCollector;
import com.velviro.base.OrderPayActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.ConsigneeBean;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.PayParamsResultBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.bean.ShopWorkDateBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderAffirmByGeneralActivity extends OrderPayActivity implements View.OnClickListener {

	/**
	 * Holds this instance and serves as the Context for dialogs, toasts, pickers and the Rx
	 * scheduler calls.
	 */
	private OrderAffirmByGeneralActivity activity;

	@Bind(R.id.id_final_money)
	TextView idFinalMoney;
	/**
	 * Delivery section, made visible only when fixAddress is 0.
	 */
	@Bind(R.id.id_ll_IncludeConsigneeAll)
	LinearLayout idLlIncludeConsigneeAll;//隐藏布局
	@Bind(R.id.id_ConsigneeName)
	TextView idConsigneeName;
	@Bind(R.id.id_ConsigneePhone)
	TextView idConsigneePhone;
	@Bind(R.id.id_ConsigneeAddress)
	TextView idConsigneeAddress;
	@Bind(R.id.id_rl_Consignee)
	RelativeLayout idRlConsignee;
	/**
	 * Pickup section, made visible when fixAddress is 1 or 2.
	 */
	@Bind(R.id.id_ll_IncludePickGoodsAll)
	LinearLayout idLlIncludePickGoodsAll;//隐藏布局
	@Bind(R.id.id_rl_bookAddressInfo)
	RelativeLayout idRlBookAddressInfo;
	@Bind(R.id.id_bookAddress)
	TextView idBookAddress;
	@Bind(R.id.id_ll_maintenance)
	RelativeLayout idLlMaintenance;
	@Bind(R.id.id_tvBookTime)
	TextView idTvBookTime;
	@Bind(R.id.id_editBookName)
	EditText idEditBookName;
	@Bind(R.id.id_editBookPhone)
	EditText idEditBookPhone;
	@Bind(R.id.alipay_paytypes_client_rl)
	RelativeLayout alipayPaytypesClientRl;
	@Bind(R.id.id_imgSelectAlipay)
	ImageView idImgSelectAlipay;
	@Bind(R.id.weixin_paytypes_client_rl)
	RelativeLayout weixinPaytypesClientRl;
	@Bind(R.id.id_imgSelectWeiXin)
	ImageView idImgSelectWeiXin;
	@Bind(R.id.unionpay_paytypes_client_rl)
	RelativeLayout unionpayPaytypesClientRl;
	@Bind(R.id.id_imgSelectUnion)
	ImageView idImgSelectUnion;
	@Bind(R.id.id_ll_weixin_text_all)
	LinearLayout idLlWeixinTextAll;//隐藏布局
	@Bind(R.id.id_editRemark)
	EditText idEditRemark;
	@Bind(R.id.id_tv_commitOrder)
	TextView idTvCommitOrder;

	/**
	 * Slots follow the payType codes: 0 Alipay, 1 WeChat, 2 UnionPay. genNonceStr fills the array,
	 * and selectPayTypeIcon loops over it, so it must be filled before any pay-type click.
	 */
	private ImageView[] imgSelPayTypes = new ImageView[3];

	private ShopCart shoppingCart;
	/**
	 * Stays null until a consignee list is loaded and an entry matches the stored id; submitOrder
	 * in delivery mode refuses while it is null.
	 */
	private ConsigneeBean selectedConsignee;
	/**
	 * Built only in pickup modes; onClick checks for null before showing it, as it does for
	 * workTimePicker.
	 */
	private OptionsPickerView bookAddressPicker;
	private OptionsPickerView workTimePicker;
	/**
	 * Replaced both by the server list and by the list returned from ConsigneeInfoManagerActivity.
	 */
	private ArrayList<ConsigneeBean> mAllConsigneeList = new ArrayList<>();
	private UserBean userBean;
	private ShopBean shopBean;
	/**
	 * Set from the Alipay or WeChat pre-order reply and read later when event code 70 starts the
	 * WeChat status query.
	 */
	private String outTradeNo;
	/**
	 * Built once by prepareOrderInfo and sent as the goods payload of every pre-order.
	 */
	private String goodsJson = null;
	/*
	   *payType: -1、未选择
	   * 					0、支付宝
	   * 					1、微信
	   * 					2、银联
	   */
	private int payType = -1;

	//订单信息
	private String goodsName;
	/**
	 * goodsName goes to both Alipay and WeChat, while orderBody goes only to payByAlipay.
	 */
	private String orderBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ButterKnife.bind so the annotated views can be found,
		// and init runs last because it writes into those views.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shop_activity_oderaffirm_general);
		activity = this;
		ButterKnife.bind(activity);
		// Paired with the unregister in onDestroy; while registered, onEventMainThread receives
		// the Integer codes.
		CtUtil.registerEventBus(this);
		initTitleNavBar();

		findViewById();
		setListener();
		init();
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void init() {//界面初始化
		mTitleTextView.setText(R.string.ct_finalMoney_rev_hint);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

		// Must run before prepareOrderInfo, because it loads shoppingCart from the Intent and
		// prepareOrderInfo reads it.
		genNonceStr();
		prepareOrderInfo();
	}

	/**
	 * Fills the pay icon array, loads the bound user and reads the "ShopCart" and "ShopBean"
	 * parcelable extras. Both extras are required, since each is dereferenced right away. It then
	 * shows the formatted total, registers the UnionPay callbacks and applies the layout mode.
	 */
	private void genNonceStr() {
		imgSelPayTypes[0] = idImgSelectAlipay;
		imgSelPayTypes[1] = idImgSelectWeiXin;
		imgSelPayTypes[2] = idImgSelectUnion;

		userBean = CtUtil.getBindUserBean(activity);
		shoppingCart = getIntent().getParcelableExtra("ShopCart");
		shopBean = getIntent().getParcelableExtra("ShopBean");
		// This text is later read back by submitOrder as the totalFee of the pre-order.
		idFinalMoney.setText("" + CtUtil.getPriceFormat(shoppingCart.getShoppingTotalPrice()));

		buildPayRequest();
		applyFixAddress(shopBean.getFixAddress());
	}

	/**
	 * 根据不同的取货方式,界面展示不同
	 */
	private void applyFixAddress(int fixAddress) {
		switch (fixAddress) {
			case 0:
				queryConsigneeList2(userBean.getPhone());
				idLlIncludeConsigneeAll.setVisibility(View.VISIBLE);
				idLlIncludePickGoodsAll.setVisibility(View.GONE);
				break;
			case 1:
				genTimeStamp();
				break;
			case 2:
				genTimeStamp();
				String bookAddress = "";
				if (shopBean.getShopAddress() != null && shopBean.getShopAddress().size() > 0) {
					bookAddress = shopBean.getShopAddress().get(0);
				}
				idBookAddress.setText(bookAddress);
				// The selected flag is what submitOrder checks. It is set here even when the
				// address list is empty, so in mode 2 the check passes with an empty address.
				idBookAddress.setSelected(true);
				idRlBookAddressInfo.setVisibility(View.GONE);
				idEditRemark.setText(bookAddress);
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the address picker with the first address preselected, then starts the asynchronous
	 * work-time request. It switches to the pickup section and prefills the booker's name and
	 * phone from the user.
	 */
	private void genTimeStamp() {
		sendPayRequest();
		queryShopWorkTime("" + shopBean.getShopId());
		idLlIncludeConsigneeAll.setVisibility(View.GONE);
		idLlIncludePickGoodsAll.setVisibility(View.VISIBLE);
		idEditBookName.setText(userBean.getName());
		idEditBookPhone.setText(userBean.getPhone());

	}

	/**
	 * Wires the UnionPay callbacks. A result from the payment flow shows a progress dialog and is
	 * verified by the server, which then queries the order status; the status callback goes
	 * straight to the status query.
	 */
	private void buildPayRequest() {
		//银联
		setUnionPayListener(new UnionPayListener() {
			@Override
			public void verifyUnionResultData(PayParamsResultBean payParams, String resultData) {
				loadProgressDialog("正在查询支付结果");
				verifyUnionPay(payParams, resultData);
			}

			@Override
			public void QueryUnionOrderStatus(PayParamsResultBean payParams) {
				queryUnionOrderStatus(payParams.getOrderId(), payParams.getTxnTime());
			}
		});
	}

	/**
	 * Preselects the first slot when the list is non-empty. With an empty list no time gets
	 * selected, so submitOrder blocks on the time check. The picker's listener writes the chosen
	 * slot back through setBookTime.
	 */
	private void genPackageSign(List<String> list) {
		if (list != null && list.size() > 0) {
			setBookTime(list, 0);
		}

		workTimePicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				setBookTime(list, options1);
			}
		}).setContentTextSize(20)
				.setDividerColor(ContextCompat.getColor(activity, R.color.gray))
				.setSelectOptions(0)
				.setBgColor(0xffffffff)
				.setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
				.setTitleColor(R.color.blue_title_bar_color)
				.setCancelColor(0xffffffff)
				.setSubmitColor(0xffffffff)
				.setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		workTimePicker.setPicker(list);//设置选择数据
	}

	/**
	 * Marking the view selected is what tells submitOrder that a time was chosen.
	 */
	private void setBookTime(List<String> list, int position) {
		idTvBookTime.setText(list.get(position));
		idTvBookTime.setSelected(true);
	}

	/**
	 * Preselects the first shop address when there is one, then builds the address picker whose
	 * selection writes the chosen entry back.
	 */
	private void sendPayRequest() {
		if (shopBean.getShopAddress() != null && shopBean.getShopAddress().size() > 0) {
			selectShopAddress(0);
		}

		bookAddressPicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				selectShopAddress(options1);
			}
		}).setContentTextSize(20)
				.setDividerColor(ContextCompat.getColor(activity, R.color.gray))
				.setSelectOptions(0)
				.setBgColor(0xffffffff)
				.setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
				.setTitleColor(R.color.blue_title_bar_color)
				.setCancelColor(0xffffffff)
				.setSubmitColor(0xffffffff)
				.setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
				.setBackgroundId(0x66000000) //设置外部遮罩颜色
				.build();

		// The picker is built even for a null list; in that case it is just left without data.
		if (shopBean.getShopAddress() != null) {
			bookAddressPicker.setPicker(shopBean.getShopAddress());
		}

	}

	private void selectShopAddress(int options1) {
		idBookAddress.setText(shopBean.getShopAddress().get(options1));
		idBookAddress.setSelected(true);
	}

	/**
	 * 订单信息
	 */
	private void prepareOrderInfo() {
		String shopName = shoppingCart.getShoppingSingle().keyAt(0).getItemName();
		int length = shopName.length();
		goodsName = (length > 15) ? shopName.substring(0, 15) : shopName;
		orderBody = getResources().getString(R.string.ct_body_hint);

		if (shoppingCart.getShoppingSingle().size() > 1) {
			goodsName += "等";
		}
		List<GoodsBean> cartList = new ArrayList<>();
		// The loop variable named shoppingCart is a map entry that shadows the field. Each
		// GoodsBean key gets its quantity written into itemNumbers as text, for example 2 becomes
		// "2", before the list is serialized.
		for (Map.Entry<GoodsBean, Integer> shoppingCart : shoppingCart.getShoppingSingle().entrySet()) {
			GoodsBean goodsBean = shoppingCart.getKey();
			goodsBean.setItemNumbers("" + shoppingCart.getValue());
			cartList.add(goodsBean);
		}
		goodsJson = GsonUtil.toJson(cartList);
	}

	private void refreshConsignee() {
		selectedConsignee = getDefault();
		showConsigneeInfo();

	}

	/**
	 * Looks up the id stored under "jkey_shop_current_consignee_id", which defaults to -1 when
	 * absent, and returns the first list entry with that id, or null when none matches.
	 */
	public ConsigneeBean getDefault() {
		ConsigneeBean consignee = null;
		long currentConsigneeId = PreferencesUtils.getLong(activity, "jkey_shop_current_consignee_id", -1L);
		for (ConsigneeBean bean : mAllConsigneeList) {
			if (bean.getUserDeliveryAddrId() == currentConsigneeId) {
				consignee = bean;
				break;
			}
		}
		return consignee;
	}

	/**
	 * With no consignee, the name field shows the no-address hint and the other two fields are
	 * cleared.
	 */
	private void showConsigneeInfo() {
		if (selectedConsignee != null) {
			idConsigneeName.setText(selectedConsignee.getUserDeliveryAddrUsername());
			idConsigneePhone.setText(selectedConsignee.getUserDeliveryAddrPhone());
			idConsigneeAddress.setText(selectedConsignee.getUserDeliveryAddrAddress());
		} else {
			idConsigneeName.setText(R.string.ct_noAddress_hint);
			idConsigneePhone.setText("");
			idConsigneeAddress.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 73 is the one used when opening ConsigneeInfoManagerActivity from the
			// consignee row. On RESULT_OK the returned list replaces the current one and the
			// consignee is resolved again by the stored id.
			case 73:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<ConsigneeBean> list = data.getParcelableArrayListExtra("ConsigneeBeanList");
					mAllConsigneeList.clear();
					mAllConsigneeList.addAll(list);
					refreshConsignee();

				}
				break;
			default:
		}
	}

	public boolean checkConsigneeIsSelect() {
		return selectedConsignee != null;
	}

	/**
	 * Code 69 re-resolves the consignee from the current list without reloading it. Code 70
	 * queries the WeChat status for outTradeNo. Codes 71 and 72 both show the success dialog, and
	 * 72 is also posted by queryUnionOrderStatus on success.
	 */
	public void onEventMainThread(Integer code) {
		switch (code) {
			case 69:
				refreshConsignee();
				break;
			case 70:
				loadProgressDialog("正在查询支付结果");
				queryWeixinOrderStatus(outTradeNo);
				break;
			case 71:
				showPaySuccessDialog();
				break;
			case 72:
				showPaySuccessDialog();
				break;
			default:
		}
	}

	@Override
	protected void onDestroy() {
		CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}

	/**
	 * Either button finishes this activity and GoodsListActivity; only position 0 also opens
	 * OrderListActivity.
	 */
	private void showPaySuccessDialog() {
		CtUtil.showAlertView(activity.getString(R.string.ct_paySuccessTitle), activity.getString(R.string.ct_successContent), activity.getResources().getString(R.string.ct_ok),
				new String[]{getResources().getString(R.string.ct_queryOrder_hint)}, null, activity, true, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {//1 取消  0查看订单
						ActivityCollector.newInStance().finishActivity(activity);//返回详情页面
						ActivityCollector.newInStance().finishActivity(GoodsListActivity.class);//返回选择购物页面

						if (position == 0) {
							Intent toListOrder = new Intent(activity, OrderListActivity.class);
							startActivity(toListOrder);
						}
					}
				}, false, null, true);
	}

	@OnClick({R.id.alipay_paytypes_client_rl, R.id.id_rl_Consignee, R.id.id_rl_bookAddressInfo, R.id.id_ll_maintenance,
			R.id.id_tv_commitOrder, R.id.weixin_paytypes_client_rl, R.id.unionpay_paytypes_client_rl})
	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps, so one tap cannot open two dialogs or pickers.
		if (CtUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.id_tv_commitOrder:
				// Nothing is sent until the user confirms; submitOrder runs only for position 0.
				CtUtil.showAlertView(activity.getString(R.string.ct_Shop_TiShi), activity.getString(R.string.ctShopCommitOrderYesNoText), activity.getResources().getString(R.string.ct_cancel),
						new String[]{getResources().getString(R.string.ct_ok)}, null, activity, true, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {//1 取消  0提交
								if (position == 0) {
									submitOrder();
								}
							}
						}, false, null, true);
				break;
			case R.id.id_ll_maintenance:
				if (workTimePicker != null) {
					workTimePicker.show();
				}
				break;

			case R.id.id_rl_bookAddressInfo:
				if (bookAddressPicker != null) {
					bookAddressPicker.show();
				}
				break;
			case R.id.alipay_paytypes_client_rl:
				// payType and the highlighted icon are always changed together, one case per pay
				// option.
				payType = 0;
				selectPayTypeIcon(idImgSelectAlipay);
				break;
			case R.id.weixin_paytypes_client_rl:
				payType = 1;
				selectPayTypeIcon(idImgSelectWeiXin);
				break;
			case R.id.unionpay_paytypes_client_rl:
				payType = 2;
				selectPayTypeIcon(idImgSelectUnion);
				break;
			case R.id.id_rl_Consignee:
				// Passes the current list in; the edited list comes back through onActivityResult
				// under request code 73.
				Intent toListConsignee = new Intent(activity, ConsigneeInfoManagerActivity.class);
				toListConsignee.putParcelableArrayListExtra("ConsigneeBeanList", mAllConsigneeList);
				startActivityForResult(toListConsignee, 73);
			default:
				break;
		}
	}

	/**
	 * A pay type must be chosen first. The amount sent is the displayed total text. Delivery mode
	 * needs a resolved consignee and sends an empty book time. Pickup modes check address, time,
	 * name and phone in that order. The first failing check shows its toast and returns before any
	 * progress dialog opens.
	 */
	private void submitOrder() {
		if (payType == -1) {
			ToastUtils.showOnceToast(activity, R.string.ct_payWay_hint);
			return;
		}
		String fixMoney = idFinalMoney.getText().toString();
		String textRemark = idEditRemark.getText().toString();

		switch (shopBean.getFixAddress()) {
			case 0: {
				if (!checkConsigneeIsSelect()) {
					ToastUtils.showOnceToast(activity, R.string.ct_noAddressPlease_hint);
					return;
				}
				//弹出对话框
				loadProgressDialog("正在提交");
				requestPreOrder(selectedConsignee.getUserDeliveryAddrAddress(), selectedConsignee.getUserDeliveryAddrPhone(), selectedConsignee.getUserDeliveryAddrUsername(), userBean.getPhone(), payType + "", textRemark, "1", fixMoney, shopBean.getShopId() + "", goodsJson, "");
				break;
			}
			case 1:
			case 2: {
				//检查预约上门地址
				if (!idBookAddress.isSelected()) {
					ToastUtils.showOnceToast(activity, R.string.ct_preAddressSelect_hint);
					return;
				}
				String bookAddress = idBookAddress.getText().toString();
				//检查预约时间
				if (!idTvBookTime.isSelected()) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookTimeSelect_hint);
					return;
				}
				//检查预约人姓名
				String bookName = idEditBookName.getText().toString();
				if (StringUtils.isBlank(bookName)) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookNameEmpty_hint);
					return;
				}
				//检查预约人电话
				String bookPhone = idEditBookPhone.getText().toString();
				if (StringUtils.isBlank(bookPhone)) {
					ToastUtils.showOnceToast(activity, R.string.ct_bookPhoneEmpty_hint);
					return;
				}
				//弹出对话框
				loadProgressDialog("正在提交");
				//--提交预约订单
				String bookTime = formatBookDate(idTvBookTime.getText().toString());
				requestPreOrder(bookAddress, bookPhone, bookName, userBean.getPhone(), payType + "", textRemark, "1", fixMoney, shopBean.getShopId() + "", goodsJson, bookTime);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Keeps the text before the first space and appends " 00:00:00". A slot built as "D W
	 * 09:00~18:00" becomes "D 00:00:00", so the week and the hours are dropped.
	 */
	private String formatBookDate(String currentBookDate) {
		String[] strings = currentBookDate.split(" ");
		return strings[0] + " " + "00:00:00";
	}

	/**
	 * Checks the tapped icon and resets every other icon in the array.
	 */
	private void selectPayTypeIcon(ImageView currentImg) {
		currentImg.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
		for (ImageView imageView : imgSelPayTypes) {
			if (imageView != currentImg) {
				imageView.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
			}
		}
	}

	private void requestPreOrder(String deliveryAddress, String deliveryPhone, String deliveryUserName, String mobile, String payType, String remark, String purchaseType, String totalFee,
								 String shopId, String goodsInfo, String bookTime) {

		// With net_mode 0 it shows the no-connection toast, closes any progress dialog and sends
		// nothing; the other request methods share this guard.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().addPreOrder("9", deliveryAddress, deliveryPhone, deliveryUserName, mobile,
				payType, remark, purchaseType, totalFee, shopId, goodsInfo, bookTime)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<PayParamsResultBean>() {
					@Override
					public void onSuccess(PayParamsResultBean payParamsResultBean) {
						handlePreOrderResult(payParamsResultBean);
					}

					@Override
					public void onCodeError(PayParamsResultBean payParamsResultBean) {
						handlePreOrderError(payParamsResultBean);
					}

					@Override
					public void onOtherCode(int errorCode) {
						dismissProgressDialog();
						switch (errorCode) {
							case 2:
								ToastUtils.showOnceToast(activity, R.string.ct_stocksNotMatchAgain_hint);
								break;
							default:
								break;
						}
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "提交普通订单Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}

					public void handlePreOrderResult(PayParamsResultBean payParamsBean) {
						dismissProgressDialog();
						// The String parameter payType shadows the field here. Example: "1" routes
						// to WeChat, which gets the total converted by yuanToFen, while Alipay
						// gets the total text unchanged.
						switch (Integer.parseInt(payType)) {
							case 0:
								outTradeNo = payParamsBean.getOut_trade_no();
								String notifyUrl = payParamsBean.getNotifyUrl();
								if (StringUtils.isBlank(outTradeNo) || StringUtils.isBlank(notifyUrl)) {
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(activity, R.string.ct_pay_params_empty);
									return;
								}
								payByAlipay(goodsName, orderBody, totalFee, outTradeNo, notifyUrl);
								break;
							case 1:
								outTradeNo = payParamsBean.getOut_trade_no();
								String notifyUrl2 = payParamsBean.getNotifyUrl();
								if (StringUtils.isBlank(outTradeNo) || StringUtils.isBlank(notifyUrl2)) {
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(activity, R.string.ct_pay_params_empty);
									return;
								}
								payByWX(goodsName, CtUtil.yuanToFen(totalFee), outTradeNo, notifyUrl2);
								break;
							case 2:
								// UnionPay needs a non-null reply, a tn that is non-blank after
								// trimming, an orderId and a txnTime.
								if (payParamsBean == null || payParamsBean.getTn() == null || StringUtils.isBlank(payParamsBean.getTn().trim()) || StringUtils.isBlank(payParamsBean.getOrderId()) || StringUtils.isBlank(payParamsBean.getTxnTime())) {
									dismissProgressDialog();
									ToastUtils.showOnceLongToast(activity, R.string.ct_pay_params_empty);
									return;
								}
								payByUnion(payParamsBean);
								break;
							default:
								break;
						}

					}

					public void handlePreOrderError(PayParamsResultBean payParamsBean) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}
				});
	}

	/**
	 * A successful query shows the success dialog directly, while a code error only shows the
	 * error toast.
	 */
	private void queryWeixinOrderStatus(String outTradeNo) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().QueryWeinxinOrderStatus("9", outTradeNo)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onSuccess(Object o) {
						dismissProgressDialog();
						showPaySuccessDialog();
					}

					@Override
					public void onCodeError(Object o) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "获取微信支付状态Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}
				});
	}

	/**
	 * On success it posts code 72 instead of opening the dialog itself, so onEventMainThread shows
	 * the success dialog.
	 */
	private void queryUnionOrderStatus(String orderId, String txnTime) {

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().QueryUnionOrderStatus("9", orderId, txnTime)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onSuccess(Object o) {
						dismissProgressDialog();
						CtUtil.sendEventBusPost(72);
					}

					@Override
					public void onCodeError(Object o) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "获取银联支付状态Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}
				});
	}

	/**
	 * Both onSuccess and onCodeError go on to the status query, so the server's order status
	 * decides the outcome. Only a request failure stops the flow.
	 */
	private void verifyUnionPay(PayParamsResultBean payParamsBean, String resultData) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().unionVerify("9", resultData)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onSuccess(Object o) {
						dismissProgressDialog();
						queryUnionOrderStatus(payParamsBean.getOrderId(), payParamsBean.getTxnTime());
					}

					@Override
					public void onCodeError(Object o) {
						dismissProgressDialog();
						queryUnionOrderStatus(payParamsBean.getOrderId(), payParamsBean.getTxnTime());
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "银联验签Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}
				});
	}

	/**
	 * Each slot is formatted as "workDate week begin~end" and the list builds the time picker. A
	 * null list leaves workTimePicker unset.
	 */
	private void queryShopWorkTime(String shopId) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().queryShopsWorkTime("9", shopId)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<List<ShopWorkDateBean>>() {
					@Override
					public void onSuccess(List<ShopWorkDateBean> shopWorkDateBeen) {
						handleWorkTimeList(shopWorkDateBeen);
					}

					@Override
					public void onCodeError(List<ShopWorkDateBean> shopWorkDateBeen) {
						handleWorkTimeError(shopWorkDateBeen);
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "查询取货时间Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}

					public void handleWorkTimeList(List<ShopWorkDateBean> shopWorkDateBeen) {
						dismissProgressDialog();
						List<String> timeStampList = new ArrayList<>();
						if (shopWorkDateBeen != null) {
							for (ShopWorkDateBean bean : shopWorkDateBeen) {
								timeStampList.add(new StringBuilder(bean.getWorkDate()).append(" ").append(bean.getWeek()).append(" ").append(bean.getBeginTime()).append("~").append(bean.getEndTime()).toString());
							}
							genPackageSign(timeStampList);
						}
					}

					public void handleWorkTimeError(List<ShopWorkDateBean> shopWorkDateBeen) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}
				});

	}

	/**
	 * An empty list writes the no-address hint into the phone field and leaves mAllConsigneeList
	 * unchanged. A non-empty list replaces it and resolves the stored consignee.
	 */
	private void queryConsigneeList2(String mobile) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			return;
		}
		RetrofitTools.getApiService().queryConsigneeList("9", mobile)
				.compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<List<ConsigneeBean>>() {
					@Override
					public void onSuccess(List<ConsigneeBean> consigneeBeanArrayList) {
						handleConsigneeList(consigneeBeanArrayList);
					}

					@Override
					public void onCodeError(List<ConsigneeBean> consigneeBeanArrayList) {
						handleConsigneeError(consigneeBeanArrayList);
					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("OrderAffirmByGeneralActivity", "获取收货地址信息Throwable------" + e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}

					public void handleConsigneeList(List<ConsigneeBean> consigneeBeanArrayList) {
						dismissProgressDialog();
						ArrayList<ConsigneeBean> addressList = (ArrayList<ConsigneeBean>) consigneeBeanArrayList;
						if (addressList.size() == 0) {
							idConsigneePhone.setText(R.string.ct_noAddress_hint);
						} else {
							mAllConsigneeList.clear();
							mAllConsigneeList.addAll(addressList);
							refreshConsignee();
						}
					}

					public void handleConsigneeError(List<ConsigneeBean> consigneeBeanArrayList) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}
				});
	}
}
