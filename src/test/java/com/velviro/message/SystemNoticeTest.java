/*
 * Drives the notice center through its screens. openNotices logs in, waits until the mail icon
 * shows unread mail, and opens the center. Both tests then wait for the two seeded notices before
 * acting. One test reads the second notice and checks three things: the detail text, the mail icon
 * going invisible, and the report's status on the server. The other test deletes a row through the
 * select and delete mode, and an empty selection is refused first.
 */
package com.velviro.message;

import android.view.View;
import android.widget.ListView;

import com.fenbevel.R;
import com.velviro.base.CtMainActivity;
import com.velviro.message.activity.NoticeCenterActivity;
import com.velviro.message.activity.NoticeDetailInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** System notices: read one (the unread mark goes), select and delete. */
public class SystemNoticeTest extends ScreenTestBase {

    /**
     * Kept as a field so the first test can still check the main screen's mail icon while the
     * center and detail screens are on top of it.
     */
    private CtMainActivity main;

    private NoticeCenterActivity openNotices() {
        main = loginToMain(DEVICE_CODE);
        // Waiting for VISIBLE first ensures the unread state has loaded. The later wait for
        // INVISIBLE then proves that reading the notice cleared it.
        waitFor(() -> main.findViewById(R.id.icon_new_email_img).getVisibility() == View.VISIBLE);
        tap(main, R.id.email_rl);
        return next(main);
    }

    private static ListView list(NoticeCenterActivity center) {
        return pullList(center, R.id.pull_to_refresh_listview);
    }

    @Test
    public void readingAnUnreadNoticeMarksItReadAndClearsTheMailIcon() {
        NoticeCenterActivity center = openNotices();
        ListView rows = list(center);
        waitFor(() -> rows(rows, R.id.id_tv_lats_msg).size() == 2);
        assertEquals("本周五下午两点在物业中心召开安全例会。", rows(rows, R.id.id_tv_lats_msg).get(1));
        // Row 1 is the meeting notice, which the next assertion ties to report id 1 on the server.
        tapRow(rows, 1);
        NoticeDetailInfoActivity detail = next(center);
        assertEquals("本周五下午两点在物业中心召开安全例会。", text(detail, R.id.detail_content_tv));
        waitFor(() -> main.findViewById(R.id.icon_new_email_img).getVisibility() == View.INVISIBLE);
        // Reading the notice must leave status "1" on report 1.
        assertEquals("1", server.db.find("smsReports", "id", 1).get("status").getAsString());
    }

    @Test
    public void selectedNoticeIsDeletedOnlyOnceChosen() {
        NoticeCenterActivity center = openNotices();
        ListView rows = list(center);
        waitFor(() -> rows(rows, R.id.id_tv_lats_msg).size() == 2);
        // Turns on select mode and then delete mode. Pressing delete with nothing chosen must only
        // raise the toast below.
        tap(center, R.id.id_right_img);
        tap(center, R.id.id_delete_tv);
        tap(center, R.id.id_tv_selected_delete);
        waitForToast("您还未选择需要删除的消息");
        tapRow(rows, 0);
        tap(center, R.id.id_tv_selected_delete);
        // Deleting row 0 must leave only the meeting notice. So row 0 maps to report 2, which must
        // be gone while one report stays.
        waitFor(() -> rows(rows, R.id.id_tv_lats_msg).equals(Arrays.asList("本周五下午两点在物业中心召开安全例会。")));
        assertEquals(1, server.db.table("smsReports").size());
        assertNull(server.db.find("smsReports", "id", 2));
    }
}
