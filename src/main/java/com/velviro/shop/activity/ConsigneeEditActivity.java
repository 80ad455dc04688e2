/*
 * Edits a delivery address through a form for consignee name, phone and detail address, either
 * adding a new address or updating an existing one. The path depends only on whether the starting
 * Intent carries a ConsigneeBean. If it does, init pre-fills the form and save sends an update
 * keyed by the bean's id; otherwise save sends an add carrying the bound user's phone. Save checks
 * the fields in order and opens a progress dialog; on success, startResult returns RESULT_OK to
 * the caller and finishes.
 */
package com.velviro.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.shop.bean.ConsigneeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

/**
 * 收货人信息编辑
 */
public class ConsigneeEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous observer classes can reach the activity as a Context.
     */
    private ConsigneeEditActivity activity;
    @Bind(R.id.id_editName)
    EditText idEditName;
    @Bind(R.id.id_editPhone)
    EditText idEditPhone;
    @Bind(R.id.id_editDetailAddress)
    EditText idEditDetailAddress;
    @Bind(R.id.id_tv_saveConsignee)
    TextView idTvSaveConsignee;
    private UserBean userBean;
    /**
     * Null means add mode and non-null means edit mode; in edit mode its id is the key sent with
     * the update.
     */
    private ConsigneeBean consigneeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_consignees_edit);
        activity = this;
        // Binding follows setContentView and comes before init, because fillConsigneeForm writes
        // into the bound EditTexts.
        ButterKnife.bind(this);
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
        mTitleTextView.setText(R.string.ct_consigneeEditTitle);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The bound user's phone is used only by the add request.
        userBean = CtUtil.getBindUserBean(activity);
        consigneeBean = (ConsigneeBean) getIntent().getParcelableExtra("ConsigneeBean");
        if (consigneeBean != null)
            fillConsigneeForm(consigneeBean);
    }

    private void fillConsigneeForm(ConsigneeBean consigneeBean) {
        idEditName.setText(consigneeBean.getUserDeliveryAddrUsername());
        // Moves the cursor to the end of the pre-filled name; for a 4-character name the selection
        // index is 4. The name must be non-null here.
        idEditName.setSelection(consigneeBean.getUserDeliveryAddrUsername().length());
        idEditPhone.setText(consigneeBean.getUserDeliveryAddrPhone());
        idEditDetailAddress.setText(consigneeBean.getUserDeliveryAddrAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.id_tv_saveConsignee})
    @Override
    public void onClick(View v) {
        // This check runs before any field is read, on top of the debouncing already set on the
        // save button.
        if (CtUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.id_tv_saveConsignee:
                String consignName = idEditName.getText().toString().trim();
                // Fields are checked in the order name, phone, address. The first blank one shows
                // its own toast and ends the save with no request.
                if (StringUtils.isBlank(consignName)) {
                    ToastUtils.showOnceToast(activity, R.string.ct_editConsigneeNameEmpty);
                    return;
                }
                String consignPhone = idEditPhone.getText().toString().trim();
                if (StringUtils.isBlank(consignPhone)) {
                    ToastUtils.showOnceToast(activity, R.string.ct_editConsigneePhoneEmpty);
                    return;
                }

                // The phone passes if it is exactly 11 characters long or if CtUtil.checkPhone
                // accepts it. At 11 characters checkPhone is never called because ||
                // short-circuits, while a 10-character number passes only through checkPhone.
                if (!(consignPhone.length() == 11 || CtUtil.checkPhone(consignPhone))) {
                    ToastUtils.showOnceLongToast(activity, R.string.ct_phone_erro);
                    return;
                }
                String consignAddress = idEditDetailAddress.getText().toString().trim();
                if (StringUtils.isBlank(consignAddress)) {
                    ToastUtils.showOnceToast(activity, R.string.ct_editConsigneeAddressEmpty);
                    return;
                }
                LogUtils.d("ConsigneeEditActivity", "consignName=" + consignName + ",consignPhone" + consignPhone + "," +
                        "consignAddress" + consignAddress);
                // The two requests take different arguments: add sends the user's phone, and
                // update sends the existing address id instead.
                if (consigneeBean == null) {
                    loadProgressDialog(getResources().getString(R.string.ct_commiting));
                    submitAddConsignee(consignAddress, consignName, consignPhone, userBean.getPhone());
                } else {
                    loadProgressDialog(getResources().getString(R.string.ct_commiting));
                    submitUpdateConsignee("" + consigneeBean.getUserDeliveryAddrId(), consignAddress, consignName,
                            consignPhone);
                }
                break;
        }
    }

    /**
     * setResult is called before finishing so the caller receives RESULT_OK; the result Intent
     * carries no extras.
     */
    public void startResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        ActivityCollector.newInStance().finishActivity();
    }

    /**
     * 添加收货地址
     */
    private void submitAddConsignee(String consignAddress, String consignName, String consignPhone, String userbile) {
        // A net_mode of 0 counts as offline: the dialog opened in onClick is closed and no request
        // is made.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            // Composed with this activity and ActivityEvent.DESTROY, which binds the call to the
            // activity's lifecycle.
            RetrofitTools.getApiService().addConsignee("9", consignAddress, consignName, consignPhone, userbile)
                    .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver() {

                        @Override
                        public void onSuccess(Object o) {
                            // The payload is cast to String, but the success handler only logs and
                            // returns the result.
                            onAddSuccess((String) o);
                        }

                        public void onAddSuccess(String data) {
                            LogUtils.d("ConsigneeEditActivity", "添加成功");
                            dismissProgressDialog();
                            startResult();
                        }

                        @Override
                        public void onCodeError(Object o) {
                            // On a server error code the payload is cast to String and a generic
                            // toast is shown; the form stays open so the user can retry.
                            showAddError((String) o);
                        }

                        public void showAddError(String result) {
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dismissProgressDialog();
                            LogUtils.d("ConsigneeEditActivity", "添加收货地址 Throwable------" + throwable.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    });
        }
    }

    /**
     * 更新收货地址
     */
    private void submitUpdateConsignee(String userDeliveryAddrId, String consignAddress, String consignName, String consignPhone) {
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            RetrofitTools.getApiService().updateConsignee("9", userDeliveryAddrId, consignAddress, consignName,
                    consignPhone).compose(RxUtil.applySchedulers(activity, ActivityEvent
                    .DESTROY)).subscribe(new BaseObserver() {


                @Override
                public void onSuccess(Object o) {
                    onUpdateSuccess((String) o);
                }

                public void onUpdateSuccess(String data) {
                    dismissProgressDialog();
                    // Success returns through startResult, the same way as on the add path.
                    startResult();
                }

                @Override
                public void onCodeError(Object o) {
                    showUpdateError((String) o);
                }

                public void showUpdateError(String result) {
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // A thrown failure closes the dialog, logs its message and shows a busy toast,
                    // and the form stays open.
                    dismissProgressDialog();
                    LogUtils.d("ConsigneeEditActivity", "更新收货地址 Throwable------" + throwable.getMessage());
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
        }
    }


}
