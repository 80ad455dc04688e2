/*
 * Binds each QueryMeetingBean to one ct_item_meetinglist row. The name, start time, end time and
 * address go into text views, and a status image is picked from the meeting's status.
 */
package com.velviro.meetsign.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.util.CtUtil;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.fenbevel.R;

import java.util.List;

public class MeetingListAdapter extends BaseQuickAdapter<QueryMeetingBean, BaseViewHolder> {
    public MeetingListAdapter(@Nullable List<QueryMeetingBean> data) {
        super(R.layout.ct_item_meetinglist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMeetingBean item) {
        helper.setText(R.id.id_tv_meetingName, item.getName())
                .setText(R.id.id_tv_meetingTimeBegin, item.getStartTime())//会议时间
                .setText(R.id.id_tv_meetingEndTime, item.getEndTime())//会议结束时间
                .setText(R.id.id_tv_meetingAddress, item.getAddress());//会议地址
        //设置会议状态图片
        int imgId=CtUtil.getMeetingStatusImg(mContext,item.getStatus(),false);
        // CtUtil.getMeetingStatusImg maps the status string to a drawable id; it is called with
        // false as its last argument.
        helper.setImageResource(R.id.idImg_status,imgId);
    }
}
