/*
 * Screen that asks MvpPresenter for a shop list and prints the result. The three public handlers
 * call getData with different argument pairs, and the presenter reports back through showData and
 * the loading and toast methods inherited from BaseActivity. onDestroy detaches the activity from
 * the presenter.
 */
package com.velviro.lhk.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velviro.lhk.mvp.base.BaseActivity;
import com.velviro.lhk.mvp.presenter.MvpPresenter;
import com.velviro.lhk.mvp.presenter.view.MvpView;
import com.velviro.shop.bean.ShopBean;
import com.fenbevel.R;

import java.util.List;

public class MvpActivity extends BaseActivity implements MvpView{
    ProgressDialog progressDialog;

    TextView resultText;

    MvpPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity);

        resultText = (TextView) findViewById(R.id.text);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载数据");

        presenter = new MvpPresenter();

        // Must run before any getData call, since the presenter's getData does nothing unless
        // isViewAttached() reports true.
        presenter.attachView(this,this);

    }

    public void getData(View view){
        presenter.getData("18","0");
    }

    public void getDataForCodeError(View view){
        presenter.getData("1","1");
    }

    public void getDataForFail(View view){
        // Sends null for both parameters through the same request path.
        presenter.getData(null,null);
    }

    @Override
    public void showData(List<ShopBean> shopBean) {

        resultText.setText(shopBean.toString());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
