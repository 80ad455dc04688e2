/*
 * Backs the sign-record ListView with one row per SignRecordBean, showing the signer's name, the
 * sign-in time and an address. The address is the meeting address, plus the record's own
 * coordinates when present. Rows are recycled through a ViewHolder stored as the view tag.
 * Placeholder text stands in for a missing time or employee.
 */
package com.velviro.meetsign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.common.util.StringUtils;
import com.velviro.meetsign.bean.SignRecordBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 注释：签到记录适配器
 */
public class SignRecordListAdapter extends BaseAdapter {
    private Context context;
    //签到记录列表数据
    private List<SignRecordBean> records;
    //会议地址
    private String meetingAddress;
    //inflater是用来布局转换
    private LayoutInflater inflater;

    public SignRecordListAdapter(Context context, List<SignRecordBean> records, String meetingAddress) {
        this.context = context;
        // The list reference is kept, not copied, so changes made by the owner appear after
        // notifyDataSetChanged.
        this.records = records;
        inflater = LayoutInflater.from(context);
        this.meetingAddress=meetingAddress;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated and its holder created only when no recycled view is offered;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ct_item_listview_meeting_sign_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置签到记录的数据
        SignRecordBean signRecord=records.get(position);
        if(signRecord!=null){
            String[] addressArr=null;
            String address=signRecord.getAddress();
            if(StringUtils.isBlank(address))
                viewHolder.idTvAddress.setText(meetingAddress);
            else{
                //签到地址为“经度,纬度”
                addressArr=address.split(",");
                // For example, "116.4,39.9" splits into two parts and shows as 经度116.4,纬度39.9
                // after the meeting address. A value without a comma is shown as it is.
                if(addressArr.length<2)
                    viewHolder.idTvAddress.setText(meetingAddress+"\n物理地址:"+address);
                else
                    viewHolder.idTvAddress.setText(meetingAddress+"\n物理地址:"+"经度"+addressArr[0]+",纬度"+addressArr[1]);
            }
            // Every "T" is replaced by a space, so a date and time joined by T read as two parts
            // separated by a space.
            viewHolder.idTvTime.setText(signRecord.getSignInTime()==null?"时间不详":signRecord.getSignInTime().replaceAll("T"," "));
            viewHolder.idTvName.setText(signRecord.getEmployee()==null?"姓名不详":signRecord.getEmployee().getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.id_tv_name)
        TextView idTvName;
        @Bind(R.id.id_tv_time)
        TextView idTvTime;
        @Bind(R.id.id_tv_address)
        TextView idTvAddress;

        ViewHolder(View view) {
            //绑定控件注解；
            ButterKnife.bind(this, view);
        }
    }
}
