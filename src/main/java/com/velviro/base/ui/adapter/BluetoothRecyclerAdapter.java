/*
 * Lists iBeacons as single-choice rows, showing each beacon's "major,minor" code and an address
 * that ChooseBluetoothDeviceActivity.getAddress derives from that code. selectedPosition holds the
 * chosen row. onBindViewHolder draws the checked or unchecked image from it, and a row click
 * updates it and requests a redraw. Callers read the choice through getCurrentChoose as an index
 * into the beacons list passed in.
 */
package com.velviro.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.axaet.ibeacon.beans.iBeaconClass;
import com.velviro.base.ui.activity.ChooseBluetoothDeviceActivity;
import com.fenbevel.R;

import java.util.ArrayList;

/**
 * Desc：
 * 蓝牙列表 适配器;
 * 单项选择
 */
public class BluetoothRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row has been chosen; getCurrentChoose returns the value unchanged.
     */
    private int selectedPosition = -1;

    private ArrayList<iBeaconClass.iBeacon> beacons;

    private Context context;

    private LayoutInflater inflater;

    public BluetoothRecyclerAdapter(Context context, ArrayList<iBeaconClass.iBeacon> beacons) {
        this.beacons = beacons;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ct_item_chose_bluetooth, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position_) {

        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // The row index comes from the holder and not from the position parameter; the click
        // listener below captures this value.
        final int position = viewHolder.getAdapterPosition();

        iBeaconClass.iBeacon beacon = beacons.get(position);
        StringBuilder sb = new StringBuilder();
        // For major 10 and minor 3 this builds "10,3", which is used both in the code label and as
        // the input to getAddress.
        sb.append(beacon.major).append(",").append(beacon.minor);
        viewHolder.idTvCode.setText(context.getResources().getString(R.string.ct_BluetoothDeviceCodeNum) + sb.toString());
        viewHolder.idTvAddress.setText(context.getResources().getString(R.string.ct_BluetoothDeviceAddress) + ChooseBluetoothDeviceActivity.getAddress(sb.toString()));

        if (position == selectedPosition) {
            viewHolder.idImgChose.setImageResource(R.drawable.img_mail_center_list_item_check_selected);
        } else {
            // Empty, Cancle Check
            viewHolder.idImgChose.setImageResource(R.drawable.img_mail_center_list_item_check_normal);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The redraw runs in a later layout pass, after selectedPosition is set below, so
                // the clicked row shows checked and any old one unchecked.
                if (selectedPosition == -1) {
                    notifyDataSetChanged();
                }

                //如果之前的选中项不为空
                if (selectedPosition != -1 && position != selectedPosition) {
                    // 刷新这条老的数据,取消选择
                    notifyDataSetChanged();
                }

                //选中 当前项
                selectedPosition = position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return beacons == null ? 0 : beacons.size();
    }


    /**
     * The fields are package-private so the ViewBinder in the same package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_tv_code)
        TextView idTvCode;
        @Bind(R.id.id_tv_address)
        TextView idTvAddress;
        @Bind(R.id.id_img_chose)
        ImageView idImgChose;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 获取 选中的 item 下标值
     */
    public int getCurrentChoose() {
        // Returns -1 until a row has been clicked.
        return selectedPosition;
    }
}
