/*
 * Tests the notice list across its three tabs. The first tab's message opens
 * MessageDetailInfoActivity with its content, and the other two tabs reload the list with their
 * own messages. A message in the special tab opens MessageUrlActivity, whose WebView loads the
 * message's address.
 */
package com.velviro.message;

import android.webkit.WebView;
import android.widget.ListView;

import com.fenbevel.R;
import com.velviro.message.activity.MessageDetailInfoActivity;
import com.velviro.message.activity.MessageListActivity;
import com.velviro.message.activity.MessageUrlActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The estate's messages by tab, their detail and their web page. */
public class MessageListTest extends ScreenTestBase {

    @Test
    public void tabsListTheirMessagesAndOpenThem() {
        MessageListActivity list = openFromGrid("通知");
        // The messages are in a pull-to-refresh list, and the same inner ListView is reused as the
        // tabs switch.
        ListView rows = pullList(list, R.id.pull_to_refresh_listview);
        waitFor(() -> rows(rows, R.id.message_item_title_tv).equals(Arrays.asList("停水通知")));
        tapRow(rows, 0);
        MessageDetailInfoActivity detail = next(list);
        assertEquals("12月8日9:00-15:00小区停水检修，请提前储水。", text(detail, R.id.detail_content_tv));
        // Each tab reloads the same list, so the check waits until only that tab's message is
        // shown.
        tap(list, R.id.governmentmessage_tv);
        waitFor(() -> rows(rows, R.id.message_item_title_tv).equals(Arrays.asList("垃圾分类新规")));
        tap(list, R.id.specialmessage_tv);
        waitFor(() -> rows(rows, R.id.message_item_title_tv).equals(Arrays.asList("冬季消防专题")));
        tapRow(rows, 0);
        // This page is kept open rather than finished so that its WebView can still be read.
        MessageUrlActivity page = nextKeptOpen(list, MessageUrlActivity.class);
        // The WebView is added in code as the first child of its container, so it is reached by
        // position.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.message_webview_ll)).getChildAt(0);
        assertEquals("http://www.example.org/fire-safety", shadowOf(web).getLastLoadedUrl());
    }
}
