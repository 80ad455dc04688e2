/*
 * Screen that lists the cleaning points of the compound bound to the current user, and opens the
 * log screen for a point when it is tapped. onCreate inflates the layout, binds views with
 * ButterKnife, then calls init. init connects the RecyclerView to an adapter over the shared
 * cleanPoints list and starts the network query. On a non-empty result the query's observer
 * replaces the list contents and notifies the adapter. A tap reads that same list by position, so
 * the list and the adapter must stay in step.
 */
package com.velviro.evaluatecleaing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.evaluatecleaing.adapter.CleanPointAdapter;
import com.velviro.evaluatecleaing.bean.CleanPointBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class CleanPointActivity extends BaseActivity {

    @Bind(R.id.id_recycler)
    RecyclerView idRecycler;
    private CleanPointActivity activity;
    private CleanPointAdapter adapter;
    /**
     * Backing list owned by the activity and handed to the adapter. It is only cleared and
     * refilled in place, never reassigned, so the adapter always sees the same instance.
     */
    private List<CleanPointBean> cleanPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_cleanpoint);
        // Must run after setContentView so id_recycler exists, and before init, which uses
        // idRecycler.
        ButterKnife.bind(this);
        activity = this;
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
        mTitleTextView.setText(R.string.ct_cleanPointTitle);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // The adapter is created before the query starts, so the observer always has an adapter to
        // notify.
        adapter = new CleanPointAdapter(cleanPoints);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, CleanPointLogActivity.class);
                // The bean is cast to Parcelable for the extra. CleanPointLogActivity reads it
                // back with getParcelableExtra under the same key, so the two key strings must
                // match.
                intent.putExtra("CleanPointBean", (Parcelable) cleanPoints.get(position));
                activity.startActivity(intent);
            }
        });
        // The id of the compound bound to this user decides which cleaning points the server
        // returns.
        UserBean userBean = CtUtil.getBindUserBean(activity);
        loadCleanPoints(CtUtil.getBindCompoundsBean(activity, userBean).getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //查询清洁位置
    private void loadCleanPoints(String compound_id) {
        // The first argument is fixed at "9". Composing with RxUtil and ActivityEvent.DESTROY ties
        // the subscription to the activity's lifecycle.
        RetrofitTools.getApiService().queryEvaPonits("9", compound_id)
                .compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CleanPointBean>>() {
                    @Override
                    public void onCodeError(List<CleanPointBean> data) {
                        showCodeError(data);
                    }

                    @Override
                    public void onSuccess(List<CleanPointBean> data) {
                        showCleanPoints(data);
                    }

                    //显示清洁位置
                    public void showCleanPoints(List<CleanPointBean> list) {
                        dismissProgressDialog();
                        // An empty result is ignored, so the list from a previous load stays on
                        // screen instead of being cleared.
                        if (list.size() > 0) {
                            cleanPoints.clear();
                            cleanPoints.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // A server code error shows a one-time long toast; the data passed in is not
                    // used.
                    public void showCodeError(List<CleanPointBean> data) {
                        com.velviro.common.util.ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures of the request itself show a different message (service busy)
                        // than server code errors do.
                        dismissProgressDialog();
                        com.velviro.common.util.ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    }
                });
    }
}
