/*
 * Builds a themed alert dialog with up to two buttons from text and click callbacks collected by a
 * chained Builder. Builder setters only store values; create() inflates the layout, fills in the
 * title, message and buttons, and hides whatever was left unset. A button tap passes a fast-repeat
 * check, dismisses the dialog, then calls the stored listener with the positive or negative button
 * constant. The dialog class itself only adds an integer id that callers can set and read to tell
 * dialogs apart.
 */
package com.velviro.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velviro.common.util.CtUtil;
import com.fenbevel.R;

public class CustomDialog extends Dialog
{
    
    /**
     * Caller-chosen tag that stays 0 until setDialogId is called; nothing in this class reads it.
     */
    private int dialogId;
    
    public CustomDialog(Context context, int theme)
    {
        super(context, theme);
    }
    
    public CustomDialog(Context context)
    {
        super(context);
    }
    
    public int getDialogId()
    {
        return dialogId;
    }
    
    public void setDialogId(int dialogId)
    {
        this.dialogId = dialogId;
    }
    
    /**
     *
     * 其它创建接口
     *
     */
    public static class Builder
    {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnCancelListener cancelListener;
        
        /**
         * Cancelling defaults to a listener that dismisses the dialog, so a dialog from a fresh
         * builder closes on back without any extra setup.
         */
        public Builder(Context context)
        {
            this.context = context;
            cancelListener = new DismissOnCancelListener();
        }
        
        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }
        
        public Builder setMessage(int message)
        {
            // The int overloads look up the string resource through the builder's context when the
            // setter is called, and the last setter called for a field wins, whichever overload it
            // is.
            this.message = (String)context.getText(message);
            return this;
        }
        
        public Builder setTitle(int title)
        {
            this.title = (String)context.getText(title);
            return this;
        }
        
        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }
        
        public Builder setPositiveButton(int positiveText, OnClickListener listener)
        {
            this.positiveText = (String)context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }
        
        public Builder setPositiveButton(String positiveText, OnClickListener listener)
        {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(int negativeText, OnClickListener listener)
        {
            this.negativeText = (String)context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }
        
        public Builder setNegativeButton(String negativeText, OnClickListener listener)
        {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }
        
        /**
         * Passing null leaves the built dialog with no cancel listener, because create() installs
         * only a non-null one.
         */
        public Builder setOnCancelListener(OnCancelListener l)
        {
            cancelListener = l;
            return this;
        }
        
        /**
         * Each call inflates a new layout and returns a new dialog, so one builder can produce
         * several dialogs with the same settings. A null message keeps whatever text the layout's
         * message view already holds. When exactly one button has text, that button gets the
         * bottom-shape selector background. For example, with only a negative text set, the
         * positive button is hidden and the negative button takes that background.
         */
        public CustomDialog create()
        {
            final LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 创建dialog实例，并设置主题
            final CustomDialog dialog =
                new CustomDialog(context, R.style.CommonDialogStyle);
            // The layout is inflated without a parent; the layout params passed to addContentView
            // make it full width and as tall as its content.
            View layout = inflater.inflate(R.layout.ct_dialog_custom_horizontal, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleTV = (TextView)layout.findViewById(R.id.dialog_title);
            // 设置标题
            if (title != null)
            {
                titleTV.setText(title);
            }
            else
            {
                // A null title uses GONE, so the title takes no space instead of leaving an empty
                // gap.
                titleTV.setVisibility(View.GONE);
            }
            // 设置正向按钮
            if (positiveText != null)
            {
                ((Button)layout.findViewById(R.id.positiveButton)).setText(positiveText);
                ((Button)layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // A tap that CtUtil reports as coming too soon after the previous one is
                        // ignored, so a double tap cannot call the listener twice.
                        if (CtUtil.isFastDoubleClick())
                        {
                            return;
                        }
                        // The dialog is dismissed before the callback runs, so the listener runs
                        // with the dialog already closing, and a null listener still closes it.
                        dialog.dismiss();
                        if (positiveListener != null)
                        {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            else
            {
                // 如果不设置正向按钮则将该按钮隐藏
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // 设置取消响应
            if (cancelListener != null)
            {
                dialog.setOnCancelListener(cancelListener);
            }
            // 设置反向按钮
            if (negativeText != null)
            {
                ((Button)layout.findViewById(R.id.negativeButton)).setText(negativeText);
                ((Button)layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        if (CtUtil.isFastDoubleClick())
                        {
                            return;
                        }
                        dialog.dismiss();
                        if (negativeListener != null)
                        {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            else
            {
                // 隐藏反向按钮
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // 设置message
            if (message != null)
            {
                ((TextView)layout.findViewById(R.id.message)).setText(message);
            }
            // 按钮样式
            if (positiveText == null && negativeText != null)
            {
                ((Button)layout.findViewById(R.id.negativeButton))
                    .setBackgroundResource(R.drawable.ct_whilte_btn_bottom_shape_selector);
            }
            else if (negativeText == null && positiveText != null)
            {
                ((Button)layout.findViewById(R.id.positiveButton))
                    .setBackgroundResource(R.drawable.ct_whilte_btn_bottom_shape_selector);
                
            }
            dialog.setContentView(layout);
            return dialog;
        }
        
        /**
         * 监听取消响应接口
         *
         */
        private class DismissOnCancelListener implements OnCancelListener
        {
            
            /**
             * Default cancel handling dismisses the dialog that the cancel event hands in.
             */
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dialog.dismiss();
            }
            
        }
    }
}
