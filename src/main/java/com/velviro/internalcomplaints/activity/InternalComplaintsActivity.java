/*
 * Lets a staff member write a complaint, attach photos and submit it as an internal complaint
 * ticket. The photo grid is backed by the static ImageUtils.drr path list, which has an "add"
 * placeholder at its end, and ImageUtils.bmp caches scaled bitmaps; onDestroy clears both. The
 * handler receives dialog choices (4 camera, 5 gallery) and redraw requests (20). Photos come back
 * through onActivityResult, where PhotoAddTask inserts the new path and rebuilds the cache. submit
 * sends the text, user id, phone and community id plus the photo list through SubmitComplaintTask,
 * which drops the placeholder while uploading and restores the grid afterward.
 */
package com.velviro.internalcomplaints.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.adapter.PhotoAdapter;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SelectPhotoDialog;
import com.fenbevel.R;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功 能: 内部投诉（描述 + 最多三张图片，提交为内部投诉工单）
 */
public class InternalComplaintsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String logTag = InternalComplaintsActivity.class.getSimpleName();

    private InternalComplaintsActivity activity;

    private GridView photoGridView;  //显示图片的gridview
    private EditText describeEdit;  //投诉内容
    private Button commitButton;
    private SelectPhotoDialog selectPhotoDialog;  //选择拍照或者照片对话框

    /**
     * Set when the camera is opened so the capture result can be tied to it; rebuilt from the
     * saved path after recreation.
     */
    private Uri currentImageUri;  //当前拍照地址
    /**
     * Path that PhotoAddTask inserts; saved in onSaveInstanceState so a recreated activity still
     * knows where the camera wrote.
     */
    private String currentPhotoPath; //当前图片路径
    private PhotoAdapter photoAdapter;

    private String describeText;  //投诉内容
    private UserBean boundUser;  //已绑定的用户
    private PermissionRequestUtil permissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_internalcomplaints);

        activity = this;
        // Registered so onEventMainThread receives integer events; unregistered in onDestroy.
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        photoGridView = (GridView) findViewById(R.id.photo_gridview);
        describeEdit = (EditText) findViewById(R.id.describe_edit);
        commitButton = (Button) findViewById(R.id.commit_btn);
    }

    @Override
    protected void setListener() {
        commitButton.setOnClickListener(this);
        photoGridView.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_internal_complaints_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        permissionRequest = new PermissionRequestUtil(this, new PermissionRequestUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                LogUtils.d(logTag, "内部投诉相机权限正常-----------------");
            }

            @Override
            public void onFailure() {
                // If camera permission is refused, the request is made again.
                permissionRequest.requestPermissionCAMERA();
            }
        });
        permissionRequest.requestPermissionCAMERA();

        // drr is cleared in onDestroy, so each visit starts with only this placeholder.
        ImageUtils.drr.add("add");
        // The adapter and the handler share drr, so any change to the list followed by
        // notifyDataSetChanged redraws the grid.
        photoAdapter = new PhotoAdapter(this, ImageUtils.drr, handler);
        photoGridView.setAdapter(photoAdapter);
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.CommonDialogStyle, handler);

        boundUser = CtUtil.getBindUserBean(activity);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so one tap sends one ticket.
        if (!CtUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.commit_btn: //提交
                    describeText = describeEdit.getText().toString().trim();
                    // The text is trimmed first, so input that is only whitespace is rejected.
                    if (StringUtils.isBlank(describeText)) {
                        ToastUtils.showOnceToast(activity, R.string.ct_internalComplaintsContentHint_text);
                    } else {
                        submit();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handler处理信息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: //点击相机
                    // openCarema returns the capture uri and its file path; the loop keeps the
                    // last entry.
                    Map<Uri, String> forHandler = CtUtil.openCarema(activity);
                    for (Map.Entry<Uri, String> entry : forHandler.entrySet()) {
                        currentImageUri = entry.getKey();
                        currentPhotoPath = entry.getValue();
                    }
                    break;
                case 5:  //打开相册
                    CtUtil.openPhoto(activity);
                    break;
                case 20: //刷新图片
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes drr directly because the adapter is built on the same list.
        if ("add".equals(ImageUtils.drr.get(position))) {
            selectPhotoDialog.showDialogNow(true);
        } else {
            // Opens the tapped photo in the pager, with editing enabled, at this index.
            Intent intent = new Intent(activity, ImageViewPagerActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("isEdit", true);
            startActivity(intent);
        }
    }

    /**
     * 消息通信
     */
    public void onEventMainThread(Integer status) {
        // Same redraw as handler message 20, delivered over EventBus instead.
        if (status == 20) {  //刷新图片
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 拍照和打开相册回来之后的调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                // The result intent is not read; the path recorded when the camera was opened, or
                // restored from saved state, is inserted.
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(logTag, "currentImageUri========" + currentImageUri);
                    new PhotoAddTask().execute();
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    currentImageUri = data.getData();
                    Cursor cursor = null;
                    try {
                        String[] pro = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(currentImageUri, pro, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            currentPhotoPath = cursor.getString(cursor.getColumnIndex(pro[0])); // 获取图像的绝对路径
                            // The gallery file is copied through saveFileToSD, and the returned
                            // path replaces the gallery path.
                            currentPhotoPath = CtUtil.saveFileToSD(activity, new File(currentPhotoPath), 10);
                            LogUtils.d(logTag, "currentPhotoPath=======写入文件===" + currentPhotoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Nothing is inserted when no path is set.
                    if (!StringUtils.isBlank(currentPhotoPath)) {
                        new PhotoAddTask().execute();
                    }
                }
                break;
            case 100: //请求相机回调
                // Result 100 runs the camera permission request again.
                permissionRequest.requestPermissionCAMERA();
                break;
        }
    }

    /**
     * 加入新图片并刷新
     */
    private class PhotoAddTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Inserts the new path just before "add". Example: [add] becomes [p1, add]; [p1, p2,
            // p3, add] has size 4, so the next photo gives [p1, p2, p3, p4] and the placeholder is
            // removed, after which the grid has no add button.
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
            // Works on a copy without the placeholder; the cache is cleared and every photo
            // rescaled, so the cache holds only the current paths.
            List<String> photoList = new ArrayList<String>(ImageUtils.drr);
            photoList.remove("add");
            ImageUtils.bmp.clear();
            for (String picPath : photoList) {
                Bitmap bitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(picPath);
                if (bitmap != null) {
                    ImageUtils.bmp.put(picPath, bitmap);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (selectPhotoDialog != null) {
            selectPhotoDialog.cancel();
            selectPhotoDialog = null;
        }
        if (null != handler) {
            // Drops pending camera, gallery and redraw messages so none reach a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Clears the shared static list and cache so the next screen that uses them starts empty.
        ImageUtils.drr.clear();
        ImageUtils.bmp.clear();
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path in case the activity is recreated while the camera app is
        // open; onRestoreInstanceState rebuilds the uri from it.
        outState.putString("filePath", currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the field is blank, as it is in a freshly recreated instance.
        if (StringUtils.isBlank(currentPhotoPath)) {
            currentPhotoPath = savedInstanceState.getString("filePath");
            if (!StringUtils.isBlank(currentPhotoPath)) {
                currentImageUri = Uri.fromFile(new File(currentPhotoPath));
            }
        }
    }

    /**
     * 提交投诉
     */
    private void submit() {
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
        } else {
            // When the user or the community is not bound, nothing is sent and no message is
            // shown.
            CompoundsBean boundCompounds = CtUtil.getBindCompoundsBean(activity, boundUser);
            if (boundUser != null && boundCompounds != null) {
                loadProgressDialog("正在提交");
                new SubmitComplaintTask().execute(describeText, boundUser.getId(), boundUser.getPhone(), boundCompounds.getId());
            }
        }
    }

    private class SubmitComplaintTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The placeholder is removed so only real photo paths reach the upload.
            ImageUtils.drr.remove("add");
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty if the upload throws; parsing the empty text then throws, code stays
            // null, and the generic busy message is shown.
            String result = "";
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("bid", "9");
                map.put("context", params[0]);
                map.put("employeeId", params[1]);
                map.put("subUserPhone", params[2]);
                map.put("compoundsId", params[3]);
                result = HttpClientUpload.uploadFile("http://203.0.113.10:8080/YGJ/subComplaintEmployeeTicket.action?async=y&",
                        ImageUtils.drr, map, "filePhotos");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(logTag, "异常======内部投诉提交失败");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtils.d(logTag, "RESPONSE---------" + result);
            String code = null;
            String ticketCode = null;
            try {
                JSONObject json = new JSONObject(result);
                code = json.getString("code");
                if ("1".equals(code)) {
                    ticketCode = json.getJSONObject("result").getString("ticketCode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On success the grid is reset to just the placeholder and the ticket number is shown;
            // the dialog button calls ActivityCollector.finishActivity.
            if ("1".equals(code)) {
                dismissProgressDialog();
                ImageUtils.drr.clear();
                ImageUtils.bmp.clear();
                ImageUtils.drr.add("add");  //恢复添加按钮
                photoAdapter.notifyDataSetChanged();
                CtUtil.showYesNoDialog(activity, null, "提交成功!\n你的单号为:" + ticketCode, null, "好的", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCollector.newInStance().finishActivity();
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            } else if ("-1".equals(code)) {// 会话过期，重新登录后再提交
                // The progress dialog stays up and submit runs again with the same text; the
                // retried task removes "add" again, which does nothing since it is already gone.
                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                    @Override
                    public void beginRequest() {
                        submit();
                    }
                });
            } else {
                dismissProgressDialog();
                // On failure the placeholder is added back at the end. A code of 0 shows a failure
                // toast; any other code, including a failed upload, shows the busy message.
                ImageUtils.drr.add("add");
                photoAdapter.notifyDataSetChanged();
                if ("0".equals(code)) {
                    ToastUtils.showShortToast(activity, "提交失败");
                } else {
                    ToastUtils.showOnceToast(activity, R.string.ct_service_is_busy);
                }
            }
        }
    }
}
