/*
 * Opens the HR archive from the main screen's grid, checks that a dialog says the module is not
 * authorised, and checks that dismissing the dialog finishes the archive screen.
 */
package com.velviro.base;

import android.widget.GridView;

import com.fenbevel.R;
import com.velviro.hrrecord.activity.HRrecordActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The HR archive tells the employee the module is not granted and closes. */
public class HRrecordTest extends ScreenTestBase {

    @Test
    public void archiveSaysNotGrantedAndCloses() {
        CtMainActivity main = loginToMain(DEVICE_CODE);
        GridView index = (GridView) main.findViewById(R.id.index_gridView);
        // Position 13 of the index grid is taken as the HR archive entry. The view argument is
        // null, so the click depends only on the position and id.
        index.performItemClick(null, 13, 13);
        HRrecordActivity hr = next(main);
        tap(waitDialog("您没有授权此功能,\n请与系统管理员联系!").findViewById(R.id.negativeButton));
        assertTrue(hr.isFinishing());
    }
}
