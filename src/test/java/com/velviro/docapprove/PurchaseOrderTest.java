/*
 * Covers purchase order approval (dashboard row 3) and receipt signing (row 4). approval opens an
 * order's detail and then its approval screen, keeping the detail in a field so tests can check
 * that both close. order and state read the server row: a negative step gives the order's own
 * status, and any other step gives that entry of cSglcmsList. The tests cover a quantity edit
 * flowing into totals and a note, refusal of an empty opinion, the last approver handing the order
 * to receipt, both kinds of return, and signing for receipt.
 */
package com.velviro.docapprove;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbevel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velviro.docapprove.activity.CSgDetailActivity;
import com.velviro.docapprove.activity.CSglcmsListActivty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Approving a purchase order (quantities, opinion, approve or return) and signing for its receipt. */
public class PurchaseOrderTest extends OfficeTestBase {
    /**
     * Set by approval and by tests that open the detail themselves, so assertions can reach the
     * detail after moving on to the approval screen.
     */
    private CSgDetailActivity detail;

    private CSglcmsListActivty approval(int item) {
        detail = openItem(openList(3), item);
        menu(detail, R.id.id_tv_selected_three);
        return next(detail);
    }

    private JsonObject order(String no) {
        return row("purchaseOrders", "申购单号", no);
    }

    private String state(String no, int step) {
        JsonArray steps = order(no).getAsJsonArray("cSglcmsList");
        // For example, state(no, -1) reads the order's 状态, and state(no, 1) reads the 状态 of the
        // second approval step.
        return step < 0 ? order(no).get("状态").getAsString() : steps.get(step).getAsJsonObject().get("状态").getAsString();
    }

    @Test
    public void anEditedQuantityIsApprovedWithItsNote() {
        detail = openItem(openList(3), 0);
        assertTrue(shows(detail, "金额：2050.00"));
        ListView goods = (ListView) detail.findViewById(R.id.id_lv_csg_list);
        settle();
        // Opens the quantity dialog for the first goods line.
        goods.getChildAt(0).findViewById(R.id.id_ll_edit_counts_all).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit_counts)).setText("25");
        answer(R.id.id_btn_ok);
        settle();
        // The line price is 80: 20 items made 1600, and 25 make 2000.0. The order total therefore
        // rises by 400, from 2050.00 to 2450.00.
        assertTrue(shows(detail, "金额：2000.0") && shows(detail, "金额：2450.00"));
        menu(detail, R.id.id_tv_selected_three);
        CSglcmsListActivty approval = next(detail);
        // The opinion field starts with the default text "允行".
        assertEquals("允行", text(approval, R.id.id_edit_fps_content));
        menu(approval, R.id.id_tv_selected_six);
        assertEquals("提交成功", dialog());
        // Approving marks step 1 as 已审批 and makes step 2 the one awaiting 审批.
        assertEquals("已审批 审批", state("SG-2026-0031", 1) + " " + state("SG-2026-0031", 2));
        JsonObject item = order("SG-2026-0031").getAsJsonArray("cSgms").get(0).getAsJsonObject();
        // The quantity is stored as 25.0, and the note records the editor and the change from 20
        // to 25.0.
        assertEquals("25.0 [张伟:20→25.0]", item.get("数量").getAsString() + " " + item.get("备注").getAsString());
        answer(R.id.negativeButton);
        assertTrue(approval.isFinishing() && detail.isFinishing());
    }

    @Test
    public void anEmptyOpinionIsRefused() {
        CSglcmsListActivty approval = approval(0);
        ((EditText) approval.findViewById(R.id.id_edit_fps_content)).setText("");
        menu(approval, R.id.id_tv_selected_six);
        assertEquals(approval.getString(R.string.ct_docapprove_input_fps_hint), toast());
        settle();
        // Settling first lets any request go out before checking that no approve call was made.
        assertFalse(called("approve.action"));
    }

    @Test
    public void theLastApproverClosesTheOrderForReceipt() {
        menu(approval(1), R.id.id_tv_selected_six);
        assertEquals("提交成功", dialog());
        // Item 1's approval is the last step, so the request carries isLastflag=1 and the order
        // moves to 待签收.
        assertTrue(called("isLastflag=1"));
        assertEquals("待签收", state("SG-2026-0035", -1));
    }

    @Test
    public void returningOneLevelReopensThePreviousStep() {
        menu(approval(0), R.id.id_tv_selected_five);
        assertEquals("退单到上一级成功", dialog());
        // Returning one level sets step 0 back to 审批 and marks the current step 1 as 退回.
        assertEquals("审批 退回", state("SG-2026-0031", 0) + " " + state("SG-2026-0031", 1));
    }

    @Test
    public void returningToTheDrafterStopsTheOrder() {
        menu(approval(0), R.id.id_tv_selected_four);
        assertEquals("退单到制单人成功", dialog());
        // Returning to the drafter sets the whole order's status to 退回.
        assertEquals("退回", state("SG-2026-0031", -1));
    }

    @Test
    public void theReceiverSignsForTheOrder() {
        detail = openItem(openList(4), 0);
        assertTrue(shows(detail, "数量：8"));
        // In receipt mode the goods line hides its quantity edit icon.
        assertEquals(View.GONE, ((ListView) detail.findViewById(R.id.id_lv_csg_list)).getChildAt(0).findViewById(R.id.id_img_edit).getVisibility());
        tap(detail, R.id.id_rl_approval_opinion_all);
        CSglcmsListActivty opinions = next(detail);
        waitFor(() -> shows(opinions, "赵敏"));
        assertEquals("审批意见", text(opinions, R.id.sys_title_txt));
        // The opinions screen only lists opinions and offers no 选择 entry.
        assertFalse(shows(opinions, "选择"));
        // The menu is driven on the detail, which stays a valid target after the opinions screen
        // was started from it.
        menu(detail, R.id.id_tv_selected_two);
        assertEquals("签收成功", dialog());
        assertEquals("已签收", state("SG-2026-0027", -1));
    }
}
