/*
 * Lists employees of the compound bound to the logged-in user, grouped by department, and lets the
 * user either send a chat friend request to one employee or pick several employees to add to a
 * group. init reads the TagFrom extra, loads the bound compound, wires both lists and requests the
 * department list. A successful department response requests the employees of the adapter's
 * selected department, and each successful employee response resizes isCheckedArray to match
 * distributionEmployeeList. Typing a keyword or tapping a department requests employees again, and
 * the EventBus integer 24 reloads the compound and departments. In picking mode the right button
 * returns the newly checked ids, minus existing group members, as the newmembers extra.
 */
package com.velviro.em.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.base.ActivityCollector;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.activity.BindCompoundsListActivity;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.StringUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.em.CtEmHelper;
import com.velviro.task.adapter.DeptRecyclerAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Ct----添加好友页面
 */
public class CtAddContactActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CtAddContactActivity";

    /**
     * Tapping this row opens BindCompoundsListActivity through onClick, where a different compound
     * can be bound.
     */
    @Bind(R.id.id_rl_compounds_all)
    RelativeLayout idRlCompoundsAll;

    /**
     * Shows the bound compound's name, set by initCompounds; left untouched when no compound is
     * bound.
     */
    @Bind(R.id.id_tv_currentCompounds)
    TextView idTvCurrentCompounds;

    @Bind(R.id.id_recycler_dept)
    RecyclerView idRecyclerDept;

    @Bind(R.id.id_ll_search_child)
    LinearLayout idLlSearchChild;

    @Bind(R.id.id_edit_keyword)
    EditText idEditKeyword;

    /**
     * Visible only while the keyword box holds non-blank text; tapping it clears the box, which in
     * turn hides it again through afterTextChanged.
     */
    @Bind(R.id.id_img_deleteImage)
    ImageView idImgDeleteImage;

    @Bind(R.id.id_ll_search_all)
    LinearLayout idLlSearchAll;

    @Bind(R.id.id_recycler_employee)
    RecyclerView idRecyclerEmployee;

    @Bind(R.id.id_fl_all_layout)
    FrameLayout idFlAllLayout;

    //任务返回的user捆绑的Compounds对象
    private CompoundsBean mCompoundsBean;
    //当前登录的用户对象
    private UserBean mUserBean;

    /**
     * Backs mDeptRecyclerAdapter; cleared and refilled in place on each successful department
     * response, so the adapter keeps the same list instance.
     */
    private List<DepartmentTypeBean> departmentTypeList = new ArrayList<DepartmentTypeBean>();

    /**
     * Backs the employee adapter and is indexed in step with isCheckedArray; both are reset
     * together whenever departments reload or an employee response arrives.
     */
    private List<DistributionEmployeeBean> distributionEmployeeList = new ArrayList<DistributionEmployeeBean>();

    private DeptRecyclerAdapter mDeptRecyclerAdapter;
    private CtAddContactRecyclerAdapter mCtAddContactRecyclerAdapter;

    private ProgressDialog progressDialog;
    /**
     * Held so the anonymous listeners and the inner adapter can pass this activity as a Context
     * and as the request-queue tag.
     */
    private CtAddContactActivity mCtAddContactActivity;

    /**
     * 0 means add-friend mode with a per-row button; any other value, including the -1 default
     * when the extra is absent, means member-picking mode with checkboxes.
     */
    private int mTagFrom;//获取传递过来的来源标识

    /**
     * Set only when initFromGroup finds no groupId extra.
     */
    protected boolean isCreatingNewGroup;
    /**
     * Ids already in the group; initFromGroup leaves it non-null in picking mode, and the adapter
     * treats these ids as permanently checked.
     */
    private List<String> existMembers;
    /**
     * One flag per entry of distributionEmployeeList; null until an employee response arrives and
     * after a department reload, which getToBeAddMembers treats as nothing selected.
     */
    private boolean[] isCheckedArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_add_contact);
        mCtAddContactActivity = this;
        // Binding must happen before init and setListener, since both read the annotated view
        // fields.
        ButterKnife.bind(this);
        // Registration is what lets onEventMainThread receive integer events; onDestroy undoes it.
        CtUtil.registerEventBus(this);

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
        // Searching is driven by the text itself, so clearing the box from elsewhere (a department
        // tap, the delete icon, a compound change) runs this watcher too and only hides the delete
        // icon.
        idEditKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //先判断是否有内容，有内容动态显示，否则动态隐藏
                if (editable.toString().trim().length() == 0) {
                    idImgDeleteImage.setVisibility(View.GONE);
                } else {
                    //发送获取员工列表的请求
                    BaseApplication.getInstance().cancelPendingRequests(mCtAddContactActivity);

                    DepartmentTypeBean departmentTypeBean = mDeptRecyclerAdapter.getmCurrentSelectPositionBean();
                    // No search is sent until a department is selected and a compound is bound;
                    // the delete icon is still shown either way.
                    if (departmentTypeBean != null && mCompoundsBean != null) {
                        requestGetEmployeesByUncertainName(mCompoundsBean.getId(), editable.toString().trim(), departmentTypeBean.getId());
                    }
                    idImgDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void init() {
        // Read before anything else because both the title and the adapter's row layout depend on
        // this mode.
        mTagFrom = this.getIntent().getIntExtra("TagFrom", -1);
        //根据来源设置标题
        if (mTagFrom == 0) {
            //显示标题
            mTitleTextView.setText(R.string.ct_add_contact_text);
        } else {
            //显示标题
            mTitleTextView.setText(R.string.ct_add_members_text);

            //显示完成
            String stringRic = getResources().getString(R.string.ct_add_membersSave_text);
            // The right button only matters in picking mode; HandleRightNavBtn returns the
            // selection from it.
            showRightTxtBtn(stringRic);

            //如果是从群组过来
            initFromGroup();
        }
        //显示返回
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);

        idEditKeyword.setHint(R.string.ct_distributionEmployeeHint_text);

        //初始化当前登录的用户
        mUserBean = CtUtil.getBindUserBean(mCtAddContactActivity);

        initCompounds();

        //初始化recyclerview
        idRecyclerDept.setLayoutManager(new LinearLayoutManager(mCtAddContactActivity));
        idRecyclerDept.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps a reference to departmentTypeList, so later clear and addAll calls
        // followed by notifyDataSetChanged show up without re-creating it.
        mDeptRecyclerAdapter = new DeptRecyclerAdapter(mCtAddContactActivity, departmentTypeList, 0);
        mDeptRecyclerAdapter.setmOnItemClickListenerI(new DeptRecyclerAdapter.OnItemClickListenerI() {
            @Override
            public void onItemClickListener(int position, DepartmentTypeBean departmentTypeBean) {
                //点击部门，清空文本
                idEditKeyword.setText("");

                //发送获取员工列表的请求
                requestGetEmployeesByUncertainName(mCompoundsBean.getId(), null, departmentTypeBean.getId());
            }
        });
        idRecyclerDept.setAdapter(mDeptRecyclerAdapter);

        //初始化recyclerview
        idRecyclerEmployee.setLayoutManager(new LinearLayoutManager(mCtAddContactActivity));
        idRecyclerEmployee.setItemAnimator(new DefaultItemAnimator());
        mCtAddContactRecyclerAdapter = new CtAddContactRecyclerAdapter();
        idRecyclerEmployee.setAdapter(mCtAddContactRecyclerAdapter);

        //获取部门列表
        if (mCompoundsBean != null) {
            requestDepartmentTypeList(mCompoundsBean.getId());
        }
    }

    /**
     * 初始化汽修点
     */
    private void initCompounds() {
        // May return null when the user has bound no compound; the title text then keeps its
        // previous value.
        mCompoundsBean = CtUtil.getBindCompoundsBean(mCtAddContactActivity, mUserBean);

        if (mCompoundsBean != null) {
            //说明绑定过
            String tvbind = getResources().getString(R.string.ct_current_bind_compounds_text) + mCompoundsBean.getName();
            idTvCurrentCompounds.setText(tvbind);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown so no event reaches a destroyed activity.
        CtUtil.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.id_rl_compounds_all, R.id.id_img_deleteImage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_compounds_all:
                //点击跳转到绑定Compounds列表页面
                startActivity(new Intent(mCtAddContactActivity, BindCompoundsListActivity.class));
                break;
            case R.id.id_img_deleteImage:
                //点击对搜索框内容进行删除
                idEditKeyword.setText("");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * add contact
     */
    private void addContact(final String userName) {
        // Rejects the current chat user's own id before any network work.
        if (EMClient.getInstance().getCurrentUser().equals(userName)) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        // A name already in the contact map gets a different message depending on whether it is
        // also on the blacklist; neither case sends a request.
        if (CtEmHelper.getInstance().getContactList().containsKey(userName)) {
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(userName)) {
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();

            return;
        }

        // Kept in a field so the background thread's callbacks can dismiss the same dialog;
        // touching outside cannot close it while the request runs.
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The contact-manager call blocks on the network, so it runs off the UI thread, and both
        // the success and failure paths hop back with runOnUiThread to dismiss the dialog and
        // toast.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String s = getResources().getString(R.string.Add_a_friend);
                    EMClient.getInstance().contactManager().addContact(userName, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            // The toast appends the exception's own message to the failure text.
                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 修改群组
     */
    private void initFromGroup() {
        String groupId = getIntent().getStringExtra("groupId");
        // No groupId extra means a new group is being created, so existMembers stays empty and
        // every checked employee counts as new.
        if (groupId == null) {
            isCreatingNewGroup = true;  //创建群组
        } else {
            //获取当前群组成员
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            // For an existing group the current member ids are read from the chat SDK's local
            // group record.
            existMembers = group.getMembers();
        }
        if (existMembers == null) {
            existMembers = new ArrayList<String>();
        }
    }

    @Override
    protected void HandleRightNavBtn() {
        //点击右按钮事件
        if (!CtUtil.isFastDoubleClick()) {
            List<String> newmembers = getToBeAddMembers();
            // Members are passed as a String array under newmembers; an empty array is returned
            // when nothing new was checked or employees never loaded.
            setResult(RESULT_OK, new Intent().putExtra("newmembers",
                    newmembers.toArray(new String[newmembers.size()])));
            // Finishing goes through ActivityCollector instead of finish().
            ActivityCollector.newInStance().finishActivity();
        }
    }

    /**
     * 获取待添加的联系人
     */
    private List<String> getToBeAddMembers() {
        // Walks isCheckedArray by index against distributionEmployeeList; for example ids [a, b,
        // c], flags [true, false, true] and existMembers [a] give [c], because a is already a
        // member.
        List<String> members = new ArrayList<String>();
        //员工列表尚未加载
        if (isCheckedArray == null) {
            return members;
        }
        // The array is rebuilt to the list's size on every employee response and nulled whenever
        // the list is cleared for a department reload, so the two lengths match here.
        int length = isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = distributionEmployeeList.get(i).getId();
            if (isCheckedArray[i]) {
                // add if not exist
                if (!existMembers.contains(username))
                    members.add(username);
            }
        }
        return members;
    }

    /**
     * 接收EventBus
     */
    public void onEventMainThread(Integer arg) {
        // Only the value 24 is handled; any other integer posted on the bus is ignored.
        switch (arg.intValue()) {
            case 24:
                //接收到更换默认汽修店
                initCompounds();
                //发送获取部门列表的请求
                if (mCompoundsBean != null) {
                    requestDepartmentTypeList(mCompoundsBean.getId());
                }
                //清空搜索关键字
                idEditKeyword.setText("");
                break;
        }
    }

    /**
     * 发送获取部门列表的请求
     */
    private void requestDepartmentTypeList(final String compoundsId) {
        //先判断网络模式
        if (GlobalVariables.net_mode == 0) {
            //无网络状态
            ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_net_is_no_connect);

            //停止加载动态
            dismissProgressDialog();
        } else {
            //有网络
            String busineUrl = "http://203.0.113.10:8080/YGJ/deptAction!getAllDepts.action?async=y&";

            //拼接参数列表
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            requestParamsMap.put("compoundsId", compoundsId);

            JsonObjectDefaultGetRequest mJsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest(busineUrl, requestParamsMap, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "获取部门列表response=============" + response.toString());
                    try {
                        // The code field arrives as a string and is parsed to an int; a
                        // non-numeric value throws and is caught below, leaving the lists
                        // untouched.
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                //状态报异常
                                //停止加载动态
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_net_is_no_error);
                                break;
                            case 1:
                                //停止加载动态
                                dismissProgressDialog();
                                // Employees belong to the old department list, so they and their
                                // check flags are dropped before the new departments are shown.
                                distributionEmployeeList.clear();
                                isCheckedArray = null;
                                mCtAddContactRecyclerAdapter.notifyDataSetChanged();
                                departmentTypeList.clear();
                                List<DepartmentTypeBean> departmentTypeBeanList = DepartmentTypeBean.formatDepartListData(response.toString());
                                if (departmentTypeBeanList.size() > 0) {
                                    departmentTypeList.addAll(departmentTypeBeanList);
                                }
                                mDeptRecyclerAdapter.notifyDataSetChanged();
                                //发送获取员工列表的请求
                                DepartmentTypeBean departmentTypeBean = mDeptRecyclerAdapter.getmCurrentSelectPositionBean();
                                if (departmentTypeBean != null) {
                                    requestGetEmployeesByUncertainName(mCompoundsBean.getId(), null, departmentTypeBean.getId());
                                }
                                break;
                            case -1:
                                // -1 is handled as an expired session: the helper logs in again
                                // and then repeats this same request with the same compound id.
                                RequestManage.getInstance().requestLoginWhenSessionDead(mCtAddContactActivity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        requestDepartmentTypeList(compoundsId);
                                    }
                                });
                                break;
                            // Any other code is ignored without a toast or a change to the lists.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //停止加载动态
                    LogUtils.d(TAG, "获取部门列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_service_is_busy);
                }
            });

            //将Request请求添加到请求队列中
            BaseApplication.getInstance().addToRequestQueue(mJsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * 根据部门查询部门下员工列表
     */
    private void requestGetEmployeesByUncertainName(final String compoundsId, final String name, final String dept) {
        //先判断网络模式
        if (GlobalVariables.net_mode == 0) {
            //无网络状态
            ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_net_is_no_connect);

            //停止加载动态
            dismissProgressDialog();
        } else {
            //有网络
            String busineUrl = "http://203.0.113.10:8080/YGJ/employeeAction!getEmployeesByUncertainName.action?async=y&";

            //拼接参数列表
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            // Sent as a fixed value on every employee query; name may be null for a
            // whole-department listing.
            requestParamsMap.put("bid", "9");
            requestParamsMap.put("compoundsId", compoundsId);
            requestParamsMap.put("name", name);
            requestParamsMap.put("dept", dept);

            JsonObjectDefaultGetRequest mJsonObjectDefaultGetRequest = new JsonObjectDefaultGetRequest(busineUrl, requestParamsMap, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.d(TAG, "获取员工列表response=============" + response.toString());
                    try {
                        int code = Integer.valueOf(response.getString("code"));
                        switch (code) {
                            case 0:
                                //状态报异常
                                //停止加载动态
                                dismissProgressDialog();
                                ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_net_is_no_error);
                                break;
                            case 1:
                                //停止加载动态
                                dismissProgressDialog();
                                // The list is replaced in place so the adapter, which reads
                                // distributionEmployeeList directly, sees the new rows.
                                distributionEmployeeList.clear();
                                List<DistributionEmployeeBean> distributionEmployeeBeanList = DistributionEmployeeBean.formatDistributionListData(response.toString());
                                if (distributionEmployeeBeanList.size() > 0) {
                                    distributionEmployeeList.addAll(distributionEmployeeBeanList);
                                }
                                mCtAddContactRecyclerAdapter.notifyDataSetChanged();
                                isCheckedArray=null;
                                // A fresh all-false array of the new size discards previous
                                // checks, so selections do not survive a new search or department
                                // change.
                                isCheckedArray=new boolean[distributionEmployeeList.size()];
                                break;
                            case -1:
                                // Same session-expiry path as the department request, retrying
                                // with the original compound id, name and department.
                                RequestManage.getInstance().requestLoginWhenSessionDead(mCtAddContactActivity, new RequestManage.DoNextRequestListener() {
                                    @Override
                                    public void beginRequest() {
                                        requestGetEmployeesByUncertainName(compoundsId, name, dept);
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
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //停止加载动态
                    LogUtils.d(TAG, "获取员工列表VolleyError------" + error.getMessage());
                    dismissProgressDialog();
                    ToastUtils.showOnceLongToast(mCtAddContactActivity, R.string.ct_service_is_busy);
                }
            });

            //将Request请求添加到请求队列中
            BaseApplication.getInstance().addToRequestQueue(mJsonObjectDefaultGetRequest, this);
        }
    }

    /**
     * Reads distributionEmployeeList, isCheckedArray, existMembers and mTagFrom straight from the
     * activity, so it must be notified after each change to the list.
     */
    public class CtAddContactRecyclerAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCtAddContactActivity).inflate(R.layout.ct_item_recycler_addcontact, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // pos is captured for the checkbox listener, while the initial checked state below is
            // read at the bound position.
            final int pos = myViewHolder.getAdapterPosition();
            final DistributionEmployeeBean distributionEmployeeBean = distributionEmployeeList.get(pos);

            //设置头像
            if (!StringUtils.isBlank(distributionEmployeeBean.getHeadPicUrl())) {
                try {
                    Glide.with(mCtAddContactActivity).load(distributionEmployeeBean.getHeadPicUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(myViewHolder.avatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mCtAddContactActivity.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(10);
                            circularBitmapDrawable.setAntiAlias(true);
                            myViewHolder.avatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } catch (Exception e) {
                    // If the first load throws, it is retried with full disk caching and the
                    // default avatar as a placeholder, keeping the same rounding.
                    Glide.with(mCtAddContactActivity).load(distributionEmployeeBean.getHeadPicUrl()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).into(new BitmapImageViewTarget(myViewHolder.avatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mCtAddContactActivity.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(10);
                            circularBitmapDrawable.setAntiAlias(true);
                            myViewHolder.avatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                }

            } else {
                Glide.with(mCtAddContactActivity).load(R.drawable.ease_default_avatar).asBitmap().centerCrop().into(new BitmapImageViewTarget(myViewHolder.avatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mCtAddContactActivity.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10);
                        circularBitmapDrawable.setAntiAlias(true);
                        myViewHolder.avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }

            //设置名字
            myViewHolder.name.setText(distributionEmployeeBean.getName());

            // Add-friend mode hides the checkbox and shows the indicator button, which sends a
            // friend request for this row's employee id.
            if (mTagFrom == 0) {
                myViewHolder.checkBox.setVisibility(View.GONE);
                myViewHolder.indicator.setVisibility(View.VISIBLE);
                myViewHolder.indicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addContact(distributionEmployeeBean.getId());
                    }
                });
            } else {
                myViewHolder.checkBox.setVisibility(View.VISIBLE);
                myViewHolder.indicator.setVisibility(View.GONE);
                // Existing members get the gray checkbox drawable so they look different from
                // selectable rows.
                if (existMembers != null && existMembers.contains(distributionEmployeeBean.getId()))
                    myViewHolder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
                else
                    myViewHolder.checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                // The listener is replaced before setChecked below, so on a recycled view the
                // checked-state change writes to this row's index and not to the one the view
                // showed before.
                myViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking an existing member is reverted immediately; such ids are
                        // filtered out in getToBeAddMembers anyway.
                        if (existMembers.contains(distributionEmployeeBean.getId())) {
                            isChecked = true;
                            myViewHolder.checkBox.setChecked(true);
                        }
                        isCheckedArray[pos] = isChecked;
                    }
                });
                // Existing members are forced checked; other rows restore their stored flag, so
                // scrolling keeps each row's selection.
                if (existMembers.contains(distributionEmployeeBean.getId())) {
                    myViewHolder.checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                } else {
                    myViewHolder.checkBox.setChecked(isCheckedArray[position]);
                }

                //点击条目
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row toggles the checkbox, which runs the
                        // checked-change listener and updates isCheckedArray.
                        myViewHolder.checkBox.toggle();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Zero when the list is null, so the RecyclerView shows nothing before employees load.
            return distributionEmployeeList == null ? 0 : distributionEmployeeList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.avatar)
            ImageView avatar;
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.indicator)
            Button indicator;
            @Bind(R.id.checkbox)
            CheckBox checkBox;

            MyViewHolder(View itemView) {
                super(itemView);
                // Binds the row's avatar, name, indicator and checkbox fields from the inflated
                // item view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
