/*
 * Opens 远程会议 and checks that its two menu rows start the contact list and the add-contact screen,
 * the latter with TagFrom set to 0.
 */
package com.velviro.remotemeet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenbevel.R;
import com.velviro.em.ui.activity.CtAddContactActivity;
import com.velviro.myself.activity.CtEmContactActivity;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 远程会议's menu opens the meeting contacts and the contact adding screen. */
public class RemoteMeetTest extends GridTestBase {

    @Test
    public void menuOpensContactsAndAddContact() {
        Activity meet = openGridItem(loginToMain(DEVICE_CODE), "远程会议");
        // The menu is ready once it has its two rows.
        RecyclerView menu = list(meet, R.id.idRecycler, 2);
        row(menu, "会议联系人").performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // add-contact start.
        assertEquals(CtEmContactActivity.class.getName(), shadowOf(meet).getNextStartedActivity().getComponent().getClassName());
        row(menu, "添加联系人").performClick();
        Intent add = shadowOf(meet).getNextStartedActivity();
        assertEquals(CtAddContactActivity.class.getName(), add.getComponent().getClassName());
        // A default of -1 makes a missing extra fail, instead of passing as 0.
        assertEquals(0, add.getIntExtra("TagFrom", -1));
    }
}
