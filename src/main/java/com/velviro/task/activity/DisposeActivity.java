/*
 * Screen for finishing a ticket: the user writes a report, rates a return visit when the ticket is
 * in that status, attaches up to four photos and submits everything as one multipart upload, or
 * passes the ticket on to DistributionActivity. Photo paths live in the shared ImageUtils.drr
 * list, whose last entry is the string "add" while more photos may be added. The grid adapter, the
 * photo dialog, the image-loading task and the upload task all read or change that list, and
 * ImageUtils.bmp holds decoded bitmaps keyed by path. Camera and gallery results return through
 * onActivityResult, which relies on currentImageUri and currentPhotoPath.
 */
package com.velviro.task.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.enums.TicketStatus;
import com.velviro.common.adapter.PhotoAdapter;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SelectPhotoDialog;
import com.velviro.task.bean.TaskBean;
import com.velviro.task.bean.TicketCategories;
import com.fenbevel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的工单－处理工单
 */
public class DisposeActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final String TAG = DisposeActivity.class.getSimpleName();
	private DisposeActivity activity;
	@Bind(R.id.photo_gridview)
	GridView photoGridview;
	@Bind(R.id.describe_edit)
	EditText describeEdit;
	@Bind(R.id.stars_rb)
	RatingBar starsRb;
	@Bind(R.id.commit_btn)
	Button commitBtn;
	@Bind(R.id.designate_btn)
	Button designateBtn;
	@Bind(R.id.id_rlStarts)
	RelativeLayout idRlStarts;

	private PermissionRequestUtil permissionUtil;
	private SelectPhotoDialog selectPhotoDialog;
	private PhotoAdapter photoAdapter;

	private TaskBean task;
	// 回访分数	
	private String returnVisitScore = "";
	private String describe;
	// 获取拍照得到的图片对应的Uri，再根据这个Uri获取绝对路径并保存
	private Uri currentImageUri;
	// 暂时保存图片的绝对路径
	private String currentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ct_activity_disposer_task);
		activity = this;
		// Views are bound before setListener and init run, because both use the bound fields; the
		// event bus registration here is undone in onDestroy.
		ButterKnife.bind(this);
		CtUtil.registerEventBus(this);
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
		this.photoGridview.setOnItemClickListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_dispose_title_text);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

		// A denied camera permission makes the callback ask again, and coming back with request
		// code 100 asks once more.
		permissionUtil = new PermissionRequestUtil(this,
				new PermissionRequestUtil.PermissionCallback() {
					@Override
					public void onSuccessful() {
						LogUtils.d(TAG, "工单处理相机权限正常-------------------");
					}

					@Override
					public void onFailure() {
						permissionUtil.requestPermissionCAMERA();
					}

				});
		permissionUtil.requestPermissionCAMERA();

		Intent intent = getIntent();
		if (intent != null) {
			// updateActionButtons and every submit read task, so the starting intent must carry a
			// parcelable under "task_obj".
			task = intent.getParcelableExtra("task_obj");
		}

		// Appends the "add" entry that the grid shows as the add-photo tile. The list is not
		// cleared here, so it is the clearing in onDestroy that keeps a single "add" entry per
		// visit.
		ImageUtils.drr.add("add");
		photoAdapter = new PhotoAdapter(this, ImageUtils.drr, photoHandler);
		photoGridview.setAdapter(photoAdapter);
		selectPhotoDialog = new SelectPhotoDialog(this,
				R.style.CommonDialogStyle, photoHandler);

		updateActionButtons();

		starsRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Keeps only the first character of the rating text, so 3.5 becomes "3.5" and then
				// "3". A cleared bar gives "0.0" and then "0", which onClick rejects for return
				// visits.
				returnVisitScore = String.valueOf(rating).substring(0, 1);
			}
		});
	}

	/**
	 * Category and status are parsed as integers, so a non-numeric value throws
	 * NumberFormatException. The designate button shows only for a non-transportation ticket in
	 * execution, and is clickable only with authority GJ10401. The rating row stays visible only
	 * in the return-visit status.
	 */
	private void updateActionButtons() {
		LogUtils.d(TAG, "当前工单状态"+task.getStatus());

		if (TicketCategories.TRANSPORTATION.getValue() != Integer.parseInt(task
				.getCategories())) {
			if (TicketStatus.EXECUTION.getValue() == Integer.parseInt(task
					.getStatus())) {
				designateBtn.setVisibility(View.VISIBLE); // 指派按钮
				// 检查指派权限（向下指派）
				if (CtUtil.checkAuthority(activity, "GJ10401")) {
					designateBtn.setClickable(true); // 设置可点击
					designateBtn.setBackgroundResource(R.drawable.ct_blue_btn_bg_selector);
				} else {
					designateBtn.setClickable(false); // 设置不可点击
					designateBtn.setBackgroundResource(R.color.ct_gray);
				}
			} else {
				designateBtn.setVisibility(View.GONE); // 非执行中状态，按钮不显示
			}
		} else {
			designateBtn.setVisibility(View.GONE);
		}
		if (TicketStatus.RETURNVISIT.getValue() != Integer.parseInt(task
				.getStatus())) {
			idRlStarts.setVisibility(View.GONE);
		}

	}

	@OnClick({ R.id.commit_btn, R.id.designate_btn })
	@Override
	public void onClick(View v) {
		// Returns early on a quick second tap, on top of the binder's own debouncing.
		if (CtUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.commit_btn:// 提交
			// A submit needs a non-blank report, and a return-visit ticket also needs a score that
			// is neither empty nor "0". Even then it goes out only when checkBindCompounds is
			// true, and the bound compounds id is sent with it.
			describe = describeEdit.getText().toString().trim();
			if (StringUtils.isBlank(describe)) {
				ToastUtils.showOnceToast(activity,
						R.string.ct_describeEdit_text);
			} else if (TicketStatus.RETURNVISIT.getValue() == Integer
					.parseInt(task.getStatus())
					&& (StringUtils.isBlank(returnVisitScore) || "0"
							.equals(returnVisitScore))) {
				ToastUtils.showOnceToast(activity,
						R.string.ct_starNumHint_text);
			} else {
				if(CtUtil.checkBindCompounds(activity)){
					CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
					submitTicket(describe,task.getId(),returnVisitScore,compoundsBean.getId());
				}
			}
			break;
		case R.id.designate_btn:// 指派
			Intent intent = new Intent(activity, DistributionActivity.class);
			intent.putExtra("selectIDS", task.getId());
			intent.putExtra("boolean_onlyReceiver", true);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 提交
	 * 
	 * @param describe
	 *            描述
	 * @param ticketIds
	 *            工单Id
	 * @param returnVisitScore
	 *            评分
	 */
	private void submitTicket(String describe, String ticketIds,
			String returnVisitScore,String compoundsId) {
		// With net_mode 0 nothing is sent and only a toast appears. Otherwise the arguments go in
		// a fixed order (async flag "y", ticket id, report, score, compounds id), which
		// uploadTicketData reads back by index, so both places must change together.
		if (GlobalVariables.net_mode == 0) {
			ToastUtils.showOnceLongToast(activity,
					R.string.ct_net_is_no_connect);
		} else {
			loadProgressDialog("正在提交");
			new UploadTask().execute("y", ticketIds, describe,
					returnVisitScore,compoundsId);
		}
	}

	/**
	 * 处理提交响应
	 */
	private void handleSubmitResponse(String result) {
		// 解析失败时按原始响应内容判断
		String code = result;
		try {
			JSONObject resultJSON = new JSONObject(result);
			LogUtils.d(TAG, "RESPONSE---------" + resultJSON.toString());
			code = CtJsonTool.GetStringFromJSON(resultJSON, "code");
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d(TAG, "异常======图片上传失败");
		}

		// Code "1" resets the photo list to a lone "add" entry and, once the alert is
		// acknowledged, finishes this screen and TaskDetailActivity. Code "0" and unknown codes
		// put back the "add" entry that UploadTask removed, so the chosen photos stay for a retry.
		// An empty result, which uploadTicketData returns after an exception, fails JSON parsing
		// and lands in the last branch.
		if ("1".equals(code)) {
			try {
				// 提交成功，清空本地暂存图片
				ImageUtils.drr.clear();
				ImageUtils.bmp.clear();
				ImageUtils.drr.add("add");
				photoAdapter.notifyDataSetChanged();

				CtUtil.showAlertView("提示", "提交成功", "好的", null, null,
						activity, true, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								ActivityCollector.newInStance()
										.finishActivity();
								ActivityCollector
										.newInStance()
										.finishActivity(TaskDetailActivity.class);
							}
						}, false, null, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("0".equals(code)) {
			ImageUtils.drr.add("add");
			ToastUtils.showShortToast(activity, "提交失败");
			photoAdapter.notifyDataSetChanged();
		} else if ("-1".equals(code)) {
			// session过期
			RequestManage.getInstance().requestLoginWhenSessionDead(activity,
					new RequestManage.DoNextRequestListener() {
						@Override
						public void beginRequest() {
							// After the session is renewed, the submission is rebuilt from the
							// describe and returnVisitScore fields, which still hold the values
							// from the last commit tap.
							if(CtUtil.checkBindCompounds(activity)){
								CompoundsBean compoundsBean = CtUtil.getBindCompoundsBean(activity, CtUtil.getBindUserBean(activity));
								submitTicket(describe,task.getId(),returnVisitScore,compoundsBean.getId());
							}
						}
					});
		} else {
			ImageUtils.drr.add("add");
			ToastUtils.showOnceToast(activity,
					R.string.ct_service_is_busy);
			photoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 提交图片
	 */
	private class UploadTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// The "add" entry is removed so that only photo paths are uploaded. Every response
			// branch except session expiry adds it back.
			ImageUtils.drr.remove("add");
			photoAdapter.notifyDataSetChanged();
		}

		@Override
		protected String doInBackground(String... params) {
			return uploadTicketData(params);
		}

		protected void onPostExecute(String result) {
			onUploadFinished(result);
		}

		/**
		 * Runs on the background thread and turns the five positional arguments into form fields,
		 * sending every path in ImageUtils.drr as a file under the field filePhotos. Any exception
		 * leaves the result as an empty string.
		 */
		protected String uploadTicketData(String... param) {
			String result = "";
			try {
				Map<String, String> params = new HashMap<String, String>();
				LogUtils.d(TAG,
						"参数为:"+param[0]+":"+param[1]+":"+param[2]+":"+param[3]+":"+param[4]);
				
				// 是否异步
				params.put("async", param[0]);
				// 工单id
				params.put("ticketIds", param[1]);
				// 工单报告
				params.put("report", param[2]);				
				// 回访评分
				params.put("returnVisitScore", param[3]);
				
				// 当前绑定的compounds id
				params.put("compoundsId", param[4]);

				result = HttpClientUpload.uploadFile("http://203.0.113.10:8080/YGJ/finishTicketByMySelf.action",
						ImageUtils.drr, params, "filePhotos");

			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.d(TAG, "异常======图片上传失败");
			}
			return result;
		}

		/**
		 * 上传图片结束处理
		 * 
		 * @param result
		 */
		protected void onUploadFinished(String result) {
			// The progress dialog from submitTicket is closed before the response is handled,
			// whatever the outcome.
			dismissProgressDialog();
			handleSubmitResponse(result);
		}
	}

	// 编辑图片、拍照
	private Handler photoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4: // 拍照
				// 获取拍照得到的图片对应的Uri，再根据这个Uri获取绝对路径并保存
				Map<Uri, String> urlMap = CtUtil.openCarema(activity);
				if (urlMap.size() > 0) {
					// Only the last entry of the returned map is kept; onActivityResult reads this
					// Uri and path for the camera result.
					for (Map.Entry<Uri, String> entry : urlMap.entrySet()) {
						currentImageUri = entry.getKey();
						currentPhotoPath = entry.getValue();
					}
				}
				break;
			case 5: // 从相册中选取
				CtUtil.openPhoto(activity);
				break;
			case 20: // 更新图片
				photoAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the "add" tile opens the photo source dialog. Any other tile opens an editable
		// preview at that position.
		if ("add".equals(ImageUtils.drr.get(position))) {
			selectPhotoDialog.showDialogNow(true);
		} else {
			Intent intent = new Intent(activity, ImageViewPagerActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("isEdit", true);
			startActivity(intent);
		}
	}

	/**
	 * Called on the main thread through the event bus registered in onCreate. Flag 20 refreshes
	 * the grid in the same way as the handler's message 20, and other values are ignored.
	 */
	public void onEventMainThread(Integer flag) {
		switch (flag) {
		case 20: // 刷新图片列表
			photoAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case 6: // 拍照
			if (resultCode == RESULT_OK) {
				LogUtils.d(TAG, "CAREMA_REQUESTCODE");
				// currentImageUri was set by the photo handler before the camera opened, or by
				// onRestoreInstanceState if the activity was recreated in the meantime.
				LogUtils.d(TAG, "currentImageUri========" + currentImageUri);
				LogUtils.d(TAG, "currentPhotoPath=======" + currentImageUri.getPath());

				new ImageLoadTask().execute();
			}
			break;
		case 7: // 相册获取图片

			if(resultCode == RESULT_OK && data != null){
				LogUtils.d(TAG, "PHOTO_REQUESTCODE");
				
				// 获取选取图片得到的图片对应的Uri，再根据这个Uri获取绝对路径并保存
				currentImageUri = data.getData();
				LogUtils.d(TAG, "currentImageUri========before===" + data.getData());
				LogUtils.d(TAG, "currentPhotoPath=======before===" + currentImageUri.getPath());
							
				Cursor cursor = null;
				try {
					// The gallery Uri is resolved to a file path through the media store DATA
					// column, and the file is then copied with saveFileToSD, with currentPhotoPath
					// taking the copy's path. The cursor is closed in finally, whether or not an
					// exception occurs.
					String[] proj = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(currentImageUri, proj, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int column_index = cursor.getColumnIndex(proj[0]);	
						currentPhotoPath = cursor.getString(column_index);
						LogUtils.d(TAG, "currentPhotoPath=======写入文件前===" + currentPhotoPath);

						// 将图片文件写入SD卡
						File photoFile = new File(currentPhotoPath);
						currentPhotoPath = CtUtil.saveFileToSD(activity, photoFile, 10);
						LogUtils.d(TAG, "currentPhotoPath=======写入文件===" + currentPhotoPath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					if (cursor != null) {
						cursor.close();
					}
				}
				
				if (!StringUtils.isBlank(currentPhotoPath)) {
					new ImageLoadTask().execute();
				}
			}

			break;
		case 8: // 图片裁剪
			if (resultCode == RESULT_OK) {
				LogUtils.d(TAG, "CROP_REQUESTCODE");
			}
			break;
			
		case 100: // 权限设置返回
			permissionUtil.requestPermissionCAMERA();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载本地图片
	 */
	private class ImageLoadTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			// Places the new path just before the "add" tile: ["add"] becomes [p, "add"], and [a,
			// b, "add"] becomes [a, b, p, "add"]. At size 4, [a, b, c, "add"] becomes [a, b, c, p,
			// "add"] and then [a, b, c, p], so four photos hide the add tile.
			if (ImageUtils.drr.size() == 1 && "add".equals(ImageUtils.drr.get(0))) {
				ImageUtils.drr.add(0, currentPhotoPath);
			} else if (ImageUtils.drr.size() == 4) {
				ImageUtils.drr.add(ImageUtils.drr.size() - 1, currentPhotoPath);
				ImageUtils.drr.remove("add");
			} else {
				ImageUtils.drr.add(ImageUtils.drr.size() - 1, currentPhotoPath);
			}
			photoAdapter.notifyDataSetChanged();
		}

		@Override
		protected String doInBackground(String... params) {
			return buildImageCache(params);
		}

		protected void onPostExecute(String result) {
			refreshPhotoGrid(result);
		}

		/**
		 * Rebuilds ImageUtils.bmp from scratch on the background thread, decoding every path
		 * except "add" with revitionImageSize. A path whose bitmap comes back null is left out of
		 * the map, and the method always returns null.
		 */
		protected String buildImageCache(String... params) {
			List<String> bmpPath = new ArrayList<String>();
			bmpPath.clear();
			bmpPath.addAll(ImageUtils.drr);
			bmpPath.remove("add");

			ImageUtils.bmp.clear();
			for (int i = 0; i < bmpPath.size(); i++) {
				final String uri = bmpPath.get(i);
				final Bitmap bitmap = ImageUtils.getImageUtilsInstance()
						.revitionImageSize(uri);
				if (bitmap != null) {
					ImageUtils.bmp.put(uri, bitmap);
				}
			}
			return null;
		}

		protected void refreshPhotoGrid(String result) {
			photoAdapter.notifyDataSetChanged();
		}
	}

	// 屏蔽返回键
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		if (selectPhotoDialog != null) {
			selectPhotoDialog.cancel();
			selectPhotoDialog = null;
		}

		if (photoHandler != null) {
			photoHandler.removeCallbacksAndMessages(null);
		}

		// 清空本地暂存图片
		ImageUtils.drr.clear();
		ImageUtils.bmp.clear();
		
		// Both shared lists are cleared above, so the next opening starts with only the "add"
		// entry that init appends. The unregistration matches the registration in onCreate.
		CtUtil.unregisterEventBus(this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saves the pending photo path so that a camera result arriving after the activity is
		// recreated can still find the file.
		outState.putString("filePath", currentPhotoPath);
		Log.d(TAG, "onSaveInstanceState------------------");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The path is restored only when the field is still blank, and the Uri is rebuilt from the
		// file so that the camera branch of onActivityResult has one to read.
		if(StringUtils.isBlank(currentPhotoPath)){
			currentPhotoPath = savedInstanceState.getString("filePath");
			if (!StringUtils.isBlank(currentPhotoPath)) {
				currentImageUri = Uri.fromFile(new File(currentPhotoPath));
			}
		}
		Log.d(TAG, "onRestoreInstanceState-----------------");
	}

}
