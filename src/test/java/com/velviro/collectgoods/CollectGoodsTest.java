/*
 * Submits a goods receipt. An empty description is refused, then two photos are taken through the
 * photo grid. The stored receipt must carry the text, the employee, both picture urls and a
 * G-prefixed code. The success dialog quotes that code, and confirming it closes the screen.
 */
package com.velviro.collectgoods;

import android.widget.EditText;
import android.widget.GridView;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.attendance.FieldTestBase;
import com.velviro.collectgoods.activity.CollectGoodsActivity;

import org.junit.Test;

import java.util.List;

import standin.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Received goods: the report and its photos reach the back end, which answers its ticket code. */
public class CollectGoodsTest extends FieldTestBase {

    @Test
    public void describedGoodsWithTwoPhotosAreStoredUnderTheServersCode() throws Exception {
        CollectGoodsActivity a = openFromIndex(8);
        tap(a, R.id.commit_btn);
        assertEquals("您可以对此收货内容进行描述", toast());
        ((EditText) a.findViewById(R.id.describe_edit)).setText("收到保洁用品20箱");
        GridView photos = (GridView) a.findViewById(R.id.photo_gridview);
        for (int taken = 1; taken <= 2; taken++) {
            // Each photo goes into the next free slot, at index taken-1.
            photos.performItemClick(null, taken - 1, taken - 1);
            choose(a.getString(R.string.ct_take_photo_text));
            photographed(a);
            // After n photos the grid holds n+1 cells, so one photo gives 2 cells and two photos
            // give 3.
            waitForPhotos(photos, taken + 1);
        }
        tap(a, R.id.commit_btn);
        List<JsonObject> receipts = server.db.table("collectGoods");
        waitFor(() -> receipts.size() == 1);
        JsonObject g = receipts.get(0);
        assertEquals("收到保洁用品20箱", Db.s(g, "context"));
        assertEquals("1", Db.s(g, "employeeId"));
        // Picture urls are stored joined by ';', one per photo.
        String[] urls = Db.s(g, "picUrls").split(";");
        assertEquals(2, urls.length);
        assertTrue(urls[0].endsWith(".jpg") && urls[1].endsWith(".jpg"));
        waitFor(() -> dialogText().contains("你的单号为:" + Db.s(g, "code")));
        assertTrue(Db.s(g, "code").startsWith("G"));
        // Confirming the dialog finishes the screen.
        choose("好的");
        assertTrue(a.isFinishing());
    }
}
