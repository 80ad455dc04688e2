package com.velviro.recommended;

import android.app.Activity;

import com.fenbevel.R;
import com.velviro.base.CtMainActivity;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** 推荐 and 装修 tell that the estate has not opened them and close on 好的. */
public class NotOpenModulesTest extends GridTestBase {

    @Test
    public void recommendedAndDecorateAreNotOpen() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        // Both items show the same not-opened dialog, and 好的 finishes the module screen.
        for (String item : new String[]{"推荐", "装修"}) {
            Activity module = openGridItem(main, item);
            assertTrue(dialogText().contains(app.getString(R.string.ct_grid_notOpen)));
            tapInDialog("好的");
            assertTrue(module.isFinishing());
        }
    }
}
