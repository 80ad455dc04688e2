/*
 * Shows a shop's goods in a pull-to-refresh list, lets the user search them and add them to a
 * cart, and then opens an order confirmation page. init reads the ShopBean or GoodsId extra and
 * picks loadMode. autoRefresh then fires loadPageData, which dispatches on loadMode to one of
 * three network loaders, and every path ends in finishLoading, which settles pageIndex and resets
 * loadMode to 0. One ShopCart instance is shared by the adapter, the cart dialog and the order
 * intent, and the adapter's add/remove callbacks and the dialog's dismiss keep the bottom summary
 * in step. A search can start from the keyboard's search action, the search icon or a scan result.
 */
package com.velviro.shop.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.activity.ranyou.RanYouActivity;
import com.velviro.shop.adpater.GoodsListAdapter;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopCart;
import com.velviro.shop.imp.ShopCartImp;
import com.velviro.shop.wiget.FakeAddImageView;
import com.velviro.shop.wiget.PointFTypeEvaluator;
import com.velviro.shop.wiget.ShopCartDialog;
import com.mcxtzhang.lib.AnimShopButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description：商品信息列表
 */

public class GoodsListActivity extends BaseActivity implements View.OnClickListener, ShopCartImp,ShopCartDialog.ShopCartDialogImp {
	/**
	 * The activity itself, stored in onCreate so anonymous listeners and Rx callbacks can pass it
	 * as the Context.
	 */
	private             GoodsListActivity   activity;
	@Bind(R.id.mainLayout)//根节点layout
	RelativeLayout                      mainLayout;
	@Bind(R.id.idEdit_inputText)//商品搜索框
	EditText                            idEditInputText;
	@Bind(R.id.idImg_search)//商品搜索
	ImageView                           idImgSearch;
	@Bind(R.id.id_recycler)//商品列表
	RecyclerView                        idRecycler;
	@Bind(R.id.id_refreshLayout)//上拉加载更多
	SmartRefreshLayout idRefreshLayout;
	@Bind(R.id.id_tv_buyNow)//马上抢购
	TextView                      idTvBuyNow;
	@Bind(R.id.shopping_cart_layout)
	FrameLayout                         shoppingCartLayout;
	@Bind(R.id.shopping_cart)//购物车图标
	ImageView                           shoppingCart;
	@Bind(R.id.shopping_cart_total_num)
	TextView                            shoppingCartTotalNum;   //购物车数量

	@Bind(R.id.shopping_cart_total_tv)
	TextView                            shoppingCartTotalTv;//合计
	@Bind(R.id.shopping_cart_bottom)
	LinearLayout                        shoppingCartBottom; //结算栏
	private GoodsListAdapter            goodsListAdapter;
	/**
	 * The adapter receives this same list instance, and loaders clear and fill it in place before
	 * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
	 * one.
	 */
	private List<GoodsBean>             goodsList   = new ArrayList<>();
	/**
	 * Set to 1 on refresh and incremented on load-more in loadPageData; finishLoading decrements
	 * it again when a load-more fails.
	 */
	private int     pageIndex=1;//记录页面
	/**
	 * Compared with pageIndex in finishLoading; equality turns load-more off.
	 */
	private int totalPages;//总页数
	/**
	 * Chosen before each autoRefresh; finishLoading sets it back to 0 after every load, so a
	 * search or an id lookup applies to one request only.
	 */
	private int loadMode=0;//方式，0-查询列表，1-根据条件检索，2-根据id查询
	private String                      goodsId;//商品id
	/**
	 * Created in initShopCart before initRecyclerView, so the adapter is built with this instance
	 * rather than null.
	 */
	private ShopCart                    shopCart;
	private ShopBean                    shopBean; //店铺信息
	private UserBean userBean;
	private CompoundsBean compoundsBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_goodslistlayout);
		activity=this;
		// Binding must come before setListener and init, which both use the bound views.
		ButterKnife.bind(this);
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}

	/**
	 * Left empty; views are bound by ButterKnife in onCreate.
	 */
	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {
		//EditText设置监听
		idEditInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false for other actions leaves
				// them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideSoftKeyboard();//收软键盘
					if(StringUtils.isBlank(idEditInputText.getText().toString().trim())){
						ToastUtils.showOnceToast(activity,R.string.ct_searchGoodsEmptyText);
					}else{
						loadMode=1;
						// autoRefresh fires onRefresh, which calls loadPageData with loadMode 1
						// and pageIndex 1.
						idRefreshLayout.autoRefresh();
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_GoodsTitle);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		showRightNavaBtn(R.drawable.ct_qrcode_logonew);
		showRightTxtBtn(getResources().getString(R.string.ct_qrcode_hint_text));
		Intent intent=getIntent();
		shopBean =intent.getParcelableExtra("ShopBean");
		goodsId=intent.getStringExtra("GoodsId");
		userBean=CtUtil.getBindUserBean(activity);
		compoundsBean=CtUtil.getBindCompoundsBean(activity,userBean);
		// With no shop but a goods id, mode 2 looks up the item and then its shop, and
		// onShopLoaded sets the button text. Otherwise the text is set now, which does nothing
		// when shopBean is null.
		if(shopBean ==null &&!StringUtils.isBlank(goodsId)){
			loadMode=2;
		}else{
			updateBuyButtonText(shopBean);
		}
		initShopCart();
		initRecyclerView();
		// Runs last because its autoRefresh starts the first load, which uses shopCart, the
		// adapter and loadMode set above.
		initRefreshLayout();
	}

	@Override
	protected void HandleRightNavBtn() {
		// isFastDoubleClick filters rapid repeat taps so only one QR code screen is opened.
		if(!CtUtil.isFastDoubleClick()){
			CtUtil.openNewQRCodeActivity(activity);
		}
	}
	/**
	 * 设置购买按钮---马上抢购，
	 */
	private void updateBuyButtonText(ShopBean shopBean) {
		if (shopBean != null) {
			// Any category other than 0 or 2 keeps the text the layout gives the button.
			switch (shopBean.getShopCategory()) {
				case 0:// 普通购物
					idTvBuyNow.setText(R.string.ct_buyGoodsNow);
					break;
				case 2:// 预约购物
					idTvBuyNow.setText(R.string.ct_buyGoodsAppointment);
					break;
			}
		}
	}

	/**
	 * 初始化商品列表
	 */
	private void initRecyclerView(){
		goodsListAdapter = new GoodsListAdapter(goodsList,shopCart);
		goodsListAdapter.setmShopCartImp(activity);
		//设置点击事件
		goodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes goodsList directly because the adapter shares that list.
				GoodsBean goodsBean=goodsList.get(position);
				// Items with a blank description show a toast instead of opening the detail page.
				if(StringUtils.isBlank(goodsBean.getItemDesc())){
					ToastUtils.showOnceToast(activity, R.string.ct_goodsDetailEmpty);
				}else{
					Intent intent=new Intent(activity,GoodsDetailActivity.class);
					intent.putExtra("GoodsBean",goodsBean);
					startActivity(intent);
				}
			}
		});
		// Every child click the adapter reports opens the same page, carrying both the goods item
		// and the current shopBean.
		goodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				GoodsBean goodsBean=goodsList.get(position);
				Intent intent=new Intent(activity,RanYouActivity.class);
				intent.putExtra("GoodsBean",goodsBean);
				intent.putExtra("ShopBean", shopBean);
				startActivity(intent);
			}
		});
		idRecycler.setLayoutManager(new LinearLayoutManager(activity));
		idRecycler.setItemAnimator(new DefaultItemAnimator());
		idRecycler.setAdapter(goodsListAdapter);
	}

	/**
	 * 设置上拉加载
	 */
	private void initRefreshLayout(){
		idRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				loadPageData(refreshlayout);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				loadPageData(refreshlayout);
			}

		});
		// Starts the first load as soon as the listener is in place.
		idRefreshLayout.autoRefresh();
	}

	/**
	 * 加载页面数据
	 * @param refreshlayout
	 */
	private void loadPageData(RefreshLayout refreshlayout) {
		// The active gesture picks the page: refresh restarts at 1, load-more moves to the next
		// page. If neither is active, nothing is requested.
		if (refreshlayout.isRefreshing()) {
			pageIndex =1;
		} else if (refreshlayout.isLoading()) {
			pageIndex++;
		} else {
			return;
		}
		// Modes 0 and 1 need a shop id, so without a shop the load falls back to the id lookup, or
		// fails if there is no goods id. Example: the page is opened with only GoodsId and the
		// user searches; loadMode 1 becomes 2.
		if (shopBean == null && loadMode != 2) {
			if (StringUtils.isBlank(goodsId)) {
				finishLoading(false);
				return;
			}
			loadMode = 2;
		}
		switch (loadMode){
			case 0:
				// Reaching case 0 or 1 means shopBean is non-null, because the check above
				// switches a null shop to mode 2 or returns.
				loadGoodsListByShop(shopBean.getShopId());
				break;
			case 1:
				// The numeric shop id becomes a string by concatenation with an empty string.
				searchGoodsList(idEditInputText.getText().toString().trim(),shopBean.getShopId()+"");
				break;
			case 2:
				loadGoodsById(goodsId);
				break;
		}
	}

	/**
	 * 初始化购物车
	 */
	private void initShopCart() {
		shopCart=new ShopCart();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.idImg_search,R.id.id_tv_buyNow,R.id.shopping_cart_layout})
	@Override
	public void onClick(View view) {
		// The double-click guard covers all three bound buttons.
		if(!CtUtil.isFastDoubleClick()){
			switch (view.getId()){
				case R.id.idImg_search:
					if(StringUtils.isBlank(idEditInputText.getText().toString().trim())){
						ToastUtils.showOnceToast(activity,R.string.ct_searchGoodsEmptyText);
					}else{
						loadMode=1;
						idRefreshLayout.autoRefresh();
					}
					break;
				case R.id.id_tv_buyNow: //马上抢购
					// Checkout goes ahead only when the cart total is above zero; the loop just
					// logs each entry's name, quantity and unit price.
					if(shopCart!=null && shopCart.getShoppingTotalPrice()>0){
						LogUtils.d("GoodsListActivity","所有商品总个数"+shopCart.getShoppingAccount());
						LogUtils.d("GoodsListActivity","商品种类数量"+shopCart.getGoodsAccount());
						Set<Map.Entry<GoodsBean,Integer>> entries= shopCart.getShoppingSingle().entrySet();
						Iterator<Map.Entry<GoodsBean,Integer>> iterator=entries.iterator();
						Map.Entry<GoodsBean,Integer> entry;
						while (iterator.hasNext()){
							entry=iterator.next();
							LogUtils.d("GoodsListActivity","商品名:"+entry.getKey().getItemName()+
									",--购买数量:"+entry.getValue()+",--单价:"+entry.getKey().getNewItemPrice());
						}
						// Nothing opens until the shop is known. Category 0 leads to the general
						// order page and category 2 to the appointment order page, both receiving
						// the shop and the cart.
						if(shopBean !=null){
							Intent intent = new Intent();
							intent.putExtra("ShopBean", shopBean);
							intent.putExtra("ShopCart",shopCart);
							switch (shopBean.getShopCategory()){
								case 0://普通购物订单确定页面
									intent.setClass(activity, OrderAffirmByGeneralActivity.class);
									break;
								case 2:
									intent.setClass(activity, OrderAffirmByAppointmentActivity.class);
									break;
							}
							startActivity(intent);
						}

					}
					break;
				case R.id.shopping_cart_layout:
					// The dialog itself checks that the cart holds at least one item.
					showShopCartDialog(view);
					break;
			}
		}
	}

	//==============================购物车==============================//

	@Override
	public void add(View startView, int position) {
		// Called by the adapter through the ShopCartImp set with setmShopCartImp; it flies a blue
		// plus icon from the tapped button to the cart icon, then bounces the cart.
		int recored[] = new int[2];         //商品start位置
		int carRecored[] = new int[2];      //购物车的位置
		int recyclerRecored[] = new int[2];      //列表的位置

		// getLocationInWindow writes the view's top-left x and y in window coordinates into each
		// two-element array.
		startView.getLocationInWindow(recored);
		shoppingCart.getLocationInWindow(carRecored);
		idRecycler.getLocationInWindow(recyclerRecored);
		//动画起点前两个数字代表起点的x,y坐标,又因为坐标是以左上角为圆点，而动画View是以圆心为起点的所以需要（加上加上半径）
		PointF startP = new PointF(); //起点
		PointF endP = new PointF();   //终点
		PointF controllP = new PointF();//控制点

		AnimShopButton animShopButton=null;
		if(startView instanceof AnimShopButton){
			animShopButton= (AnimShopButton) startView;
		}
		// The x offset uses the gap and radius read from the AnimShopButton cast above; y starts
		// one button height above the button.
		startP.x=recored[0]+animShopButton.getGapBetweenCircle()+animShopButton.getRadius();
		startP.y=recored[1]-startView.getHeight();
		endP.x = carRecored[0];
		// The end y has the list's window y subtracted. The control point takes the end x and the
		// start y, so the quadratic curve leaves sideways toward the cart's column and drops at
		// the end. Example: start (100, 800) and end (900, 1300) give control (900, 800).
		endP.y = carRecored[1]-recyclerRecored[1];
		controllP.x = (endP.x);
		controllP.y = recored[1]-startView.getHeight();
		// A temporary view added to mainLayout for the flight and removed in onAnimationEnd.
		final FakeAddImageView fakeAddImgv = new FakeAddImageView(this) ;

		mainLayout.addView(fakeAddImgv);

		fakeAddImgv.setImageResource(R.drawable.shop_add_circle_blue_700_36dp);
		// The layout params are read after addView, which lets the parent supply them; the icon is
		// then resized to a 25dp square.
		ViewGroup.LayoutParams layoutParams=fakeAddImgv.getLayoutParams();
		int goodW=this.getResources().getDimensionPixelSize(R.dimen.common_measure_25dp);
		layoutParams.width=goodW;
		layoutParams.height=goodW;
		fakeAddImgv.setVisibility(View.VISIBLE);
		//计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
		ObjectAnimator objectAnimator = ObjectAnimator.ofObject(fakeAddImgv,
				"mPointF", new PointFTypeEvaluator(controllP), startP,endP);

		// The animator sets the fake view's "mPointF" property with values that
		// PointFTypeEvaluator computes from startP, controllP and endP.
		objectAnimator.setInterpolator(new AccelerateInterpolator());
		objectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				fakeAddImgv.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				//动画结束后的一些操作
				fakeAddImgv.setVisibility(View.GONE);
				mainLayout.removeView(fakeAddImgv) ;

			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(shoppingCartLayout,"scaleX", 0.7f,1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(shoppingCartLayout,"scaleY", 0.7f,1f);
		scaleX.setInterpolator(new BounceInterpolator());
		scaleY.setInterpolator(new BounceInterpolator());
		AnimatorSet animSet=new AnimatorSet();
		// The flight plays first, and then scaleX and scaleY run together from 0.7 to 1 with a
		// bounce. setDuration(500) applies to each child, so the whole sequence lasts about one
		// second.
		animSet.play(scaleX).with(scaleY).after(objectAnimator);
		animSet.setDuration(500);
		animSet.start();
		// The summary updates at once, without waiting for the animation to end.
		refreshCartSummary();
	}

	@Override
	public void remove(View view, int position) {
		// Removal plays no animation and only refreshes the totals.
		refreshCartSummary();
	}

	@SuppressLint("StringFormatMatches")
	private void refreshCartSummary(){
		// A null cart or a total of zero or less hides both the total label and the count badge.
		if(shopCart==null ||shopCart.getShoppingTotalPrice()<=0){
			shoppingCartTotalTv.setVisibility(View.GONE);
			shoppingCartTotalNum.setVisibility(View.GONE);
		}else{
			shoppingCartTotalTv.setVisibility(View.VISIBLE);
			String price= CtUtil.getPriceFormat(shopCart.getShoppingTotalPrice());
			// The label is the price-symbol string followed by the formatted total.
			shoppingCartTotalTv.setText(getResources().getString(R.string.ct_unitPriceSymbol_hint) + price);
			LogUtils.d("GoodsListActivity","price ="+price);
			shoppingCartTotalNum.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the item count into text.
			shoppingCartTotalNum.setText(""+shopCart.getShoppingAccount());
		}
	}

	/* 显示Dialog
 */
	private void showShopCartDialog(final View view) { //显示购物车
		// The dialog is built only when the cart holds at least one item, and it shares the same
		// cart and shop objects.
		if(shopCart!=null && shopCart.getShoppingAccount()>0){  //购物车有东西才显示购物车Dialog
			final ShopCartDialog cartDialog = new ShopCartDialog(activity,shopCart,shopBean, com.fenbevel.R.style.cartdialog);
			Window dialogWindow = cartDialog.getWindow();
			cartDialog.setShopCartDialogImp(this);
			cartDialog.setCancelable(true);
			cartDialog.show();
			cartDialog.setCanceledOnTouchOutside(true);

			// The window attributes are changed after show(): full width, content height, pinned
			// to the bottom, with the background dimmed by half.
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			p.width = ViewGroup.LayoutParams.MATCH_PARENT;
			p.height= ViewGroup.LayoutParams.WRAP_CONTENT ;
			p.gravity = Gravity.BOTTOM;
			p.dimAmount = 0.5f;
			dialogWindow.setAttributes(p);
		}
	}

	@Override
	public void dialogDismiss() { //监听Dialog消失

		// The dialog may have changed quantities, so the summary is recomputed and every list row
		// is redrawn.
		refreshCartSummary();
		goodsListAdapter.notifyDataSetChanged();
	}
	/**
	 * 接收到扫码
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// For request code 23 with RESULT_OK, the "result" string from the extras is placed in
			// the search box and run as a search.
			case 23:
				if (resultCode == Activity.RESULT_OK && data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String content = bundle.getString("result");
						idEditInputText.setText(content);
						loadMode=1;
						idRefreshLayout.autoRefresh();
					}
				}
				break;
		}
	}


//==============================加载网络数据==============================//

	/**
	 * 根据店铺ID商品列表
	 */
	private void loadGoodsListByShop(long shopId) {
		// With net_mode 0 no request is sent; the toast shows and the loading state is closed as a
		// failure.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			finishLoading(false);
			return;
		}
		// Two chained requests run here. The first result becomes totalPages, and flatMap then
		// requests page pageIndex. The inner request is built on an io thread, and the results are
		// delivered on the main thread.
		RetrofitTools.getApiService().queryNewsListCounts("9",shopId+"")
				.compose(RxUtil.<JsonResultModel<Integer>>applySchedulers(activity,ActivityEvent.DESTROY))
				.observeOn(Schedulers.io())
				.flatMap(new Function<JsonResultModel<Integer>, Observable<JsonResultModel<List<GoodsBean>>>>() {
					@Override
					public Observable<JsonResultModel<List<GoodsBean>>> apply(@NonNull JsonResultModel<Integer> integerJsonResultModel) throws Exception {
						LogUtils.d("GoodsListActivity","Thread="+Thread.currentThread().getName());
						// totalPages is written from the io thread inside flatMap, before the page
						// request starts.
						totalPages = CtUtil.getTotalpages(integerJsonResultModel.getResult(),0);
						return RetrofitTools.getApiService()
								.queryNewsList("9",shopId+"",pageIndex+"",compoundsBean.getId());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<List<GoodsBean>>() {

					@Override
					public void onSuccess(List<GoodsBean> goodsBeen) {
						LogUtils.d("GoodsListActivity","当前页个数="+goodsBeen.size());
						dismissProgressDialog();
						// Page 1 replaces the list and later pages are appended.
						if(pageIndex==1){
							goodsList.clear();
						}
						goodsList.addAll(goodsBeen);
						goodsListAdapter.notifyDataSetChanged();
						finishLoading(true);
					}

					@Override
					public void onCodeError(List<GoodsBean> goodsBeen) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
						finishLoading(false);
					}
					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("GoodsListActivity", "onFailure: "+e.getMessage());
						finishLoading(false);
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}

				});

	}

	/**
	 * 模糊查询商品
	 * @param goodsName
	 * @param shopId 店铺ID
	 */
	private void searchGoodsList(String goodsName,String shopId) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			finishLoading(false);
			return;
		}
		// The search returns one result set without paging parameters.
		RetrofitTools.getApiService().querySearchList("9",goodsName,shopId,compoundsBean.getId())
				.compose(RxUtil.<List<GoodsBean>>applySchedulers(activity,ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<List<GoodsBean>>() {
					@Override
					public void onSuccess(List<GoodsBean> goodsBeen) {
						onSearchLoaded(goodsBeen);
					}

					@Override
					public void onCodeError(List<GoodsBean> goodsBeen) {
						onSearchError(goodsBeen);
					}

					/**
					 * 根据条件查询成功
					 * @param goodsBeen
					 */
					public void onSearchLoaded(List<GoodsBean> goodsBeen) {
						dismissProgressDialog();
						if(goodsBeen!=null){
							// totalPages is derived from the size of the returned list; a null
							// list leaves both the list and totalPages unchanged.
							totalPages=CtUtil.getTotalpages(goodsBeen.size(),0);
							goodsList.clear();
							goodsList.addAll(goodsBeen);
							goodsListAdapter.notifyDataSetChanged();
						}
						finishLoading(true);
						// finishLoading's refresh branch turns load-more back on, so it is turned
						// off again afterwards, leaving a search result with no further pages.
						idRefreshLayout.setLoadmoreFinished(true);
					}

					/**
					 * 根据条件查询失败
					 * @param goodsBeen
					 */
					public void onSearchError(List<GoodsBean> goodsBeen) {
						dismissProgressDialog();
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
						finishLoading(false);

					}

					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						LogUtils.d("GoodsListActivity", "获取商品列表模糊搜索Throwable------"+e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						finishLoading(false);
					}

				});
	}

	/**
	 * 根据商品ID 加载商品信息
	 */
	private void loadGoodsById(String goodsId){
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			finishLoading(false);
			return;
		}
		// Loads one item by id; on success this list shows only that item and its shop is fetched
		// next.
		RetrofitTools.getApiService().queryNewsById("9",goodsId,compoundsBean.getId())
				.compose(RxUtil.<GoodsBean>applySchedulers(activity,ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<GoodsBean>() {
					@Override
					public void onSuccess(GoodsBean goodsBean) {
						onGoodsLoaded(goodsBean);
					}

					@Override
					public void onCodeError(GoodsBean goodsBean) {
						onGoodsError(goodsBean);
					}

					public void onGoodsLoaded(GoodsBean goodsBean){
						dismissProgressDialog();
						if(goodsBean!=null){
							// The refresh started for this lookup is finished by loadShopById's
							// callbacks, not here.
							loadShopById(goodsBean.getShopId()+"");
							// With totalPages 1 and pageIndex 1, finishLoading turns load-more off
							// after the shop loads.
							totalPages=1;
							goodsList.clear();
							goodsList.add(goodsBean);
							goodsListAdapter.notifyDataSetChanged();
						}
					}
					public void onGoodsError(GoodsBean goodsBean){
						dismissProgressDialog();
						finishLoading(false);
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}
					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						finishLoading(false);
						LogUtils.d("GoodsListActivity", "获取商品信息byIDThrowable------"+e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}

				});
	}

	private void loadShopById(String shopId){
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
			dismissProgressDialog();
			finishLoading(false);
			return;
		}
		// Fetches the shop for an item loaded by id; on success it becomes shopBean, so later
		// loads in modes 0 and 1 have a shop id.
		RetrofitTools.getApiService().queryShopById("9",shopId)
				.compose(RxUtil.<ShopBean>applySchedulers(activity,ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<ShopBean>() {
					@Override
					public void onSuccess(ShopBean shopBean1) {
						onShopLoaded(shopBean1);
					}

					@Override
					public void onCodeError(ShopBean shopBean1) {
						onShopError(shopBean1);
					}
					/**
					 * 加载店铺信息成功
					 * @param shopBean1
					 */
					public void onShopLoaded(ShopBean shopBean1){
						dismissProgressDialog();
						shopBean =shopBean1;
						// The buy button text can only be chosen once the shop category is known.
						updateBuyButtonText(shopBean);
						finishLoading(true);
					}

					/**
					 * 加载店铺信息失败
					 * @param shopBean
					 */
					public void onShopError(ShopBean shopBean){
						dismissProgressDialog();
						finishLoading(false);
						ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
					}
					@Override
					public void onFailure(Throwable e) {
						dismissProgressDialog();
						finishLoading(false);
						LogUtils.d("GoodsListActivity", "获取商品信息byIDThrowable------"+e.getMessage());
						ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
					}
				});
	}

	/**
	 * 停止刷新 加载
	 */
	private void finishLoading(boolean isSuccess) {
		// A refresh finishes and turns load-more back on. A failed load-more steps pageIndex back,
		// so the next attempt asks for the same page. Example: page 3 fails, pageIndex returns to
		// 2, and the next load-more requests 3 again.
		if (idRefreshLayout.isRefreshing()) {
			idRefreshLayout.finishRefresh(isSuccess);
			idRefreshLayout.setLoadmoreFinished(false);
		} else {
			idRefreshLayout.finishLoadmore(isSuccess);
			if(!isSuccess){
				pageIndex--;
			}
		}
		// Equality only: with totalPages 3, load-more turns off once page 3 has loaded. With
		// totalPages 0 and pageIndex 1, it stays on.
		if (totalPages == pageIndex) {
			idRefreshLayout.setLoadmoreFinished(true);
		}
		// Every load returns to mode 0, so the next refresh or load-more lists the shop's goods
		// unless a search or id lookup is set again.
		loadMode=0;
	}
}
