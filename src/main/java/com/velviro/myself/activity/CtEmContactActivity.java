/*
 * Hosts a contact list fragment in R.id.container and refreshes that list when an Integer event of
 * type 64 arrives on the event bus. The activity joins the bus in onCreate and leaves it in
 * onDestroy.
 */
package com.velviro.myself.activity;

import android.os.Bundle;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.em.ui.fragment.CtContactListFragment;
import com.fenbevel.R;

/**
 * 联系人
 */
public class CtEmContactActivity extends BaseActivity {
	private CtEmContactActivity activity;
    private CtContactListFragment contactListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_contact);
		activity=this;
		CtUtil.registerEventBus(this);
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
		//init fragment of contact list
		contactListFragment = (CtContactListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (contactListFragment == null) {
			contactListFragment =new CtContactListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, contactListFragment).commit();
		}

	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps bus events from reaching a destroyed
		// activity.
		CtUtil.unregisterEventBus(this);
		super.onDestroy(); 
	}

	public void onEventMainThread(Integer type) {
		switch (type) {
			case 64:  //刷新联系人列表
				// contactListFragment is assigned only in init, after registration, so the check
				// covers an event delivered before that.
				if (contactListFragment != null) {
					contactListFragment.refresh();
				}
				break;
			default:
				break;
		}
	}
}
