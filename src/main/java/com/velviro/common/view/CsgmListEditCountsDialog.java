/*
 * Dialog for editing the quantity of one CSgmBean item. The caller sets the bean with setcSgmBean;
 * onCreate inflates the layout, binds the views and places the window, and every onStart refills
 * the fields from the bean. Pressing OK hands the bean and the trimmed entered text to the
 * listener and closes the dialog, while the close image only dismisses it.
 */
package com.velviro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.docapprove.bean.CSgmBean;
import com.fenbevel.R;

/**
 * 编辑中标商品数量
 */
public class CsgmListEditCountsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnOkBtnClickListener listener;

    @Bind(R.id.id_edit_counts)
    EditText idEditCounts;
    @Bind(R.id.id_btn_ok)
    Button idBtnOk;
    @Bind(R.id.id_tv_name)
    TextView idTvName;
    @Bind(R.id.id_tv_unit)
    TextView idTvUnit;
    @Bind(R.id.id_tv_this_price)
    TextView idTvThisPrice;
    @Bind(R.id.id_img_close)
    ImageView idImgClose;

    /**
     * Must be set through setcSgmBean before the dialog is shown, because fillData reads it on
     * every start.
     */
    private CSgmBean bean;

    public CsgmListEditCountsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CsgmListEditCountsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public CsgmListEditCountsDialog(Context context, int theme, OnOkBtnClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_dialog_edits_counts);
        ButterKnife.bind(this);
        setupWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every show, so reopening the dialog with a new bean displays that bean's values.
        fillData();
    }


    private void fillData() {

        idEditCounts.setText(bean.get数量());
        // Puts the cursor after the existing quantity, so typing appends to it.
        idEditCounts.setSelection(bean.get数量().length());
        idTvName.setText(bean.get商品名称());
        idTvUnit.setText(context.getResources().getString(R.string.ct_docapprove_unit_hint) + bean.get单位());
        idTvThisPrice.setText(context.getResources().getString(R.string.ct_docapprove_this_price_hint) + bean.get本次报价());
    }

    private void setupWindow() {
        Window dialogWindow = getWindow();
        //获取窗口对象
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //获取窗口属性对象
        dialogWindow.setGravity(Gravity.TOP);
        //设置窗口在顶部
        attributes.x = 0;
        // Places the window a quarter of the screen height below the top; for example, a screen
        // 1920 px tall gives y = 480. The width is 20 px less than the screen width.
        attributes.y = GlobalVariables.heightPixels / 4;
        attributes.width = GlobalVariables.widthPixels - 20;
        //高度自适应
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口完全不透明
        attributes.alpha = 1f;
        dialogWindow.setAttributes(attributes);
        //将属性设置给窗口
    }

    @OnClick({R.id.id_btn_ok, R.id.id_img_close})
    @Override
    public void onClick(View v ) {
        if (CtUtil.isFastDoubleClick()){
           return;
        }
        switch (v.getId()){
            case R.id.id_btn_ok:
                // With no listener, OK neither reports nor dismisses. The entered text is not
                // validated, so counts may be empty.
                if (listener != null) {
                    String counts = idEditCounts.getText().toString().trim();
                    listener.OnOkBtnClick(bean,counts);
                    this.dismiss();
                }
                break;
            case R.id.id_img_close:
                this.dismiss();
                break;
        }
    }

    /**
     * Stores the reference itself, so changes made to the bean later appear on the next onStart.
     */
    public void setcSgmBean(CSgmBean bean) {
        this.bean = bean;
    }

    public interface OnOkBtnClickListener {
        void OnOkBtnClick(CSgmBean cSgmBean,String counts);
    }
}
