/*
 * Shows a sheet with camera, album and cancel choices and reports the first two to a Handler as
 * message codes. Views, listeners and window size are set up in onCreate, which runs on the first
 * show. Any tap that passes the fast-click check closes the dialog.
 */
package com.velviro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.velviro.common.util.GlobalVariables;
import com.fenbevel.R;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener
{
    private TextView cancelBtn, cameraTv, photoTv;
    
    private Context context;
    
    /**
     * Only the constructor that takes a Handler sets this field; camera and album taps send to it
     * without a null check.
     */
    private Handler handler;
    
    /**
     * cameraTv is assigned in onCreate, so this must be called after the dialog has first been
     * shown; the same applies to setphotoGone.
     */
    public void setCaremaGone()
    {
        cameraTv.setVisibility(View.GONE);
    }
    
    public void setphotoGone()
    {
        photoTv.setVisibility(View.GONE);
    }
    
    public SelectPhotoDialog(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public SelectPhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    
    public SelectPhotoDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }
    
    public SelectPhotoDialog(Context context, int theme, Handler handler)
    {
        super(context, theme);
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_dialog_select_image);
        bindViews();
        setListeners();
        setWindowParams();
    }
    
    private void bindViews()
    {
        cameraTv = (TextView)findViewById(R.id.carema_tv);
        photoTv = (TextView)findViewById(R.id.photo_tv);
        cancelBtn = (TextView)findViewById(R.id.cancel_btn);
    }
    
    private void setListeners()
    {
        cameraTv.setOnClickListener(this);
        photoTv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }
    
    private void setWindowParams()
    {
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP);
        
        wl.x = 0;
        // With top gravity, y is measured from the top of the screen. For example, heightPixels
        // 1920 and density 2 give y = 1920 - (int)501.0 = 1419 and a height of (int)631.0 = 631.
        wl.y = GlobalVariables.heightPixels
            - (int)(250.5 * GlobalVariables.density);
        // This subtracts 20 raw pixels from the screen width, not scaled by density.
        wl.width = GlobalVariables.widthPixels - 20;
        wl.height = (int)(315.5 * GlobalVariables.density);
        wl.alpha = 1.0f;// 透明度
        window.setAttributes(wl);
    }
    
    /**
     * Outside-touch and back cancelling are enabled after show(). Hiding dismisses only when the
     * dialog is showing, so repeated hides do nothing.
     */
    public void showDialogNow(boolean isShow)
    {
        if (isShow)
        {
            show();
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
        else if (isShowing())
        {
            dismiss();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        if (CtUtil.isFastDoubleClick())
        {
            return;
        }
        // The cancel button falls to default and sends nothing; every branch then reaches the call
        // that closes the dialog.
        switch (v.getId())
        {
            case R.id.carema_tv:
                handler.sendEmptyMessage(4);// 拍照
            break;
            
            case R.id.photo_tv:
                handler.sendEmptyMessage(5);// 从相册选择
            break;
            default:
            break;
        }
        showDialogNow(false);
    }
    
}
