/*
 * Provides a centred loading dialog with a message line and an animated image, obtainable only
 * through createDialog.
 */
package com.velviro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbevel.R;

/**
 * 对于loading页的处理
 */
public class MainProgressDialog extends Dialog
{
    @Bind(R.id.loading_msg_tv)
    TextView loading_msg_tv;
    
    @Bind(R.id.loading_img)
    ImageView loading_img;
    
    /**
     * Holds the most recent dialog from createDialog; each call replaces it with a new one.
     */
    private static MainProgressDialog instance;
    
    private Context context;
    
    private MainProgressDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }
    
    public static MainProgressDialog createDialog(Context context)
    {
        // The content must be set before ButterKnife.bind so the two fields can be found in it.
        instance = new MainProgressDialog(context, R.style.loading_dialog);
        instance.setContentView(R.layout.ct_dialog_loading);
        ButterKnife.bind(instance);
        // wlp is the same attributes object that the next line changes, so both lines set centre
        // gravity on the window.
        WindowManager.LayoutParams wlp = instance.getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
        
    }
    
    public MainProgressDialog setMessage(String message)
    {
        // This guards calls made before bind has filled the field.
        if (loading_msg_tv != null)
        {
            loading_msg_tv.setText(message);
        }
        return this;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (instance != null)
        {
            // The image's background must be an AnimationDrawable. It is started on each focus
            // change, which happens once the window is showing.
            AnimationDrawable animationDrawable = (AnimationDrawable)loading_img.getBackground();
            animationDrawable.start();
        }
    }
}
