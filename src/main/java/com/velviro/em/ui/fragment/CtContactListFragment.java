/*
 * Shows the chat contacts as a sorted list of usernames. A long press deletes a contact after a
 * yes/no dialog, and a button opens CtAddContactActivity to add one. refresh rebuilds the list
 * from CtEmHelper's contact map; it runs on every onResume and after each delete attempt. A delete
 * runs the chat SDK call on a new thread, then returns to the UI thread to show a toast on failure
 * and refresh.
 */
package com.velviro.em.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.ToastUtils;
import com.velviro.em.CtEmHelper;
import com.velviro.em.ui.activity.CtAddContactActivity;
import com.fenbevel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 联系人列表：显示环信联系人，添加联系人，长按删除联系人
 */
public class CtContactListFragment extends Fragment {
    /**
     * This list backs the ArrayAdapter. It is changed in place and never replaced, so
     * notifyDataSetChanged sees the updates.
     */
    private final List<String> contacts = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.em_fragment_contact_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.em_list_contact);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, contacts);
        listView.setAdapter(adapter);
        // The empty-state view shows automatically while contacts is empty.
        listView.setEmptyView(rootView.findViewById(R.id.em_tv_contact_empty));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The username is captured when the long press happens, so the dialog deletes that
                // user even if the list refreshes while it is open.
                final String username = contacts.get(position);
                CtUtil.showYesNoDialog(getActivity(), null, getString(R.string.em_delete_contact_hint, username),
                        getString(R.string.ct_ok), getString(R.string.ct_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteContact(username);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        rootView.findViewById(R.id.em_btn_add_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CtAddContactActivity.class).putExtra("TagFrom", 0));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新联系人列表
     */
    public void refresh() {
        // adapter stays null until onCreateView runs, so an earlier outside call does nothing.
        if (adapter == null) {
            return;
        }
        contacts.clear();
        // A TreeSet removes duplicates and sorts by natural String order, with uppercase before
        // lowercase. For example, b, A, a becomes A, a, b.
        contacts.addAll(new TreeSet<String>(CtEmHelper.getInstance().getContactList().keySet()));
        adapter.notifyDataSetChanged();
    }

    private void deleteContact(final String username) {
        // The activity is captured on the UI thread before the worker starts, because getActivity
        // can return null once the fragment is detached.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            public void run() {
                boolean deleted = true;
                // The SDK call blocks, so it runs off the UI thread. Any exception counts as a
                // failure, and there is no retry.
                try {
                    EMClient.getInstance().contactManager().deleteContact(username);
                } catch (Exception e) {
                    deleted = false;
                }
                // The result is copied into a final local so the inner Runnable can read it.
                final boolean success = deleted;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!success) {
                            ToastUtils.showOnceToast(activity, R.string.em_delete_contact_fail);
                        }
                        // Refresh runs after both success and failure and re-reads the helper's
                        // contact map.
                        refresh();
                    }
                });
            }
        }).start();
    }
}
