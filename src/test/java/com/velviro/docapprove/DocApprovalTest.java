/*
 * Drives document approval. The examine helper opens the approval list, an item's detail and its
 * third menu entry. Each test then uses the opinion box, the action menu, or the flow and
 * distribution editors. It checks the dialog text and the stored document row. The detail field
 * keeps the screen that examine opened, so tests can check that it finishes too.
 */
package com.velviro.docapprove;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenbevel.R;
import com.google.gson.JsonObject;
import com.velviro.docapprove.activity.DocApproveListDetailActivity;
import com.velviro.docapprove.activity.ExamineInstructionsActivity;
import com.velviro.docapprove.activity.UpdateFspRecyclerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Approving an official document: opinion, submit, return to the drafter or one level, edit the flow and the distribution. */
public class DocApprovalTest extends OfficeTestBase {
    /**
     * Matches the stamp after a signer's name: a space, a four-digit year, a two-digit month and
     * day, then hours and minutes.
     */
    private static final String STAMP = " \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
    /**
     * Set by examine and read later to check that the detail screen finishes.
     */
    private DocApproveListDetailActivity detail;

    private ExamineInstructionsActivity examine(int item) {
        detail = openItem(openList(1), item);
        menu(detail, R.id.id_tv_selected_three);
        return next(detail);
    }

    /**
     * Returns the first laid-out row showing the name, or fails the test if no row shows it.
     */
    private View person(RecyclerView names, String name) {
        for (int i = 0; i < names.getChildCount(); i++) {
            if (shows(names.getChildAt(i), name)) {
                return names.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Looks up the document row by its fno number.
     */
    private JsonObject doc(String fno) {
        return row("oaDocuments", "fno", fno);
    }

    @Test
    public void submittingPassesTheDocumentToTheNextApprover() {
        ExamineInstructionsActivity examine = examine(1);
        // The flow shows one name per line with arrows between the names.
        assertEquals("张伟\r\n↓\r\n赵敏\r\n↓\r\n刘洋", text(examine, R.id.id_tv_fsp));
        ((EditText) examine.findViewById(R.id.id_edit_fps_content)).setText("同意采购");
        // The sixth menu entry submits the opinion.
        menu(examine, R.id.id_tv_selected_six);
        assertEquals("提交成功", dialog());
        // The current handler moves to the next name in the flow, 赵敏.
        assertEquals("赵敏", doc("FW-2026-015").get("fcurmen").getAsString());
        // The opinion is stored after a line break, with a full stop, the signer's name and a
        // stamp.
        assertTrue(doc("FW-2026-015").get("fps").getAsString().matches("\r\n同意采购。张伟" + STAMP));
        answer(R.id.negativeButton);
        // Confirming the dialog closes both the opinion screen and the detail screen.
        assertTrue(examine.isFinishing() && detail.isFinishing());
    }

    @Test
    public void anEmptyOpinionIsRefused() {
        ExamineInstructionsActivity examine = examine(1);
        menu(examine, R.id.id_tv_selected_six);
        assertEquals(examine.getString(R.string.ct_docapprove_input_fps_hint), toast());
        settle();
        // An empty opinion must send no approval request.
        assertFalse(called("documentProcessingApprove"));
    }

    @Test
    public void aQuickPhraseSignsOnceAndTheDocumentGoesBackToItsDrafter() {
        ExamineInstructionsActivity examine = examine(1);
        tap(examine, R.id.id_tv_fps_type_allow);
        // The quick phrase fills in 允行 followed by the signer's name.
        assertEquals("允行。张伟", text(examine, R.id.id_edit_fps_content));
        // The fourth entry returns the document to its drafter.
        menu(examine, R.id.id_tv_selected_four);
        assertEquals("退单到起草人成功", dialog());
        JsonObject doc = doc("FW-2026-015");
        // The state becomes 退回 and the handler becomes the drafter, 王强.
        assertEquals("退回 王强", doc.get("fstate").getAsString() + " " + doc.get("fcurmen").getAsString());
        assertTrue(doc.get("fps").getAsString().matches("\r\n允行。张伟" + STAMP));
    }

    @Test
    public void returningOneLevelGivesItBackToThePreviousApprover() {
        // Item 0 already holds an earlier opinion by 王强.
        ExamineInstructionsActivity examine = examine(0);
        ((EditText) examine.findViewById(R.id.id_edit_fps_content)).setText("请补充人员安排");
        menu(examine, R.id.id_tv_selected_five);
        assertEquals("退单到上一级成功", dialog());
        assertEquals("王强", doc("FW-2026-016").get("fcurmen").getAsString());
        // The new opinion follows the previous one on a new line.
        assertTrue(doc("FW-2026-016").get("fps").getAsString().matches("同意。王强 2026-12-05 11:20\r\n请补充人员安排。张伟" + STAMP));
    }

    @Test
    public void theFlowTakesANewApproverOnlyOnce() {
        JsonObject twin = new JsonObject();
        twin.addProperty("name", "李娜");
        server.db.insert("oaPeople", twin);
        ExamineInstructionsActivity examine = examine(1);
        tap(examine, R.id.id_img_edit_fsp);
        UpdateFspRecyclerActivity flow = next(examine);
        RecyclerView all = (RecyclerView) flow.findViewById(R.id.id_all_recycle);
        // Three people are listed once the editor has loaded.
        waitFor(() -> all.getChildCount() == 3);
        person(all, "李娜").performClick();
        settle();
        // Choosing the same person a second time is refused with the repeat toast.
        person(all, "李娜").performClick();
        assertEquals(flow.getString(R.string.ct_update_fsp_is_people_repeat), toast());
        tap(flow, R.id.btn_nav_right);
        assertEquals("修改成功", dialog());
        // The flow is stored one name per line, with 李娜 appended only once.
        assertEquals("张伟\r\n赵敏\r\n刘洋\r\n李娜", doc("FW-2026-015").get("fsp").getAsString());
        answer(R.id.negativeButton);
        // Confirming closes the editor, the opinion screen and the detail screen.
        assertTrue(flow.isFinishing() && examine.isFinishing() && detail.isFinishing());
    }

    @Test
    public void theDistributionTakesANewReceiverAndKeepsTheFlow() {
        ExamineInstructionsActivity examine = examine(1);
        // The distribution shows its receivers joined by a comma.
        assertEquals("王强,李娜", text(examine, R.id.id_tv_ffb));
        tap(examine, R.id.id_img_edit_ffb);
        UpdateFspRecyclerActivity distribution = next(examine);
        // The same editor screen is reused; its title marks it as editing the distribution.
        assertEquals(distribution.getString(R.string.ct_update_ffb_title), text(distribution, R.id.sys_title_txt));
        RecyclerView all = (RecyclerView) distribution.findViewById(R.id.id_all_recycle);
        waitFor(() -> all.getChildCount() == 3);
        person(all, "赵敏").performClick();
        tap(distribution, R.id.btn_nav_right);
        assertEquals("修改成功", dialog());
        JsonObject doc = doc("FW-2026-015");
        // The new receiver is appended to ffb while fsp keeps the original flow.
        assertEquals("王强\r\n李娜\r\n赵敏 张伟\r\n赵敏\r\n刘洋", doc.get("ffb").getAsString() + " " + doc.get("fsp").getAsString());
    }
}
