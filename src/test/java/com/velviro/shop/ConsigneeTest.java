/*
 * Drives the delivery-address screens through one full run, starting from the settings page. It
 * adds an address and checks the validation toasts first, then edits the new address, deletes the
 * seeded one and picks the one left. The helpers `edit` and `saved` are always used as a pair.
 * `edit` fills and submits the form, and `saved` returns the result to the manager screen so that
 * its list reloads.
 */
package com.velviro.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenbevel.R;
import com.velviro.common.util.PreferencesUtils;
import com.velviro.myself.activity.MySettingActivity;
import com.velviro.shop.activity.ConsigneeEditActivity;
import com.velviro.shop.activity.ConsigneeInfoManagerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delivery addresses: add, edit, delete and choose (ConsigneeInfoManagerActivity, ConsigneeEditActivity). */
public class ConsigneeTest extends ShopTestBase {

    /**
     * Takes the edit screen that the manager just started, fills name, phone and detail address,
     * and taps save. It returns the screen still open, so a caller can correct a field and save
     * again after a validation toast.
     */
    private ConsigneeEditActivity edit(ConsigneeInfoManagerActivity manager, String name, String phone, String address) {
        ConsigneeEditActivity edit = next(manager);
        ((EditText) edit.findViewById(R.id.id_editName)).setText(name);
        ((EditText) edit.findViewById(R.id.id_editPhone)).setText(phone);
        ((EditText) edit.findViewById(R.id.id_editDetailAddress)).setText(address);
        tap(edit, R.id.id_tv_saveConsignee);
        return edit;
    }

    /**
     * The manager only gets the edit screen's result once that screen is finishing, so this must
     * follow a save that passed validation.
     */
    private void saved(ConsigneeInfoManagerActivity manager, Activity edit) {
        waitFor(edit::isFinishing);
        returnResult(manager, edit);
    }

    @Test
    public void addEditDeleteAndChooseAnAddress() {
        MySettingActivity settings = openMySelf(4);
        tap(settings, R.id.id_rl_consigneeManager);
        ConsigneeInfoManagerActivity manager = next(settings);
        RecyclerView list = list(manager, R.id.id_recycler);
        // One seeded address is listed before the test adds any.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        tap(manager, R.id.btn_nav_right);
        // A name of a single space is rejected as empty, so the name is trimmed before it is
        // checked.
        ConsigneeEditActivity add = edit(manager, " ", "13900000009", "翠湖花园5幢");
        waitToast(R.string.ct_editConsigneeNameEmpty);
        ((EditText) add.findViewById(R.id.id_editName)).setText("李四");
        ((EditText) add.findViewById(R.id.id_editPhone)).setText("12345");
        tap(add, R.id.id_tv_saveConsignee);
        waitToast(R.string.ct_phone_erro);
        ((EditText) add.findViewById(R.id.id_editPhone)).setText("13900000009");
        tap(add, R.id.id_tv_saveConsignee);
        saved(manager, add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("13800000001", row("deliveryAddresses", "userDeliveryAddrUsername", "李四").get("userPhone").getAsString());

        tap(row(list, 1).findViewById(R.id.id_edit));
        // Tapping the row's edit icon opens the same form, here filled with the changed address.
        // The database row with id 2 must then hold the new text.
        saved(manager, edit(manager, "李四", "13900000009", "翠湖花园6幢101"));
        waitFor(() -> "翠湖花园6幢101".equals(text(row(list, 1), R.id.id_ConsigneeAddress)));
        assertEquals("翠湖花园6幢101", row("deliveryAddresses", "userDeliveryAddrId", 2).get("userDeliveryAddrAddress").getAsString());

        // Row 0 is the seeded address with id 1, so once the dialog is confirmed its database row
        // must be gone and one row remains.
        tap(row(list, 0).findViewById(R.id.id_delete));
        tapInDialog("确定");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(row("deliveryAddresses", "userDeliveryAddrId", 1));

        // Choosing the last address, id 2, stores its id in preferences and closes the manager.
        tap(row(list, 0).findViewById(R.id.id_rl_selectThis));
        assertEquals(2L, PreferencesUtils.getLong(app, "jkey_shop_current_consignee_id", -1L));
        assertTrue(manager.isFinishing());
    }
}
