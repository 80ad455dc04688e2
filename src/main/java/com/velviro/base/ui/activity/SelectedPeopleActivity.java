/*
 * Lets the user pick employees of one department, narrow them by name, jump through them with an
 * A–Z side bar, and hand the picks back to the calling screen. init fetches the department list
 * and builds a wheel dialog around the handler; picking a row posts code 39, and handleMessage
 * loads that department's employees through a Volley GET request. A successful response refills
 * the shared employees list and gives each entry a pinyin first letter, which the side-bar touch
 * and the scroll listener both search. Typing cancels pending requests tagged with the activity
 * and reloads with the text as a name filter. The back button turns the adapter's selected
 * positions into a JSON id list plus a name list and sets them as the result.
 */
package com.velviro.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velviro.android.widget.wheell.ArrayWheelAdapter;
import com.velviro.base.BaseActivity;
import com.velviro.base.BaseApplication;
import com.velviro.base.ui.bean.CompoundsBean;
import com.velviro.base.ui.bean.DepartmentTypeBean;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.http.toolbox.JsonObjectDefaultGetRequest;
import com.velviro.common.http.toolbox.RequestManage;
import com.velviro.common.util.CharacterParser;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.ToastUtils;
import com.velviro.common.view.WheelViewDialog;
import com.velviro.message.adapter.SendMessEmployeeListAdapter;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelectedPeopleActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SelectedPeopleActivity.class.getSimpleName();
    /**
     * Same object as this, set in onCreate; inner classes use it as the Context and as the request
     * tag.
     */
    private SelectedPeopleActivity activity;
    /**
     * popupView : 字母提示浮层
     */
    private LinearLayout popupView;
    /**
     * Obtained in init and used to attach the letter popup as its own window; set to null in
     * onDestroy after the popup is removed.
     */
    private WindowManager windowManager;
    @Bind(R.id.employee_name_lv)
    ListView employeeNameLv;
    @Bind(R.id.id_edit_keyword)
    EditText idEditKeyword;
    @Bind(R.id.id_img_deleteImage)
    ImageView idImgDeleteImage;
    @Bind(R.id.id_ll_atoz)
    LinearLayout id_ll_atoz;
    @Bind(R.id.id_rl_no_info_all)
    RelativeLayout id_rl_no_info_all;

    private TextView hintText1;
    private TextView hintText2;
    private TextView hintText3;
    private TextView hintText4;
    private TextView hintText5;
    private TextView hintText6;
    private TextView hintText7;
    private TextView hintText8;
    private TextView hintText9;

    @Bind(R.id.noinfo_tv)
    TextView noinfoTv;
    private SendMessEmployeeListAdapter employeeAdapter;


    /**
     * Created only when the department response arrives, so it stays null until then.
     */
    private WheelViewDialog departmentDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Compound of the bound user; its id goes into every employee and department request.
     */
    private CompoundsBean compoundsBean;
    /**
     * Department picked in the wheel dialog; while it is null, changes to the search text send no
     * request.
     */
    private DepartmentTypeBean selectedDepartment;

    // 当前的首字母(即ListView第一个可见item的首字母)
    private String currentLetter = "A";
    /**
     * Parallel to letters: the view at letterViewIds[i] is the side-bar entry for letters[i], so
     * both arrays must keep 27 entries in the same order.
     */
    private final int[] letterViewIds = { R.id.az01, R.id.az02, R.id.az03, R.id.az04, R.id.az05,
            R.id.az06, R.id.az07, R.id.az08, R.id.az09, R.id.az10, R.id.az11, R.id.az12, R.id.az13, R.id.az14,
            R.id.az15, R.id.az16, R.id.az17, R.id.az18, R.id.az19, R.id.az20, R.id.az21, R.id.az22, R.id.az23,
            R.id.az24, R.id.az25, R.id.az26, R.id.az27 };
    /**
     * Id of the side-bar view now highlighted, or -100 when none is; the touch path and the scroll
     * path both reset the old view to grey before colouring the new one.
     */
    @IdRes
    public int oldid = -100;
    /**
     * Index into letters of the last selected letter; it keeps its previous value if a tag matches
     * no entry.
     */
    public int now_index = 0;
    private final String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    // 为0时允许隐藏popupView
    private int popupHoldCount = 0;
    /**
     * HidePopupTask : 隐藏
     */
    private HidePopupTask hidePopupTask = new HidePopupTask();
    /**
     * Shared by the response handler, the adapter, the letter search and the scroll listener; it
     * is cleared and refilled in place, never reassigned.
     */
    private List<DistributionEmployeeBean> employees = new ArrayList<DistributionEmployeeBean>();

    /**
     * Filled by buildSelectedIdJson in the same order as the returned ids.
     */
    private ArrayList<String> selectedNames = new ArrayList<String>();
    /**
     * Replaced wholesale by each department response; arg1 of message 39 indexes into it.
     */
    private List<DepartmentTypeBean> departments = new ArrayList<DepartmentTypeBean>();

    /**
     * Created while the activity is built on the UI thread, so it uses that thread's looper;
     * returning false from the callback lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // 39 is the code passed to WheelViewDialog in init, and arg1 is the picked row,
                // which matches departments because the wheel array is built from that list in the
                // same order.
                case 39:
                    //═══════════════════════部门选择对话框按钮════════════════════════════
                    int position = msg.arg1;
                    selectedDepartment = departments.get(position);
                    mTitleTextView.setText(selectedDepartment.getName());
                    loadProgressDialog(activity.getResources().getString(R.string.ct_loading_text));
                    // 查询员工列表==============================================================
                    loadEmployees(compoundsBean.getId(), null, selectedDepartment.getId());
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_selected_people);
        activity = this;
        // Binding has to follow setContentView and come before setListener and init, because both
        // use the bound views.
        ButterKnife.bind(this);

        initTitleNavBar();
        findViewById();
        setListener();
        init();
    }

    /**
     * Empty because ButterKnife binds the views in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

        employeeNameLv.setOnScrollListener(new LetterScrollListener());

        // 输入框监听事件，监听输入的改变
        idEditKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当editText中的内容为空时，隐藏掉X图片
                if (s.toString().trim().length() == 0) {
                    // Requests are queued with the activity as their tag, so this drops any search
                    // still in flight before the next one is sent.
                    BaseApplication.getInstance().cancelPendingRequests(activity);
                    // With no department picked there is nothing to list, so only the clear button
                    // changes.
                    if (selectedDepartment != null) {
                        loadEmployees(compoundsBean.getId(), null, selectedDepartment.getId());
                    }
                    idImgDeleteImage.setVisibility(View.GONE);
                } else {
                    // 每次改变前先取消队列 已达到只请求最后的内容结果
                    BaseApplication.getInstance().cancelPendingRequests(activity);
                    LogUtils.d(TAG, "执行筛选-------------------------------");
                    if (selectedDepartment != null) {
                        // The trimmed text is used for both the emptiness check and the request,
                        // e.g. typing "li " sends the name "li".
                        loadEmployees(compoundsBean.getId(), s.toString().trim(), selectedDepartment.getId());
                    }

                    idImgDeleteImage.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_selected_employee_title);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        showRightTxtBtn(getResources().getString(R.string.ct_exchange_department));
        noinfoTv.setText(R.string.ct_exchange_department_text);
        idEditKeyword.setHint(R.string.ct_distributionEmployeeHint_text);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        UserBean bindUserBean = CtUtil.getBindUserBean(activity);
        // The department request below and all employee requests read compoundsBean.getId(), so
        // this must be set first.
        compoundsBean = CtUtil.getBindCompoundsBean(activity, bindUserBean);
        // 获取部门列表
        RequestManage.getInstance().requestDepartmentTypeList(activity, compoundsBean.getId(),
                new RequestManage.DepartmentListInteface() {

                    @Override
                    public void setDepartmentTypeList(String json) {
                        // Runs when the department list arrives; the names array keeps the order
                        // of departments, so a wheel row index maps straight back into that list.
                        departments = DepartmentTypeBean.formatDepartListData(json);
                        String[] departmentArray = new String[departments.size()];
                        for (int i = 0; i < departments.size(); i++) {
                            departmentArray[i] = departments.get(i).getName();
                        }
                        // The dialog is given the handler and code 39, which handleMessage uses to
                        // load the chosen department.
                        departmentDialog = new WheelViewDialog(activity, R.style.CommonDialogStyle, 39, handler, new ArrayWheelAdapter(departmentArray),
                                null, null);

                    }
                });

        // 设置adapter
        employeeAdapter = new SendMessEmployeeListAdapter(activity, employees);
        employeeNameLv.setAdapter(employeeAdapter);
        // While employees is empty, the no-info layout shows in place of the list; after the first
        // successful load, noinfoTv switches from the pick-a-department hint to the no-result
        // text.
        employeeNameLv.setEmptyView(id_rl_no_info_all);
        // 设置字母导航
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Posted so that the touch listener is set after init returns; childCount is read
                // at that time, so side-bar children added later are never hit-tested.
                SetUPLetterNavio();
            }
        });
        // Attaches the hidden popup window now, so onLetterSelected only has to toggle its
        // visibility.
        initPopupHint();

    }

    @Override
    protected void HandleLeftNavBtn() {
        // A second tap that follows too quickly does nothing.
        if (!CtUtil.isFastDoubleClick()) {
            //═══════════════════════返回TextView按钮════════════════════════════
            // 返回id列表

            List<Integer> selectedIdList = employeeAdapter.getSelectedIdList();
            // With nothing selected no result is set, so the caller receives the default result.
            if (selectedIdList.size() > 0) {
                // buildSelectedIdJson also rebuilds selectedNames, so it has to run before the
                // name list is put into the intent.
                String idJson = buildSelectedIdJson(selectedIdList);
                LogUtils.d(TAG, idJson);
                Intent intent = new Intent();
                intent.putExtra("idJson", idJson);
                intent.putStringArrayListExtra("nameList", selectedNames);
                setResult(RESULT_OK, intent);
            }

            // Reached whether or not a result was set, and always after setResult, so the result
            // is in place before the base class takes over.
            super.HandleLeftNavBtn();

        }
    }

    @Override
    protected void HandleRightNavBtn() {
        if (!CtUtil.isFastDoubleClick()) {
            //═══════════════════════切换部门按钮════════════════════════════
            // 部门列表尚未加载完成时对话框还不存在
            if (departmentDialog != null) {
                departmentDialog.showDialogNow(true);
            }
        }
    }

    /**
     * 已选择ID列表转Json数组字符串
     */
    private String buildSelectedIdJson(List<Integer> selectedIdList) {
        // Entries of selectedIdList are treated as positions in employees, not as employee ids;
        // positions past the end and null beans are skipped. Example: positions 0 and 2 holding
        // employees with ids "15" and "8" give ids 15 and 8, with their names in the same order.
        List<Integer> idList = new ArrayList<Integer>();
        selectedNames.clear();
        for (Integer index : selectedIdList) {
            if (index < employees.size()) {
                DistributionEmployeeBean employee = employees.get(index);
                if (employee != null) {
                    // Ids arrive as strings and are parsed here; a non-numeric id throws
                    // NumberFormatException out of this method.
                    idList.add(Integer.parseInt(employee.getId()));
                    selectedNames.add(employee.getName());
                }
            }
        }

        return GsonUtil.toJson(idList);
    }

    private void initPopupHint() {
        //═══════════════════════展示字母 选中后════════════════════════════
        if (popupView == null) {
            // Inflated without a parent because it is added to the WindowManager as its own window
            // rather than to the activity layout.
            popupView = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.ct_inclued_list_popup_char_hint, null);
            hintText1 = (TextView) ButterKnife.findById(popupView, R.id.tv_num1);
            hintText2 = (TextView) ButterKnife.findById(popupView, R.id.tv_num2);
            hintText3 = (TextView) ButterKnife.findById(popupView, R.id.tv_num3);
            hintText4 = (TextView) ButterKnife.findById(popupView, R.id.tv_num4);
            hintText5 = (TextView) ButterKnife.findById(popupView, R.id.tv_num5);
            hintText6 = (TextView) ButterKnife.findById(popupView, R.id.tv_num6);
            hintText7 = (TextView) ButterKnife.findById(popupView, R.id.tv_num7);
            hintText8 = (TextView) ButterKnife.findById(popupView, R.id.tv_num8);
            hintText9 = (TextView) ButterKnife.findById(popupView, R.id.tv_num9);

            // Starts invisible; only onLetterSelected shows it and only HidePopupTask hides it.
            popupView.setVisibility(View.INVISIBLE);

            // Sized to its content and flagged not focusable and not touchable, so the popup never
            // takes key focus or the touches meant for the screen beneath it; the translucent
            // format lets the background show through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 2,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
            // A failed add is only logged, and popupView stays non-null.
            try {
                windowManager.addView(popupView, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A-Z列表监听设置
     */
    public void SetUPLetterNavio() {
        final int childCount = id_ll_atoz.getChildCount();
        id_ll_atoz.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                // Touch coordinates are relative to id_ll_atoz, and each child's hit rect is in
                // its parent's coordinates, so the two can be compared directly.
                int tounchX = (int) ev.getX();
                int tounchY = (int) ev.getY();
                Rect rect = new Rect();
                v.getHitRect(rect);
                // Both DOWN and MOVE select, so dragging along the bar keeps choosing letters;
                // other actions, and touches that miss every child, return false.
                if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < childCount; i++) {
                        View childView = id_ll_atoz.getChildAt(i);
                        childView.getHitRect(rect);
                        if (rect.contains(tounchX, tounchY)) {
                            if (inputMethodManager != null) {
                                // Hides the keyboard so it does not cover the list the letter is
                                // about to scroll.
                                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                            }
                            onLetterSelected(childView);
                            // The first child that contains the point wins, and the event is
                            // consumed.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 字母按钮选中时更新提示TextView并定位列表
     */
    private void onLetterSelected(View currentLetterView) {

        // Moves the highlight to the touched view, finds its index in letters, fills the nine hint
        // views around it, shows the popup and scrolls the list. The touched view's tag must be a
        // String taken from letters.
        int old_id = oldid;
        currentLetter = (String) currentLetterView.getTag();
        // # jumps to the top and only resets the old highlight; oldid keeps its value and # itself
        // is not coloured.
        if ("#".equals(currentLetter)) {
            employeeNameLv.setSelection(0);
            if (old_id != -100) {
                ((TextView) findViewById(oldid)).setTextColor(getResources().getColor(R.color.ct_gray_deep));
            }
        } else {
            // -100 means nothing is highlighted yet, so there is no old view to reset.
            if (old_id == -100) {
                oldid = currentLetterView.getId();
                ((TextView) findViewById(oldid)).setTextColor(getResources().getColor(R.color.croci));
            } else {
                ((TextView) findViewById(oldid)).setTextColor(getResources().getColor(R.color.ct_gray_deep));
                oldid = currentLetterView.getId();
                ((TextView) findViewById(oldid)).setTextColor(getResources().getColor(R.color.croci));
            }
        }
        // Scans every entry without breaking; letters has no duplicates, so at most one index
        // matches.
        for (int i = 0; i < letters.length; i++) {
            if (currentLetter.equals(letters[i])) {
                now_index = i;
            }
        }
        //═══════════════════════展示选中字母及其前后的字母════════════════════════════
        if (now_index == 2) {
            hintText1.setVisibility(View.GONE);
            hintText2.setVisibility(View.VISIBLE);
            hintText3.setVisibility(View.VISIBLE);
            hintText2.setText(letters[now_index - 2]);
            hintText2.setTextColor(CtUtil.setTransparency(3));
            hintText3.setText(letters[now_index - 1]);
            hintText3.setTextColor(CtUtil.setTransparency(2));
            updateHeadHints();
        } else if (now_index == 1) {
            hintText1.setVisibility(View.GONE);
            hintText2.setVisibility(View.GONE);
            hintText3.setVisibility(View.VISIBLE);
            hintText3.setText(letters[now_index - 1]);
            hintText3.setTextColor(CtUtil.setTransparency(2));
            updateHeadHints();
        } else if (now_index == 0) {
            hintText1.setVisibility(View.GONE);
            hintText2.setVisibility(View.GONE);
            hintText3.setVisibility(View.GONE);
            updateHeadHints();
        } else if (now_index == 26) {
            hintText5.setVisibility(View.GONE);
            hintText6.setVisibility(View.GONE);
            hintText7.setVisibility(View.GONE);
            hintText8.setVisibility(View.GONE);
            hintText9.setVisibility(View.GONE);
            updateTailHints();
        } else if (now_index == 25) {
            hintText5.setVisibility(View.VISIBLE);
            hintText6.setVisibility(View.GONE);
            hintText7.setVisibility(View.GONE);
            hintText8.setVisibility(View.GONE);
            hintText9.setVisibility(View.GONE);
            hintText5.setText(letters[now_index + 1]);
            hintText5.setTextColor(CtUtil.setTransparency(2));
            updateTailHints();
        } else if (now_index == 24) {
            hintText5.setVisibility(View.VISIBLE);
            hintText6.setVisibility(View.VISIBLE);
            hintText7.setVisibility(View.GONE);
            hintText8.setVisibility(View.GONE);
            hintText9.setVisibility(View.GONE);
            hintText5.setText(letters[now_index + 1]);
            hintText5.setTextColor(CtUtil.setTransparency(2));
            hintText6.setText(letters[now_index + 2]);
            hintText6.setTextColor(CtUtil.setTransparency(3));
            updateTailHints();
        } else if (now_index == 23) {
            hintText5.setVisibility(View.VISIBLE);
            hintText6.setVisibility(View.VISIBLE);
            hintText7.setVisibility(View.VISIBLE);
            hintText8.setVisibility(View.GONE);
            hintText9.setVisibility(View.GONE);
            hintText5.setText(letters[now_index + 1]);
            hintText5.setTextColor(CtUtil.setTransparency(2));
            hintText6.setText(letters[now_index + 2]);
            hintText6.setTextColor(CtUtil.setTransparency(3));
            hintText7.setText(letters[now_index + 3]);
            hintText7.setTextColor(CtUtil.setTransparency(4));
            updateTailHints();
        } else if (now_index == 22) {
            hintText5.setVisibility(View.VISIBLE);
            hintText6.setVisibility(View.VISIBLE);
            hintText7.setVisibility(View.VISIBLE);
            hintText8.setVisibility(View.VISIBLE);
            hintText9.setVisibility(View.GONE);
            hintText5.setText(letters[now_index + 1]);
            hintText5.setTextColor(CtUtil.setTransparency(2));
            hintText6.setText(letters[now_index + 2]);
            hintText6.setTextColor(CtUtil.setTransparency(3));
            hintText7.setText(letters[now_index + 3]);
            hintText7.setTextColor(CtUtil.setTransparency(4));
            hintText8.setText(letters[now_index + 4]);
            hintText8.setTextColor(CtUtil.setTransparency(5));
            updateTailHints();
        } else {
            hintText1.setVisibility(View.VISIBLE);
            hintText2.setVisibility(View.VISIBLE);
            hintText3.setVisibility(View.VISIBLE);
            hintText1.setText(letters[now_index - 3]);
            hintText1.setTextColor(CtUtil.setTransparency(4));
            hintText2.setText(letters[now_index - 2]);
            hintText2.setTextColor(CtUtil.setTransparency(3));
            hintText3.setText(letters[now_index - 1]);
            hintText3.setTextColor(CtUtil.setTransparency(2));
            updateHeadHints();

        }
        //═══════════════════════显示popupView，700毫秒后隐藏提示框════════════════════════════
        popupView.setVisibility(View.VISIBLE);
        // The pending hide is removed before it is posted again, so each new letter restarts the
        // delay rather than letting an earlier one hide the popup early.
        handler.removeCallbacks(hidePopupTask);
        handler.postDelayed(hidePopupTask, 0x2bc);

        // 获取该字类型在list中的位置
        int position = findLetterPosition(employees, currentLetter);

        // 根据这个位置设置listView的选中项
        if (position != -1) {
            employeeNameLv.setSelection(position);
        }
    }

    /**
     * 获取该字类型在list中的位置，找不到时返回-1
     */
    private int findLetterPosition(List<DistributionEmployeeBean> list, String letter) {
        // Linear scan that returns the first row whose first letter matches, ignoring case, or -1
        // when none does.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (letter.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @OnClick({ R.id.id_img_deleteImage })
    public void onClick(View v) {
        if (!CtUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.id_img_deleteImage:
                    // Setting empty text fires afterTextChanged, which reloads the unfiltered list
                    // and hides this button.
                    idEditKeyword.setText("");

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Used for indices 22 to 26: views 1 to 3 get the three letters before now_index and view 4
     * the chosen one, while the caller has already set views 5 to 9; now_index must be at least 3.
     */
    private void updateTailHints() {
        hintText1.setVisibility(View.VISIBLE);
        hintText2.setVisibility(View.VISIBLE);
        hintText3.setVisibility(View.VISIBLE);
        hintText4.setVisibility(View.VISIBLE);

        hintText1.setText(letters[now_index - 3]);
        hintText1.setTextColor(CtUtil.setTransparency(4));
        hintText2.setText(letters[now_index - 2]);
        hintText2.setTextColor(CtUtil.setTransparency(3));
        hintText3.setText(letters[now_index - 1]);
        hintText3.setTextColor(CtUtil.setTransparency(2));
        hintText4.setText(letters[now_index]);
        hintText4.setTextColor(getResources().getColor(R.color.ct_white));

    }

    /**
     * Used for indices 0 to 21: view 4 gets the chosen letter and views 5 to 9 the next five, so
     * now_index must be at most 21 or letters[now_index + 5] is out of range.
     */
    private void updateHeadHints() {
        hintText4.setVisibility(View.VISIBLE);
        hintText5.setVisibility(View.VISIBLE);
        hintText6.setVisibility(View.VISIBLE);
        hintText7.setVisibility(View.VISIBLE);
        hintText8.setVisibility(View.VISIBLE);
        hintText9.setVisibility(View.VISIBLE);

        hintText4.setText(letters[now_index]);
        hintText4.setTextColor(getResources().getColor(R.color.ct_white));

        hintText5.setText(letters[now_index + 1]);
        hintText5.setTextColor(CtUtil.setTransparency(2));
        hintText6.setText(letters[now_index + 2]);
        hintText6.setTextColor(CtUtil.setTransparency(3));
        hintText7.setText(letters[now_index + 3]);
        hintText7.setTextColor(CtUtil.setTransparency(4));
        hintText8.setText(letters[now_index + 4]);
        hintText8.setTextColor(CtUtil.setTransparency(5));
        hintText9.setText(letters[now_index + 5]);
        hintText9.setTextColor(CtUtil.setTransparency(6));

    }

    /*
     * 延时隐藏字母提示浮层
     */
    private class HidePopupTask implements Runnable {

        @Override
        public void run() {
            // Hides only when popupHoldCount is 0; any positive count keeps the popup on screen
            // when this runs.
            if (popupHoldCount == 0) {
                popupView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup window has to be removed from the WindowManager before the activity goes away;
        // setting windowManager to null stops a second removal.
        if (windowManager != null) {
            if (popupView != null) {
                windowManager.removeView(popupView);
            }
            windowManager = null;
        }
        super.onDestroy();
    }

    /**
     * 加载员工列表信息
     */
    private void loadEmployees(final String id, final String uncertainName, final String dept) {
        // net_mode 0 is treated as no connection: a toast is shown and the progress dialog is
        // closed without sending anything.
        if (GlobalVariables.net_mode == 0) {
            // 如果网络未连接
            ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_connect);
            dismissProgressDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("bid", "9");
            params.put("compoundsId", id);
            // A null name asks for the whole department.
            params.put("name", uncertainName);
            params.put("dept", dept);
            JsonObjectDefaultGetRequest requestUserInfo = new JsonObjectDefaultGetRequest("http://203.0.113.10:8080/YGJ/employeeAction!getEmployeesByUncertainName.action?async=y&", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            handleEmployeeResponse(jsonObject);
                        }

                        public void handleEmployeeResponse(JSONObject jsonObject) {
                            LogUtils.d(TAG, "获取员工列表response=============" + jsonObject.toString());
                            try {
                                // code is read as a string and then parsed; a missing or
                                // non-numeric value throws, and the exception is only logged.
                                int code = Integer.valueOf(jsonObject.getString("code"));
                                switch (code) {
                                    case 1:
                                        // 加载成功
                                        dismissProgressDialog();
                                        noinfoTv.setText(R.string.ct_sendmess_no_info_one_text);
                                        // Cleared only on success, so a failed or session-expired
                                        // response leaves the previous rows on screen.
                                        employees.clear();
                                        List<DistributionEmployeeBean> employeeList = DistributionEmployeeBean.formatDistributionListData(jsonObject.toString());
                                        LogUtils.d(TAG, "size" + employeeList.size());
                                        for (int i = 0; i < employeeList.size(); i++) {
                                            DistributionEmployeeBean employee = employeeList.get(i);
                                            // Each name is converted to pinyin, and the first
                                            // character of that pinyin becomes the letter used by
                                            // the side bar and the scroll listener.
                                            String pinyin = CharacterParser.getInstance().getSelling(employee.getName());
                                            employee.setPyName(pinyin);

                                            employee.setFirstLetter(pinyin.substring(0, 1));
                                        }
                                        employees.addAll(employeeList);
                                        employeeAdapter.notifyDataSetChanged();
                                        // Called after the change is announced; the adapter's
                                        // selected positions refer to rows of employees, which the
                                        // refill has just replaced.
                                        employeeAdapter.initSelected();
                                        break;
                                    case 0:
                                        // 提交失败
                                        dismissProgressDialog();
                                        ToastUtils.showOnceLongToast(activity, R.string.ct_net_is_no_error);
                                        break;
                                    // -1: log in again, then repeat this same request with the
                                    // same arguments.
                                    case -1:
                                        // session失效，从新获取。
                                        RequestManage.getInstance().requestLoginWhenSessionDead(activity, new RequestManage.DoNextRequestListener() {

                                            @Override
                                            public void beginRequest() {
                                                loadEmployees(id, uncertainName, dept);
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
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On a network or server failure, the progress dialog is closed and
                            // the user is told.
                            LogUtils.d(TAG, "获取员工列表VolleyError------" + volleyError.getMessage());
                            dismissProgressDialog();
                            ToastUtils.showOnceLongToast(activity, R.string.ct_service_is_busy);
                        }
                    }
            );
            // Tagged with the activity so that cancelPendingRequests(activity) in the text watcher
            // can drop it.
            BaseApplication.getInstance().addToRequestQueue(requestUserInfo, activity);
        }
    }

    /**
     * 列表滚动监听，同步高亮字母导航
     *
     */
    private class LetterScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            switch (scrollState) {

                case OnScrollListener.SCROLL_STATE_FLING:
                    // 开始滚动
                    LogUtils.d(TAG, "开始滚动");
                    break;
                // The side bar is updated only once scrolling stops.
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // 停止滚动
                    try {
                        int firstVisiblePosition = view.getFirstVisiblePosition();
                        // An empty list throws here, and the catch leaves the highlight unchanged.
                        currentLetter = employees.get(firstVisiblePosition).getFirstLetter();
                        LogUtils.d(TAG, "mCurrentLetter -----------" + currentLetter);
                        // Starts at 1 so # is never matched; a first letter outside A to Z leaves
                        // the highlight as it is.
                        int position = 1;
                        do {
                            if (currentLetter.equalsIgnoreCase(letters[position])) {
                                // 获取当前的最顶部item对应字母的textView的id
                                int currentId = letterViewIds[position];
                                // 判断与上一次点击的id是否相同
                                if (currentId != oldid) {
                                    // 使上一次点击的字体颜色改变回默认颜色
                                    if (oldid != -100) {
                                        ((TextView) findViewById(oldid)).setTextColor(
                                                activity.getResources().getColor(R.color.ct_gray_deep));
                                    }
                                    // 更新oldId
                                    oldid = currentId;
                                    // 使得当前listview出现的字母的textView的字体颜色变化
                                    ((TextView) findViewById(oldid)).setTextColor(
                                            activity.getResources().getColor(R.color.croci));
                                }

                                break;
                            }
                            position++;
                        } while (position < letters.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 滚动中
                    LogUtils.d(TAG, "滚动中");
                    break;
            }

            // A drag started by the user also hides the keyboard, so it does not cover the list
            // while scrolling.
            if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                            .getWindowToken(), 0);
                }
            }
        }

        /**
         * Empty: highlighting waits for the idle state handled above.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

        }
    }
}
