/*
 * Test for the financial-services list. A row tap starts BannerDetailActivity with that row's
 * target address in bannerGoToUrl. The detail activity is then built from that very intent to
 * check that its WebView loads the address. A download the page starts is handed to UpdateService
 * as updateUrl.
 */
package com.velviro.mamagemoney;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbevel.R;
import com.velviro.attendance.FieldTestBase;
import com.velviro.mamagemoney.activity.BannerDetailActivity;
import com.velviro.mamagemoney.activity.ManageMoneyActivity;
import com.velviro.update.UpdateService;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Financial services: each row opens the page of the banner the start stored; .apk links download. */
public class ManageMoneyTest extends FieldTestBase {

    @Test
    public void rowsOpenTheirBannerPages() {
        // Index item 6 is the financial-services entry that opens ManageMoneyActivity.
        ManageMoneyActivity a = openFromIndex(6);
        ListView rows = (ListView) a.findViewById(R.id.managermoney_lv);
        assertTrue(rowText(rows, 0).contains("华西证券"));
        assertTrue(rowText(rows, 2).contains("融金所"));
        row(rows, 1).performClick();
        // The intent is kept because the detail activity below is built from it, so the page loads
        // row 1's address.
        Intent page = started(a);
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.chinalife.example/service", page.getStringExtra("bannerGoToUrl"));
        // A second row shows that each row sends its own address, not a shared one.
        row(rows, 2).performClick();
        assertEquals("http://www.rjs.example/invest", started(a).getStringExtra("bannerGoToUrl"));
        // built outside the test base: its close would end the process
        BannerDetailActivity detail = Robolectric.buildActivity(BannerDetailActivity.class, page).setup().get();
        // The WebView is the first child of the container layout, so it is reached by position
        // rather than by id.
        WebView web = (WebView) ((LinearLayout) detail.findViewById(R.id.banner_detail_webview_ll)).getChildAt(0);
        assertEquals("http://www.chinalife.example/service", shadowOf(web).getLastLoadedUrl());
        // The download listener is fired by hand with an address ending in .apk, the case the
        // class comment says is downloaded.
        shadowOf(web).getDownloadListener().onDownloadStart("http://www.chinalife.example/app.apk", "", "", "", 1);
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // The service started last is the one this download caused; earlier starts may remain in
        // the list.
        Intent download = services.get(services.size() - 1);
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://www.chinalife.example/app.apk", download.getStringExtra("updateUrl"));
    }
}
