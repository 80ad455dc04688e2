/*
 * Covers internal complaints. One test submits a complaint with a photo from index cell 9, after
 * an empty submit is refused with a toast. It then checks the new ticket row in the server db and
 * the dialog that shows the ticket code. The other test opens my complaints, follows the one
 * finished complaint to its steps, and rates it with stars. A rating without stars is refused, and
 * the step shows as rated once the server stores the score.
 */
package com.velviro.internalcomplaints;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.attendance.FieldTestBase;
import com.velviro.internalcomplaints.activity.ComplaintsLogDetailActivity;
import com.velviro.internalcomplaints.activity.InternalComplaintsActivity;
import com.velviro.internalcomplaints.activity.InternalComplaintsLogListActivity;

import org.junit.Test;

import java.util.List;

import standin.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Submit an internal complaint, track and rate my complaints. */
public class InternalComplaintsTest extends FieldTestBase {

    @Test
    public void complaintWithPhotoBecomesATicket() throws Exception {
        // Taking the size first lets the test wait for exactly one new ticket row.
        int before = server.db.table("tickets").size();
        InternalComplaintsActivity a = openFromIndex(9);
        tap(a, R.id.commit_btn);
        assertEquals(a.getString(R.string.ct_internalComplaintsContentHint_text), toast());
        ((EditText) a.findViewById(R.id.describe_edit)).setText("仓库钥匙被私自带走");
        GridView photos = (GridView) a.findViewById(R.id.photo_gridview);
        // Passing a null view at position 0 clicks the first grid cell, which offers the photo
        // source choice.
        photos.performItemClick(null, 0, 0);
        choose(a.getString(R.string.ct_take_photo_text));
        photographed(a);
        // After one photo the grid holds two cells.
        waitForPhotos(photos, 2);
        tap(a, R.id.commit_btn);
        waitFor(() -> server.db.table("tickets").size() > before);
        List<JsonObject> all = server.db.table("tickets");
        // The new ticket is the last row in the table.
        JsonObject t = all.get(all.size() - 1);
        assertEquals("2", Db.s(t, "categories"));
        assertEquals("仓库钥匙被私自带走", Db.s(t, "context"));
        // The ticket is filed under employee 1, the logged-in user.
        assertEquals("1", Db.s(t.getAsJsonObject("employee"), "id"));
        assertTrue(Db.s(t, "picUrls").endsWith(".jpg"));
        // The dialog shows the code the server gave the new ticket.
        waitFor(() -> dialogText().contains("你的单号为:" + Db.s(t, "code")));
    }

    @Test
    public void finishedComplaintIsRatedWithStars() {
        InternalComplaintsLogListActivity list = openFromMyself(3);
        ListView lv = pullList(list, R.id.complaintslistlog_refresh_listview);
        waitFor(() -> rows(lv) == 1);
        assertTrue(rowText(lv, 0).contains("工具间钥匙长期未归还"));
        row(lv, 0).performClick();
        ComplaintsLogDetailActivity d = next(list);
        assertEquals("NT202611200001", text(d, R.id.complaints_code_tv));
        tap(d, R.id.complaints_query_detail_ll);
        laidOut(d);
        ListView steps = (ListView) d.findViewById(R.id.complaintslog_list_listview);
        // Child 2 of the steps list is the finished step that carries the rating controls.
        View done = steps.getChildAt(2);
        done.findViewById(R.id.evaluation_tv).performClick();
        // Rating without stars is refused with a toast and sends nothing.
        assertEquals(d.getString(R.string.ct_no_starbnums_text), toast());
        ((RatingBar) done.findViewById(R.id.stars_rb)).setRating(4);
        done.findViewById(R.id.evaluation_tv).performClick();
        // Four stars land as ticketScore 4 on ticket 4.
        waitFor(() -> Db.eq(server.db.find("tickets", "id", 4), "ticketScore", "4"));
        // The list is laid out again on each poll because the step's text only changes after the
        // rating reply is shown.
        waitFor(() -> {
            laidOut(d);
            return texts(steps.getChildAt(2)).contains(d.getString(R.string.ct_y_evaluation));
        });
    }
}
