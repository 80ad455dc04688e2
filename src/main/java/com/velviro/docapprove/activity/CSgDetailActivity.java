/*
 * Shows one purchase order in one of two modes, chosen by the "tagType" intent extra: 3 fetches
 * the approval detail, 4 fetches the receipt detail, and the mode also decides which action
 * appears in the pop-up menu. A successful response is parsed into purchaseOrder, and its line
 * items are appended to items, the same list the adapter draws from; in mode 3 each item's
 * starting 数量 is saved by id in originalQuantities. An EventBus Integer 56 recomputes the total,
 * and before CSglcmsListActivty opens, recordQuantityChanges appends a change note to the 备注 of
 * each edited item. All three requests handle response codes the same way: 1 is success, 0 is a
 * server error, and -1 logs in again and repeats the same call.
 */
package com.velviro.docapprove.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.MyScrollListView;
import com.velviro.docapprove.adapter.CSgmListAdapter;
import com.velviro.docapprove.bean.CSgBean;
import com.velviro.docapprove.bean.CSgmBean;
import com.fenbevel.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购单详情界面
 */
public class CSgDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CSgDetailActivity.class.getSimpleName();
    @Bind(R.id.id_tv_purchase_num)    TextView  idTvPurchaseNum;
    @Bind(R.id.id_tv_time)            TextView  idTvTime;
    @Bind(R.id.id_tv_name)            TextView  idTvName;
    @Bind(R.id.id_tv_depart)          TextView  idTvDepart;
    @Bind(R.id.id_lv_csg_list)        MyScrollListView idLvCsgList;
    @Bind(R.id.id_sv_all_scroll)      ScrollView  idSvAllScroll;
    @Bind(R.id.id_tv_selected_two)    TextView       idTvSelectedTwo;
    @Bind(R.id.id_tv_selected_three)  TextView       idTvSelectedThree;
    @Bind(R.id.id_selected_all_ll)    LinearLayout   idSelectedAllLl;
    @Bind(R.id.id_fl_selected_outside)FrameLayout  idFlSelectedOutside;
    @Bind(R.id.id_rl_approval_opinion_all)RelativeLayout idRlApprovalOpinionAll;
    @Bind(R.id.id_tv_all_sum_price)   TextView idTvAllSumPrice;
    @Bind(R.id.id_tv_purchase_reason) TextView  idTvPurchaseReason;
    /**
     * This is the same list instance handed to the adapter, so appending to it and then calling
     * notifyDataSetChanged is what refreshes the on-screen rows.
     */
    private List<CSgmBean> items=new ArrayList<CSgmBean>();//采购项
    /**
     * Keyed by Integer.parseInt of each item's id and holding the 数量 string as the server sent it.
     * It is filled only by loadApprovalDetail, so in mode 4 it stays empty and
     * recordQuantityChanges finds nothing to compare.
     */
    private SparseArray<String> originalQuantities = new SparseArray<String>();//记录采购项数量未修改前的值
    private CSgmListAdapter adapter;
    /**
     * Set only by showSelectedBar, which uses it to decide whether the next call opens or closes
     * the menu.
     */
    public boolean isOpenSelected;       //菜单是否展开
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Kept so that the anonymous listeners and callbacks below can reach the activity without
     * using an outer-class this.
     */
    private CSgDetailActivity activity;
    /**
     * Stays null until a detail request returns code 1.
     */
    private CSgBean purchaseOrder;
    private UserBean user;
    private CompoundsBean compounds;
    /**
     * Holds -1 when the extra is absent, in which case neither load request is started.
     */
    private int tagType;

    /**
     * setContentView has to run before ButterKnife.bind, because binding looks up views in the
     * inflated layout; init runs last because it uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_csg_detail);
        activity=this;
        ButterKnife.bind(activity);
        // Registration is what makes onEventMainThread receive Integer events; onDestroy undoes
        // it.
        CtUtil.registerEventBus(activity);//注册EventBus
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
    protected void init() {
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(activity.getResources().getString(R.string.ct_select_text));
        idSvAllScroll.smoothScrollTo(0, 0);//顶部
        user=CtUtil.getBindUserBean(activity);//获取绑定的用户
        // The system domain is looked up for the bound user; its getId value is sent as
        // compoundsId by every request in this class.
        compounds=CtUtil.getBindCompoundsBean(activity,user);//获取绑定的系统域
        //显示动画
        showAnimation= AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
        //隐藏动画
		hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
		// Because the frame is hidden only when the animation ends, it stays visible while the
		// menu scales out.
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				//do nothing
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//当隐藏动画结束之后，将视图隐藏
				idFlSelectedOutside.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				//do nothing
			}
		});

        // The progress dialog opens before the mode switch, and only the request callbacks close
        // it.
        Intent intent=getIntent();
        if (intent != null) {
            //获取传递的采购单号
            String purchaseNum = intent.getStringExtra("purchaseNum");
            //加载动画
            loadProgressDialog("正在加载");
            /*
                tagType不同代表加载的是不同的subject
             */
            tagType = intent.getIntExtra("tagType", -1);
            // The adapter is given tagType as well, so its rows can differ between the approval
            // and receipt modes.
            adapter=new CSgmListAdapter(activity,items,tagType);
            idLvCsgList.setAdapter(adapter);
            switch (tagType){
                case 3://第三个状态采购单审批
                    mTitleTextView.setText(R.string.ct_docapprove_three_title);
                    //返回加载数据
                    idTvSelectedThree.setVisibility(View.VISIBLE);
                    // Mode 3 shows the approval action in the menu and fetches the approval
                    // detail, which also records the starting quantities.
                    loadApprovalDetail(purchaseNum);
                    break;
                case 4://签收采购单
                    mTitleTextView.setText(R.string.ct_docapprove_four_title);
                    //返回加载数据
                    idTvSelectedTwo.setVisibility(View.VISIBLE);
                    // Mode 4 shows the sign action in the menu and fetches the receipt detail,
                    // which records no quantities.
                    loadReceiptDetail(purchaseNum);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The right title button and a tap on the outer frame both go through showSelectedBar, so they
     * share the single isOpenSelected flag.
     */
    @Override
    protected void HandleRightNavBtn() {
        //点击右上角按钮，显示或隐藏菜单
        showSelectedBar();
    }

    /**
     * Both animations are cancelled and released before the event bus is unregistered and the base
     * class finishes destroying the activity.
     */
    @Override
    protected void onDestroy() {
        if(hideAnimation != null){
			hideAnimation.cancel();
			hideAnimation = null;
		}
		if(showAnimation != null){
			showAnimation.cancel();
			showAnimation = null;
		}
        CtUtil.unregisterEventBus(activity);//取消注册EventBus
        super.onDestroy();
    }

    /**
     * 显示或隐藏服务菜单
     */
    public void showSelectedBar(){
        //显示或隐藏菜单
        if(isOpenSelected){
			// Closing hides the frame at once, without running hideAnimation.
			idFlSelectedOutside.setVisibility(View.GONE);
			isOpenSelected = false;
		}else{
			// Opening makes the outer frame visible first, then scales in only the inner bar.
			idFlSelectedOutside.setVisibility(View.VISIBLE);
			idSelectedAllLl.startAnimation(showAnimation);
			isOpenSelected = true;
		}
    }
    /**
     * EventBus发布消息方法
     */
    public void onEventMainThread(Integer integer) {
        // Any Integer other than 56 is ignored. When 56 arrives the total is rebuilt from items,
        // and the edited list is stored back into purchaseOrder so the next screen gets the
        // current values.
        switch(integer.intValue()){
            case 56://编辑完采购项中的数字后，更新采购单总金额
                String totalPrice=formatTotalPrice(items);//重新计算总金额
                idTvAllSumPrice.setText(activity.getResources().getString(R.string.ct_docapprove_single_sum_price_hint) + totalPrice);
                purchaseOrder.setcSgms(items);//数据更新
                adapter.notifyDataSetChanged();//适配器更新
                break;
            default:;
                break;
        }
    }
    /*
        格式化采购单总金额
     */
    private String formatTotalPrice(List<CSgmBean> csgms){
        // Adds up the 金额 of each item, parsed with Double.parseDouble, so a null or non-numeric
        // value throws and stops the update. The pattern "#.00" always writes two decimals and
        // allows no integer digits: 12.5 + 3 gives "15.50", 0.5 gives ".50", and an empty list
        // gives ".00".
        double price=0;
        for(CSgmBean csgm:csgms){
            price=price+Double.parseDouble(csgm.get金额());
        }
        return new DecimalFormat("#.00").format(price);//格式化金额，保留两位小数点
    }
    /**
     * 点击事件的处理
     *
     * @param v
     */
    @Override
    @OnClick({R.id.id_fl_selected_outside,R.id.id_tv_selected_two,R.id.id_rl_approval_opinion_all,R.id.id_tv_selected_three})
    public void onClick(View v) {
        // A click that CtUtil counts as a fast repeat is dropped entirely, for all four views.
        if (!CtUtil.isFastDoubleClick()) {//防止多次点击
            switch (v.getId()){
                case R.id.id_fl_selected_outside://选择外面
                    showSelectedBar();
                    break;
                case R.id.id_tv_selected_two://签收采购单
                    showSelectedBar();
                    // The menu is closed before the sign request goes out. The signer is the bound
                    // user's name, and the order is identified by its 申购单号.
                    signReceipt(user.getName(),purchaseOrder.get申购单号());
                    break;
                case R.id.id_rl_approval_opinion_all:
                    //整体审批意见
                    if (tagType == 3) {
                        // Only in approval mode are edit notes written into the items before the
                        // order is passed on; in receipt mode purchaseOrder goes through as
                        // loaded.
                        recordQuantityChanges();
                    }
                    Intent intent = new Intent(activity, CSglcmsListActivty.class);
                    // The next screen receives the whole order, with its items, together with the
                    // same tagType.
                    intent.putExtra("CSgBean", purchaseOrder);
                    intent.putExtra("tagType", tagType);
                    startActivity(intent);
                    break;
                case R.id.id_tv_selected_three://采购单审批
                    showSelectedBar();
                    // The dialog opens and closes on the main thread around a synchronous loop, so
                    // the two steps follow each other directly.
                    loadProgressDialog("正在跳转，请稍后");
                    recordQuantityChanges();
                    dismissProgressDialog();
                    Intent intent3 = new Intent(activity, CSglcmsListActivty.class);
                    intent3.putExtra("CSgBean",purchaseOrder);
                    intent3.putExtra("tagType",tagType);
                    startActivity(intent3);
                    break;
                default:;
                    break;
            }
        }
    }
   /*
        记录采购项字段的变化，包括数量等
     */
    private void recordQuantityChanges(){
        // For each recorded id, scans items for the bean whose id parses to that key and compares
        // the quantities as strings, so "2" and "2.0" count as a change. An id that is not an
        // integer makes Integer.parseInt throw.
        int size=originalQuantities.size();
        for(int i=0;i<size;i++){
            for(CSgmBean bean:items){
                if(originalQuantities.keyAt(i)==Integer.parseInt(bean.getId())){
                    if(!originalQuantities.valueAt(i).equals(bean.get数量())){//如果修改过，则记录变化情况
                        if(StringUtils.isBlank(bean.get备注())){
                            // With an empty 备注, an original of "5" and a current value of "3", the
                            // note becomes "[<user name>:5→3]".
                            bean.set备注("["+user.getName()+":"+originalQuantities.valueAt(i)+"→"+bean.get数量()+"]");
                        }else{
                            // With an existing note, the new entry is appended after one space:
                            // "x" becomes "x [<user name>:5→3]".
                            bean.set备注(bean.get备注()+" ["+user.getName()+":"+originalQuantities.valueAt(i)+"→"+bean.get数量()+"]");
                        }
                        // Storing items back into purchaseOrder means the Intent built afterwards
                        // carries the updated notes.
                        purchaseOrder.setcSgms(items);//设置变化过的备注信息
                    }
                }
            }
        }
    }
    /**
     * 加载采购单签收详情
     * @param skey
     */
    private void loadReceiptDetail(final String skey) {
        // A net_mode of 0 is treated as having no connection: the user sees a toast and the open
        // progress dialog is closed, with no request sent.
        if(GlobalVariables.net_mode==0){
            //网络不存在
            ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        }else{
            //参数
            Map<String, String> params=new HashMap<String, String>();
            // skey identifies the order; it is the purchaseNum extra, passed through unchanged.
            params.put("skey", skey) ;//采购单id
            params.put("OAflag", "1");//发送的域
            params.put("compoundsId",compounds.getId());//发送系统域
            String urlConsService="http://203.0.113.10:8080/YGJ/purchaseOrderReceipt/queryPurchaseOrderReceiptDetail.action?async=y&";
            //请求
            JsonObjectDefaultGetRequest jsonObjectRequest=new JsonObjectDefaultGetRequest(
                    urlConsService,
                    params,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(TAG, "采购单签收详情response+"+response.toString());

                            try {
                                // code is read as a string and turned into a number with
                                // Integer.valueOf, so it must be an integer string.
                                String code = response.getString("code");
                                switch (Integer.valueOf(code)) {
                                    case 1://获取消息总体属性成功
                                        dismissProgressDialog();
                                        // The whole response text is parsed into a CSgBean, and
                                        // the header views are then filled from it.
                                        purchaseOrder=CSgBean.formatCSgBeanObjectData(response.toString());//格式化采购单JSON数据
                                        //采购单属性设值
                                        idTvPurchaseNum.setText(purchaseOrder.get申购单号());
                                        idTvTime.setText(purchaseOrder.getDate());
                                        idTvName.setText(purchaseOrder.get申购人());
                                        idTvDepart.setText(purchaseOrder.get部门());
                                        idTvPurchaseReason.setText(purchaseOrder.get申购原因());
                                        // addAll appends to items, so the rows from this response
                                        // are added after any that are already in the list.
                                        items.addAll(purchaseOrder.getcSgms());//记录采购项
                                        //获取采购单的总金额
                                        String totalPrice=formatTotalPrice(purchaseOrder.getcSgms());
                                        LogUtils.d(TAG, "总金额----" + totalPrice);
                                        idTvAllSumPrice.setText(activity.getResources().getString(R.string.ct_docapprove_single_sum_price_hint) + totalPrice);
                                        //适配器更新
                                        adapter.notifyDataSetChanged();
                                        //顶部
                                        idSvAllScroll.smoothScrollTo(0, 0);
                                        break;
                                    case 0://服务器错误
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_error);
                                        break;
                                    case -1://session失效
                                        // The progress dialog stays open while the new login runs;
                                        // afterwards the same request is repeated with the same
                                        // skey.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            public void beginRequest() {
                                                loadReceiptDetail(skey);
                                            }
                                        });
                                        break;
                                    // Any other code neither closes the dialog nor shows a
                                    // message.
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                // A JSONException is only printed, so the dialog stays open and
                                // the screen keeps its previous content.
                                e.printStackTrace();
                            }

                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a transport-level failure the error is logged, the dialog is
                            // closed and a busy message is shown.
                            LogUtils.d(TAG, "采购单签收详情VolleyError------"+error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity,R.string.ct_service_is_busy);
                        }
                    });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest,activity);
        }
    }
    /**
     * 点击签收按钮，向后台发送签收请求
     */
    private void signReceipt(final String fmen,final String skey){
        // Uses the same network check, parameters and response handling as loadReceiptDetail, plus
        // fmen for the signer's name.
        if (GlobalVariables.net_mode == 0) {
            // 网络不存在
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            //参数
            Map<String, String> params=new HashMap<String, String>();
            params.put("fmen", fmen);
            params.put("skey", skey);//采购单id
            params.put("OAflag", "1");//发送的域
            params.put("compoundsId", compounds.getId());//发送系统域
            String urlConsService="http://203.0.113.10:8080/YGJ/purchaseOrderReceipt/sign.action?async=y&";
            //请求
            JsonObjectDefaultGetRequest jsonObjectRequest=new JsonObjectDefaultGetRequest(
                    urlConsService,
                    params,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(TAG, "单个签收采购单response+"+response.toString());

                            try {
                                String code = response.getString("code");
                                switch (Integer.valueOf(code)) {
                                    case 1://获取消息总体属性成功
                                        dismissProgressDialog();
                                        // On success a dialog with a single button is shown; that
                                        // button closes the dialog and calls finishActivity on
                                        // ActivityCollector.
                                        CtUtil.showYesNoDialog(activity, null, "签收成功", null, "好的", null,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        dialog.cancel();
                                                        ActivityCollector.newInStance().finishActivity();//签收成功，关闭当前的详情界面
                                                    }
                                                });
                                        break;
                                    case 0://服务器错误
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    case -1://session失效
                                        // After logging in again the sign request is repeated with
                                        // the same signer and order number.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            public void beginRequest() {
                                                signReceipt(fmen, skey);
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.d(TAG, "单个签收采购单VolleyError------" + error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest, activity);
        }
    }
    /**
     * 加载采购单审批详情
     * @param skey
     */
    private void loadApprovalDetail(final String skey) {
        // Works like loadReceiptDetail, but on success it also fills originalQuantities and writes
        // the total itself instead of using formatTotalPrice.
        if(GlobalVariables.net_mode==0){
            //网络不存在
            ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        }else{
            //参数
            Map<String, String> params=new HashMap<String, String>();
            params.put("skey", skey);
            params.put("OAflag", "1");//发送的域
            params.put("compoundsId", compounds.getId());//发送系统域
            String urlConsService="http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/queryPurchaseOrderApprovalDetail.action?async=y&";
            //请求
            JsonObjectDefaultGetRequest jsonObjectRequest=new JsonObjectDefaultGetRequest(
                    urlConsService,
                    params,
                    new Response.Listener() {

                        @Override
                        public void onResponse(Object response) {
                            handleResponse((JSONObject) response);
                        }

                        public void handleResponse(JSONObject response) {
                            LogUtils.d(TAG, "采购单审批详情response+"+response.toString());
                            try {
                                String code = response.getString("code");
                                switch (Integer.valueOf(code)) {
                                    case 1://获取消息总体属性成功
                                        dismissProgressDialog();
                                        purchaseOrder=CSgBean.formatCSgBeanObjectData(response.toString());//格式化采购单JSON数据
                                        //采购单属性设值
                                        idTvPurchaseNum.setText(purchaseOrder.get申购单号());
                                        idTvTime.setText(purchaseOrder.getDate());
                                        idTvName.setText(purchaseOrder.get申购人());
                                        idTvDepart.setText(purchaseOrder.get部门());
                                        idTvPurchaseReason.setText(purchaseOrder.get申购原因());
                                        // items gets the same beans that the loop below records,
                                        // so later edits can be compared against these starting
                                        // values.
                                        items.addAll(purchaseOrder.getcSgms());
                                        //获取采购单的总金额
                                        double totalPrice=0;
                                        // A single pass adds up the total and records each item's
                                        // starting quantity. If two items share an id,
                                        // SparseArray.put keeps the quantity from the later one.
                                        for(CSgmBean bean:purchaseOrder.getcSgms()){
                                            totalPrice=totalPrice+Double.parseDouble(bean.get金额());
                                            //初始化
                                            originalQuantities.put(Integer.parseInt(bean.getId()),bean.get数量());
                                        }
                                        // A total of exactly 0 is written as "0" rather than
                                        // formatted. Otherwise, amounts of "10" and "2.5" give
                                        // 12.5, which is shown as "12.50".
                                        if(totalPrice!=0){
                                            String formatTotalPrice=new DecimalFormat("#.00").format(totalPrice);//格式化金额，保留两位小数点
                                            LogUtils.d(TAG, "总金额----" + formatTotalPrice);
                                            idTvAllSumPrice.setText(activity.getResources().getString(R.string.ct_docapprove_single_sum_price_hint) + formatTotalPrice);
                                        }else{
                                            idTvAllSumPrice.setText(activity.getResources().getString(R.string.ct_docapprove_single_sum_price_hint) + "0");
                                        }
                                        //适配器更新
                                        adapter.notifyDataSetChanged();
                                        //顶部
                                        idSvAllScroll.smoothScrollTo(0, 0);
                                        break;
                                    case 0://服务器错误
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_error);
                                        break;
                                    case -1://session失效
                                        // After logging in again the approval detail is requested
                                        // once more with the same skey.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            public void beginRequest() {
                                                loadApprovalDetail(skey);
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.d(TAG, "采购单审批详情VolleyError------"+error.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity,R.string.ct_service_is_busy);
                        }
                    });
            // The request is queued together with the activity.
            BaseApplication.getInstance().addToRequestQueue(jsonObjectRequest,activity);
        }
    }
}
