/*
 * Shows the employees recorded for one area on one date, and opens a timeline screen for an
 * employee when a row is tapped. onCreate inflates the layout and binds the views, then init reads
 * the area bean and the date string from the launching Intent. It fills the area and date headers
 * and copies the area's employees into the employees list. setupRecycler then builds the adapter
 * from that list, so a tap position indexes employees directly. The tapped employee and the same
 * date string are forwarded to EmployeeTimeLineActivity.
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
import com.velviro.handcar.adapter.InspectionsEmployeeAdapter;
import com.velviro.handcar.bean.AreaEmployeeInspectionsBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionsEmployeeActivity extends BaseActivity {

    private static final String TAG = InspectionsEmployeeActivity.class.getSimpleName();

    @Bind(R.id.idRecycler)
    RecyclerView idRecycler;
    @Bind(R.id.idTv_area)
    TextView idTvArea;
    @Bind(R.id.idTv_date)
    TextView idTvDate            ;


    private InspectionsEmployeeActivity activity;

    private InspectionsEmployeeAdapter adapter;

    /**
     * Filled in loadIntentData before setupRecycler passes it to the adapter; the click handler
     * reads from it by position.
     */
    private List<AreaEmployeeInspectionsBean.EmployeesBean> employees = new ArrayList<>();

    private String dateTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_handcar_inspectionsemployees);
        // Binding must follow setContentView, because init reads idTvDate, idTvArea and idRecycler
        // right after this.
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
        mTitleTextView.setText(R.string.ct_handCarInspectionEmployeeText);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        loadIntentData();

        setupRecycler();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // The launcher must supply this extra under exactly this key; getAreaName and getEmployees
        // are called on it directly, so both the bean and its employee list must be present.
        AreaEmployeeInspectionsBean areaEmployeeInspections = intent.getParcelableExtra("AreaEmployeeInspectionsBean");
        dateTime = intent.getStringExtra("dateTime");

        idTvDate.setText(dateTime);
        idTvArea.setText(CtUtil.getEmptyStrIsNull(areaEmployeeInspections.getAreaName()));
        // When the area has no employees, the list is left as it was, which on a fresh activity is
        // the empty initial list, so the recycler shows no rows.
        if (areaEmployeeInspections.getEmployees().size() > 0) {
            employees.clear();
            employees.addAll(areaEmployeeInspections.getEmployees());
        }

    }

    private void setupRecycler() {
        adapter = new InspectionsEmployeeAdapter(employees);
        idRecycler.setLayoutManager(new LinearLayoutManager(activity));
        idRecycler.setItemAnimator(new DefaultItemAnimator());
        idRecycler.addItemDecoration(CtUtil.getDefaultItemDecoration(activity));
        idRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reading by position matches the adapter rows only because the adapter was built
                // from this same employees list.
                AreaEmployeeInspectionsBean.EmployeesBean employeesBean = employees.get(position);
                Intent intent = new Intent(activity, EmployeeTimeLineActivity.class);
                intent.putExtra("AreaEmployeeInspectionsBean.EmployeesBean", employeesBean);
                // The date string received in the Intent is passed on unchanged, under the same
                // "dateTime" key.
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
