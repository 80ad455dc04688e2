/*
 * Shows one work order that arrives through the launching Intent. It relabels or hides rows of one
 * shared layout according to the order's category, and lets the user take the order or go on to
 * process it. onCreate runs in a fixed order: layout, ButterKnife binding, view lookup, listeners,
 * then init, which reads the order and calls showTaskDetail. showTaskDetail fills the fields, sets
 * up the photo grid and the progress list, and picks the button states from the flag extra. Taking
 * the order sends a GET request whose response code either unlocks the next-step button, re-logs
 * in and retries, or shows an error.
 */
package com.velviro.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.MyScrollListView;
import com.velviro.task.adapter.TaskDetailPhotoAdapter;
import com.velviro.task.adapter.TaskProgressListAdapter;
import com.velviro.task.bean.InternalPhotoBean;
import com.velviro.task.bean.OwnerBean;
import com.velviro.task.bean.TaskBean;
import com.velviro.task.bean.TicketCategories;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类功能描述：工单详情界面
 */
public class TaskDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Log tag used by the request callbacks in receiveTask.
     */
    private static final String TAG = TaskDetailActivity.class.getSimpleName();

    // 报修详情滚动条
    private ScrollView logScrollView;
    // 报修单号
    private TextView codeTv;
    // 报修日期-投诉日期-拍摄日期-调度中心日期-车辆调度日期-值班日期
    private TextView dateTv;
    // 上门时间
    private TextView ondoorTimeTv;
    // 报修小区-投诉小区-行驶区域
    private TextView compoundsTv;
    // 业主姓名-反映人姓名-拍摄人姓名-拍摄人姓名-行驶人姓名-投诉人姓名
    private TextView personTv;
    /**
     * Phone, content and status rows; showTaskDetail swaps their labels per category.
     */
    private TextView phoneTv;
    private TextView contentTv;
    /**
     * showTaskDetail fills this first, then hands its text to the progress list adapter, so it
     * must be set before that adapter is built.
     */
    private TextView statusTv;
    // 展开或收起工单详情
    private LinearLayout queryDetailLl;
    /**
     * Arrow beside the progress header; toggleDetail flips it between the up and down images.
     */
    private ImageView queryDetailImg;
    // 进度列表
    private MyScrollListView progressListView;
    /**
     * Built in showTaskDetail from photoUrls.
     */
    private TaskDetailPhotoAdapter photoAdapter;
    private GridView photoGridView;
    // 进度列表数据适配器
    private TaskProgressListAdapter progressAdapter;
    // 接单按钮
    private Button receiverBtn;
    // 下一步按钮
    private Button nextBtn;

    // 工单对象
    private TaskBean task;
    // 标记：决定接单、下一步按钮的显示与可用状态
    private int flag;

    /**
     * Status names from the ct_repair_status_array resource, loaded in init and given to the
     * progress adapter as a list.
     */
    private String[] statusArray;

    /**
     * The order's user; its name fills the person row for repair and complaint orders.
     */
    private OwnerBean owner;

    /**
     * The order's employee; its name fills the person row for every other matched category.
     */
    private InternalPhotoBean employee;

    /**
     * The same object as this, kept so the anonymous listeners and callbacks can pass the activity
     * as a Context.
     */
    private TaskDetailActivity activity;

    // 为true时点击展开进度列表
    private boolean expanded = true;

    // 工单图片列表
    private ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * The layout must be set before ButterKnife.bind and findViewById look up views, and
     * setListener and init need those views already assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_task_listdetail);
        activity = this;
        // Installs the photo grid's item click listener, which forwards taps to onItemClick.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * Overrides the base hook and calls Activity.findViewById(int) for each view, including the
     * label, row and divider views that showTaskDetail later relabels or hides.
     */
    @Override
    protected void findViewById() {
        logScrollView = (ScrollView) this.findViewById(R.id.repair_detail_log_scrollView);
        codeTv = (TextView) this.findViewById(R.id.repair_code_tv);
        dateTv = (TextView) this.findViewById(R.id.repair_date_tv);
        ondoorTimeTv = (TextView) this.findViewById(R.id.repair_ondoor_time_tv);
        compoundsTv = (TextView) this.findViewById(R.id.repair_compounds_tv);
        personTv = (TextView) this.findViewById(R.id.repair_person_tv);
        phoneTv = (TextView) this.findViewById(R.id.repair_phone_tv);
        contentTv = (TextView) this.findViewById(R.id.repair_content_tv);
        statusTv = (TextView) this.findViewById(R.id.repairlog_status_tv);

        queryDetailLl = (LinearLayout) this.findViewById(R.id.repair_query_detail_ll);
        queryDetailImg = (ImageView) this.findViewById(R.id.repair_query_detail_img);
        progressListView = (MyScrollListView) this.findViewById(R.id.repairlog_list_listview);
        photoGridView = (GridView) this.findViewById(R.id.repair_photo_gridview);
        receiverBtn = (Button) this.findViewById(R.id.receiver_btn);
        nextBtn = (Button) this.findViewById(R.id.next_btn);

        // These label and row fields are declared further down but must be assigned here, before
        // init runs.
        codeHintTv = (TextView) this.findViewById(R.id.repair_code_hint_tv);
        dateHintTv = (TextView) this.findViewById(R.id.repair_date_hint_tv);
        ondoorTimeLl = (LinearLayout) this.findViewById(R.id.repair_ondoor_time_ll);
        ondoorTimeLine = this.findViewById(R.id.repair_ondoor_time_line);
        compoundsHintTv = (TextView) this.findViewById(R.id.repair_compounds_hint_tv);
        personHintTv = (TextView) this.findViewById(R.id.repair_person_hint_tv);
        phoneHintTv = (TextView) this.findViewById(R.id.repair_phone_hint_tv);
        contentHintTv = (TextView) this.findViewById(R.id.repair_content_hint_tv);
        statusHintTv = (TextView) this.findViewById(R.id.repairlog_status_hint_tv);

        personLl = (LinearLayout) this.findViewById(R.id.repair_person_ll);
        personLine = this.findViewById(R.id.repair_person_line);

        compoundsRl = (RelativeLayout) this.findViewById(R.id.repair_compounds_rl);
        compoundsLine = this.findViewById(R.id.repair_compounds_line);
    }

    /**
     * All three clickable views share onClick, which tells them apart by id.
     */
    @Override
    protected void setListener() {
        queryDetailLl.setOnClickListener(this);
        receiverBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * Label views beside each value; showTaskDetail replaces their text for every matched category
     * except repair.
     */
    private TextView codeHintTv;
    private TextView dateHintTv;
    /**
     * On-door time row and divider, hidden by every matched category except repair.
     */
    private LinearLayout ondoorTimeLl;
    private View ondoorTimeLine;
    private TextView compoundsHintTv;
    private TextView personHintTv;
    private TextView phoneHintTv;
    private TextView contentHintTv;
    private TextView statusHintTv;

    private LinearLayout personLl;
    private View personLine;

    /**
     * Community row and divider, hidden for EMPLOYEECOMLAINT, PHENOMENON, DISPATCHCENTER,
     * TRANSPORTATION and DUTY; repair and complaint keep them.
     */
    private RelativeLayout compoundsRl;
    private View compoundsLine;

    @Override
    protected void init() {
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        // Starts the screen scrolled to the top of the details.
        logScrollView.smoothScrollTo(0, 0);
        statusArray = this.getResources().getStringArray(R.array.ct_repair_status_array);

        Intent intent = getIntent();
        if (null != intent) {
            // The order arrives as the Parcelable extra task_obj.
            task = intent.getParcelableExtra("task_obj");
            // If the flag extra is missing it reads as -1, which showTaskDetail treats like any
            // value other than 1 or 2 and so hides both buttons.
            flag = intent.getIntExtra("flag", -1);
            // Both are kept because showTaskDetail reads one or the other depending on the
            // category.
            owner = task.getUser();
            employee = task.getEmployee();
            showTaskDetail();
        }
    }

    /**
     * 功能描述：显示工单详情
     */
    private void showTaskDetail() {
        // categories must be a decimal integer string, since Integer.parseInt throws otherwise.
        // The number is compared with each TicketCategories value in turn; for example, a value
        // equal to COMPLAINT.getValue() takes the second branch. If none match, the title, values
        // and labels are left as they were.
        int resoure = Integer.parseInt(task.getCategories());
        if (TicketCategories.REPAIR.getValue() == resoure) {
            // Repair keeps the layout's own labels and shows every row, including the on-door time
            // from getBespeakTime.
            mTitleTextView.setText(getString(R.string.ct_task_repair) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            ondoorTimeTv.setText(task.getBespeakTime());
            compoundsTv.setText(task.getAddress());
            personTv.setText(owner.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));
        } else if (TicketCategories.COMPLAINT.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_task_complaints) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            compoundsTv.setText(task.getAddress());
            personTv.setText(owner.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_complaints_code);
            dateHintTv.setText(R.string.ct_complaints_date);
            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);
            compoundsHintTv.setText(R.string.ct_complaintsr_compounds);
            personHintTv.setText(R.string.ct_complaints_person);
            phoneHintTv.setText(R.string.ct_complaints_phone);
            contentHintTv.setText(R.string.ct_complaints_content);
            statusHintTv.setText(R.string.ct_complaints_status);
        } else if (TicketCategories.EMPLOYEECOMLAINT.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_task_internalcomplaints) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            personTv.setText(employee.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_complaints_code);
            dateHintTv.setText(R.string.ct_complaints_date);
            personHintTv.setText(R.string.ct_complaints_person);
            phoneHintTv.setText(R.string.ct_complaints_phone);
            contentHintTv.setText(R.string.ct_complaints_content);
            statusHintTv.setText(R.string.ct_complaints_status);

            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);

            compoundsRl.setVisibility(View.GONE);
            compoundsLine.setVisibility(View.GONE);

        } else if (TicketCategories.PHENOMENON.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_task_casuallyphoto) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            personTv.setText(employee.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_casuallyphoto_code);
            dateHintTv.setText(R.string.ct_casuallyphoto_date);
            personHintTv.setText(R.string.ct_casuallyphoto_person);
            phoneHintTv.setText(R.string.ct_casuallyphoto_phone);
            contentHintTv.setText(R.string.ct_casuallyphoto_content);
            statusHintTv.setText(R.string.ct_casuallyphoto_status);

            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);
            compoundsRl.setVisibility(View.GONE);
            compoundsLine.setVisibility(View.GONE);
        } else if (TicketCategories.DISPATCHCENTER.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_dispatchCenter) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            personTv.setText(employee.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_dispatchCenterCode);
            dateHintTv.setText(R.string.ct_dispatchCenterDate);
            personHintTv.setText(R.string.ct_dispatchCenterPerson);
            phoneHintTv.setText(R.string.ct_dispatchCenterPhone);
            contentHintTv.setText(R.string.ct_dispatchCenterContent);
            statusHintTv.setText(R.string.ct_dispatchCenterStatus);

            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);
            compoundsRl.setVisibility(View.GONE);
            compoundsLine.setVisibility(View.GONE);
        } else if (TicketCategories.TRANSPORTATION.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_transportation) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            personTv.setText(employee.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_transportationCode);
            dateHintTv.setText(R.string.ct_transportationDate);
            personHintTv.setText(R.string.ct_transportationPerson);
            phoneHintTv.setText(R.string.ct_transportationPhone);
            contentHintTv.setText(R.string.ct_transportationContent);
            statusHintTv.setText(R.string.ct_transportationStatus);

            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);
            compoundsRl.setVisibility(View.GONE);
            compoundsLine.setVisibility(View.GONE);
        } else if (TicketCategories.DUTY.getValue() == resoure) {
            mTitleTextView.setText(getString(R.string.ct_dutyTask) + getString(R.string.ct_task_detail_title));
            codeTv.setText(task.getCode());
            dateTv.setText(task.getGetTime());
            personTv.setText(employee.getName());
            phoneTv.setText(task.getSubUserPhone());
            contentTv.setText(task.getContext());
            statusTv.setText(CtUtil.getStatus(activity, task.getStatus()));

            codeHintTv.setText(R.string.ct_code);
            dateHintTv.setText(R.string.ct_date);
            personHintTv.setText(R.string.ct_person);
            phoneHintTv.setText(R.string.ct_phone);
            contentHintTv.setText(R.string.ct_content);
            statusHintTv.setText(R.string.ct_status);

            ondoorTimeLl.setVisibility(View.GONE);
            ondoorTimeLine.setVisibility(View.GONE);
            compoundsRl.setVisibility(View.GONE);
            compoundsLine.setVisibility(View.GONE);
        }

        // CtUtil.getPicUrlsList turns the single picUrls string into the list that feeds both the
        // grid and the image viewer. A blank value hides the grid and leaves photoUrls unchanged.
        String picUrls = task.getPicUrls();
        if (StringUtils.isBlank(picUrls)) {
            photoGridView.setVisibility(View.GONE);
        } else {
            photoGridView.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps a repeated call from duplicating entries.
            photoUrls.clear();
            photoUrls.addAll(CtUtil.getPicUrlsList(picUrls));
        }

        // With flag 2 the order is not yet taken, so take is enabled and next step is shown but
        // disabled until receiveTask succeeds. With flag 1 only next step appears, already
        // enabled. Any other value, such as the default -1, hides both.
        if (2 == flag) {
            receiverBtn.setVisibility(View.VISIBLE);
            setButtonEnabled(receiverBtn, true);
            nextBtn.setVisibility(View.VISIBLE);
            setButtonEnabled(nextBtn, false);
        } else if(1 == flag) {
            receiverBtn.setVisibility(View.GONE);
            setButtonEnabled(receiverBtn, false);
            nextBtn.setVisibility(View.VISIBLE);
            setButtonEnabled(nextBtn, true);
        } else {
            receiverBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
        }

        // The photo adapter is built even when the grid is hidden, over a list that may be empty.
        photoAdapter = new TaskDetailPhotoAdapter(activity, photoUrls);
        photoGridView.setAdapter(photoAdapter);

        // Runs after the category branch, so statusTv already holds the text from
        // CtUtil.getStatus; the adapter gets the status names, that text and the order.
        progressAdapter = new TaskProgressListAdapter(activity, Arrays.asList(statusArray), statusTv.getText().toString(), task);
        progressListView.setAdapter(progressAdapter);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped here, so a quick second tap cannot send another take
        // request or open another processing screen.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.repair_query_detail_ll:
                toggleDetail(queryDetailImg);
                break;

            case R.id.receiver_btn:
                receiveTask();
                break;

            case R.id.next_btn:
                // Passes the same order on to DisposeActivity under the same task_obj key.
                Intent intent = new Intent(activity, DisposeActivity.class);
                intent.putExtra("task_obj", task);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 功能描述：接单
     */
    private void receiveTask() {
        // When net_mode is 0 the user only gets the no-connection toast and no request is queued.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The only parameter is the order id, under ticketIds.
            params.put("ticketIds", task.getId());

            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/getTicketByMySelf.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d(TAG, "response=============" + response.toString());
                            try {
                                // code arrives as a string and is converted to a number. A missing
                                // or non-numeric code throws inside the try and is only printed,
                                // leaving the screen as it was. Codes other than 1, 0 and -1 do
                                // nothing.
                                switch (Integer.valueOf(response.getString("code"))) {
                                    case 1:
                                        // On success the take button is relabelled and disabled
                                        // and next step is enabled, which matches the flag 1
                                        // state.
                                        receiverBtn.setText("已接单");
                                        setButtonEnabled(receiverBtn, false);
                                        ToastUtils.showLongToast(activity, "接单成功！");
                                        setButtonEnabled(nextBtn, true);
                                        break;

                                    case 0:
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    case -1:
                                        // RequestManage re-logs in and then calls beginRequest,
                                        // which runs receiveTask again for the same order, so the
                                        // user does not have to tap again.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                receiveTask();
                                            }
                                        });
                                        break;

                                    default:
                                        break;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    , new Response.ErrorListener() {
                // Network or server failures arrive here instead of onResponse; they are logged
                // and reported with the service-busy toast.
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d(TAG, "VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request, this);
        }
    }

    /**
     * The parameter flag shadows the field of the same name, and only the argument is read here.
     * Enabled buttons get the blue selector background and disabled ones plain gray, so the state
     * is both shown and enforced.
     */
    private void setButtonEnabled(Button btn, boolean flag) {
        if (flag) {
            btn.setBackgroundResource(R.drawable.ct_blue_btn_bg_selector);
            btn.setEnabled(true);
        } else {
            btn.setBackgroundResource(R.color.ct_gray);
            btn.setEnabled(false);
        }
    }

    /**
     * 功能描述：展开或收起进度列表
     */
    private void toggleDetail(ImageView iv) {
        // When expanded is true, the next tap shows the list: the first tap shows it with an up
        // arrow, the next hides it with a down arrow, and so on.
        if (expanded) {
            iv.setImageResource(R.drawable.ct_window_arrow_up);
            progressListView.setVisibility(View.VISIBLE);
            expanded = false;
        } else {
            iv.setImageResource(R.drawable.ct_window_arrow_down);
            progressListView.setVisibility(View.GONE);
            expanded = true;
        }
    }

    /**
     * Reached through the listener that ButterKnife.bind installs; the id check passes on only
     * grid taps. The viewer gets the tapped index, photoUrls and isEdit false, so tapping the
     * third photo, for example, opens the viewer at position 2.
     */
    @Override
    @OnItemClick({ R.id.repair_photo_gridview })
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.repair_photo_gridview:
                Intent intent = new Intent(activity, ImageViewPagerActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imageUrlList", photoUrls);
                startActivity(intent);
            break;

            default:
                break;
        }
    }

}
