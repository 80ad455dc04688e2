/*
 * Shows the bound user's name, phone, position, area, company and company address, fetches the
 * avatar URL from the server, and lets the user view the avatar or replace it. When no avatar URL
 * is loaded, a tap on the avatar opens SelectPhotoDialog, and so does the right nav button. The
 * dialog holds the handler, whose messages launch the gallery or the camera. onActivityResult
 * sends each picked image to a crop step; after cropping, it uploads the file listed in the static
 * ImageUtils.drr on an AsyncTask. A successful upload calls requestHeadPic again, which stores and
 * shows the new URL. currentImageUri, currentPhotoPath and outImageUri carry state between these
 * asynchronous steps.
 */
package com.velviro.myself.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.CompanyBean;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SelectPhotoDialog;
import com.velviro.em.CtEmHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fenbevel.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 *
 */
public class MyUserInfoActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = MyUserInfoActivity.class.getSimpleName();
    /**
     * Alias for this instance, used as the Context inside anonymous listeners and the inner
     * AsyncTask, where plain this would mean the inner object.
     */
    private MyUserInfoActivity activity;
    /**
     * Created in init. Its failure callback calls requestPermissionCAMERA again, so each refusal
     * leads to another request, and returning with request code 100 asks once more.
     */
    private PermissionRequestUtil permissionRequestUtil;

    private ImageView headImageView;
    private TextView nameTextView; //姓名
    private TextView areaTextView;//区域
    private TextView phoneTextView; //手机号
    private TextView jobsTextView; //职位
    private TextView companyTextView; //公司
    private TextView companyAddressTextView; //公司地址

    private SelectPhotoDialog selectPhotoDialog;

    /**
     * Built from the same file as currentPhotoPath in the camera and gallery result branches and
     * passed to CtUtil.cropPhoto as its last argument.
     */
    private Uri outImageUri;  //头像裁剪完成之后的路径
    /**
     * Source image for the crop. The camera message sets it from CtUtil.openCarema, the gallery
     * result sets it from data.getData(), and onRestoreInstanceState can rebuild it from the saved
     * path.
     */
    private Uri currentImageUri; //照相机照片的路径

    /**
     * Holds the camera file path until a result arrives, then is overwritten with the path of the
     * newly created crop file. After the crop, that path is the one queued for upload.
     */
    private String currentPhotoPath;

    private  UserBean userBean;
    /**
     * Null or blank until requestHeadPic succeeds. onClick uses it to choose between picking a new
     * photo and viewing the current one.
     */
    private String headPicUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_myuserinfo);
        activity = this;
		// Binding registers the debounced avatar click that calls onClick. The findViewById
		// override below only fetches view references.
		ButterKnife.bind(this);
       initTitleNavBar();
        // findViewById must run before init, because init writes the user data into these
        // TextViews and later loads the avatar into headImageView.
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        headImageView = (ImageView)  findViewById(R.id.head_image_iv); //头像
        nameTextView = (TextView)  findViewById(R.id.name_tv); //姓名
        areaTextView = (TextView)  findViewById(R.id.area_tv);//区域
        phoneTextView= (TextView)  findViewById(R.id.phone_tv); //手机号
        jobsTextView= (TextView)  findViewById(R.id.jobs_tv); //职位
        companyTextView= (TextView)  findViewById(R.id.company_tv); //公司
        companyAddressTextView= (TextView)  findViewById(R.id.company_address_tv); //公司地址

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {

        mTitleTextView.setText(R.string.ct_myuserinfo_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // The success callback only logs, and the failure callback requests the camera permission
        // again.
        permissionRequestUtil=new PermissionRequestUtil(MyUserInfoActivity.this,new PermissionRequestUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                LogUtils.d(TAG,"个人信息相机权限正常-------------------");
            }

            @Override
            public void onFailure() {
                permissionRequestUtil.requestPermissionCAMERA();
            }
        });

        permissionRequestUtil.requestPermissionCAMERA();


        // The dialog is handed this activity's handler, whose messages 4 and 5 are handled further
        // down.
        selectPhotoDialog=new SelectPhotoDialog(this, R.style.CommonDialogStyle,handler);



        // Each nested object may be null. A missing user skips every field; a missing
        // CompoundsBean leaves position, area and company empty; a missing company leaves only the
        // two company rows empty.
        userBean= CtUtil.getBindUserBean(activity);
        if(userBean!=null){
            nameTextView.setText(userBean.getName());
            phoneTextView.setText(userBean.getPhone());

            CompoundsBean compoundsBean=CtUtil.getBindCompoundsBean(activity,userBean);
            if(compoundsBean!=null){
                jobsTextView.setText(compoundsBean.getName());

                areaTextView.setText(compoundsBean.getAddress());

                CompanyBean companyBean= compoundsBean.getCompany();
                if(companyBean!=null){
                    companyTextView.setText(companyBean.getName());
                    companyAddressTextView.setText(companyBean.getAddress());
                }
            }
        }

        //获取头像
        requestHeadPic();
    }



    @Override
    protected void onDestroy() {
        // Cancelling the dialog and removing all pending handler messages stops queued camera or
        // gallery launches after the activity is gone.
        if(selectPhotoDialog!=null){
            selectPhotoDialog.cancel();
            selectPhotoDialog=null;
        }

        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

        // drr and bmp are static lists that outlive this activity, so they are emptied when it is
        // destroyed.
        ImageUtils.drr.clear();
        ImageUtils.bmp.clear();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving currentPhotoPath under filePath lets the camera path survive when the activity is
        // recreated while another app is in front.
        super.onSaveInstanceState(outState);
        //保存需要恢复的值
        outState.putString("filePath", currentPhotoPath);
        Log.d(TAG, "onSaveInstanceState------------------");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The bundle value is used only when currentPhotoPath is blank. The URI is rebuilt from
        // the path because only the path string was saved.
        super.onRestoreInstanceState(savedInstanceState);
        //恢复值
        if(StringUtils.isBlank(currentPhotoPath)){
            currentPhotoPath = savedInstanceState.getString("filePath");
            if(!StringUtils.isBlank(currentPhotoPath)){
                currentImageUri=Uri.fromFile(new File(currentPhotoPath));
            }
        }

        Log.d(TAG, "onRestoreInstanceState-----------------");
    }



    /**
     * requestHeadPic shows this right button, labelled 更改头像, once a non-blank avatar URL loads.
     * Pressing it opens the photo dialog, and a fast second press is ignored.
     */
    @Override
    protected void HandleRightNavBtn() {
        if(!CtUtil.isFastDoubleClick()){
            selectPhotoDialog.showDialogNow(true);
        }
    }

    @OnClick({ R.id.head_image_iv})
    @Override
    public void onClick(View v) {
        // isFastDoubleClick filters quick repeats on top of the debouncing listener that delivers
        // this click.
        if(!CtUtil.isFastDoubleClick()){
            switch (v.getId()) {

                case R.id.head_image_iv:
                    // With no avatar URL yet, the user picks a new photo. Otherwise the current
                    // avatar opens in ImageViewPagerActivity as a one-item list at position 0 with
                    // editing off.
                    if(StringUtils.isBlank(headPicUrl)){
                        selectPhotoDialog.showDialogNow(true);
                    }else{
                        Intent intent=new Intent(activity, ImageViewPagerActivity.class);
                        intent.putExtra("isEdit",false);
                        intent.putExtra("position",0);
                        ArrayList<String> imageUrlList=new ArrayList<String>();
                        imageUrlList.clear();
                        imageUrlList.add(headPicUrl);
                        intent.putStringArrayListExtra("imageUrlList",imageUrlList);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This handler is passed only to SelectPhotoDialog. Returning false lets the Handler's own
     * handleMessage run as well, and that does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 5: //从相册选择
                    CtUtil.openPhoto(activity);
                    break;

                case 4: //从相机中选择
                    // openCarema returns a map from photo URI to file path. The loop keeps the
                    // last entry, and an empty map leaves the previous URI and path in place.
                    Map<Uri,String> map=CtUtil.openCarema(activity);
                    if(map.size()>0){
                        for(Map.Entry<Uri,String> entry : map.entrySet()){
                            currentImageUri=entry.getKey();
                            currentPhotoPath=entry.getValue();
                        }
                    }

                    break;
    
                default:
                	break;
            }
            return false;
        }
    });






    /**
     * Request codes 6 and 7 each create a new image file and crop the source image into it. Code 8
     * queues that file's path for upload. Code 100 checks the camera permission again after a
     * return from the app settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 6: // 拍照

                if (resultCode == RESULT_OK) {
                    LogUtils.d(TAG,"CAREMA_REQUEST_CODE");
                    LogUtils.d(TAG,"currentImageUri========"+currentImageUri);
                    LogUtils.d(TAG,"currentPhotoPath======="+currentImageUri.getPath());
                    File temFile;
                    try {
                        // From here on, currentPhotoPath names the new crop file rather than the
                        // camera photo. outImageUri is built from the same file, so the path
                        // queued by case 8 matches the crop output.
                        temFile = ImageUtils.createImageFile();
                        currentPhotoPath = temFile.getPath();

                        outImageUri = Uri.fromFile(temFile);
                        if(outImageUri!=null){
                            CtUtil.cropPhoto(activity, currentImageUri, 150, outImageUri); // 裁减图片;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 7: // 从相册选择

                // The gallery branch needs non-null data because the source image URI comes only
                // from data.getData().
                if (resultCode == RESULT_OK && null!=data) {


                    LogUtils.d(TAG,"PHOTO_REQUEST_CODE");

                    // This replaces any URI left over from an earlier camera capture before
                    // cropping.
                    currentImageUri = data.getData();

                    File temFile;
                    try {
                        temFile = ImageUtils.createImageFile();
                        currentPhotoPath = temFile.getPath();

                        outImageUri = Uri.fromFile(temFile);
                        if(outImageUri!=null){
                            CtUtil.cropPhoto(activity, currentImageUri, 150, outImageUri); // 裁减图片;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 8: // 裁减图片后返回
                if (resultCode == RESULT_OK && null!=data) {

                    LogUtils.d(TAG,"CROP_REQUEST_CODE");
                    // Clearing first leaves exactly one entry, the crop file path set in case 6 or
                    // 7, for the upload to read.
                    if (ImageUtils.drr.size() > 0) {
                        ImageUtils.drr.clear();
                    }
                    ImageUtils.drr.add(currentPhotoPath);

                    LogUtils.d(TAG,"outImageUri--------"+outImageUri);

                    uploadHeadPic();
                }
                break;

            case 100: //去应用详情进行权限设置
                permissionRequestUtil.requestPermissionCAMERA();
                break;

            default:
                break;

        }
    }

    //上传图片
    private void uploadHeadPic(){
        // With a connection and a bound user, the upload runs on an AsyncTask whose single
        // argument y is sent as the async form field.
        if (GlobalVariables.net_mode == 0) {//网络未连接
            ToastUtils.showOnceLongToast(MyUserInfoActivity.this, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        }else{
            loadProgressDialog("正在上传");
            if(userBean!=null){
                AvatarUploadTask avatarUploadTask=new AvatarUploadTask();
                avatarUploadTask.execute(new String[]{"y"});
            }
        }
    }

    /**
     * 个人头像上传
     */
    private class AvatarUploadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            //do the time-consuming task.
            String result = uploadPhoto((String[]) params);
            return result;
        }


        @Override
        protected void onPostExecute(Object result) {
            //update UI

            handleUploadResult((String)result);
        }

        protected String uploadPhoto(String... params){

            // Any exception is logged and an empty string is returned. new JSONObject("") then
            // throws, responseCode stays empty, and the else branch shows the busy-service toast.
            String result ="";
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("bid", "9");
                map.put("async",params[0]);

                LogUtils.d(TAG,"参数为:"+params[0]);
                result = HttpClientUpload.uploadFileByCrop("http://203.0.113.10:8080/YGJ/subHeadPic.action", ImageUtils.drr, map, "filePhotos");
            } catch (Exception e) {

                e.printStackTrace();

                LogUtils.d(TAG,"异常======图片上传失败");
            }

            return result;
        }

        protected void handleUploadResult(String uploadResult){
            // responseCode starts as the raw response text, so a body that is not JSON is compared
            // as it stands. For example, a body of exactly 0 fails to parse but still reaches the
            // 上传失败 branch.
            String responseCode=uploadResult;
            try{
                LogUtils.d(TAG,"头像上传RESPONSE---------"+uploadResult);

                JSONObject jsonObject = new JSONObject(uploadResult);
                responseCode=jsonObject.getString("code");
            }catch(Exception e){
                e.printStackTrace();

                LogUtils.d(TAG,"头像上传异常2======解析");
            }

            // Code 1 empties the static lists and reloads the avatar. Code -1 logs in again and
            // calls uploadHeadPic, which reads drr; drr was not cleared here, so the same file is
            // sent again while the progress dialog stays up.
            if ("1".equals(responseCode)) {

                ImageUtils.drr.clear();
                ImageUtils.bmp.clear();
                dismissProgressDialog();
                //更新个人信息头像
                requestHeadPic();
            } else if("0".equals(responseCode)){
                dismissProgressDialog();
                ToastUtils.showShortToast(activity, "上传失败");
            } else if("-1".equals(responseCode)){
                //session过期
                RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {
                    @Override
                    public void beginRequest() {
                        uploadHeadPic();
                    }
                });

            }else{
                dismissProgressDialog();
                ToastUtils.showOnceToast(activity, R.string.ct_service_is_busy);
            }
        }
    }


    /**
     * Called from init, after a successful upload and after a re-login. It sends bid and async=y
     * in a Volley GET and branches on the code field of the JSON reply.
     */
    public  void requestHeadPic(){

        if(GlobalVariables.net_mode==0){
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        }else{


            Map<String, String> map = new HashMap<String, String>();

            map.put("bid","9");

            JsonObjectDefaultGetRequest request = new JsonObjectDefaultGetRequest(
                    "http://203.0.113.10:8080/YGJ/employeeAction!getHeadPicByMySelf.action?async=y&", map,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {

                            handleHeadPicResponse((JSONObject) response);


                        }

                        public void handleHeadPicResponse(JSONObject response) {
                            LogUtils.d(TAG,"获取用户头像response+"+response.toString());
                            try {
                                String code = response.getString("code");
                                // getString also returns a numeric JSON code as text, so a reply
                                // with either "1" or 1 reaches case 1.
                                switch (Integer.valueOf(code)) {
                                    case 0:
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    case 1:
                                        dismissProgressDialog();

                                        JSONObject result = response.getJSONObject("result");
                                        // headPicUrl is stored under ChatUserPic and given to the
                                        // CtEmHelper profile manager even when it is blank. Only
                                        // the displayed image and the right button require it to
                                        // be non-blank.
                                        headPicUrl = CtJsonTool.GetStringFromJSON(result,"headPicUrl");

                                        PreferencesUtils.putString(activity,"ChatUserPic",headPicUrl);

                                        //设置头像
                                        CtEmHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(headPicUrl);
                                        // The nickname is stored under ChatUserNick and set on the
                                        // profile manager only when a user is bound.
                                        if(userBean!=null){
                                           PreferencesUtils.putString(activity,"ChatUserNick",userBean.getName());
                                            //设置名称
                                            CtEmHelper.getInstance().getUserProfileManager().setCurrentUserNick(userBean.getName());
                                        }


                                        //设置头像
                                        DisplayImageOptions options = CtUtil.setOptions(R.drawable. ct_defult_head,true);
                                        if(!StringUtils.isBlank(headPicUrl)){
                                            CtUtil.displayImage(headPicUrl, headImageView, options,null);
                                            showRightTxtBtn("更改头像");
                                        }
                                        break;
                                    case -1: //session过期
                                        // After the session login helper runs, this same request
                                        // is issued again, and the progress dialog is left open
                                        // until that reply arrives.
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity,new RequestManage.DoNextRequestListener() {
                                            @Override
                                            public void beginRequest() {
                                                requestHeadPic();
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
                // A network or server error dismisses the progress dialog and shows the
                // busy-service toast. headPicUrl and the displayed image stay as they were.
                @Override
                public void onErrorResponse(VolleyError error) {

                    LogUtils.d(TAG,"获取用户头像VolleyError------"+error.getMessage());
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                    dismissProgressDialog();
                }
            });
            BaseApplication.getInstance().addToRequestQueue(request,activity);
        }
    }






}
