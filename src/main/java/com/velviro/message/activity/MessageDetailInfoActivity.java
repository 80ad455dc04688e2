/*
 * Shows one message passed in by Intent: its title, creation date, text and an optional picture.
 * onCreate sets the layout and finds the views. init then builds the image options and reads the
 * MessagerBean extra, and showMessage copies its fields into the views.
 */
package com.velviro.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviro.base.BaseActivity;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.message.bean.MessagerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenbevel.R;

public class MessageDetailInfoActivity extends BaseActivity {
	
	private static final String TAG=MessageDetailInfoActivity.class
			.getSimpleName();
	private TextView titleTextView;
	private TextView createDateTextView;
	private TextView contentTextView;
	private ImageView picImageView1;
	private ImageView picImageView2;
	DisplayImageOptions displayOptions;
	private MessagerBean message;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ct_activity_message_detail_info);
		initTitleNavBar();
		findViewById();
		setListener();
		init();
	}
	

	@Override
	protected void findViewById() {
		titleTextView=(TextView) findViewById(R.id.detail_message_title_tv);
		createDateTextView=(TextView) findViewById(R.id.detail_createdate_tv);
		contentTextView=(TextView) findViewById(R.id.detail_content_tv);
		picImageView1=(ImageView) findViewById(R.id.pic_imageView1);
		picImageView2=(ImageView) findViewById(R.id.pic_imageView2);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void init() {
		// The display options must exist before showMessage runs, because the picture load uses
		// them.
		displayOptions = CtUtil.setOptions(
				R.drawable.ct_chatting_defult_logo, false);
		mTitleTextView.setText(R.string.ct_detail_title);
		showLeftNavaBtn(R.drawable.ct_img_white_back_page_selector);
		Intent intent = getIntent();
		if (intent != null) {
			// The sender must use this same key. A missing extra leaves message null, and the
			// screen then keeps its layout defaults.
			message = intent.getParcelableExtra("messager_obj");
			showMessage();
		}
	}
	
	private void showMessage(){
		if (message!=null) {
			titleTextView.setText(message.getTitle());
			createDateTextView.setText(message.getCreateDate());
			contentTextView.setText(message.getTextContent());
			String url  = message.getPicUrl();
			// The picture view is made visible and loaded only when the URL is not blank; for
			// messages without a picture it keeps the visibility the layout gives it.
			if(!StringUtils.isBlank(url)){
				picImageView1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						url,
						picImageView1,
						displayOptions,null);
			}
		}
			
	}
}
