/*
 * Collects an issue report made of a text description, photos and a maintenance type and item
 * fetched from the server, then uploads it as one multipart request. The report is sent either
 * directly or after assignees are chosen on DistributionActivity. Photo paths live in the shared
 * static list ImageUtils.drr, whose entry "add" stands for the add-photo tile, and decoded bitmaps
 * live in ImageUtils.bmp keyed by path. Camera and album choices arrive as Handler messages, and
 * their results come back through onActivityResult and are inserted by PhotoAddTask. Startup
 * fetches the type list, which can chain to the item list, and onDestroy empties both shared
 * collections.
 */
package com.velviro.casuallyphoto.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.ui.activity.ImageViewPagerActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.OtherParamsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.bean.MaintenanceClassBean;
import com.velviro.casuallyphoto.bean.MaintenanceTypeBean;
import com.velviro.common.adapter.PhotoAdapter;
import com.velviro.common.http.HttpClientUpload;
import com.velviro.common.http.toolbox.RetrofitTools;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.ImageUtils;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PermissionRequestUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.SelectPhotoDialog;
import com.velviro.patrol.bean.PatrolBean;
import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.velviro.retrofitrxjavalibrary.http.rx.RxUtil;
import com.velviro.task.activity.DistributionActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.fenbevel.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功 能: 随手拍
 */

public class CasuallyPhotoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Tag passed to LogUtils and Log for every message from this screen.
     */
    private static final String logTag = CasuallyPhotoActivity.class.getSimpleName();
    /**
     * ButterKnife binds these four views in onCreate; the text views show the current type and
     * item, and the rows open typePicker and classPicker.
     */
    @Bind(R.id.id_tvMaintenanceType)
    TextView idTvMaintenanceType;

    @Bind(R.id.id_ll_maintenanceType)
    RelativeLayout idLlMaintenanceType;
    @Bind(R.id.id_tvMaintenance)
    TextView idTvMaintenance;
    @Bind(R.id.id_ll_maintenance)
    RelativeLayout idLlMaintenance;

    /**
     * Self reference so anonymous listeners, observers and the handler can pass the activity where
     * this would mean the inner object.
     */
    private CasuallyPhotoActivity activity;

    private GridView photoGridView;  //显示图片的gridview
    private EditText describeEdit;  //内容描述
    private Button commitButton;
    private Button designateButton;
    /**
     * It is handed the same handler whose cases 4 and 5 open the camera and the album.
     */
    private SelectPhotoDialog selectPhotoDialog;  //选择拍照或者照片对话框

    /**
     * Set by handler case 4 before the camera opens and read when the camera result arrives;
     * rebuilt from the saved path if the activity is recreated.
     */
    private Uri currentImageUri;  //当前拍照地址
    /**
     * Path of the photo last taken or picked; PhotoAddTask inserts exactly this value, so it must
     * be set before the task runs, and it is kept across recreation through onSaveInstanceState.
     */
    private String currentPhotoPath; //当前图片路径
    private PhotoAdapter photoAdapter;

    /**
     * Filled by isInputInvalid with the trimmed text; submit and submitDistribute send this cached
     * value rather than reading the field again.
     */
    private String describeText;  //内容描述

    /**
     * Looked up once in init; uploads go out only when this and its compounds are both non-null.
     */
    private UserBean boundUser;  //已绑定的用户

    private PermissionRequestUtil permissionRequest;
    /**
     * True after the designate button and false after commit; uploadPhotos uses it to tell whether
     * params[5] holds assignee info or the item id.
     */
    private boolean isDesignate;  //是否是指派
    /**
     * Intent extra, -1 when absent; 0 prefills the description from patrol data and makes "巡查" the
     * default item.
     */
    private int fromTag;  //来自标记

    /**
     * Null until an item is chosen by name match in initPvOptions or by the picker; both buttons
     * refuse to proceed while it is null.
     */
    private MaintenanceClassBean selectedClass;  //选择的任务

    /**
     * Rebuilt on every successful item fetch, replacing the previous picker; both pickers stay
     * null until their first fetch succeeds, which is why onClick checks before show.
     */
    private OptionsPickerView classPicker;  //选择器
    private OptionsPickerView typePicker;


    /**
     * Order matters: views are bound and found before setListener and init dereference them, and
     * EventBus is registered so onEventMainThread receives refresh events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_casuallyphoto);
        ButterKnife.bind(this);

        activity = this;
        CtUtil.registerEventBus(this);
        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void findViewById() {
        // Plain lookups for the views ButterKnife does not bind; setListener and init dereference
        // these, so this must run first.
        photoGridView = (GridView) findViewById(R.id.photo_gridview);
        describeEdit = (EditText) findViewById(R.id.describe_edit);
        commitButton = (Button) findViewById(R.id.commit_btn);
        designateButton = (Button) findViewById(R.id.designate_btn);
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void setListener() {
        // Commit and designate buttons both route to onClick on this activity; grid taps go to
        // onItemClick.
        commitButton.setOnClickListener(this);
        photoGridView.setOnItemClickListener(this);
        designateButton.setOnClickListener(this);
    }

    /**
     * 初始化参数
     */
    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_casually_photo_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        // Camera permission: the failure callback asks again, so the request repeats until
        // granted, and request code 100 in onActivityResult asks again as well.
        permissionRequest = new PermissionRequestUtil(this, new PermissionRequestUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                LogUtils.d(logTag, "随手拍相机权限正常-----------------");
            }

            @Override
            public void onFailure() {
                permissionRequest.requestPermissionCAMERA();
            }
        });
        permissionRequest.requestPermissionCAMERA();

        // drr is static and the tile is appended without checking; onDestroy clears drr so each
        // visit starts with exactly one tile, e.g. empty list becomes ["add"] and the grid shows
        // only the add tile.
        ImageUtils.drr.add("add");
        photoAdapter = new PhotoAdapter(this, ImageUtils.drr, handler);
        photoGridView.setAdapter(photoAdapter);
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.CommonDialogStyle, handler);

        boundUser = CtUtil.getBindUserBean(activity);

        //判断是否有指派权限
        boolean userOpreate = CtUtil.checkAuthority(activity, "GJ10401");
        // setListener already attached a click listener, which makes the button clickable, so
        // setClickable(false) must run after it to leave the button inert for users without the
        // right.
        if (userOpreate) {
            designateButton.setBackgroundResource(R.drawable.ct_blue_btn_bg_selector);
            designateButton.setClickable(true);
        } else {
            designateButton.setClickable(false);
            designateButton.setBackgroundResource(R.color.ct_gray);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Only fromTag 0 changes the screen here; any other value, including the -1 default,
            // leaves the description empty.
            fromTag = intent.getIntExtra("fromTag", -1);
            switch (fromTag) {
                case 0:   //从巡查页面传递过来的
                    String patrolAddress = intent.getStringExtra("patrolAddress");   //巡查地址
                    String patrolTime = intent.getStringExtra("patrolTime");  //巡查时间
                    ArrayList<PatrolBean> falsePatrolBeanList = intent.getParcelableArrayListExtra("falsePatrolBeanList");
                    // Builds the address line, the time line, then one line per unqualified patrol
                    // item as name, space, unqualified text; with two failed items the text has
                    // four lines, and the cursor is put at the end so typing continues after it.
                    StringBuffer patrolBuffer = new StringBuffer(getResources().getString(R.string.ct_patrol_address_hint_text));
                    patrolBuffer.append(patrolAddress).append("\n");
                    patrolBuffer.append(getResources().getString(R.string.ct_patrol_time_hint_text)).append(patrolTime).append("\n");
                    for (PatrolBean patrolBean : falsePatrolBeanList) {   //循环不合格项目
                        patrolBuffer.append(patrolBean.getName()).append(" ").append(getResources().getString(R.string.ct_patrol_unqualified_text)).append("\n");
                    }
                    describeEdit.setText(patrolBuffer.toString());
                    describeEdit.setSelection(patrolBuffer.toString().length());

                    break;
                default:
                    break;
            }

        }

        //获取维保项类别列表
        requestMaintenanceTypeList();
    }


    /**
     * 设置类型
     */
    public void initPvTypeOptions(final List<MaintenanceTypeBean> typeList) {
        //查找随手拍类别，找到则默认选中
        int intCastually = 0;
        // The first type whose trimmed name is "随手拍" becomes the picker's start position, is
        // shown, and has its items requested at once; e.g. types [维修, 随手拍] give index 1 and a
        // request with the second type's id. With no match, nothing is requested and the picker
        // starts at 0 until the user picks.
        for (int i = 0; i < typeList.size(); i++) {
            MaintenanceTypeBean typeBean = typeList.get(i);
            if ("随手拍".equals(typeBean.getName().trim())) {
                intCastually = i;
                MaintenanceTypeBean castuallyBean = typeBean;
                //显示随手拍


                idTvMaintenanceType.setText(castuallyBean.getName());

                //获取随手拍类别下的维保项
                requestMaintenanceClassList(castuallyBean.getId() + "");

                break;
            }
        }

        // 初始化选择器
        typePicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            // Single-level picker, so only options1 is used, as an index into the same typeList
            // given to setPicker; choosing a type fetches its items, which rebuilds classPicker.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MaintenanceTypeBean tempBean = typeList.get(options1);
                idTvMaintenanceType.setText(tempBean.getName());

                //获取所选类别下的维保项
                requestMaintenanceClassList(tempBean.getId() + "");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(activity, R.color.gray))
                .setSelectOptions(intCastually)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setTitleColor(R.color.blue_title_bar_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // The listener indexes this same list, so picker positions and list positions match.
        typePicker.setPicker(typeList);//添加数据
    }

    /**
     * 设置选项
     */
    public void initPvOptions(final List<MaintenanceClassBean> classList) {
        // Default item name is "巡查" for fromTag 0 and "随手拍" for every other value; case 2 repeats
        // the initial value.
        String classId = "随手拍";
        switch (fromTag) {
            case 0:
                classId = "巡查";
                break;
            case 2:
                classId = "随手拍";
                break;
        }

        //显示默认维保项
        int intCastually = 0;
        // The first item whose trimmed name equals classId becomes the selection and the picker's
        // start position. If none matches, selectedClass keeps its earlier value (null on the
        // first load) and the picker starts at 0.
        for (int i = 0; i < classList.size(); i++) {
            MaintenanceClassBean maintenanceClassBean = classList.get(i);
            if (classId.equals(maintenanceClassBean.getName().trim())) {
                intCastually = i;

                selectedClass = maintenanceClassBean;
                idTvMaintenance.setText(selectedClass.getName());

                break;
            }
        }

        // 初始化选择器
        classPicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            // Picking an item overwrites selectedClass, which is what the upload sends as
            // maintenanceClassId.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedClass = classList.get(options1);
                idTvMaintenance.setText(selectedClass.getName());
            }
        })
                .setContentTextSize(20)
                .setDividerColor(ContextCompat.getColor(activity, R.color.gray))
                .setSelectOptions(intCastually)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setTitleColor(R.color.blue_title_bar_color)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.blue_title_bar_color))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        classPicker.setPicker(classList);//添加数据
    }

    @Override
    @OnClick({R.id.id_ll_maintenanceType, R.id.id_ll_maintenance})
    public void onClick(View view) {
        if (!CtUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                // isDesignate is reset before validating so uploadPhotos reads the six-parameter
                // layout.
                case R.id.commit_btn: //提交
                    isDesignate = false;
                    if (!isInputInvalid()) {
                        submit();
                    }
                    break;
                // Nothing is uploaded here; after validation DistributionActivity is opened with
                // request code 40, and the upload starts only if it returns RESULT_OK.
                case R.id.designate_btn:  //指派
                    isDesignate = true;

                    if (!isInputInvalid()) {
                        //跳转到指派界面（分配给他人）
                        Intent selectUserIntent = new Intent(activity, DistributionActivity.class);
                        selectUserIntent.putExtra("fromCasuallyPhoto", true);
                        activity.startActivityForResult(selectUserIntent, 40);
                    }
                    break;
                // Before the type or item fetch succeeds the picker is null and a tap on its row
                // does nothing.
                case R.id.id_ll_maintenanceType:
                    if (typePicker != null) {
                        typePicker.show();
                    }
                    break;
                case R.id.id_ll_maintenance:
                    if (classPicker != null) {
                        classPicker.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 信息是否无效（无效时给出提示）
     */
    private boolean isInputInvalid() {
        // Returns true and shows a toast for the first failed check, blank description before
        // missing item; as a side effect it caches describeText, which is why both buttons call it
        // before any upload.
        describeText = describeEdit.getText().toString().trim();   //描述
        if (StringUtils.isBlank(describeText)) {
            ToastUtils.showOnceToast(activity, R.string.ct_casuallyPhotoContentHint_text);
        } else if (selectedClass == null) {
            ToastUtils.showOnceToast(activity, R.string.ct_maintenanceSelectHint_text);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Handler处理信息
     */
    private Handler handler = new Handler() {
        // Case 4 opens the camera and keeps the Uri and path from the returned map, the last entry
        // iterated if there are several; an empty map leaves the previous values. Case 5 opens the
        // album, and case 20 only refreshes the grid.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: //点击相机
                    Map<Uri, String> forHandler = CtUtil.openCarema(activity);
                    if (forHandler.size() > 0) {
                        Set<Map.Entry<Uri, String>> set = forHandler.entrySet();
                        for (Map.Entry<Uri, String> entry : set) {
                            currentImageUri = entry.getKey();
                            currentPhotoPath = entry.getValue();
                        }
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
        // The add tile opens the camera/album chooser; any photo opens ImageViewPagerActivity at
        // its position with editing enabled.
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
     * 消息通信
     */
    public void onEventMainThread(Integer status) {
        // EventBus delivery of Integer events; 20 refreshes the grid like handler case 20, and
        // other values are ignored.
        switch (status) {
            case 20:  //刷新图片
                photoAdapter.notifyDataSetChanged();
                break;

            default:
                break;

        }
    }

    /**
     * 拍照和打开相册回来之后的调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 6 is handled as the camera return, 7 as the album return, 8 only logs,
        // 100 re-asks camera permission, 40 carries the assignee choice.
        switch (requestCode) {
            case 6:
                // The camera result needs no data because the Uri and path were stored by handler
                // case 4 or restored from saved state.
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(logTag, "onActivityResult-------------CAREMA_REQUESTCODE");
                    LogUtils.d(logTag, "currentImageUri========" + currentImageUri);
                    LogUtils.d(logTag, "currentPhotoPath=======" + currentImageUri.getPath());
                    new PhotoAddTask().execute();
                }
                break;
            case 7:
                // The returned Uri is queried for its DATA column to get an absolute path, which
                // goes through CtUtil.saveFileToSD with 10 and is replaced by the path it returns.
                // Exceptions are only printed, and the cursor is closed in finally either way.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    LogUtils.d(logTag, "PHOTO_REQUESTCODE");
                    currentImageUri = data.getData();
                    LogUtils.d(logTag, "currentImageUri========before===" + data.getData());
                    LogUtils.d(logTag, "currentPhotoPath=======before===" + currentImageUri.getPath());
                    Cursor cursor = null;
                    try {
                        String[] pro = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(currentImageUri, pro, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(pro[0]);
                            String picturePath = cursor.getString(columnIndex); // 获取图像的绝对路径
                            currentPhotoPath = picturePath;
                            LogUtils.d(logTag, "currentPhotoPath=======写入文件前===" + currentPhotoPath);

                            File file = new File(currentPhotoPath);
                            currentPhotoPath = CtUtil.saveFileToSD(activity, file, 10);
                            LogUtils.d(logTag, "currentPhotoPath=======写入文件===" + currentPhotoPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // The task is started only when a path is present.
                    if (!StringUtils.isBlank(currentPhotoPath)) {
                        new PhotoAddTask().execute();
                    }
                }
                break;
            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d(logTag, "CROP_REQUESTCODE");
                }
                break;
            case 100: //请求相机回调
                permissionRequest.requestPermissionCAMERA();
                break;
            case 40:  //选择实施人的回调-----类型为数组--提交
                // The assignee info comes back as the string extra "distributeInfos"; isDesignate
                // is still true from the button, so uploadPhotos reads the seven-parameter layout.
                if (resultCode == Activity.RESULT_OK) {
                    //获取额外参数
                    String distributeInfos = data.getStringExtra("distributeInfos");
                    submitDistribute(distributeInfos);
                }
                break;

        }
    }

    /**
     * 专门处理适配器数据刷新等操作类
     */
    private class PhotoAddTask extends AsyncTask<String, Integer, String> {
        /**
         * Runs on the UI thread and inserts currentPhotoPath just before the add tile. When the
         * list is three photos plus the tile (size 4), the tile is removed after inserting:
         * [p1,p2,p3,add] becomes [p1,p2,p3,p4,add] then [p1,p2,p3,p4], so no add tile remains. The
         * first branch turns ["add"] into [p,"add"], the same result as the last branch.
         */
        @Override
        protected void onPreExecute() {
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

        /**
         * Runs off the UI thread and rebuilds the bitmap cache; the params are unused since the
         * task is started with none.
         */
        @Override
        protected String doInBackground(String... paramss) {
            updatePhotoList(paramss);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            refreshPhotoGrid(result);
        }

        /**
         * 更新数据源
         */
        protected String updatePhotoList(String... paramss) {
            //先清空数据
            List<String> photoList = new ArrayList<String>();
            // Works on a copy of drr without the tile, clears bmp, then decodes every path through
            // revitionImageSize and stores only non-null bitmaps, so the whole cache is rebuilt
            // each time a photo is added.
            photoList.clear();
            photoList.addAll(ImageUtils.drr);
            photoList.remove("add");
            ImageUtils.bmp.clear();
            //重新赋值
            String picPath = null;
            Bitmap bitmap = null;
            for (int i = 0; i < photoList.size(); i++) {
                picPath = photoList.get(i);
                bitmap = ImageUtils.getImageUtilsInstance().revitionImageSize(picPath);
                if (bitmap != null) {
                    ImageUtils.bmp.put(picPath, bitmap);
                }
            }
            return null;
        }

        /**
         * 刷新图片
         */
        protected void refreshPhotoGrid(String result) {
            // Runs on the UI thread after decoding, so the grid is redrawn with the new bitmaps.
            photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog, drops pending handler messages so none run after destroy, clears the
        // static photo list and cache so the next visit starts empty, and unregisters EventBus.
        if (selectPhotoDialog != null) {
            selectPhotoDialog.cancel();
            selectPhotoDialog = null;
        }

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        ImageUtils.drr.clear();
        ImageUtils.bmp.clear();

        CtUtil.unregisterEventBus(this);
        super.onDestroy();
        LogUtils.d(logTag, "onDestroy-------------------");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(logTag, "onStart-------------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(logTag, "onResume-------------------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(logTag, "onPause-------------------");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(logTag, "onStop-------------------");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path of the photo being taken in case the system destroys this activity while
        // the camera is in front.
        outState.putString("filePath", currentPhotoPath);
        Log.d(logTag, "onSaveInstanceState------------------");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the path is still blank, and rebuilds the Uri from the file path so
        // the camera branch of onActivityResult can use it.
        if (StringUtils.isBlank(currentPhotoPath)) {
            currentPhotoPath = savedInstanceState.getString("filePath");
            if (!StringUtils.isBlank(currentPhotoPath)) {
                currentImageUri = Uri.fromFile(new File(currentPhotoPath));
            }
        }
        Log.d(logTag, "onRestoreInstanceState-----------------");
    }

    /**
     * 提交数据
     */
    private void submit() {
        // net_mode 0 is treated as no network. Otherwise the progress dialog is shown and six
        // values are sent: "y", description, user id, phone, compounds id and item id, but only
        // when the user and compounds are both non-null.
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
        } else {
            CompoundsBean boundCompounds = CtUtil.getBindCompoundsBean(activity, boundUser);

            loadProgressDialog("正在提交");
            if (boundUser != null && boundCompounds != null) {
                uploadPhotos("y", describeText, boundUser.getId(), boundUser.getPhone(), boundCompounds.getId(), selectedClass.getId() + "");
            }
        }
    }

    /**
     * 指派并提交数据
     */
    private void submitDistribute(String distributeInfos) {
        // Same as submit, except the assignee info is inserted as the sixth value, before the item
        // id.
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(this, R.string.ct_net_is_no_connect);
        } else {
            CompoundsBean boundCompounds = CtUtil.getBindCompoundsBean(activity, boundUser);

            loadProgressDialog("正在提交");
            if (boundUser != null && boundCompounds != null) {
                uploadPhotos("y", describeText, boundUser.getId(), boundUser.getPhone(), boundCompounds.getId(), distributeInfos, selectedClass.getId() + "");
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhotos(String... params) {
        // Network is checked again here, and the dialog is dismissed when offline.
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            //移除最后一个数据（+）
            ImageUtils.drr.remove("add");
            // The add tile was removed just above, so the loop over drr sees only photo paths;
            // each text value becomes a part whose map key is its field name.
            MediaType temType = MediaType.parse("multipart/form-data");
            RequestBody bid = RequestBody.create(temType, "9");
            RequestBody async = RequestBody.create(temType, params[0]);
            RequestBody context = RequestBody.create(temType, params[1]);
            RequestBody employeeId = RequestBody.create(temType, params[2]);
            RequestBody subUserPhone = RequestBody.create(temType, params[3]);
            RequestBody compoundsId = RequestBody.create(temType, params[4]);
            Map<String, RequestBody> paramsMap = new HashMap<>();
            paramsMap.put("bid", bid);
            paramsMap.put("async", async);
            paramsMap.put("context", context);
            paramsMap.put("employeeId", employeeId);
            paramsMap.put("subUserPhone", subUserPhone);
            paramsMap.put("compoundsId", compoundsId);

            // Designate layout: params[5] is the assignee info and params[6] the item id; commit
            // layout: params[5] is the item id.
            if (isDesignate) {
                //第6个参数
                RequestBody distributeInfos = RequestBody.create(temType, params[5]);
                //第7个参数
                RequestBody maintenanceClassId = RequestBody.create(temType, params[6]);

                paramsMap.put("distributeInfos", distributeInfos);
                paramsMap.put("maintenanceClassId", maintenanceClassId);
            } else {
                //第6个参数
                RequestBody maintenanceClassId = RequestBody.create(temType, params[5]);
                paramsMap.put("maintenanceClassId", maintenanceClassId);
            }

            String mFileKey = "";
            // Each photo's bytes come from HttpClientUpload.noCompressImage and its name is the
            // text after the last slash. For /a/b/c.jpg the key is filePhotos"; filename="c.jpg,
            // which inside a header written as name="key" gives name="filePhotos";
            // filename="c.jpg". Two photos with the same file name share one key, so the later
            // replaces the earlier, and a photo whose read throws IOException is not added.
            for (String photo : ImageUtils.drr) {
                try {
                    byte[] photoByte = HttpClientUpload.noCompressImage(photo);
                    String fileName = photo.substring(photo.lastIndexOf("/") + 1, photo.length());
                    RequestBody requestFile = null;
                    if (photoByte != null) {
                        requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoByte);
                    }
                    //表单字段名为filePhotos，文件名为fileName
                    mFileKey = "filePhotos" + "\"; filename=\"" + fileName;

                    paramsMap.put(mFileKey, requestFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            //创建API请求接口并设置基本请求参数类型
            RetrofitTools.getApiService().photoUpload(paramsMap).compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY)).subscribe(new BaseObserver<OtherParamsBean>() {
                // On success the list is reset to just the add tile and the cache emptied, then a
                // dialog shows the ticket code; its button calls ActivityCollector's
                // finishActivity.
                @Override
                public void onSuccess(OtherParamsBean otherParamsBean) {
                    dismissProgressDialog();
                    ImageUtils.drr.clear();
                    ImageUtils.bmp.clear();
                    ImageUtils.drr.add("add");  //恢复添加按钮
                    photoAdapter.notifyDataSetChanged();
                    //弹出提示框
                    CtUtil.showYesNoDialog(activity, null, "提交成功!\n你的单号为:" + otherParamsBean.getTicketCode(), null, "好的", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCollector.newInStance().finishActivity();
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                }

                // The photos stay in drr and the add tile is put back, so the user can retry with
                // the same photos.
                @Override
                public void onCodeError(OtherParamsBean otherParamsBean) {
                    dismissProgressDialog();
                    ImageUtils.drr.add("add");
                    photoAdapter.notifyDataSetChanged();

                    ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                }

                // The dialog is dismissed and a busy toast is shown; drr is left as it is.
                @Override
                public void onFailure(Throwable e) {
                    dismissProgressDialog();

                    LogUtils.d(logTag, "上传操作Throwable------" + e.getMessage());
                    ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                }
            });

        }
    }

    /**
     * 获取维保项类别
     */
    public void requestMaintenanceTypeList() {
        // The loading dialog is shown before the network check and dismissed on every outcome; on
        // success the type picker is built, which can chain into the item request.
        loadProgressDialog(getString(R.string.loading));
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            RetrofitTools.getApiService().queryMaintenanceType("9").compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<List<MaintenanceTypeBean>>() {


                        @Override
                        public void onSuccess(List<MaintenanceTypeBean> maintenanceTypeBeen) {
                            dismissProgressDialog();

                            initPvTypeOptions(maintenanceTypeBeen);
                        }

                        @Override
                        public void onCodeError(List<MaintenanceTypeBean> maintenanceTypeBeen) {
                            dismissProgressDialog();

                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();

                            LogUtils.d(logTag, "获取任务类别Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }

                    });
        }
    }

    /**
     * 获取维保项
     */
    public void requestMaintenanceClassList(String typeId) {
        // typeId is the type id converted to a string; a successful response rebuilds classPicker
        // and can set selectedClass from the default name.
        loadProgressDialog(getString(R.string.loading));
        if (GlobalVariables.net_mode == 0) {  //没网
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            RetrofitTools.getApiService().queryMaintenanceClass("9", typeId).compose(RxUtil.applySchedulers(activity, ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<List<MaintenanceClassBean>>() {

                        @Override
                        public void onSuccess(List<MaintenanceClassBean> maintenanceClassBeen) {
                            dismissProgressDialog();

                            initPvOptions(maintenanceClassBeen);
                        }

                        @Override
                        public void onCodeError(List<MaintenanceClassBean> maintenanceClassBeen) {
                            dismissProgressDialog();

                            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            dismissProgressDialog();

                            LogUtils.d(logTag, "获取任务选项Throwable------" + e.getMessage());
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }

                    });
        }
    }
}
