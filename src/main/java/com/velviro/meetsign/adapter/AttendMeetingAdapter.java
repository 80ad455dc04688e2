/*
 * Fills each grid cell of meeting attendees with the person's name, then applies one of two looks
 * chosen once in the constructor. displayMode 0 shows a signed or not-signed image and hides the
 * delete icon when the meeting's status is "2". displayMode 1 shows the last two characters of the
 * name in place of the image.
 */
package com.velviro.meetsign.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.base.ui.bean.DistributionEmployeeBean;
import com.velviro.common.util.StringUtils;
import com.velviro.meetsign.bean.JoinEmployeeBean;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 注释：参与会议人员适配器（可拖动，长按，点击等多样式处理）
 */
public class AttendMeetingAdapter extends BaseItemDraggableAdapter<DistributionEmployeeBean, BaseViewHolder> {
    //显示的类型 0签到状态，1名字简写
    private int displayMode;
    //当前显示的会议实体
    private QueryMeetingBean meeting;

    public AttendMeetingAdapter(List<DistributionEmployeeBean> data, int displayMode, QueryMeetingBean m) {
        // Every item uses the ct_item_gridview_attednmeeting layout, and the list passed in is the
        // data the adapter displays.
        super(R.layout.ct_item_gridview_attednmeeting,data);
        this.displayMode=displayMode;
        this.meeting=m;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionEmployeeBean item) {
        helper.setText(R.id.id_tv_name, item.getName());
        bindDisplayMode(helper,item);
    }

    //设置显示模式
    private void bindDisplayMode(BaseViewHolder helper,DistributionEmployeeBean item){
        switch (displayMode){
            //正常显示模式
            case 0:
                helper.setVisible(R.id.idTv_nameBg,false);//名字简写隐藏显示
                helper.setVisible(R.id.idImg_signStatus,true);//签到状态图片显示
                //是参会人员时显示签到状态
                if(item instanceof JoinEmployeeBean){
                    // Only JoinEmployeeBean items carry a state, so other DistributionEmployeeBean
                    // items get no status image set here.
                    setSignStatusImage(helper,((JoinEmployeeBean)item).getState());
                }
                //当前会议已结束，不能再修改
                if("2".equals(meeting.getStatus())){
                   helper.setVisible(R.id.idImg_delete,false);
                }
                break;
            //名字简写显示模式
            case 1:
                helper.setVisible(R.id.idTv_nameBg,true);
                helper.setVisible(R.id.idImg_signStatus,false);//隐藏签到状态图片显示
                //设置简写
                helper.setText(R.id.idTv_nameBg,getShortName(item.getName()));
                break;
            // Any displayMode other than 0 or 1 leaves the cell with only the name that convert
            // set.
            default:
                break;
        }
    }

    /**
     * 注释：获取名称简写，只取最后的2个字符
     * @param name
     * @return
     */
    private String getShortName(String name) {
        // For example, "ABCD" (length 4) gives substring(2,4) = "CD". A single character comes
        // back unchanged, and a blank name falls through to "无名".
        if(!StringUtils.isBlank(name)){
            int length = name.length();
            if(length==1){
                return name;
            }else if(length>=2){
                return name.substring(length-2,length);
            }
        }
        return "无名";
    }

    /**
     * 设置签到状态的背景图片
     * @param item
     * @param state
     */
    private void setSignStatusImage(BaseViewHolder item,int state){
        switch (state){
            //1:已签到，2：未签到
            case 1:
                item.setImageResource(R.id.idImg_signStatus, R.drawable.ct_havesign);
                break;
            case 2:
                item.setImageResource(R.id.idImg_signStatus, R.drawable.ct_nosign);
                break;
            // Any state other than 1, including unknown values, shows the not-signed image.
            default:
                item.setImageResource(R.id.idImg_signStatus, R.drawable.ct_nosign);
                break;
        }
    }
}
