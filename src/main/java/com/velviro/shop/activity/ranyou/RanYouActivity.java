/*
 * A purchase screen for one goods item. It reads ShopBean and GoodsBean from the intent and shows
 * the item's name, prices and sales count. The user enters either a quantity or an amount of money
 * in a dialog; the other value and the total are then derived from the two prices shown. inputMode
 * records which row opened the dialog and tells updateViewText where the entered number belongs.
 * The next button packs an AddPreOrderParamsBean and a ShopPaySuccessBean and starts
 * ShopPayTypeActivity with them.
 */
package com.velviro.shop.activity.ranyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.shop.activity.common.ShopPayTypeActivity;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.common.AddPreOrderParamsBean;
import com.velviro.shop.bean.ranyou.ShopPaySuccessBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RanYouActivity extends BaseActivity implements View.OnClickListener {

    private RanYouActivity activity;
    private UserBean userBean;
    private CompoundsBean compoundsBean;
    private ShopBean shopBean;
    private GoodsBean goodsBean;
    /**
     * 0 means the quantity row (idTvL) opened the dialog and 1 means the money row (idTvMoney);
     * any other value makes updateViewText do nothing. It starts at 0.
     */
    private int inputMode;
    /**
     * Rebuilt on each tap of a hint row; the item listener compares against it so that only this
     * dialog's OK button is acted on.
     */
    private AlertView alertView;
    @Bind(R.id.idTv_name)
    TextView idTvName;
    @Bind(R.id.idRl_nameHint)
    RelativeLayout idRlNameHint;
    @Bind(R.id.idTv_L)
    TextView idTvL;
    @Bind(R.id.idRl_LHint)
    RelativeLayout idRlLHint;
    @Bind(R.id.idTv_money)
    TextView idTvMoney;
    @Bind(R.id.idRl_moneyHint)
    RelativeLayout idRlMoneyHint;
    @Bind(R.id.idTv_moneyDetail)
    TextView idTvMoneyDetail;
    @Bind(R.id.idTv_danJia)
    TextView idTvDanJia;
    @Bind(R.id.idTv_yuanJia)
    TextView idTvYuanJia;
    @Bind(R.id.idTv_xiaoLiang)
    TextView idTvXiaoLiang;
    @Bind(R.id.idBtn_next)
    Button idBtnNext;


    /**
     * Looked up in the dialog's extra layout each time showInputAlert runs, so it is null until a
     * dialog has been built once.
     */
    EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_jiayou);
        activity = RanYouActivity.this;
        ButterKnife.bind(activity);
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
        mTitleTextView.setText(R.string.ctShopRanYouTitleText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // Both extras must be present, because loadShopAndGoods reads the goods bean at once.
        loadShopAndGoods(getIntent());

        // The bound user later supplies the phone and name written into the pre-order.
        userBean = CtUtil.getBindUserBean(activity);
        compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
    }

    /**
     * 得到传递过来的数据
     *
     * @param intent
     */
    private void loadShopAndGoods(Intent intent) {
        shopBean = intent.getParcelableExtra("ShopBean");
        goodsBean = intent.getParcelableExtra("GoodsBean");

        idTvName.setText(goodsBean.getItemName());
        idTvDanJia.setText(goodsBean.getNewItemPrice());
        // Item price and sales count are turned into text by appending them to an empty string.
        // The idTvYuanJia text is later parsed as a float, so the price must print as a number.
        idTvYuanJia.setText(goodsBean.getItemPrice() + "");
        idTvXiaoLiang.setText(goodsBean.getItemSeq() + "");

    }

    /**
     * 输入框对话弹窗
     *
     * @param message
     */
    private void showInputAlert(String message) {
        // Inflated with no parent and passed to the dialog as its extra view; it holds the
        // idEdit_text field read on OK.
        ViewGroup extView1 = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.shop_inclued_extview1, null);
        alertView = CtUtil.showAlertView(getString(R.string.ct_Shop_TiShi), message, getString(R.string.ct_cancel),
                new String[]{"确定"}, null, activity, true, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        hideKeyboard();
                        // Blank input is ignored, and text that is not a number makes the listener
                        // return with no change. A valid number is formatted by getPriceFormat
                        // before it is written into the row chosen by inputMode.
                        if (o == alertView && position != AlertView.CANCELPOSITION) {
                            String inputStr = editText.getText().toString().trim();
                            if (!StringUtils.isBlank(inputStr)) {
                                double value;
                                try {
                                    value = Double.parseDouble(inputStr);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                updateViewText(CtUtil.getPriceFormat(value));
                            }
                        }
                    }
                }, false, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        hideKeyboard();
                    }
                }, false, extView1);

        // Assigned after the dialog is built but before alertShowExt runs, and the OK callback
        // reads it only later, when the button is pressed.
        editText = ButterKnife.findById(extView1, R.id.idEdit_text);
    }

    /**
     * Example with idTvYuanJia 8 and idTvDanJia 7.5: in mode 0, a count of 10 gives money 8 × 10 =
     * 80 and total 7.5 × 10 = 75. In mode 1, money 40 gives count 40 / 8 = 5 and total 7.5 × 5 =
     * 37.5.
     */
    public void updateViewText(String text) {
        switch (inputMode) {
            case 0:
                idTvL.setText(text);
                updateMoneyFromCount(text);
                updateTotalMoney();
                break;
            case 1:
                idTvMoney.setText(text);
                updateCountFromMoney(text);
                updateTotalMoney();
                break;
            default:
                break;
        }
    }

    /**
     * 通过金额算出数量
     *
     * @param text
     */
    private void updateCountFromMoney(String text) {
        // Both values are parsed as float. With a price of 0 the float division yields Infinity
        // instead of throwing.
        float money = Float.parseFloat(idTvYuanJia.getText().toString().trim());
        double total = Float.parseFloat(text) / money;
        idTvL.setText(CtUtil.getPriceFormat(total));
    }

    /**
     * 更新金额
     *
     * @param text
     */
    private void updateMoneyFromCount(String text) {
        // The multiplication is done in float and only then widened to double for formatting.
        double total = Float.parseFloat(idTvYuanJia.getText().toString().trim()) * Float.parseFloat(text);
        idTvMoney.setText(CtUtil.getPriceFormat(total));
    }

    private void updateTotalMoney() {
        // The total always comes from idTvDanJia times the current count, so it is recomputed the
        // same way in both modes.
        double total = Float.parseFloat(idTvDanJia.getText().toString().trim()) * Float.parseFloat(idTvL.getText().toString().trim());
        idTvMoneyDetail.setText(CtUtil.getPriceFormat(total));
    }


    /**
     * Must follow showInputAlert, which sets both alertView and editText; it pre-fills the field
     * with the row's current text.
     */
    public void alertShowExt(String text) {
        editText.setText(text);
        alertView.show();
    }

    private void hideKeyboard() {
        // Uses the field's window token with the inherited mInputMethodManager, so editText must
        // already be set.
        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.idRl_LHint, R.id.idRl_moneyHint, R.id.idBtn_next})
    public void onClick(View view) {
        // Returns early on a fast second tap, on top of the debounce in the view binder.
        if (CtUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.idRl_LHint:
                inputMode = 0;
                showInputAlert(getString(R.string.ctShopInputBuyCountsText));
                alertShowExt(idTvL.getText().toString().trim());
                break;
            case R.id.idRl_moneyHint:
                inputMode = 1;
                showInputAlert(getString(R.string.ctShopInputBuyMoneyText));
                alertShowExt(idTvMoney.getText().toString().trim());
                break;
            case R.id.idBtn_next:
                // The user may stop only if both the count and the money rows are blank; filling
                // either one passes this check.
                if (StringUtils.isBlank(idTvL.getText().toString().trim()) &&
                        StringUtils.isBlank(idTvMoney.getText().toString().trim()) ) {
                    ToastUtils.showOnceToast(activity, R.string.ctShopInputBuyInfoText);
                    return;
                }
                if (StringUtils.isBlank(idTvMoneyDetail.getText().toString().trim()) ||
                        idTvMoneyDetail.getText().toString().equals("0.00") ) {
                    ToastUtils.showOnceToast(activity, R.string.ctShopInputBuyMoneyDetailText);
                    return;
                }
                AddPreOrderParamsBean preOrderParams = new AddPreOrderParamsBean();
                // The address is set only when the shop has at least one address, taking the first
                // one; otherwise it stays unset in the bean.
                if (shopBean.getShopAddress() != null && shopBean.getShopAddress().size() > 0)
                    preOrderParams.setAddress(shopBean.getShopAddress().get(0));
                // The user's phone fills both the phone and the userPhone fields.
                preOrderParams.setPhone(userBean.getPhone());
                preOrderParams.setDeliveryName(userBean.getName());
                preOrderParams.setUserPhone(userBean.getPhone());
                preOrderParams.setRemark("");
                preOrderParams.setTotalPrice(idTvMoneyDetail.getText().toString());
                preOrderParams.setShopId(shopBean.getShopId() + "");

                List<GoodsBean> mOrderItems = new ArrayList<>();
                // The quantity text is stored on the goods bean, and the list holds exactly this
                // one item, which meets ShopPayTypeActivity's get(0).
                goodsBean.setItemNumbersFloat(idTvL.getText().toString());
                mOrderItems.add(goodsBean);
                preOrderParams.setmShopOrderItemServiceList(mOrderItems);

                // The book time is the moment the button was pressed, in "yyyy-MM-dd HH:mm:ss"
                // form.
                preOrderParams.setBookTime(DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));

                // The success bean gets the money row and the total now; its date is filled in by
                // ShopPayTypeActivity when payment completes.
                ShopPaySuccessBean paySuccessBean = new ShopPaySuccessBean();
                paySuccessBean.setIdTvMoney(idTvMoney.getText().toString().trim());
                paySuccessBean.setIdTvMoneyDetail(preOrderParams.getTotalPrice());
                paySuccessBean.setmShopOrderItemServiceList(preOrderParams.getmShopOrderItemServiceList());

                // 加油前传参数到结算页面
                Intent intent = new Intent(activity, ShopPayTypeActivity.class);
                // These extra keys must match the ones ShopPayTypeActivity.initData reads, or it
                // finds no data.
                intent.putExtra("AddPreOrderParamsBean", preOrderParams);
                intent.putExtra("ShopPaySuccessBean", paySuccessBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
