/*
 * Shows the signed-in user's personal notices in a pull-to-refresh list, pages them in from a
 * server, and lets the user mark notices read, open a send-message screen, or enter a checkbox
 * mode to delete several at once. Volley listeners change the shared noticeList in place and then
 * notify the adapter, which draws from that same list and keeps the checked state keyed by row
 * index. Views are bound in onCreateView before onActivityCreated wires the listeners and sends
 * the first count and list requests. Integer events from the event bus, registered in
 * onActivityCreated and unregistered in onDestroy, reload the list or drive the selection header.
 */
package com.velviro.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseApplication;
import com.velviro.base.BaseFragment;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.DeviceInfoUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.message.activity.NoticeCenterActivity;
import com.velviro.message.activity.SendMessToOthreActivity;
import com.velviro.message.adapter.PersonNoticeListAdapter;
import com.velviro.message.bean.NoticeBean;
import com.velviro.message.bean.NoticeSmsReportsBean;
import com.velviro.message.bean.ReceiveEmployeeBean;
import com.velviro.message.bean.SendEmployeeBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonNoticeFragment extends BaseFragment implements View.OnClickListener,
    PullToRefreshBase.OnRefreshListener<ListView> {

  private static final String TAG = PersonNoticeFragment.class.getSimpleName();
  private View rootView;

  @Bind(R.id.noinfo_tv)
  TextView noinfoTv;
  @Bind(R.id.id_ll_no_info_all)
  LinearLayout idLlNoInfoAll;
  @Bind(R.id.id_refresh_listview)
  PullToRefreshListView idRefreshListview;

  @Bind(R.id.id_notice_selected_fl)
  FrameLayout idNoticeSelectedFl;
  /**
   * True while the action-bar frame is open; showSelectedBar flips it at once, even when the exit
   * animation is still running.
   */
  public boolean isOpenSelected;
  @Bind(R.id.id_sendmess_tv)
  TextView idSendmessTv;
  @Bind(R.id.id_selected_allread_tv)
  TextView idSelectedAllreadTv;
  @Bind(R.id.id_delete_tv)
  TextView idDeleteTv;

  @Bind(R.id.id_rl_selected_all)
  RelativeLayout id_rl_selected_all;
  @Bind(R.id.id_mess_selected_all_ll)
  LinearLayout id_mess_selected_all_ll;
  @Bind(R.id.id_ll_selected_botttom_all)
  LinearLayout id_ll_selected_botttom_all;
  @Bind(R.id.id_tv_selected_delete)
  TextView id_tv_selected_delete;
  @Bind(R.id.id_img_back)
  ImageView id_img_back;
  @Bind(R.id.id_tv_selected_title)
  TextView id_tv_selected_title;
  @Bind(R.id.id_tv_selected_title_nums)
  TextView id_tv_selected_title_nums;
  @Bind(R.id.id_tv_selected_all)
  TextView id_tv_selected_all;
  @Bind(R.id.id_line_selected_botttom)
  View id_line_selected_botttom;

  private PersonNoticeListAdapter adapter;
  /**
   * The same list instance is handed to the adapter, so it is cleared and appended in place and
   * never reassigned; otherwise the adapter would keep drawing the old rows.
   */
  private List<NoticeBean> noticeList = new ArrayList<NoticeBean>();
  private NoticeCenterActivity activity;
  private Animation enterAnimation;
  private Animation exitAnimation;
  /**
   * One-based page number sent with each list request. nextSearch raises it before a request, each
   * failure path lowers it again, and a pull-down or a list-reload event resets it to 1.
   */
  private int currentPage = 1;
  /**
   * Mirrors the select-all toggle; setSelectMode(false) resets it along with the button text.
   */
  private boolean allChecked = false;


  /**
   * Built with only a callback, so it posts to the looper of the thread that constructs the
   * fragment. Returning false also lets the handler's own handleMessage run, and that method does
   * nothing by default.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case 34: // 没有更多数据
          // Without this call, the pull-up footer would keep spinning after a refused next-page
          // pull.
          idRefreshListview.onRefreshComplete();
          ToastUtils.showOnceLongToast(activity, R.string.ct_no_result);
          break;
      }
      return false;
    }
  });


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.ct_fragment_personnotice_list, container, false);
    // Fills every @Bind field from rootView. Nothing may touch those views before this call, and
    // the bindings are released again in onDestroyView.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host to be NoticeCenterActivity, because mUserBean and small_title_2
    // are read from it later.
    activity = (NoticeCenterActivity) getActivity();
    CtUtil.registerEventBus(this);
    findViewById();
    setListener();
    // The order matters: setListener loads the animations that showSelectedBar plays, and initData
    // creates the adapter that the click and event handlers use.
    initData();
  }

  @Override
  protected void findViewById() {

  }

  @Override
  protected void setListener() {
    idRefreshListview.setOnRefreshListener(this);
    enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
    // Only the exit animation has a listener; the frame is hidden when it ends, so the bar
    // animates out before its container disappears.
    exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
    exitAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // 退出动画结束后,让勾选的区域隐藏
        idNoticeSelectedFl.setVisibility(View.GONE);
      }
    });
  }

  @Override
  protected void initData() {
    noinfoTv.setText("还没有人给你发消息哦");
    // BOTH enables a pull from the top, which reloads page 1, and a pull from the bottom, which
    // loads the next page; onRefresh tells them apart through getCurrentMode.
    idRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
    ListView actualListView = idRefreshListview.getRefreshableView();
    // The adapter shares noticeList and receives the current user's id from the host activity.
    adapter =
        new PersonNoticeListAdapter(activity, noticeList, activity.mUserBean.getId(), false);
    actualListView.setAdapter(adapter);
    // The list shows the "no info" layout by itself whenever the adapter has no rows.
    actualListView.setEmptyView(idLlNoInfoAll);

    // The adapter reports a single report id, or a flag for all, when a row should be marked read;
    // the call goes straight to the server request.
    adapter.setOnCategoriesZeroClickLister(new PersonNoticeListAdapter.OnCategoriesZeroClickLister() {

      @Override
      public void OnCategoriesZero(String reportId, boolean allRead) {
        requestUpdateCategories(reportId, allRead);
      }
    });

    loadProgressDialog("正在加载");
    // The request code is read from preferences under "jkey_phone_imei", with the device's IMEI
    // passed as the third argument; every request in this class repeats the same lookup.
    String imei =
        PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil
            .getAndroidDeviceInfo(activity).getImei());
    // 统计一下各消息数目
    RequestManage.getInstance().requestNoticeCounts(activity, imei, "1");
    // 请求消息列表数据
    requestNoticeList(imei, "1");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view bindings made in onCreateView.
    ButterKnife.unbind(this);
  }

  @Override
  public void onDestroy() {
    if (handler != null) {
      // Drops any pending "no more data" message, so its toast cannot fire after the fragment is
      // destroyed.
      handler.removeCallbacksAndMessages(null);
    }
    if (exitAnimation != null) {
      // Cancelling and then nulling each animation stops pending callbacks, such as the exit
      // listener's hide step, from running on a destroyed fragment.
      exitAnimation.cancel();
      exitAnimation = null;
    }
    if (enterAnimation != null) {
      enterAnimation.cancel();
      enterAnimation = null;
    }
    // Matches the registration in onActivityCreated; after this, onEventMainThread gets no more
    // events.
    CtUtil.unregisterEventBus(this);
    super.onDestroy();
  }

  /**
   * 显示或隐藏操作栏
   * 
   * @param withAnimation 是否使用动画
   */
  public void showSelectedBar(boolean withAnimation) {
    // When hiding with animation, the frame stays visible until the exit listener hides it. When
    // hiding without animation, it goes at once. When showing, the frame is made visible straight
    // away and only the inner layout animates in.
    if (isOpenSelected) {
      if (withAnimation) {
        id_mess_selected_all_ll.startAnimation(exitAnimation);
      } else {
        idNoticeSelectedFl.setVisibility(View.GONE);
      }
      isOpenSelected = false;
    } else {
      if (withAnimation) {
        id_mess_selected_all_ll.startAnimation(enterAnimation);
      }
      idNoticeSelectedFl.setVisibility(View.VISIBLE);
      isOpenSelected = true;
    }
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // The mode reports which end the user pulled; any other value does nothing.
    switch (idRefreshListview.getCurrentMode()) {
      case PULL_FROM_END:
        nextSearch();
        break;
      case PULL_FROM_START:
        // Going back to page 1 makes the success handler clear the list before adding the fresh
        // results.
        currentPage = 1;
        String imei =
            PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil
                .getAndroidDeviceInfo(activity).getImei());
        requestNoticeList(imei, "1");
        break;
      default:
        break;
    }
  }

  /**
   * 加载下一页数据
   */
  public void nextSearch() {
    // The total page count is read from preferences, with 0 as the default, so no next page is
    // requested when nothing is stored. Example: with 3 pages and currentPage 2, page 3 is
    // requested; at page 3, 3 > 3 fails and message 34 is sent instead.
    if (PreferencesUtils.getInt(activity, "jkey_current_personnotices_pages", 0) > currentPage) {
      currentPage++;
      String imei =
          PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil
              .getAndroidDeviceInfo(activity).getImei());
      requestNoticeList(imei, "1");
      LogUtils.d(TAG, "currentPage---------" + currentPage);
    } else {
      // Sending through the handler means the refresh completion and toast run on a later loop
      // pass, after onRefresh has returned.
      handler.sendEmptyMessage(34);
    }
  }

  @Override
  @OnClick({R.id.id_notice_selected_fl, R.id.id_selected_allread_tv, R.id.id_sendmess_tv,
      R.id.id_tv_selected_delete, R.id.id_delete_tv, R.id.id_tv_selected_all, R.id.id_img_back})
  public void onClick(View v) {
    // Rapid repeat taps are dropped, so one tap cannot start two requests or two mode switches.
    if (!CtUtil.isFastDoubleClick()) {
      switch (v.getId()) {
        // Tapping the frame around the action bar closes the bar.
        case R.id.id_notice_selected_fl:
          showSelectedBar(true);
          break;
        case R.id.id_selected_allread_tv:
          showSelectedBar(true);
          // Joins every report id of every notice with commas and trims the last comma; ids 7 and
          // 9 become "7,9,", which is trimmed to "7,9". Nothing is sent when no report exists.
          StringBuffer sbf2 = new StringBuffer();
          if (noticeList != null && noticeList.size() > 0) {
            for (NoticeBean nb : noticeList) {
              List<NoticeSmsReportsBean> snbs = nb.getSmsReports();
              if (snbs != null && snbs.size() > 0) {
                for (NoticeSmsReportsBean nsb : snbs) {
                  sbf2.append(nsb.getId());
                  sbf2.append(",");
                }
              }
            }
            if (sbf2.length() > 0) {
              requestUpdateCategories(sbf2.substring(0, sbf2.length() - 1), true);
            }
          }
          break;
        case R.id.id_sendmess_tv:
          // The bar closes without animation because a new screen is about to cover this one.
          showSelectedBar(false);
          startActivity(new Intent(activity, SendMessToOthreActivity.class));
          break;
        case R.id.id_delete_tv:
          // The delete option closes the bar, turns on checkboxes and shows the hint header, since
          // nothing is checked yet.
          showSelectedBar(false);
          setSelectMode(true);
          updateSelectedTitle();
          break;
        case R.id.id_tv_selected_all: // 全选全不选
          if (allChecked) {
            id_tv_selected_all.setText(R.string.ct_notice_checkall_text);
            allChecked = false;
          } else {
            id_tv_selected_all.setText(R.string.ct_notice_nocheckall_text);
            allChecked = true;
          }
          // Clearing first and then writing one entry for each current index leaves no stale
          // entries behind. Event 50 then comes back through onEventMainThread to refresh the
          // header count.
          adapter.getSba().clear();
          for (int i = 0; i < noticeList.size(); i++) {
            adapter.getSba().put(i, allChecked);
          }
          adapter.notifyDataSetChanged();
          CtUtil.sendEventBusPost(50);
          break;
        case R.id.id_tv_selected_delete: // 删除
          List<Integer> selectedIndexs = adapter.getSelectedNoticeIndexList(true);
          // The return leaves onClick completely, so no dialog or request is started.
          if (selectedIndexs.size() <= 0) {
            ToastUtils.showShortToast(activity, "您还未选择需要删除的消息");
            return;
          }
          // Builds entries of the form "reportId-flag" joined by commas, with 1 appended when the
          // current user is the report's receiver or sender. Example: reports 12 and 15 both
          // received by the user give "12-1,15-1" after the trailing comma is cut. The list is
          // known to be non-empty here, so the setLength below never goes negative.
          StringBuffer sbf = new StringBuffer();
          for (Integer integer : selectedIndexs) {
            NoticeSmsReportsBean nsrb = adapter.getSmsReportBean(noticeList.get(integer));
            sbf.append(nsrb.getId());
            sbf.append("-");
            ReceiveEmployeeBean reb = nsrb.getReceiveEmployee();
            SendEmployeeBean seb = nsrb.getSenderEmployee();
            if (activity.mUserBean.getId().equals(reb.getId())) {
              sbf.append(1);
            } else if (activity.mUserBean.getId().equals(seb.getId())) {
              sbf.append(1);
            }
            sbf.append(",");
          }
          sbf.setLength(sbf.length() - 1);
          LogUtils.d(TAG, "当前需要删除的SmsReportID为----->>>>>" + sbf.toString());
          loadProgressDialog("正在删除");
          // The row indices travel with the ids, so the success handler can remove the same rows
          // from noticeList.
          requestDeleteNotices(selectedIndexs, sbf.toString());
          break;
        case R.id.id_img_back:
          // The back arrow leaves checkbox mode, and setSelectMode clears all checks.
          setSelectMode(false);
          break;
      }
    }
  }

  /**
   * 设置选择删除模式
   * 
   * @param isShowCheckBox 是否显示勾选框
   */
  private void setSelectMode(boolean isShowCheckBox) {
    // Entering the mode hides the activity's small title, anchors the list below the selection
    // header, and shows the header, the bottom bar and its divider. Leaving does the reverse and
    // also wipes the checked map and the select-all state.
    if (isShowCheckBox) {
      activity.small_title_2.setVisibility(View.GONE);
      RelativeLayout.LayoutParams laParams =
          (RelativeLayout.LayoutParams) idRefreshListview.getLayoutParams();
      // addRule overwrites the existing BELOW anchor on the same params object, and
      // setLayoutParams is needed for the change to take effect.
      laParams.addRule(RelativeLayout.BELOW, R.id.id_rl_selected_all);
      idRefreshListview.setLayoutParams(laParams);
      id_rl_selected_all.setVisibility(View.VISIBLE);
      id_ll_selected_botttom_all.setVisibility(View.VISIBLE);
      id_line_selected_botttom.setVisibility(View.VISIBLE);
    } else {
      id_rl_selected_all.setVisibility(View.GONE);
      RelativeLayout.LayoutParams laParams =
          (RelativeLayout.LayoutParams) idRefreshListview.getLayoutParams();
      laParams.addRule(RelativeLayout.BELOW, R.id.title);
      idRefreshListview.setLayoutParams(laParams);
      activity.small_title_2.setVisibility(View.VISIBLE);
      adapter.getSba().clear();
      allChecked = false;
      id_tv_selected_all.setText(R.string.ct_notice_checkall_text);
      id_ll_selected_botttom_all.setVisibility(View.GONE);
      id_line_selected_botttom.setVisibility(View.GONE);
    }
    // Both branches tell the adapter whether to draw checkboxes, then redraw the rows.
    adapter.setShowSelect(isShowCheckBox);
    adapter.notifyDataSetChanged();
  }

  /**
   * 刷新选择删除时的标题
   */
  private void updateSelectedTitle() {
    // Counts the checked rows; with 3 checked, the header shows the "has checked" title and a
    // visible "3条" label, and with 0 it shows the hint and hides the count.
    int selectedNum = adapter.getSelectedNoticeIndexList(false).size();
    if (selectedNum > 0) {
      id_tv_selected_title.setText(R.string.ct_notice_hascheck_text);
      id_tv_selected_title_nums.setText(selectedNum + "条");
      id_tv_selected_title_nums.setVisibility(View.VISIBLE);
    } else {
      id_tv_selected_title.setText(R.string.ct_notice_check_hint_text);
      id_tv_selected_title_nums.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws the rows from the current list on each resume; the null check covers a resume that
    // comes before initData has created the adapter.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
      LogUtils.d(TAG, "onResume-----------------");
    }
  }

  /**
   * 处理事件总线消息:刷新列表、进入选择模式、更新已选数量
   */
  public void onEventMainThread(Integer msgInteger) {
    // Called on the main thread by the event bus registered in onActivityCreated. 48 and 51 reload
    // page 1, 49 enters checkbox mode, 50 refreshes the header count, and other values are
    // ignored.
    switch (msgInteger) {
      case 48:
      case 51:
        currentPage = 1;
        String imei =
            PreferencesUtils.getString(activity, "jkey_phone_imei", DeviceInfoUtil
                .getAndroidDeviceInfo(activity).getImei());
        requestNoticeList(imei, "1");
        break;
      case 49:
        setSelectMode(true);
        updateSelectedTitle();
        break;
      case 50:
        updateSelectedTitle();
        break;
    }
  }

  /**
   * 请求我的消息列表
   */
  private void requestNoticeList(final String code, final String categories) {
    // When offline, the page is rolled back so the next pull retries it. Example: nextSearch moved
    // currentPage from 2 to 3, and this returns it to 2. The dialog and the refresh spinner are
    // closed here too.
    if (GlobalVariables.net_mode == 0) {
      if (currentPage > 1) currentPage--;
      dismissProgressDialog();
      idRefreshListview.onRefreshComplete();
      ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
      return;
    } else {
      Map<String, String> maps = new HashMap<String, String>();
      maps.put("bid", "9");
      // The page number is read when the request is built, so a later change to currentPage does
      // not affect a request already queued.
      maps.put("page", String.valueOf(currentPage));
      maps.put("code", code);
      maps.put("categories", categories);
      JsonObjectDefaultGetRequest jdgq =
          new JsonObjectDefaultGetRequest(
              "http://203.0.113.10:8080/YGJ/smsAction!getSmsByFuzzyCondition.action?async=y&", maps,
              new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                  JSONObject jo = (JSONObject) response;
                  handleResponse(jo);
                }

                public void handleResponse(JSONObject response) {
                  LogUtils.d(TAG, " 获取消息列表response+" + response.toString());
                  if (response != null) {
                    try {
                      // The server's "code" field is parsed from a string into an int and then
                      // chosen by value.
                      switch (Integer.valueOf(response.getString("code"))) {
                        case -1: // 重新登录
                          // After the session is renewed, the same request is sent again with the
                          // same code and categories, and it uses whatever currentPage is at that
                          // moment.
                          RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                              new RequestManage.DoNextRequestListener() {
                                @Override
                                public void beginRequest() {
                                  requestNoticeList(code, categories);
                                }
                              });
                          break;
                        case 0:
                          // A server-side failure rolls the page back the same way the offline and
                          // error paths do.
                          if (currentPage > 1) currentPage--;
                          dismissProgressDialog();
                          ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                          break;
                        case 1:
                          dismissProgressDialog();
                          // Page 1 replaces the list, and any later page is appended to it.
                          if (currentPage == 1) {
                            noticeList.clear();
                          }
                          List<NoticeBean> nbs =
                              NoticeBean.formatTaskData(response.toString());
                          noticeList.addAll(nbs);
                          adapter.notifyDataSetChanged();
                          // After the redraw, the adapter is asked to set up its selection state
                          // again for the new list contents.
                          adapter.initSelected();
                          break;
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                  // This runs for every response that reaches the handler, including the re-login
                  // path, so the spinner stops even while the retry is pending.
                  idRefreshListview.onRefreshComplete();
                }

              }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  LogUtils.d(TAG, " 获取消息列表VolleyError------" + error.getMessage());
                  // Volley errors also undo the page increment, so the same page is asked for
                  // again next time.
                  if (currentPage > 1) currentPage--;
                  dismissProgressDialog();
                  idRefreshListview.onRefreshComplete();
                  ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
              });
      // 将请求加入全局队列中
      BaseApplication.getInstance().addToRequestQueue(jdgq, this);
    }
  }

  /**
   * 已读请求
   */
  protected void requestUpdateCategories(final String smsReportId, final boolean isAllRead) {
    // Unlike the list and delete requests, this path opens no progress dialog, so it only shows a
    // toast.
    if (GlobalVariables.net_mode == 0) {
      ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
      return;
    } else {
      Map<String, String> map = new HashMap<String, String>();
      // Carries either a single report id from the adapter or the comma-joined list built by
      // mark-all-read.
      map.put("smsReportIds", smsReportId);
      JsonObjectDefaultGetRequest jdor =
          new JsonObjectDefaultGetRequest(
              "http://203.0.113.10:8080/YGJ/smsAction!updateSmsToReadReportStatus.action?async=y&", map,
              new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                  JSONObject jo = (JSONObject) response;
                  handleResponse(jo);

                }

                public void handleResponse(JSONObject response) {
                  LogUtils.d(TAG, isAllRead + "isAllRead已读请求response+" + response.toString());
                  try {
                    if (response != null) {
                      switch (Integer.valueOf(response.getString("code"))) {
                        case -1: // 重新登录
                          RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                              new RequestManage.DoNextRequestListener() {
                                @Override
                                public void beginRequest() {
                                  // The retry reuses the same id string and mode after re-login.
                                  requestUpdateCategories(smsReportId, isAllRead);
                                }
                              });
                          break;
                        case 0:
                          LogUtils.d(TAG, "提交已读失败");
                          break;
                        case 1: // 正常返回
                          // In single mode, the matching report's status is set to "1", and
                          // isAddOver breaks out of both loops after the first match. In all mode,
                          // every loaded report is marked read whatever ids were sent, and the
                          // rows are redrawn.
                          if (!isAllRead) {
                            boolean isAddOver = false;
                            for (NoticeBean nb : noticeList) {
                              List<NoticeSmsReportsBean> snbs = nb.getSmsReports();
                              if (snbs != null && snbs.size() > 0) {
                                for (NoticeSmsReportsBean bean : snbs) {
                                  if (bean.getId().equals(smsReportId)) {
                                    bean.setStatus("1");
                                    isAddOver = true;
                                    break;
                                  }
                                }
                              }
                              if (isAddOver) {
                                break;
                              }
                            }
                          } else {
                            for (NoticeBean nb : noticeList) {
                              List<NoticeSmsReportsBean> snbs = nb.getSmsReports();
                              if (snbs != null && snbs.size() > 0) {
                                for (NoticeSmsReportsBean bean : snbs) {
                                  bean.setStatus("1");
                                }
                              }
                            }
                            adapter.notifyDataSetChanged();
                          }
                          // 更新标题上的小圆红点展示
                          String imei =
                              PreferencesUtils.getString(activity,
                                  "jkey_phone_imei", DeviceInfoUtil
                                      .getAndroidDeviceInfo(activity).getImei());
                          RequestManage.getInstance().requestIsHaveUnReadSms(activity, imei);
                          break;
                      }
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                  LogUtils.d(TAG, "已读请求VolleyError------" + error.getMessage());
                  ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
              });
      // 将请求加入全局队列中
      BaseApplication.getInstance().addToRequestQueue(jdor, this);
    }
  }

  /**
   * 批量删除集合里的消息
   * 
   * @param selectedIndexList 需要删除的条目下标
   * @param mSmsReportIds 需要删除的SmsReportID
   */
  private void requestDeleteNotices(final List<Integer> selectedIndexList,
      final String mSmsReportIds) {
    if (GlobalVariables.net_mode == 0) {
      // Closes the "deleting" dialog that onClick opened before calling this method.
      dismissProgressDialog();
      ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
      return;
    } else {
      Map<String, String> map = new HashMap<String, String>();
      map.put("bid", "9");
      map.put("smsReportIds", mSmsReportIds);
      JsonObjectDefaultGetRequest jdgr =
          new JsonObjectDefaultGetRequest(
              "http://203.0.113.10:8080/YGJ/smsAction!deleteSms.action?async=y&", map,
              new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                  JSONObject jo = (JSONObject) response;
                  handleResponse(jo);
                }

                public void handleResponse(JSONObject response) {
                  LogUtils.d(TAG, "删除response+" + response.toString());
                  if (response != null) {
                    try {
                      switch (Integer.valueOf(response.getString("code"))) {
                        case -1: // 重新登录
                          RequestManage.getInstance().requestLoginWhenSessionDead(activity,
                              new RequestManage.DoNextRequestListener() {
                                @Override
                                public void beginRequest() {
                                  // After re-login, the same indices and ids are sent again.
                                  requestDeleteNotices(selectedIndexList, mSmsReportIds);
                                }
                              });
                          break;
                        case 0:
                          dismissProgressDialog();
                          ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                          break;
                        case 1: // 删除成功
                          dismissProgressDialog();
                          LogUtils.d(TAG, "删除前notiveList.size()-------" + noticeList.size());
                          // Beans are gathered by index first and removed in a single pass.
                          // Removing by index in a loop would shift later rows: for indices [1, 3]
                          // in a list of 5, removing index 1 first would make the second removal
                          // hit what was row 4.
                          List<NoticeBean> goToRemoveList = new ArrayList<NoticeBean>();
                          for (int i = 0; i < selectedIndexList.size(); i++) {
                            LogUtils.d(TAG, "当前需要删除的下标为----->>>>>" + selectedIndexList.get(i));
                            goToRemoveList.add(noticeList.get(selectedIndexList.get(i)));
                          }
                          noticeList.removeAll(goToRemoveList);
                          LogUtils.d(TAG, "删除后notiveList.size()-------" + noticeList.size());
                          // Leaving checkbox mode also clears the adapter's index-keyed checks,
                          // which no longer match the shortened list.
                          setSelectMode(false);
                          adapter.notifyDataSetChanged();
                          // 更新标题上的小圆红点展示
                          String imei =
                              PreferencesUtils.getString(activity,
                                  "jkey_phone_imei", DeviceInfoUtil
                                      .getAndroidDeviceInfo(activity).getImei());
                          RequestManage.getInstance().requestIsHaveUnReadSms(activity, imei);
                          break;
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                }

              }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                  LogUtils.d(TAG, "删除VolleyError------" + error.getMessage());
                  // On a Volley error, the dialog closes and a "service busy" toast shows; the
                  // list and selection stay unchanged.
                  dismissProgressDialog();
                  ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
              });
      // 将请求加入全局队列中
      BaseApplication.getInstance().addToRequestQueue(jdgr, this);
    }
  }

}
