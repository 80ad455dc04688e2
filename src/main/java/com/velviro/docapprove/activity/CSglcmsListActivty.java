/*
 * Shows the approval steps of one purchase requisition, taken from a parcelable bean in the
 * launching intent. In review mode (tagType 3) it lets the user return the order to its drafter,
 * return it one level, or approve it with a written opinion. onCreate binds the views and then
 * calls init, which fills the list and, only in review mode, adds the opinion footer, the
 * right-hand button and the popup animations. The right button and the outside frame open or close
 * the popup through showSelectedBar, and each action label closes it, checks the opinion and posts
 * one request. All three request methods follow the same pattern: skip the request when net_mode
 * is 0, retry after re-login on code -1, and on code 1 close this screen and CSgDetailActivity
 * once the user confirms the success dialog.
 */
package com.velviro.docapprove.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultPostRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.docapprove.adapter.CSglcmsListAdapter;
import com.velviro.docapprove.bean.CSgBean;
import com.velviro.docapprove.bean.CSglcmsBean;
import com.velviro.docapprove.bean.CSgmBean;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**采购审批流程明细
 * ClassName:CSglcmsListActivty
 *
 */
public class CSglcmsListActivty extends BaseActivity implements View.OnClickListener {

	private static final String logTag = CSglcmsListActivty.class.getSimpleName();
	
	/**
	 * Kept as this so that anonymous listeners can pass it as the Context.
	 */
	private CSglcmsListActivty activity;
	@Bind(R.id.id_lv_csglcms_list)
	ListView idLvCsglcmsList;
	private CSglcmsListAdapter adapter;
	
	/**
	 * Filled once in init from the bean, and the adapter is given this same list instance. Its
	 * last element is treated as the final approval level when submitting.
	 */
	private List<CSglcmsBean>  csglcmsList = new ArrayList<CSglcmsBean>();
	
	@Bind(R.id.noinfo_tv) TextView noinfoTv;
	@Bind(R.id.id_ll_no_info_all) LinearLayout idLlNoInfoAll;
	
	/*****弹框选择部分********/
	@Bind(R.id.id_tv_selected_four) TextView idTvSelectedFour;//退回制单人
	@Bind(R.id.id_view_line_four) View idViewLineFour;
	@Bind(R.id.id_tv_selected_five) TextView idTvSelectedFive;//退回上一级
	@Bind(R.id.id_view_line_five) View idViewLineFive;
	
	@Bind(R.id.id_tv_selected_six) TextView idTvSelectedSix;//提交
	
	@Bind(R.id.id_selected_all_ll) LinearLayout idSelectedAllLl;
	@Bind(R.id.id_fl_selected_outside) FrameLayout idFlSelectedOutside;
	private Animation enterAnim, exitAnim;
	/**
	 * True while the popup is shown; only showSelectedBar changes it.
	 */
	public boolean isOpenSelected;
	
	private CSgBean csgBean;
	/**
	 * The sn of the step whose status is "审批", stored as a string. It stays null when no step
	 * matches or when the screen is not in review mode.
	 */
	private String currentSn;
	/**
	 * Only created in review mode, where it lives in the list footer.
	 */
	EditText fpsContentEdit;
	private UserBean userBean;
	//公司信息
	private CompoundsBean compoundsBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before ButterKnife.bind, because bind looks up the views in the
		// inflated layout; init then uses those bound fields.
		setContentView(R.layout.ct_activity_csglcms_list);
		
		activity = this;
		ButterKnife.bind(this);
		
		
		
		//初始化titlenavbar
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
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		
		// The no-info text is set here, so the empty view shows that hint whenever the list has no
		// rows.
		noinfoTv.setText(R.string.ct_type_noinfo_hint);
		
		//获取用户信息
		userBean = CtUtil.getBindUserBean(activity);
		//获取公司信息
		compoundsBean = CtUtil.getBindCompoundsBean(activity, userBean);
		
		Intent intent = getIntent();
		if (intent != null) {
			// The bean is read under the key "CSgBean", and its step list is copied into
			// csglcmsList before the adapter is created.
			csgBean = intent.getParcelableExtra("CSgBean");
			csglcmsList.addAll(csgBean.getcSglcmsList());
			
			
			// If the extra is absent it defaults to -1, which falls to the default branch and
			// changes nothing beyond the list.
			int tagType = intent.getIntExtra("tagType", -1);
			switch (tagType) {
				case 3://审核
					
					mTitleTextView.setText(R.string.ct_docapprove_approval_fps_hint);
					
					// This right-hand button exists only in review mode; HandleRightNavBtn makes
					// it open and close the popup.
					showRightTxtBtn(mTitleTextView.getResources().getString(R.string.ct_select_text));
					idTvSelectedFour.setText(R.string.ct_docapprove_back_to_drafters_approval);
					idTvSelectedFour.setVisibility(View.VISIBLE);
					idViewLineFour.setVisibility(View.VISIBLE);
					idTvSelectedFive.setVisibility(View.VISIBLE);
					idViewLineFive.setVisibility(View.VISIBLE);
					idTvSelectedSix.setVisibility(View.VISIBLE);
					
					//获取当前节点sn
					for (CSglcmsBean cSglcmsBean : csglcmsList) {
						if("审批".equals(cSglcmsBean.get状态())){
							currentSn = cSglcmsBean.getSn()+"";
						}
					}
					
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The footer holds the opinion box, which is prefilled from a string resource
					// so the user can submit without typing. It is added before setAdapter, the
					// order older ListView versions require.
					RelativeLayout fpsRootRl = (RelativeLayout) inflater.inflate(R.layout.ct_inclued_csglcmslist_foot, null);
					//审批意见输入框
					fpsContentEdit = ButterKnife.findById(fpsRootRl,R.id.id_edit_fps_content);
					fpsContentEdit.setText(R.string.ct_docapprove_fps_type_allow);
					
					//添加脚
					idLvCsglcmsList.addFooterView(fpsRootRl);
					
					//弹框动画
					enterAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_enter);
					exitAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_selectedbar_out);
					// The outside frame is hidden only when the exit animation ends, so the popup
					// visibly animates away instead of vanishing at once.
					exitAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							idFlSelectedOutside.setVisibility(View.GONE);
						}
					});
					
					break;
					
				// Opinion mode only retitles the screen. No footer, popup or animations are
				// created, so fpsContentEdit and both animations stay null.
				case 4://审批意见
					
					mTitleTextView.setText(R.string.ct_docapprove_approval_opinion_hint);
					
					break;
					
				default:
					break;
			}
			
		}
		
		//适配器
		adapter = new CSglcmsListAdapter(activity, csglcmsList);
		idLvCsglcmsList.setAdapter(adapter);
		// The no-info layout is shown in place of the list when the adapter reports no steps.
		idLvCsglcmsList.setEmptyView(idLlNoInfoAll);
		
	}


	@Override
	protected void HandleRightNavBtn() {
		//显示或隐藏弹框
		showSelectedBar();
	}
	

	@Override
	protected void onDestroy() {
		// Cancelling the animations stops a pending onAnimationEnd from touching views after
		// destruction. The null checks cover every mode except review mode, where the animations
		// are never loaded.
		if (exitAnim != null) {
			exitAnim.cancel();
			exitAnim = null;
		}
		if (enterAnim != null) {
			enterAnim.cancel();
			enterAnim = null;
		}
		super.onDestroy();
	}
	
	
	@OnClick({R.id.id_fl_selected_outside
		,R.id.id_tv_selected_four
		,R.id.id_tv_selected_five
		,R.id.id_tv_selected_six})
	@Override
	public void onClick(View v) {
		// Rapid repeated taps are ignored here as well as by the binder's debouncing listener.
		if (CtUtil.isFastDoubleClick()) {
			return;
		}
				
		switch (v.getId()) {
			case R.id.id_fl_selected_outside:
				showSelectedBar();
				break;
				
				
			case R.id.id_tv_selected_four://退回制单人
				// Each action first calls showSelectedBar while the popup is open, which plays the
				// exit animation. The popup therefore closes even when a blank opinion stops the
				// action.
				showSelectedBar();
				
				String fpsContent4 = fpsContentEdit.getText().toString().trim();
				// A blank or whitespace-only opinion shows a toast and sends nothing.
				if(StringUtils.isBlank(fpsContent4)){
					ToastUtils.showOnceToast(activity, R.string.ct_docapprove_input_fps_hint);
					break;
				}
				// The progress dialog is dismissed by the request method when there is no network,
				// on a Volley error, or on code 0 or 1.
				loadProgressDialog("正在提交");
				backToDrafters(csgBean.get申购单号(), currentSn, fpsContent4);
				break;
				
				
			case R.id.id_tv_selected_five://退回上一级
				showSelectedBar();
				
				String fpsContent5 = fpsContentEdit.getText().toString().trim();
				if(StringUtils.isBlank(fpsContent5)){
					ToastUtils.showOnceToast(activity, R.string.ct_docapprove_input_fps_hint);
					break;
				}
				loadProgressDialog("正在提交");
				cancelToLastLevel(csgBean.get申购单号(), currentSn, fpsContent5);
				
				break;
				
				
			case R.id.id_tv_selected_six://提交
				showSelectedBar();
				
				String fpsContent6 = fpsContentEdit.getText().toString().trim();
				if(StringUtils.isBlank(fpsContent6)){
					ToastUtils.showOnceToast(activity, R.string.ct_docapprove_input_fps_hint);
					break;
				}
				
				//sn总数
				int snCount = csglcmsList.size();
				if(snCount>0){
					//是否最后一级，1是，0否
					int isLastflag = 0;
					CSglcmsBean lastSglcms = csglcmsList.get(snCount-1);
					LogUtils.d(logTag, "currentSn与最后一个sn为----------:"+currentSn+"与"+lastSglcms.getSn());
					// The flag is "1" only when the current step is the last one. For steps with
					// sn 1, 2 and 3, currentSn "3" gives "1" and currentSn "2" gives "0".
					if(currentSn.equals(""+lastSglcms.getSn())){
						isLastflag = 1;
					}
					loadProgressDialog("正在提交");
					
					// Each item is serialized to JSON on its own, and the list of those strings is
					// serialized again. The parameter is therefore a JSON array of JSON strings,
					// such as ["{...}","{...}"].
					List<String> csgmList = new ArrayList<String>();
					for (CSgmBean cSgmBean : csgBean.getcSgms()) {
						csgmList.add(GsonUtil.toJson(cSgmBean));
					}
					submitApproval(isLastflag+"", csgBean.get申购单号() ,fpsContent6,currentSn,GsonUtil.toJson(csgmList));
					
				}
				
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * 显示或隐藏弹框选择
	 */
	public void showSelectedBar() {
		if (isOpenSelected) {
			idSelectedAllLl.startAnimation(exitAnim);
			isOpenSelected = false;
		} else {
			idFlSelectedOutside.setVisibility(View.VISIBLE);
			idSelectedAllLl.startAnimation(enterAnim);
			isOpenSelected = true;
		}
	}


	/**
	 * 退回制单人
	 * @param skey
	 * @param ps
	 */
	private void backToDrafters(final String skey, final String sn, final String ps) {
		// When net_mode is 0 the request is skipped and the progress dialog already shown by
		// onClick is closed.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("skey", skey);
			params.put("sn", sn);
			params.put("ps", ps);
			// OAflag is always "1". compoundsId comes from the company bean read in init.
			params.put("OAflag", "1");
			params.put("compoundsId", compoundsBean.getId());
			
			JsonObjectDefaultPostRequest getRequest = new JsonObjectDefaultPostRequest(
					"http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/purchaseOrderBackToTheDrafters.action?async=y&",
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							handleResponse(response);
						}

						public void handleResponse(JSONObject response) {
							LogUtils.d(logTag,"采购单退单到制单人response----"+response.toString());
							try {
								// The server's "code" field arrives as a string and is parsed to
								// an int to choose the branch.
								switch (Integer.valueOf(response.getString("code"))) {
									case -1:
										// For code -1, login is requested again and then the same
										// call is repeated with the same arguments, so the
										// progress dialog stays up across the retry.
										RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
											@Override
											public void beginRequest() {
												backToDrafters(skey, sn, ps);
											}
										});
										
										break;
										
									case 0:
										// For code 0 the request reached the server but was not
										// accepted, so a generic error toast is shown.
										dismissProgressDialog();
										ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
										break;
										
									case 1:
										dismissProgressDialog();
										CtUtil.showYesNoDialog(activity, null, "退单到制单人成功", null, "好的", null,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														dialog.cancel();
														// After the user confirms, ActivityCollector closes
														// screens, including CSgDetailActivity, so the user
														// does not return to the order they just acted on.
														ActivityCollector.newInStance().finishActivity();
														ActivityCollector.newInStance().finishActivity(CSgDetailActivity.class);
													}
												});
										
										break;
										
									default:
										
										break;
								}
								
							} catch (JSONException e) {
								// A missing "code" field only prints the stack trace, and the
								// progress dialog is not dismissed on this path.
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// A network or server failure is logged, the dialog is closed and a
							// busy-service toast is shown.
							LogUtils.d(logTag,"采购单退单到制单人VolleyError------"+error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});
			// The request is handed to the application-wide queue, with this activity passed along
			// with it.
			BaseApplication.getInstance().addToRequestQueue(getRequest, activity);
		}
	}


	
	/**
	 * 退回到上一级
	 * sn 当前节点的sn
	 * @param skey   ----申购单号
	 * @param ps 
	 */
	private void cancelToLastLevel(final String skey, final String sn, final String ps) {
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("skey", skey);
			params.put("sn", sn);
			params.put("ps", ps);
			params.put("OAflag", "1");
			params.put("compoundsId", compoundsBean.getId());
			
			JsonObjectDefaultPostRequest getRequest = new JsonObjectDefaultPostRequest(
					"http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/purchaseOrderCancelTheOrderToLast.action?async=y&",
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							handleResponse(response);
						}

						public void handleResponse(JSONObject response) {
							LogUtils.d(logTag,"采购单退单到上一级response+"+response.toString());
							try {
								switch (Integer.valueOf(response.getString("code"))) {
									case -1:
										RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
											@Override
											public void beginRequest() {
												cancelToLastLevel(skey,sn, ps);
											}
										});
										
										break;
										
									case 0:
										dismissProgressDialog();
										ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
										break;
										
									case 1:
										dismissProgressDialog();
										CtUtil.showYesNoDialog(activity, null, "退单到上一级成功", null, "好的", null,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														dialog.cancel();
														ActivityCollector.newInStance().finishActivity();
														ActivityCollector.newInStance().finishActivity(CSgDetailActivity.class);
													}
												});
										
										break;
										
									default:
										
										break;
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(logTag,"采购单退单到上一级VolleyError------"+error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(getRequest, activity);
		}
	}

	
	/**
	 * 提交采购订单审批状态
	 * 
	 * @param isLastflag
	 *            是否审批结束
	 * @param skey
	 *            申购单号
	 * @param ps
	 *            审批意见
	 */
	private void submitApproval(final String isLastflag, final String skey, final String ps, final String sn, final String csgmListStr) {
		

		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity,R.string.ct_net_is_no_connect);
			dismissProgressDialog();
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("isLastflag", isLastflag);
			params.put("skey", skey);
			params.put("ps", ps);
			params.put("sn", sn);
			params.put("csgmListStr", csgmListStr);
			params.put("OAflag", "1");
			params.put("compoundsId", compoundsBean.getId());

			JsonObjectDefaultPostRequest getRequest = new JsonObjectDefaultPostRequest(
					"http://203.0.113.10:8080/YGJ/purchaseOrderApprovalAction/approve.action?async=y&",
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							handleResponse(response);
						}

						public void handleResponse(JSONObject response) {
							LogUtils.d(logTag,"采购单审批确认提交response+"+response.toString());
							try {
								switch (Integer.valueOf(response.getString("code"))) {
									case -1:
										RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
											@Override
											public void beginRequest() {
												submitApproval(isLastflag, skey, ps, sn, csgmListStr);
											}
										});
										
										break;
										
									case 0:
										dismissProgressDialog();
										ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
										break;
										
									case 1:
										dismissProgressDialog();
										CtUtil.showYesNoDialog(activity, null, "提交成功", null, "好的", null,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														dialog.cancel();
														// Closing follows the same order as the two return
														// actions: the dialog first, then the screens.
														ActivityCollector.newInStance().finishActivity();
														ActivityCollector.newInStance().finishActivity(CSgDetailActivity.class);
													}
												});
										
										break;
										
									default:
										
										break;
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							LogUtils.d(logTag,"采购单审批确认提交VolleyError------"+error.getMessage());
							dismissProgressDialog();
							ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
						}
					});
			BaseApplication.getInstance().addToRequestQueue(getRequest, activity);
		}
	}
}
