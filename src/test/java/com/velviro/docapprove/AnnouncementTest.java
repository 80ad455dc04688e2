/*
 * Checks the announcement list in the office module. The second item's detail shows its text, and
 * its menu opens a document preview. An item without an attachment hides the menu, and pull-up
 * paging ends with a no-result toast. The preview loads a viewer page built from a file uuid the
 * app stores in preferences.
 */
package com.velviro.docapprove;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.docapprove.activity.DocApproveListActivity;
import com.velviro.docapprove.activity.DocApproveListDetailActivity;
import com.velviro.docapprove.activity.OfficePreviewActivity;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Announcements are listed newest first, page by page, and an attachment opens in the preview. */
public class AnnouncementTest extends OfficeTestBase {

    @Test
    public void attachmentOpensInThePreviewUnderItsName() throws Exception {
        DocApproveListActivity list = openList(0);
        DocApproveListDetailActivity detail = openItem(list, 1);
        assertTrue(shows(items(list).getChildAt(1), "元旦放假安排") && shows(detail, "各部门：冬季天干物燥，请加强巡查，确保消防通道畅通。"));
        // The first menu entry opens the attachment preview.
        menu(detail, R.id.id_tv_selected_one);
        OfficePreviewActivity preview = nextKeptOpen(detail, OfficePreviewActivity.class);
        WebView page = (WebView) ((ViewGroup) preview.findViewById(R.id.officepreview_webview_ll)).getChildAt(0);
        String uuid = PreferencesUtils.getString(app, "jkey_idocview_file_uuid");
        // The preview url is the viewer address plus the uuid the app saved, so both are read back
        // and compared.
        assertEquals("http://api.idocv.com/view/" + uuid, shadowOf(page).getLastLoadedUrl());
        // The page itself is fetched to check that it names the attachment file.
        String html = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("冬季防火通知.doc"));
    }

    @Test
    public void announcementWithoutAttachmentHasNoMenu() {
        DocApproveListDetailActivity detail = openItem(openList(0), 0);
        // Item 0 has no attachment, so the menu button stays invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_nav_right_tv).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilNoneIsLeft() {
        for (int i = 1; i <= 15; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("rowguid", "old-" + i);
            a.addProperty("ftitle", "旧通知" + i);
            a.addProperty("fdate", String.format("2026-10-%02d", i));
            server.db.insert("oaAnnouncements", a);
        }
        DocApproveListActivity list = openList(0);
        // Only 15 items show at first although more exist, so a page is 15 items.
        assertEquals(15, itemCount(list));
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.id_refresh_type_one_listview);
        // PULL_FROM_END makes onRefresh load the next page instead of reloading the first.
        ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.onRefresh(ptr);
        // Seventeen items means the second page brought the remaining two.
        waitFor(() -> itemCount(list) == 17);
        list.onRefresh(ptr);
        // With nothing left, the toast appears right after the call.
        assertEquals(list.getString(R.string.ct_no_result), toast());
    }
}
