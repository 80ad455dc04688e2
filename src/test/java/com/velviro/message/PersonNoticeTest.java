/*
 * Tests personal messages between two staff accounts through the fake server. Opening a received
 * message marks its report as read, and a reply is stored as a child of the first message with a
 * new unread report for the sender. Sending to a colleague is checked by logging in with her
 * device code and reading her personal tab.
 */
package com.velviro.message;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.base.ui.activity.SelectedPeopleActivity;
import com.velviro.message.activity.NoticeCenterActivity;
import com.velviro.message.activity.PersonNoticeDetailActivity;
import com.velviro.message.activity.SendMessToOthreActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Personal messages: the second tab of the notice centre, reply in a conversation, send to a colleague. */
public class PersonNoticeTest extends ScreenTestBase {

    /**
     * The device code picks the account, so the same helper can open the tab as either user.
     */
    private NoticeCenterActivity openPersonTab(String deviceCode) {
        Activity main = launchSplash(deviceCode);
        tap(main, R.id.email_rl);
        NoticeCenterActivity center = next(main);
        tap(center, R.id.small_title_2);
        // The second tab builds its list when selected, so the helper waits until the view exists.
        waitFor(() -> center.findViewById(R.id.id_refresh_listview) != null);
        return center;
    }

    @Test
    public void replyJoinsTheConversationAndReachesTheOtherSide() {
        // A message from employee 2 to employee 1 is seeded, with its report unread (status '0')
        // and parentId 0 marking it as the start of a conversation.
        server.db.insert("sms", new JsonParser().parse("{id:20,title:'个人消息',uuid:'sms-0020',context:'明天例会改到下午三点',"
                + "createTime:'2026-12-08T08:00:00',categories:'1',type:'0',resourceEmployeeId:'2',parentId:0}").getAsJsonObject());
        server.db.insert("smsReports", new JsonParser().parse("{id:20,smsId:20,status:'0',readTime:'',sendTime:'2026-12-08T08:00:00',"
                + "receivePhone:'13800000001',receiveEmployee:{id:1,name:'张伟'},senderEmployee:{id:2,name:'李娜'}}").getAsJsonObject());
        NoticeCenterActivity center = openPersonTab(DEVICE_CODE);
        ListView rows = pullList(center, R.id.id_refresh_listview);
        waitFor(() -> rows(rows, R.id.id_tv_person_name).equals(Arrays.asList("李娜")));
        assertEquals("明天例会改到下午三点", rows(rows, R.id.id_tv_lats_msg).get(0));
        tapRow(rows, 0);
        PersonNoticeDetailActivity detail = next(center);
        // Opening the conversation marks the report as read, status '1', on the server.
        waitFor(() -> "1".equals(server.db.find("smsReports", "id", 20).get("status").getAsString()));
        ListView talk = pullList(detail, R.id.id_refresh_detail_listview);
        assertEquals(Arrays.asList("李娜"), rows(talk, R.id.id_tv_person_name));
        ((EditText) detail.findViewById(R.id.id_et_message)).setText("收到，准时参加");
        tap(detail, R.id.id_btn_send);
        waitFor(() -> rows(talk, R.id.id_tv_lats_msg).equals(Arrays.asList("明天例会改到下午三点", "收到，准时参加")));
        List<JsonObject> sms = server.db.table("sms");
        JsonObject reply = sms.get(sms.size() - 1);
        // The reply points at message 20 as its parent and has employee 1 as its sender.
        assertEquals("20", reply.get("parentId").getAsString());
        assertEquals("1", reply.get("resourceEmployeeId").getAsString());
        // The new report addressed to employee 2 starts unread.
        List<JsonObject> reports = server.db.where("smsReports", r -> r.getAsJsonObject("receiveEmployee").get("id").getAsInt() == 2);
        assertEquals("0", reports.get(0).get("status").getAsString());
    }

    @Test
    public void messageSentToAColleagueShowsInHerPersonalTab() {
        Activity main = loginToMain(DEVICE_CODE);
        tap(main, R.id.email_rl);
        NoticeCenterActivity center = next(main);
        tap(center, R.id.id_right_img);
        tap(center, R.id.id_sendmess_tv);
        SendMessToOthreActivity send = next(center);
        // Sending with no receivers is refused before any other check.
        tap(send, R.id.id_btn_send_mess);
        waitForToast("请选择接收人");
        tap(send, R.id.id_tv_receivers);
        SelectedPeopleActivity people = next(send);
        // The right nav button opens a wheel, and entry 1 narrows the list to the one colleague.
        tapForDialog(people.findViewById(R.id.btn_nav_right));
        pick(1);
        ListView colleagues = (ListView) people.findViewById(R.id.employee_name_lv);
        waitFor(() -> rows(colleagues, R.id.name_tv).equals(Arrays.asList("李娜")));
        tapRow(colleagues, 0);
        // The left nav button closes the picker, and its result is delivered back to fill the
        // receiver field.
        tap(people, R.id.btn_nav_left);
        returnResult(send, people);
        assertEquals("李娜", text(send, R.id.id_tv_receivers));
        ((EditText) send.findViewById(R.id.id_edit_mess)).setText("请把本月排班表发我");
        tap(send, R.id.id_btn_send_mess);
        waitForToast("发送成功");
        // Logging in again with the second device code shows the receiving side.
        NoticeCenterActivity hers = openPersonTab("velviro-demo-0002");
        ListView rows = pullList(hers, R.id.id_refresh_listview);
        waitFor(() -> rows(rows, R.id.id_tv_person_name).equals(Arrays.asList("张伟")));
        assertEquals("请把本月排班表发我", rows(rows, R.id.id_tv_lats_msg).get(0));
        // The first data row sits after any header views, and its marker image is visible for the
        // unread message.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.notice_list_item_image).getVisibility());
    }
}
