/*
 * Shows the logged-in chat account and the contact count, and links to CtEmContactActivity. The
 * views are found in onCreateView but filled in onResume, so the text updates every time the
 * fragment comes back to the foreground.
 */
package com.velviro.em.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.StringUtils;
import com.velviro.em.CtEmHelper;
import com.velviro.myself.activity.CtEmContactActivity;
import com.fenbevel.R;

/**
 * 聊天设置：当前聊天账号(头像、昵称)，通讯录入口
 */
public class SettingsFragment extends Fragment {
    private ImageView avatarView;
    private TextView accountView;
    private TextView contactsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.em_fragment_settings, container, false);
        avatarView = (ImageView) rootView.findViewById(R.id.em_img_setting_avatar);
        accountView = (TextView) rootView.findViewById(R.id.em_tv_setting_account);
        contactsView = (TextView) rootView.findViewById(R.id.em_tv_setting_contacts);
        contactsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CtEmContactActivity.class));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is read before the login check, so it is shown even when no user is logged in.
        int counts = CtEmHelper.getInstance().getContactList().size();
        String username = EMClient.getInstance().getCurrentUser();
        CtEmHelper.UserProfileManager profile = CtEmHelper.getInstance().getUserProfileManager();
        // A null or blank current user shows the not-logged-in text instead of an account.
        if (StringUtils.isBlank(username)) {
            accountView.setText(R.string.em_setting_not_login);
        } else {
            String nick = profile.getCurrentUserNick();
            // With a nickname the account reads as nick(username), for example Tom(u123); with a
            // blank nickname it shows the username alone.
            accountView.setText(getString(R.string.em_setting_account, StringUtils.isBlank(nick) ? username : nick + "(" + username + ")"));
        }
        contactsView.setText(getString(R.string.em_setting_contacts, counts));
        // The avatar loads only when a URL is set. Otherwise the ImageView keeps whatever it
        // showed before, such as a previous user's avatar.
        if (!StringUtils.isBlank(profile.getCurrentUserAvatar())) {
            CtUtil.displayImage(profile.getCurrentUserAvatar(), avatarView, CtUtil.setOptions(R.drawable.ease_default_avatar, true), null);
        }
    }
}
