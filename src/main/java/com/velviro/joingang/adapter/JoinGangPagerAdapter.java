/*
 * Supplies a view pager with one FrangmentA page per entry in titles. Each page gets the matching
 * entry of args under the key "arg" and is labelled with the matching title.
 */
package com.velviro.joingang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velviro.joingang.fragment.FrangmentA;

public class JoinGangPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    /**
     * Read by position alongside titles, so it needs at least as many entries as titles. A shorter
     * array throws when the later pages are built.
     */
    private String[] args;

    public JoinGangPagerAdapter(FragmentManager fragmentManager,String[] titles,String[] args) {
        super(fragmentManager);
        this.titles = titles;
        this.args = args;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        FrangmentA instance = new FrangmentA();

        //显示数据
        Bundle args = new Bundle();
        args.putString("arg",this.args[position]);
        instance.setArguments(args);

        fragment = instance;

        return fragment;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
