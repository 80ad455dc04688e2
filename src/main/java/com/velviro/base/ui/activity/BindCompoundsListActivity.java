/*
 * Screen that lists the compounds of the bound user. onCreate inflates the layout and finds the
 * ListView. init then sets the title and back button and fills the list from the user returned by
 * CtUtil.getBindUserBean.
 */
package com.velviro.base.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.velviro.base.BaseActivity;
import com.velviro.base.ui.adapter.BindCompoundsListAdapter;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

public class BindCompoundsListActivity extends BaseActivity {
    private static final String TAG = BindCompoundsListActivity.class.getSimpleName();

    private ListView listView;
    private BindCompoundsListAdapter adapter;
    private BindCompoundsListActivity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_activity_bindcompounds);
        activity = this;
        initTitleNavBar();
        // Must run before init, which uses listView.
        findViewById();
        setListener();
        init();
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.bing_compound_listView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        mTitleTextView.setText(R.string.ct_bind_compounds_text);
        showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
        
        UserBean user = CtUtil.getBindUserBean(activity);
        
        // When no bound user is found, the list gets no adapter and shows nothing.
        if(user != null){
        	
        	adapter = new BindCompoundsListAdapter(this, user.getCompoundsList());
        	listView.setAdapter(adapter);
        }
    }

}
