/*
 * Shows the patrol records for one chosen day as a list of names beside a 24-column grid of hourly
 * counts. init builds both adapters over the shared patrolLogs and hourTicketCounts lists, writes
 * today's date and calls requestTicketCounts. A successful response refills patrolLogs and the
 * name list. Scroll events on the name list record the visible row range, and updateHourGrid
 * copies those rows' hourly counts into the grid so the two sides line up. Picking a new date
 * clears the grid and reloads, and tapping a grid cell opens the detail screen for that row and
 * hour.
 */
package com.velviro.patrol.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DateUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.patrol.adapter.PatrolManagerHourRecyclerAdapterNew;
import com.velviro.patrol.adapter.PatrolManagerNameListAdapterNew;
import com.velviro.patrol.bean.PatrolLogBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PatrolLogManagerActivityNew
 * @Description: 巡查记录管理Activity
 */
public class PatrolLogManagerActivityNew extends BaseActivity implements
        View.OnClickListener {

    /**
     * Alias of this, used as the Context and as the target inside anonymous listeners.
     */
    private PatrolLogManagerActivityNew activity;
    private PatrolManagerNameListAdapterNew nameListAdapter;
    private PatrolManagerHourRecyclerAdapterNew hourAdapter;

    @Bind(R.id.id_lv_patrol_name_list)
    ListView idLvPatrolNameList;
    @Bind(R.id.id_rv_identify_recycle)
    RecyclerView idRvIdentifyRecycle;
    @Bind(R.id.id_tv_chose_date)
    TextView idTvChoseDate;
    @Bind(R.id.id_img_arrow)
    ImageView idImgArrow;
    @Bind(R.id.id_rl_chose_date_all)
    RelativeLayout idRlChoseDateAll;

    private TimePickerView datePicker;
    /**
     * The name adapter holds this same list instance, so the name list is refreshed by clearing or
     * filling this list and then notifying the adapter; list row i shows patrolLogs[i].
     */
    private List<PatrolLogBean> patrolLogs = new ArrayList<>();
    /**
     * Backing list of the hour adapter, holding the hourly counts of every visible name row laid
     * end to end; when each row supplies 24 counts, grid cell p belongs to visible row p / 24.
     */
    private List<Integer> hourTicketCounts = new ArrayList<Integer>();
    private CompoundsBean bindCompounds;
    /**
     * Exclusive end of the visible name rows: firstVisibleIndex plus the visible count, so it
     * equals patrolLogs.size() when the last row is on screen.
     */
    private int lastVisibleIndex;
    private int firstVisibleIndex;
    /**
     * True while the grid still needs its first fill for the current data; onScroll clears it once
     * rows are visible, and a date change sets it again.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_patrol_manager_new);
        activity = this;
        // Binding must come before init and setListener because both touch the bound views, and
        // setListener uses hourAdapter, which init creates, so these calls cannot be reordered.
        ButterKnife.bind(this);
        initTitleNavBar();
        findViewById();
        init();
        setListener();
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        idLvPatrolNameList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // The list is snapped to a whole row and the grid rebuilt only when scrolling
                // stops, not on every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    /**
                     * 最后一行数据cardnumber 不含以下日志的获取
                     * 1.如果翻页
                     * 2.未翻页 直接显示
                     * A: 10   B:9  C:8  D:7  E:8
                     * 第一屏----ABC         显示ABC
                     * 第二屏----ABCD--E     显示ABCD
                     */
                    if ((firstVisibleIndex < lastVisibleIndex) && (lastVisibleIndex == patrolLogs.size())) {
                        // At the bottom of the list the selection moves one row past the first
                        // visible row; with five rows and firstVisibleIndex 1, lastVisibleIndex 5,
                        // the list snaps to row 2.
                        idLvPatrolNameList.setSelection(firstVisibleIndex + 1);
                    } else {
                        idLvPatrolNameList.setSelection(firstVisibleIndex);
                    }

                    updateHourGrid(firstVisibleIndex, lastVisibleIndex);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                firstVisibleIndex = firstVisibleItem;
                lastVisibleIndex = visibleItemCount + firstVisibleIndex;
                //防止右侧hour日志没有加载出来
                if (firstLoad && (visibleItemCount > 0)) {
                    updateHourGrid(firstVisibleIndex, lastVisibleIndex);
                    firstLoad = false;
                }
            }
        });

        hourAdapter.setOnItemClickListener(new PatrolManagerHourRecyclerAdapterNew.OnItemClickListener() {

            @Override
            public void onItemclick(View view, int position) {

                Intent intent = new Intent(activity, PatrolCardLogListActivity.class);
                // The detail screen receives the whole chosen day as a range, plus the hour and
                // the row's bean, which must be Parcelable for the cast to succeed.
                intent.putExtra("startTime", buildTimeRange(true, idTvChoseDate.getText().toString()));
                intent.putExtra("endTime", buildTimeRange(false, idTvChoseDate.getText().toString()));
                intent.putExtra("hour", position % 24);
                // Maps the grid position back to a list row: with firstVisibleIndex 3 and position
                // 50, the hour is 50 % 24 = 2 and (72 + 50) / 24 = 5 in integer division, so
                // patrolLogs[5] is passed.
                int lineIndex = (int) Math.ceil((firstVisibleIndex * 24 + position) / 24);

                LogUtils.d("PatrolLogManagerActivityNew", "hour------" + position % 24);
                LogUtils.d("PatrolLogManagerActivityNew", "lineIndex------" + lineIndex);

                intent.putExtra("PatrolLogBean", (Parcelable) patrolLogs.get(lineIndex));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_patrol_manager_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        nameListAdapter = new PatrolManagerNameListAdapterNew(activity, patrolLogs);
        idLvPatrolNameList.setAdapter(nameListAdapter);

        hourAdapter = new PatrolManagerHourRecyclerAdapterNew(activity, hourTicketCounts);
        // One column per hour of the day, so a name row with 24 counts fills one grid row and sits
        // level with its name.
        GridLayoutManager manager = new GridLayoutManager(activity, 24, GridLayoutManager.VERTICAL, false);
        idRvIdentifyRecycle.setLayoutManager(manager);
        idRvIdentifyRecycle.setItemAnimator(new DefaultItemAnimator());
        idRvIdentifyRecycle.setAdapter(hourAdapter);

        //设置日期选择
        initDatePicker();
        // Today's date is written before the range is built, because the initial request reads its
        // day back from this text view.
        idTvChoseDate.setText(DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd"));

        UserBean bindUserBean = CtUtil.getBindUserBean(activity);
        // The compound whose id scopes each request on this screen, found from the bound user.
        bindCompounds = CtUtil.getBindCompoundsBean(activity, bindUserBean);

        //----加载巡查次数-----
        String startTime = buildTimeRange(true, idTvChoseDate.getText().toString());
        String endTime = buildTimeRange(false, idTvChoseDate.getText().toString());
        loadProgressDialog("正在加载");
        requestTicketCounts(bindCompounds.getId(), startTime, endTime);
    }

    //初始化日期控件
    private void initDatePicker() {
        //时间选择器
        Calendar currentDate = Calendar.getInstance(Locale.CHINA);
        Calendar minDate = Calendar.getInstance(Locale.CHINA);
        // The picker's range runs from this moment one year ago up to now, so future days and days
        // older than a year cannot be chosen.
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 1);
        // Selecting a date rewrites the date text and reloads that day's counts; setType enables
        // only the year, month and day columns.
        datePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                idTvChoseDate.setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd"));

                String startTime = buildTimeRange(true, idTvChoseDate.getText().toString());
                String endTime = buildTimeRange(false, idTvChoseDate.getText().toString());

                loadProgressDialog("正在加载");
                // Clearing the grid and setting firstLoad again makes the first onScroll after the
                // reload fill the hour cells with the new day's counts.
                updateHourGrid(-1, -1);
                requestTicketCounts(bindCompounds.getId(), startTime, endTime);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(currentDate)
                .setRangDate(minDate, currentDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();

        datePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Restores the arrow that onClick turned down when the picker opened.
                idImgArrow.setImageResource(R.drawable.arrow_up);
            }
        });

        // Touching outside the dialog or pressing back closes the picker.
        datePicker.setDialogOutSideCancelable(true);
        datePicker.setKeyBackCancelable(true);
    }

    private String buildTimeRange(boolean isStartTime, String time) {
        // Turns a yyyy-MM-dd day D into the inclusive bounds "D 00:00:00" and "D 23:59:59"; the
        // input text is not checked.
        return isStartTime ? time + " 00:00:00" : time + " 23:59:59";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick(R.id.id_rl_chose_date_all)
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so the picker is not shown twice.
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {

                case R.id.id_rl_chose_date_all:
                    idImgArrow.setImageResource(R.drawable.arrow_down);
                    datePicker.show(v);

                    break;
            }
        }
    }

    private void updateHourGrid(int startIndex, int endIndex) {
        // Emptied first, so the grid never mixes counts from the previous range with the new ones.
        hourTicketCounts.clear();
        // The pair -1, -1 signals a date change: the grid is left empty and firstLoad is set so
        // the next onScroll refills it.
        if ((startIndex == -1) && (endIndex == -1)) {//清空——日期改变
            firstLoad = true;
            hourAdapter.notifyDataSetChanged();
        } else {
            // endIndex is exclusive: with start 2 and end 5 the grid gets the counts of rows 2, 3
            // and 4, in that order.
            for (int i = startIndex; i < endIndex; i++) {
                hourTicketCounts.addAll(patrolLogs.get(i).getHourTicketCounts());
            }

            hourAdapter.notifyDataSetChanged();

            //防止居中显示
            if (endIndex == patrolLogs.size()) {
                idRvIdentifyRecycle.smoothScrollToPosition(hourTicketCounts.size() - 1);
            } else {
                idRvIdentifyRecycle.smoothScrollToPosition(0);
            }
        }
    }


    //是否滑动到底部
    protected boolean isLastItemVisible() {
        // Reports whether the end of the list is fully on screen; a missing or empty adapter
        // counts as being at the bottom.
        PatrolManagerNameListAdapterNew adapter = (PatrolManagerNameListAdapterNew) idLvPatrolNameList.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            final int lastItemPosition = adapter.getCount() - 1;
            final int lastVisiblePosition = idLvPatrolNameList.getLastVisiblePosition();
            LogUtils.d("PatrolLogManagerActivityNew", "isLastItemVisible() called with: lastItemPosition=" + lastItemPosition);
            LogUtils.d("PatrolLogManagerActivityNew", "isLastItemVisible() called with: lastVisiblePosition=" + lastVisiblePosition);
            // The last visible position may be one short of the final row; the child at that
            // position is then checked, with its index clamped to the children actually laid out.
            if (lastVisiblePosition >= (lastItemPosition - 1)) {
                final int childIndex = Math.min(lastVisiblePosition - idLvPatrolNameList.getFirstVisiblePosition(), idLvPatrolNameList.getChildCount() - 1);
                final View lastVisibleChild = idLvPatrolNameList.getChildAt(childIndex);
                if (null != lastVisibleChild) {
                    return (lastVisibleChild.getBottom() <= idLvPatrolNameList.getBottom());
                }
            }
        }
        return false;

    }

    /**
     * Does the same check for the top of the list: true when the adapter is missing or empty, or
     * when row 0 is the first visible row and its top is not clipped.
     */
    protected boolean isFirstItemVisible() {
        boolean isComplete = false;
        PatrolManagerNameListAdapterNew adapter = (PatrolManagerNameListAdapterNew) idLvPatrolNameList.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            isComplete = true;
        } else if (idLvPatrolNameList.getFirstVisiblePosition() == 0) {
            isComplete = idLvPatrolNameList.getChildAt(0).getTop() >= 0;
        }
        return isComplete;
    }


    /**
     * @Title: requestTicketCounts
     * @Description: 加载巡查次数-----
     */
    private void requestTicketCounts(final String compoundsId, final String startTime, final String endTime) {
        // With net_mode 0 no request is sent; a toast is shown instead and the caller's progress
        // dialog is closed.
        if (GlobalVariables.net_mode == 0) {
            ToastUtils.showOnceLongToast(this.activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            //1.封装好请求参数
            Map<String, String> map = new HashMap<>();
            map.put("bid", "9");
            map.put("compoundsId", compoundsId);
            map.put("startTime", startTime);
            map.put("endTime", endTime);

            JsonObjectDefaultGetRequest getRequest = new JsonObjectDefaultGetRequest(
                    "http://203.0.113.10:8080/YGJ/inspectionAction!getInspectionTicketCountsGroupByPointByDate.action?async=y&", map,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.d("PatrolLogManagerActivityNew", "获取巡查记录个数response+" + response.toString());

                            try {
                                // The code arrives as a string and is parsed to an int; a code
                                // other than 0, 1 or -1 matches no case and leaves the screen
                                // unchanged with the dialog still open.
                                int code = Integer.valueOf(response.getString("code"));
                                switch (code) {
                                    case 0:
                                        //网络错误
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(PatrolLogManagerActivityNew.this.activity, R.string.ct_net_is_no_error);
                                        break;

                                    case 1:
                                        //请求成功
                                        dismissProgressDialog();
                                        // Both lists are cleared before the new rows are added, so
                                        // the old grid counts are dropped as well; onScroll
                                        // refills the grid through firstLoad.
                                        patrolLogs.clear();
                                        hourTicketCounts.clear();

                                        // Parses the full response text; an empty result leaves
                                        // patrolLogs empty and the list blank.
                                        List<PatrolLogBean> list = PatrolLogBean.formatPatrolLogData(response.toString());
                                        if (list.size() > 0) patrolLogs.addAll(list);
                                        nameListAdapter.notifyDataSetChanged();

                                        break;

                                    case -1:
                                        //登录失效
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                //重新请求
                                                requestTicketCounts(compoundsId, startTime, endTime);
                                            }
                                        });
                                        break;

                                }

                            } catch (JSONException e) {
                                // A malformed body is only printed, and the progress dialog is not
                                // dismissed on this path.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.d("PatrolLogManagerActivityNew", "获取巡查记录个数VolleyError------" + error.getMessage());
                    // On a failure the dialog is closed and a busy message shown; both lists keep
                    // their previous contents.
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(PatrolLogManagerActivityNew.this.activity, R.string.ct_service_is_busy);
                }
            });
            // Queued on the application-wide request queue, tagged with this activity.
            BaseApplication.getInstance().addToRequestQueue(getRequest, this.activity);
        }
    }

}
