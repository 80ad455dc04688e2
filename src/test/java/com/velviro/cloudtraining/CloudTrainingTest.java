/*
 * Seeds 14 training messages for estate 1. The training list must fill a 15-row first page, load
 * one more row on the next call, and then report no more data. A row must open its content on the
 * detail screen.
 */
package com.velviro.cloudtraining;

import android.widget.ListView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velviro.cloudtraining.activity.MessageListActivity2;
import com.velviro.message.ScreenTestBase;
import com.velviro.message.activity.MessageDetailInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The estate's training messages (云端培训), page by page, and their detail. */
public class CloudTrainingTest extends ScreenTestBase {

    @Test
    public void trainingsLoadPageByPageUntilNoMore() {
        for (int i = 1; i <= 14; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("compoundsId", 1);
            m.addProperty("type", "3");
            m.addProperty("title", "岗位培训" + i);
            m.addProperty("createDate", String.format("2026-11-%02d 09:00:00", i));
            m.addProperty("textContent", "培训内容" + i);
            server.db.insert("messages", m);
        }
        MessageListActivity2 list = openFromGrid("云端培训");
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_listview);
        ListView rows = pull.getRefreshableView();
        // A full first page is 15 rows, and 新员工入职培训 is expected on top.
        waitFor(() -> rows(rows, R.id.message_item_title_tv).size() == 15);
        assertEquals("新员工入职培训", rows(rows, R.id.message_item_title_tv).get(0));
        // Calling onRefresh directly triggers the next page load without a gesture.
        list.onRefresh(pull);
        waitFor(() -> rows(rows, R.id.message_item_title_tv).size() == 16);
        // 岗位培训1, which has the earliest date, ends up last.
        assertEquals("岗位培训1", rows(rows, R.id.message_item_title_tv).get(15));
        list.onRefresh(pull);
        // Once every message is shown, another load reports that there is no more data.
        waitForToast("没有更多数据了");
        // Row 15 is 岗位培训1, so its detail shows 培训内容1.
        tapRow(rows, 15);
        MessageDetailInfoActivity detail = next(list);
        assertEquals("培训内容1", text(detail, R.id.detail_content_tv));
    }
}
