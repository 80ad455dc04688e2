/*
 * Shows the app's version name on a titled screen and starts a version check when the user taps
 * the check row, ignoring taps that follow the previous one too quickly.
 */
package com.velviro.myself.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velviro.base.BaseActivity;
import com.velviro.common.config.AppConfig;
import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

/**
 * 关于我们的的界面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

	private static final String className = AboutUsActivity.class.getSimpleName();
	private TextView versionTextView;
	private RelativeLayout checkVersionLayout;
	private AboutUsActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_about_us_layout);
		activity=this;
		initTitleNavBar();
		// Views must be looked up before setListener and init run, since both use
		// checkVersionLayout and versionTextView and would hit null otherwise.
		findViewById();
		setListener();
		init();
	}

	@Override
	protected void findViewById() {
		versionTextView=(TextView)findViewById(R.id.vesion_code_tv);
		checkVersionLayout=(RelativeLayout)findViewById(R.id.check_version_rl);

	}

	@Override
	protected void setListener() {
		checkVersionLayout.setOnClickListener(this);
	}

	@Override
	protected void init() {
		mTitleTextView.setText(R.string.ct_about_us_text);  //文本标题  
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);  //左上角返回按钮
		versionTextView.setText(AppConfig.APP_VERSION_NAME);


	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
	}

	@Override
	public void onClick(View v) {
		if(CtUtil.isFastDoubleClick()){   //防止按钮短时间内被点击多次
			return;
		}
	switch (v.getId()) {
		case R.id.check_version_rl:
			// The whole check is handed to CtUtil, with this activity passed in as the context.
			CtUtil.requestCheckAppVersionByCompounds(activity);
			break;

		default:
			break;
		}
	}

}
