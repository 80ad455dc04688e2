/*
 * Lets a user attach photos from the camera or gallery, type a description, and upload both as a
 * collect-goods ticket. Photo paths live in the shared ImageUtils.drr list, which also holds a
 * trailing "add" placeholder whose grid cell opens the photo dialog. ImageUtils.bmp caches decoded
 * bitmaps keyed by path. Handler messages open the camera or gallery, onActivityResult resolves
 * the file path, and LoadPhotosTask inserts it and decodes the bitmaps. SubmitGoodsTask strips the
 * placeholder, uploads drr with form fields, then resets or restores the list according to the
 * response code.
 */
package com.velviro.collectgoods.activity;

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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.adapter.PhotoAdapter;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SelectPhotoDialog;
import com.fenbevel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收货页面
 */
public class CollectGoodsActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
	
	private static final String TAG = CollectGoodsActivity.class.getSimpleName();

    /**
     * Uri of the photo being added. It is set by handler case 4 or from the gallery result, and
     * rebuilt from photoPath after state restore.
     */
    private Uri imageUri;
    @Bind(R.id.photo_gridview)
    GridView photo_gridview;
    @Bind(R.id.describe_edit)
    EditText describe_edit;
    @Bind(R.id.commit_btn)
    Button commit_btn;

    private PhotoAdapter photoAdapter;
	/**
	 * File path of the photo being added. LoadPhotosTask inserts this value into drr, so it must
	 * be set before that task runs. It is saved across recreation under "filePath".
	 */
	private String photoPath;
	private SelectPhotoDialog selectPhotoDialog;
    private CollectGoodsActivity activity;
    /**
     * Trimmed text from describe_edit, kept so that submit can run again after a re-login without
     * reading the field.
     */
    private String description;
    /**
     * Bound user whose id and phone go into the upload. When it is null, submit starts no upload.
     */
    private UserBean userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_collectgoods);

        activity = this;
        // Binding must come before init, which uses photo_gridview.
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

	}

	@Override
	protected void init() {
        mTitleTextView.setText(R.string.ct_collect_goods_title_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // Appends the placeholder entry. onDestroy clears drr, so each new instance starts with
        // just this one entry.
        ImageUtils.drr.add("add");

        // The adapter is handed drr and handler. Every later change to drr is followed by
        // notifyDataSetChanged so the grid shows it.
        photoAdapter = new PhotoAdapter(this,ImageUtils.drr ,handler);
        photo_gridview.setAdapter(photoAdapter);

        // The dialog shares handler, whose cases 4 and 5 open the camera or the gallery.
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.CommonDialogStyle, handler);

        userBean = CtUtil.getBindUserBean(activity);
	}

	@Override
	protected void onDestroy() {

        // Cancels the dialog so it is not left showing over a destroyed activity.
        if(selectPhotoDialog!=null){
            selectPhotoDialog.cancel();
            selectPhotoDialog = null;
        }

        // A null token removes every pending callback and message, so none reaches handleMessage
        // after destroy.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);

        // drr and bmp are static, shared state. Clearing them stops this screen's photos from
        // carrying over, and init adds the placeholder again next time.
        ImageUtils.drr.clear();
        ImageUtils.bmp.clear();

        CtUtil.unregisterEventBus(this);

		super.onDestroy();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera's target path is kept because the activity can be recreated while the camera
        // app is in front. Request 6 in onActivityResult and LoadPhotosTask then need it.
        outState.putString("filePath", photoPath);
        Log.d(TAG, "onSaveInstanceState------------------");
    }
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fills photoPath when nothing has set it already. imageUri is rebuilt as a file Uri
        // from the saved path.
        if (StringUtils.isBlank(photoPath)) {
            String path = savedInstanceState.getString("filePath");
            photoPath = path;
            if (path != null) {
                imageUri =  Uri.fromFile(new File(path));
            }
        }
        Log.d(TAG, "onRestoreInstanceState-----------------");
    }

    /**
     * 图片适配器刷新
     */
    public void onEventMainThread(Integer mMsgID) {
        // Same refresh as handler case 20, for Integer events received through the registration
        // made in onCreate. Other values are ignored.
        switch (mMsgID) {
            case 20:// 刷新适配器
                photoAdapter.notifyDataSetChanged();
                break;
        }
    }

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * the adapter directly. Returning false lets Handler's own handleMessage run afterwards.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
            case 20:// 刷新适配器
                photoAdapter.notifyDataSetChanged();
                break;
			case 4:// 拍照
				// openCarema returns a Uri-to-path map. The loop keeps the last entry, and an
				// empty map leaves the previous imageUri and photoPath unchanged.
				Map<Uri, String> map = CtUtil.openCarema(activity);
                if (map.size() > 0) {
                    for (java.util.Map.Entry<Uri, String> entry : map.entrySet()) {
                        imageUri = entry.getKey();
                        photoPath = entry.getValue();
                    }
                }

				break;

			case 5:// 相册选择
				CtUtil.openPhoto(activity);
				break;
			}

			return false;
		}
	});

    @Override
    @OnItemClick(R.id.photo_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.photo_gridview:
                // Comparing the tapped entry with the placeholder decides between opening the
                // photo dialog and opening ImageViewPagerActivity at that position with isEdit
                // set.
                if ("add".equals((ImageUtils.drr.get(position)))){
                    selectPhotoDialog.showDialogNow(true);
                }else{
                    final Intent intent = new Intent(activity, ImageViewPagerActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 6 and 7 both end in LoadPhotosTask, while 8 only logs.
        switch (requestCode) {
            case 6:// 拍照
                // photoPath comes from handler case 4 or from restored state. imageUri must
                // already be set here, since its path is logged.
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(TAG, "CAREMA_REQUESTCODE");
                    LogUtils.d(TAG, "currentImageUri========" + imageUri);
                    LogUtils.d(TAG, "currentPhotoPath=======" + imageUri.getPath());

                    new LoadPhotosTask().execute();
                }
                break;
            case 7:// 打开相册
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    LogUtils.d(TAG, "PHOTO_REQUESTCODE");
                    // The gallery returns a content Uri, and its file path is read from the
                    // MediaStore DATA column. photoPath is reset first, so a failed lookup leaves
                    // it null.
                    imageUri = data.getData();
                    photoPath = null;
                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = this.getContentResolver().query(imageUri, proj, null, null, null);
                        // When moveToFirst returns false there is no row, and photoPath stays
                        // null.
                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(proj[0]);
                            photoPath = cursor.getString(column_index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when the query throws.
                        if (cursor != null)
                            cursor.close();
                    }

                    LogUtils.d(TAG, "currentImageUri========before===" + data.getData());
                    LogUtils.d(TAG, "currentPhotoPath=======before===" + imageUri.getPath());
                    LogUtils.d(TAG, "currentImageUri========now===" + imageUri);
                    LogUtils.d(TAG, "currentPhotoPath=======now===" + photoPath);

                    // Without a file path, nothing is added to the grid.
                    if (StringUtils.isBlank(photoPath)) {
                        return;
                    }
                    new LoadPhotosTask().execute();
                }
                break;
            case 8:// 裁剪
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(TAG, "CROP_REQUESTCODE");
                }
                break;
        }
    }

    @Override
    @OnClick(R.id.commit_btn)
    public void onClick(View view) {
        // Taps that CtUtil.isFastDoubleClick flags are dropped, on top of the binder's debounce.
        if (CtUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.commit_btn:
                description = describe_edit.getText().toString().trim();
                // A blank description only shows a prompt, and nothing is submitted.
                if(StringUtils.isBlank(description)){
                    ToastUtils.showShortToast(activity , "您可以对此收货内容进行描述");
                }else{
                    submit();
                }
                break;
        }
    }

    /**
     * Inserts photoPath into drr on the main thread, decodes every photo bitmap in the background,
     * then refreshes the grid on the main thread.
     */
    private class LoadPhotosTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Keeps the placeholder last. With only the placeholder present, the path goes to
            // index 0. At size 4 (three photos plus placeholder), the fourth photo goes to index 3
            // and the placeholder is removed, leaving four photos and no add cell. Otherwise the
            // path goes just before the placeholder.
            if (ImageUtils.drr.size() == 1 && "add".equals(ImageUtils.drr.get(0))) {
                ImageUtils.drr.add(0, photoPath);
            } else if (ImageUtils.drr.size() == 4) {
                ImageUtils.drr.add(ImageUtils.drr.size() - 1, photoPath);
                ImageUtils.drr.remove("add");
            } else {
                ImageUtils.drr.add(ImageUtils.drr.size() - 1, photoPath);
            }
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... params) {
            return loadPhotos(params);
        }

        @Override
        protected void onPostExecute(String result) {
            refreshGrid(result);
        }

        /**
         * 拍照完毕后加载图片
         */
        protected String loadPhotos(String... params) {
            // Copies drr without the placeholder so only real paths are decoded. bmp is emptied
            // first and rebuilt by path, skipping any path whose bitmap comes back null.
            List<String> list = new ArrayList<String>();
            list.clear();
            list.addAll(ImageUtils.drr);
            list.remove("add");
            ImageUtils.bmp.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                Bitmap destBitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(path);
                if (destBitmap != null) {
                    ImageUtils.bmp.put(path, destBitmap);
                }
            }
            return null;
        }

        /**
         * 刷新GridView
         */
        protected void refreshGrid(String result) {
            // result is always null from loadPhotos and is not read. The refresh runs after bmp
            // has been rebuilt.
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        // A net_mode of 0 only shows the no-connection toast, and nothing is uploaded.
        if(GlobalVariables.net_mode == 0){
            ToastUtils.showOnceLongToast(this,R.string.ct_net_is_no_connect);
        }else{
            loadProgressDialog("正在提交");
            if(userBean!=null){
                // Arguments in order are the async flag, the description, the user id and the
                // phone, which submitGoods reads as params[0] to params[3].
                new SubmitGoodsTask().execute("y",description,userBean.getId(),userBean.getPhone());
            }
        }
    }

    /**
     * Uploads drr with form fields off the main thread, then handles the returned code on the main
     * thread.
     */
    private class SubmitGoodsTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The placeholder is removed so that only photo paths are uploaded. Every response
            // branch except -1 puts it back.
            ImageUtils.drr.remove("add");
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... params) {
            return submitGoods(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleSubmitResponse(result);
        }

        protected String submitGoods(String... params) {

            // Starts empty, so a failed upload returns "". handleSubmitResponse cannot parse that
            // and falls to the busy-message branch.
            String result = "";
            try {
                Map<String, String> parameters = new HashMap<String, String>();
                LogUtils.d(TAG, "参数为:" + params[0] + ":" + params[1] + ":" +params[2]+ ":" +params[3]);

                parameters.put("async", params[0]);
                parameters.put("context", params[1]);
                parameters.put("employeeId", params[2]);
                parameters.put("subUserPhone", params[3]);
                parameters.put("bid", "9");

                // Passes drr as the file list and "filePhotos" as the part name, together with the
                // form fields.
                result = HttpClientUpload.uploadFile("http://203.0.113.10:8080/YGJ/subCollectGoodsTicket.action",
                        ImageUtils.drr, parameters, "filePhotos");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "异常======图片上传失败");
            }
            return result;
        }

        protected void handleSubmitResponse(String result) {
            // code starts as the raw body. If parsing fails, a body of exactly 1, 0 or -1 still
            // selects that branch, and json stays null.
            String code = result;
            JSONObject json = null;
            try {
                LogUtils.d(TAG,"RESPONSE---------" + result);
                json = new JSONObject(result);
                code = json.getString("code");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "异常2======解析");
            }
            if ("1".equals(code)) {
                String ticketCode = null;
                try {
                    // When json is null or has no result object, the exception is caught and
                    // ticketCode stays null, which the dialog text shows as "null".
                    JSONObject jsonReson = json.getJSONObject("result");
                    if(jsonReson!=null){
                        ticketCode = jsonReson.getString("ticketCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "异常3======解析");
                }

                dismissProgressDialog();
                // Success resets drr to just the placeholder and empties bmp, ready for a new
                // ticket.
                ImageUtils.drr.clear();
                ImageUtils.bmp.clear();
                ImageUtils.drr.add("add");
                photoAdapter.notifyDataSetChanged();
                CtUtil.showYesNoDialog(CollectGoodsActivity.this ,null,"提交成功!\n你的单号为:" + ticketCode,
                        null,"好的",null,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's single button calls ActivityCollector's
                                // finishActivity and then closes the dialog.
                                ActivityCollector.newInStance().finishActivity();
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });

            } else if ("0".equals(code)) {
                dismissProgressDialog();
                ImageUtils.drr.add("add");
                ToastUtils.showShortToast(activity,"提交失败");
                photoAdapter.notifyDataSetChanged();
            } else if ("-1".equals(code)) {// 会话过期，重新登录后再提交
                // On session expiry, after a new login the callback calls submit again with the
                // stored description. The progress dialog stays up and the placeholder is not
                // restored here, because the next SubmitGoodsTask removes it anyway.
                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                    @Override
                    public void beginRequest() {
                        submit();
                    }
                });
            } else {
                // Any other code, including an empty or unparsable response, restores the
                // placeholder and shows the busy message.
                dismissProgressDialog();
                ImageUtils.drr.add("add");
                photoAdapter.notifyDataSetChanged();
                ToastUtils.showOnceToast(activity, R.string.ct_service_is_busy);
            }
        }
    }
}
