/*
 * Adds colleagues of the bound estate as IM contacts from the add screen, which is reached through
 * the conversation tab. Before each test the IM account "1" logs in, deletes every friend fetched
 * from the server and logs out, so each test starts with no contacts. The tests add a colleague
 * and find exactly one contact. They also check that adding oneself or an existing friend shows an
 * alert, and that with no bound estate the staff list is empty.
 */
package com.velviro.em;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fenbevel.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ScreenTestBase;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.em.ui.activity.CtAddContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Colleagues of the estate's departments are added as IM contacts; oneself and friends are refused. */
public class CtAddContactTest extends ScreenTestBase {

    @Before
    public void imAccountWithoutFriends() throws Exception {
        EMClient im = EMClient.getInstance();
        im.login("1", "1", new Callback());
        for (String friend : im.contactManager().getAllContactsFromServer()) {
            im.contactManager().deleteContact(friend);
        }
        im.logout(false, new Callback());
    }

    @Test
    public void colleagueIsAddedAndListedAmongTheContacts() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        // The add button is found only after the staff list has loaded and shows the colleague's
        // name.
        tap(addButton(openAddContact(main), "王强"));
        waitToast(R.string.send_successful);
        // Switches away to the index tab and back to the conversation tab before reading the
        // contact list.
        tap(main.findViewById(R.id.id_rl_index));
        tap(main.findViewById(R.id.id_rl_conversation));
        ListView contacts = (ListView) main.findViewById(R.id.em_list_contact);
        assertEquals(1, contacts.getAdapter().getCount());
        // Adapter items are IM user names, and "3" is the added colleague's.
        assertEquals("3", contacts.getAdapter().getItem(0));
    }

    @Test
    public void oneselfAndFriendsAreNotAddedAgain() {
        CtAddContactActivity add = openAddContact(loginToMain(DEVICE_CODE));
        tap(addButton(add, "张伟"));
        // Adding the logged-in user shows the not_add_myself alert.
        assertEquals(app.getString(R.string.not_add_myself), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tap(addButton(add, "王强"));
        waitToast(R.string.send_successful);
        // A second add of the same colleague, after the first request succeeded, meets the
        // already-a-friend alert.
        tap(addButton(add, "王强"));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.This_user_is_already_your_friend), shadowOf(again).getMessage());
    }

    @Test
    public void withoutABoundEstateTheScreenOpensEmpty() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        // The bound estate is cleared to -1 after login but before the add screen opens, so the
        // screen finds no estate to list staff for.
        PreferencesUtils.putInt(app, "jkey_current_bindcompounds", -1);
        CtAddContactActivity add = openAddContact(main);
        assertEquals(0, ((RecyclerView) add.findViewById(R.id.id_recycler_employee)).getAdapter().getItemCount());
    }

    private CtAddContactActivity openAddContact(CtMainActivity main) {
        tap(main.findViewById(R.id.id_rl_conversation));
        tap(main.findViewById(R.id.em_btn_add_contact));
        return next(main);
    }

    private View addButton(Activity add, final String name) {
        final RecyclerView staff = (RecyclerView) add.findViewById(R.id.id_recycler_employee);
        // Polls because the staff list fills in asynchronously after the screen opens.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(staff, name) != null;
            }
        });
        // The indicator view inside the matching row acts as the add button.
        return row(staff, name).findViewById(R.id.indicator);
    }

    private static View row(RecyclerView list, String name) {
        // Idles the main looper first so the RecyclerView is laid out; only attached children are
        // searched, so an off-screen row returns null.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Ignores both results; it only satisfies the asynchronous login and logout signatures.
     */
    private static class Callback implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }
    }
}
