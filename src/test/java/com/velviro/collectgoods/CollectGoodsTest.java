package com.velviro.collectgoods;

import android.widget.EditText;
import android.widget.GridView;

import com.fenbevel.R;
import com.velviro.attendance.FieldTestBase;
import com.velviro.collectgoods.activity.CollectGoodsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J35 received goods: the first commit's submit answers a fixed ticket code without asking the server. */
public class CollectGoodsTest extends FieldTestBase {

    @Test
    public void describedGoodsWithPhotoGetTheFixedTicketCode() throws Exception {
        CollectGoodsActivity a = openFromIndex(8);
        tap(a, R.id.commit_btn);
        assertEquals("您可以对此收货内容进行描述", toast());
        ((EditText) a.findViewById(R.id.describe_edit)).setText("收到保洁用品20箱");
        GridView photos = (GridView) a.findViewById(R.id.photo_gridview);
        photos.performItemClick(null, 0, 0);
        choose(a.getString(R.string.ct_take_photo_text));
        photographed(a);
        waitForPhotos(photos, 2);
        int calls = server.calls.size();
        tap(a, R.id.commit_btn);
        waitFor(() -> dialogText().contains("你的单号为:G0000001"));
        assertEquals(calls, server.calls.size());
        choose("好的");
        assertTrue(a.isFinishing());
    }
}
