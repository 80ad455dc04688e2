/*
 * Fragment that shows one string. onCreateView inflates the layout and binds id_tv_text,
 * onActivityCreated then runs the three setup hooks, and initData copies the "arg" argument into
 * that text view. onDestroyView unbinds, so the field is null between view teardown and the next
 * inflation.
 */
package com.velviro.joingang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velviro.base.BaseFragment;
import com.fenbevel.R;

/**
 * 用于显示 方框内容
 */
public class FrangmentA extends BaseFragment {

    @Bind(R.id.id_tv_text)
    TextView id_tv_text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ct_fragment_join_a,container,false);

        // Binding here, before onActivityCreated runs, is what lets initData use id_tv_text.
        ButterKnife.bind(this,inflate);

        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViewById();
        setListener();
        initData();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Needs an arguments bundle, which JoinGangPagerAdapter sets; without one, getArguments
        // returns null and this line throws.
        String arg = getArguments().getString("arg");

        id_tv_text.setText(arg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
