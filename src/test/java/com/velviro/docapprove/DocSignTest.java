/*
 * Covers signing for received documents, reached from row 2 of the dashboard. One test signs a
 * single document from its detail menu. Another signs every listed document from the list's right
 * nav button after a confirm dialog. Each test checks the oaSigns rows in the server db and that
 * the screen finishes once the success dialog is dismissed. The last test marks the row signed on
 * the server before signing, so the app reports the network error toast and stays open.
 */
package com.velviro.docapprove;

import com.fenbevel.R;
import com.velviro.docapprove.activity.DocApproveListActivity;
import com.velviro.docapprove.activity.DocApproveListDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signing for received documents, one from its detail or all from the list. */
public class DocSignTest extends OfficeTestBase {

    /**
     * Reads the flag from the server db rather than the screen, so the tests check what the app
     * actually sent.
     */
    private boolean signed(String id) {
        return row("oaSigns", "id", id).get("signed").getAsBoolean();
    }

    @Test
    public void signingOneFromItsDetail() {
        DocApproveListActivity list = openList(2);
        assertTrue(shows(list, "关于印发《物业服务规范》的通知") && shows(list, "关于开展安全检查的通知"));
        DocApproveListDetailActivity detail = openItem(list, 0);
        menu(detail, R.id.id_tv_selected_two);
        assertEquals("签收成功", dialog());
        // Only the opened document (id 1) is signed and id 3 stays unsigned, so the detail signs
        // just its own document.
        assertTrue(signed("1") && !signed("3"));
        answer(R.id.negativeButton);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void signingAllAfterConfirming() {
        DocApproveListActivity list = openList(2);
        tap(list, R.id.btn_nav_right);
        assertEquals(list.getString(R.string.ct_docapprove_sign_all_y_n), dialog());
        answer(R.id.positiveButton);
        assertEquals("签收成功", dialog());
        // Confirming "sign all" signs both listed documents, ids 1 and 3.
        assertTrue(signed("1") && signed("3"));
        answer(R.id.negativeButton);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aDocumentSignedMeanwhileIsReportedAsAnError() {
        DocApproveListDetailActivity detail = openItem(openList(2), 0);
        // The row is flipped after the detail has loaded, so the app still offers signing and its
        // request meets an already signed document.
        row("oaSigns", "id", "1").addProperty("signed", true);
        menu(detail, R.id.id_tv_selected_two);
        assertEquals(detail.getString(R.string.ct_net_is_no_error), toast());
        // On failure the detail stays open, unlike the success path.
        assertTrue(!detail.isFinishing());
    }
}
