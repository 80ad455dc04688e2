/*
 * End-to-end tests of meeting creation and editing through the screens, each one checked against
 * the fake server's tables and call log. Creation fills name, sign point, times and authorization,
 * then picks attendees through AttendMeetingActivity and SelectEmployeeActivity and passes each
 * result back with returnResult. It then checks the stored row and the login retry around
 * addMeeting. Editing goes through the management list and the detail screen. The refusal test
 * walks the form's checks one by one.
 */
package com.velviro.meetsign;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.base.ui.activity.SelectEmployeeActivity;
import com.velviro.meetsign.activity.AttendMeetingActivity;
import com.velviro.meetsign.activity.MeetingCreateActivity;
import com.velviro.meetsign.activity.MeetingDetailActivity;
import com.velviro.meetsign.activity.MeetingManageraActivity;
import com.velviro.meetsign.activity.MeetingSignActivity;
import com.velviro.message.ScreenTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Create a meeting with its attendees, edit a meeting and its attendees. */
public class MeetingCreateTest extends ScreenTestBase {

    @Test
    public void newAuthorizedMeetingIsStoredWithItsAttendeeAndListed() {
        MeetingSignActivity sign = openFromGrid("会议签到");
        tap(sign, R.id.id_rl_meetingCreate);
        MeetingCreateActivity create = next(sign);
        ((EditText) create.findViewById(R.id.id_edit_meeting_name)).setText("季度消防检查会");
        // The sign point opens a wheel dialog, so tapForDialog waits for it before pick(1) chooses
        // the second point, which is stored as signPointId 2.
        tapForDialog(create.findViewById(R.id.id_rl_sign_point_all));
        pick(1);
        // The start takes wheel entry 0 and the end takes entry 1, so the end comes after the
        // start; the refusal test reverses this.
        tap(create, R.id.id_rl_begintime_all);
        pick(0);
        tap(create, R.id.id_rl_endtime_all);
        pick(1);
        // Turning authorization on is what makes attendees required, as the refusal test shows
        // with its 请选择参会人员 toast.
        tap(create, R.id.id_ll_authorization_all);
        tap(create, R.id.id_rl_meeting_employee_list);
        AttendMeetingActivity attend = next(create);
        tap(attend, R.id.id_tv_add_employee);
        SelectEmployeeActivity select = next(attend);
        RecyclerView people = (RecyclerView) select.findViewById(R.id.id_recycler_employee);
        // The employee list loads asynchronously, so the colleague's index is looked up by name
        // only after they appear.
        waitFor(() -> rows(people, R.id.id_name).contains("王强"));
        tap(row(people, rows(people, R.id.id_name).indexOf("王强")).findViewById(R.id.id_checkbox));
        tap(select, R.id.btn_nav_right);
        // The selection is delivered back to the attendee screen as an activity result; without it
        // the attendee list would stay empty.
        returnResult(attend, select);
        assertEquals(Arrays.asList("王强"), rows(attend.findViewById(R.id.id_recycler), R.id.id_tv_name));
        // Confirming the attendee screen and passing its result on sends the attendee to the
        // create form.
        tap(attend, R.id.btn_nav_right);
        returnResult(create, attend);
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("会议创建成功");
        List<JsonObject> meetings = server.db.table("meetings");
        JsonObject m = meetings.get(meetings.size() - 1);
        assertEquals("季度消防检查会", m.get("name").getAsString());
        assertEquals("2", m.get("signPointId").getAsString());
        // Only the chosen colleague, employee id 3, is stored as an attendee.
        assertEquals("[3]", m.get("joinEmployeeIds").toString());
        // Retrofit has no session of its own: the first addMeeting is answered -1, RetryLogin logs in, the call is sent again
        assertEquals("1", m.get("createEmployeeId").getAsString());
        // Query strings are removed and only login and addMeeting calls are kept, so the order of
        // the retry can be compared as plain request lines.
        List<String> order = new ArrayList<>();
        for (String call : server.calls) {
            if (call.contains("addMeeting") || call.contains("employeeLogin")) {
                order.add(call.replaceAll("\\?.*", ""));
            }
        }
        // Only the last three matching calls are checked, since earlier logins from opening the
        // screen also appear in the log.
        assertEquals(Arrays.asList("POST /YGJ/meetingAction!addMeeting.action", "GET /YGJ/employeeAction!employeeLogin.action",
                "POST /YGJ/meetingAction!addMeeting.action"), order.subList(order.size() - 3, order.size()));
        tap(sign, R.id.id_tv_manager);
        MeetingManageraActivity manage = next(sign);
        waitFor(() -> rows(manage.findViewById(R.id.id_recycler), R.id.id_tv_meetingName).contains("季度消防检查会"));
    }

    @Test
    public void editedMeetingAndAttendeesReachTheServer() {
        MeetingSignActivity sign = openFromGrid("会议签到");
        tap(sign, R.id.id_tv_manager);
        MeetingManageraActivity manage = next(sign);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.id_recycler);
        // The four seeded meetings must be present before row 1 is tapped; that row is the meeting
        // stored as id 3.
        waitFor(() -> rows(list, R.id.id_tv_meetingName).size() == 4);
        tapRow(list, 1);
        MeetingDetailActivity detail = next(manage);
        tap(detail, R.id.idTv_update);
        MeetingCreateActivity edit = next(detail);
        assertEquals("消防演练筹备会", ((EditText) edit.findViewById(R.id.id_edit_meeting_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.id_edit_meeting_name)).setText("消防演练动员会");
        // The same build button saves the edit; the success toast comes from the edit path, not
        // from creation.
        tap(edit, R.id.id_btn_build_meeting);
        waitForToast("修改成功");
        JsonObject m = server.db.find("meetings", "id", 3);
        assertEquals("消防演练动员会", m.get("name").getAsString());
        tap(detail, R.id.idRl_employeeInfo);
        AttendMeetingActivity attend = next(detail);
        RecyclerView people = (RecyclerView) attend.findViewById(R.id.id_recycler);
        waitFor(() -> rows(people, R.id.id_tv_name).equals(Arrays.asList("李娜", "王强")));
        // Tapping the second attendee removes them, so confirming leaves only employee 2.
        tapRow(people, 1);
        tap(attend, R.id.btn_nav_right);
        // The check polls the row object fetched earlier, so it relies on the server updating that
        // stored row in place.
        waitFor(() -> "[2]".equals(m.get("joinEmployeeIds").toString()));
    }

    @Test
    public void incompleteOrInvertedMeetingIsRefused() {
        MeetingSignActivity sign = openFromGrid("会议签到");
        tap(sign, R.id.id_rl_meetingCreate);
        MeetingCreateActivity create = next(sign);
        // Each press of the build button shows the first check still unmet, in this order: name,
        // sign point, times, attendees.
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("会议名称不能为空");
        ((EditText) create.findViewById(R.id.id_edit_meeting_name)).setText("周例会");
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("请先扫描签到点");
        tapForDialog(create.findViewById(R.id.id_rl_sign_point_all));
        pick(0);
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("请选择会议开始和结束时间");
        // The times are inverted here: the start takes entry 1 and the end takes entry 0.
        tap(create, R.id.id_rl_begintime_all);
        pick(1);
        tap(create, R.id.id_rl_endtime_all);
        pick(0);
        tap(create, R.id.id_ll_authorization_all);
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("请选择参会人员");
        // With authorization off again, the client checks pass, yet the inverted times end in the
        // generic error toast.
        tap(create, R.id.id_ll_authorization_all);
        tap(create, R.id.id_btn_build_meeting);
        waitForToast("数据异常，请稍后再试");
        // The table still holds only its four seeded meetings, so the refused attempts stored
        // nothing.
        assertEquals(4, server.db.table("meetings").size());
    }
}
