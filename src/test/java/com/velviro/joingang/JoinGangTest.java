/*
 * Robolectric tests for the 入伙 screen. The first test turns its ViewPager with the two header tabs
 * and checks that the notice page shows first. The second gives the logged-in employee an extra
 * estate in the fake server and expects a bind-estate dialog whose button starts
 * BindCompoundsListActivity.
 */
package com.velviro.joingang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.fenbevel.R;
import com.velviro.base.CtMainActivity;
import com.velviro.base.ui.activity.BindCompoundsListActivity;
import com.velviro.remotemonitor.GridTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 入伙 shows its notice and process pages by tab, and first asks a user without a bound estate to bind one. */
public class JoinGangTest extends GridTestBase {

    @Test
    public void tabsTurnBetweenNoticeAndProcess() {
        Activity join = openGridItem(loginToMain(DEVICE_CODE), "入伙");
        settle();
        ViewPager pages = (ViewPager) join.findViewById(R.id.id_join_viewpager);
        // The pager starts on page 0, and the notice text is read from there.
        assertEquals(0, pages.getCurrentItem());
        assertTrue(texts(pages).startsWith("业主办理入伙手续时"));
        // The right tab moves to page 1 and the left tab moves back to page 0, which proves both
        // tabs are wired.
        tap(join.findViewById(R.id.id_tab_right_tv));
        assertEquals(1, pages.getCurrentItem());
        tap(join.findViewById(R.id.id_tab_left_tv));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void userWithoutABoundEstateIsAskedToBindOne() {
        // The seeded estate gets its own company so that it is a complete record the server can
        // return.
        server.db.insert("compounds", json("{id:2,name:'翠湖二期',address:'文三路102号',company:{name:'翠湖物业',address:'文三路88号'}}"));
        // The second estate id goes to employee 1, the user DEVICE_CODE logs in as; under this
        // setup the grid entry answers with the bind hint.
        server.db.find("employees", "id", 1).getAsJsonArray("compoundsIds").add(2);
        CtMainActivity main = loginToMain(DEVICE_CODE);
        // The grid is only tapped and not opened, because the expected result is a dialog on the
        // main screen rather than a new activity.
        tapGridItem(main, "入伙");
        assertTrue(dialogText().contains(app.getString(R.string.ct_is_not_bind_compounds_hint)));
        tapInDialog(app.getString(R.string.ct_bind_compounds_text));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BindCompoundsListActivity.class.getName(), started.getComponent().getClassName());
    }
}
