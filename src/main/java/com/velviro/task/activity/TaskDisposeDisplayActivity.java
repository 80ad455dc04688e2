/*
 * Shows one ticket's handling report, received as a parcelable extra. It fills text fields with
 * the times, the category and status names, the report text and the employee's name and phone, and
 * it fills a photo grid from a URL string that CtUtil splits into a list. ButterKnife binding in
 * onCreate must happen before init, because showTicketDetail writes to the bound fields. Tapping
 * the phone text asks for confirmation and then calls the displayed number; tapping a photo opens
 * ImageViewPagerActivity at that position over the full URL list.
 */
package com.velviro.task.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.task.adapter.TaskDetailPhotoAdapter;
import com.velviro.task.bean.TaskEmployeeBean;
import com.velviro.task.bean.TicketReportsBean;
import com.fenbevel.R;

import java.util.ArrayList;

public class TaskDisposeDisplayActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String logTag = TaskDisposeDisplayActivity.class
            .getSimpleName();

    /**
     * Holds this activity as the Context for the helper, dialog and intent calls made from the
     * inner listeners.
     */
    private TaskDisposeDisplayActivity activity;

    @Bind(R.id.starttime_tv)
    TextView starttime_tv;

    @Bind(R.id.name_tv)
    TextView name_tv;

    @Bind(R.id.report_content_tv)
    TextView report_content_tv;

    @Bind(R.id.phone_tv)
    TextView phone_tv;

    @Bind(R.id.id_tv_phone_call)
    TextView id_tv_phone_call;

    @Bind(R.id.name_hint_tv)
    TextView name_hint_tv;

    @Bind(R.id.disposetime_tv)
    TextView disposetime_tv;

    @Bind(R.id.status_tv)
    TextView status_tv;

    @Bind(R.id.id_scrollView_disposedisplay)
    ScrollView id_scrollView_disposedisplay;

    @Bind(R.id.disposedisplay_photo_gridview)
    GridView disposedisplay_photo_gridview;


    private TaskDetailPhotoAdapter photoAdapter;

    /**
     * Backs the photo adapter and is also passed to the pager as its image list, so its order
     * decides which image each grid position opens.
     */
    private ArrayList<String> photoUrls = new ArrayList<String>();

    private TicketReportsBean ticketReports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_disposedisplay);
        activity = TaskDisposeDisplayActivity.this;
        // Must run after setContentView so the annotated fields can find their views in the
        // inflated layout.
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
        mTitleTextView.setText(R.string.ct_dispose_display_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // Without a "ticketReportsBean" extra, nothing is filled in and every view keeps its
        // layout default.
        Intent intent = getIntent();
        if (intent != null) {
            ticketReports = intent
                    .getParcelableExtra("ticketReportsBean");
            if (ticketReports != null) {
                showTicketDetail();
            }
        }
    }

    private void showTicketDetail() {
        LogUtils.d(logTag,"ticketReportsBean.getCategories()"+ticketReports.getCategories());
        // Category and status are converted to display names by CtUtil instead of being shown as
        // raw values.
        name_hint_tv.setText(CtUtil.getTickerReportsNameByCategories(activity, ticketReports.getCategories()));
        starttime_tv.setText(ticketReports.getStartTime());
        disposetime_tv.setText(ticketReports.getDisposeTime());
        status_tv.setText(CtUtil.getTickerReportsNameByStatus(activity, ticketReports.getStatus()));
        report_content_tv.setText(ticketReports.getReport());
        TaskEmployeeBean employee = ticketReports.getEmployee();
        // With no employee, the name and phone views keep their layout text, and the call dialog
        // later reads whatever phone_tv holds.
        if(employee != null){
            name_tv.setText(employee.getName());
            phone_tv.setText(employee.getPhone());
        }

        String picUrls = ticketReports.getPicUrls();
        // If the picture string is blank, the grid is hidden and photoUrls stays as it was;
        // otherwise the list is replaced by the split URLs.
        if(!StringUtils.isBlank(picUrls)){
            disposedisplay_photo_gridview.setVisibility(View.VISIBLE);
            photoUrls.clear();
            photoUrls.addAll(CtUtil.getPicUrlsList(picUrls));
        }else{
            disposedisplay_photo_gridview.setVisibility(View.GONE);
        }
        // The adapter is created on both branches, so the grid has an adapter even while it is
        // hidden.
        photoAdapter = new TaskDetailPhotoAdapter(activity, photoUrls);
        disposedisplay_photo_gridview.setAdapter(photoAdapter);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    @OnClick({ R.id.id_tv_phone_call })
    public void onClick(View v) {
        // Taps for which CtUtil.isFastDoubleClick reports true are ignored, so a burst of taps
        // opens at most one dialog.
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.id_tv_phone_call:   //拨打电话
                    // The number is read back from phone_tv at tap time, trimmed, and captured as
                    // final so the positive-button listener can use it.
                    final String phoneNumber = phone_tv.getText().toString().trim();;
                    CtUtil.showYesNoDialog(activity, null, "手机号码:"+phoneNumber,activity.getResources().getString(R.string.ct_employee_phone_call_text), activity.getResources().getString(R.string.ct_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button places the call; both buttons then dismiss
                            // and cancel the dialog.
                            CtUtil.callPhone(activity, phoneNumber);
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @OnItemClick(R.id.disposedisplay_photo_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.disposedisplay_photo_gridview:
                Intent intent = new Intent(activity, ImageViewPagerActivity.class);
                // The pager opens read-only at the tapped index; position indexes photoUrls
                // directly because the adapter was built on that same list.
                intent.putExtra("isEdit", false);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrlList", photoUrls);
                startActivity(intent);
                break;
        }
    }

}
