/*
 * Shows the devices from one area's hand cart inspection for a given date, both taken from the
 * starting intent. onCreate binds the views, then init fills the header texts and the device list
 * from the extras and builds the list; tapping a device opens DevicesTimeLineActivity with that
 * device and the same date.
 */
package com.velviro.handcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.handcar.adapter.InspectionsDevicesAdapter;
import com.velviro.handcar.bean.AreaHandCarInspectionsBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionsDevicesActivity extends BaseActivity {
    private static final String TAG = InspectionsDevicesActivity.class.getSimpleName();
    private InspectionsDevicesActivity activity;
    @Bind(R.id.idTv_date)
    TextView idTvDate;
    @Bind(R.id.idTv_area)
    TextView idTvArea;
    @Bind(R.id.idRecycler)
    RecyclerView idRecycler;
    private List<AreaHandCarInspectionsBean.DevicesBean> devices = new ArrayList<>();
    private InspectionsDevicesAdapter devicesAdapter;
    private String dateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcar_inspectionsdevices);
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
        mTitleTextView.setText(R.string.ct_handCarInspectionDevicesText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Extras are read before the adapter is created so it starts with the filled devices list.
        bindIntentExtras();
        initDevicesList();
    }

    private void bindIntentExtras() {
        Intent intent = getIntent();
        // The bean is dereferenced directly below, so callers must always supply it under this
        // key, together with the "dateTime" string.
        AreaHandCarInspectionsBean areaHandCarInspectionsBean = intent.getParcelableExtra("AreaHandCarInspectionsBean");
        dateTime = intent.getStringExtra("dateTime");
        idTvDate.setText(dateTime);
        idTvArea.setText(CtUtil.getEmptyStrIsNull(areaHandCarInspectionsBean.getAreaName()));
        // An empty device list from the extras leaves devices as it is, which is empty on a fresh
        // start.
        if (areaHandCarInspectionsBean.getDevices().size() > 0) {
            devices.clear();
            devices.addAll(areaHandCarInspectionsBean.getDevices());
        }
    }

    private void initDevicesList() {
        devicesAdapter = new InspectionsDevicesAdapter(devices);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(devicesAdapter);
        devicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same devices list the adapter was built on.
                AreaHandCarInspectionsBean.DevicesBean devicesBean = devices.get(position);
                Intent intent = new Intent(activity, DevicesTimeLineActivity.class);
                intent.putExtra("AreaHandCarInspectionsBean.DevicesBean", devicesBean);
                // The date is passed on with the device so the next screen covers the same day.
                intent.putExtra("dateTime", dateTime);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
