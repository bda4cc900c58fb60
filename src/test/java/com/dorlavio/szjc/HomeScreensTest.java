/*
 * Checks the home screens after logging in through Flows against the stub servers. The tablet
 * tests build HomeActivity under the xlarge-land qualifier and dig the icon GridView out of the
 * home pager. The phone tests go through logInToHome to HomePhoneActivity. Icon lists are compared
 * by the names of the HomeIconBean items in the grid adapter. Taps go through performItemClick by
 * position, so the grid's own item listener decides which screen starts.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.ResourceActivity;
import com.dorlavio.szjc.fragment.PhoneMineFragment;
import com.dorlavio.szjc.model.HomeIconBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screens: the tablet icon grid by role and its message badge, the phone home's bottom tabs
 * and its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** In this package (no dev/gx/tj/sh/xz, no classroom app) a teacher and a student get their own icons. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletHomeShowsEachRolesIconsAndOpensThem() {
        // The expected list follows the adapter's order, so a change in role filtering or in
        // ordering breaks it.
        GridView grid = iconGrid(tabletHome("teacher01", "Jx2024teacher"));
        assertEquals(Arrays.asList("wdjc", "bjqz", "ydsk", "wdzy", "yyzx"), names(grid));
        tap(grid, "wdzy");
        Flows.started(ResourceActivity.class);

        // A second log-in in the same test builds a fresh home for the student.
        grid = iconGrid(tabletHome("student01", "Jx2024student"));
        assertEquals(Arrays.asList("wdjc", "grgj", "yyzx"), names(grid));
        tap(grid, "grgj");
        Flows.started(PEPWebBaseActivity.class);
    }

    /** The badge counts each user's unread messages. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletHomeBadgeCountsTheUsersUnreadMessages() {
        // badge() waits until the badge becomes visible, so a count that never arrives fails by
        // timeout instead of reading an empty label.
        assertEquals("2", badge(tabletHome("teacher01", "Jx2024teacher")));
        assertEquals("1", badge(tabletHome("student01", "Jx2024student")));
    }

    /** The banner shows the images the client config gives the phone (not the pad's). */
    @Test
    public void phoneHomeBannerShowsTheClientConfigsPhoneImages() {
        Activity home = Flows.logInToHome("student01", "Jx2024student");
        // The banner has one indicator dot per image, so three children means three images.
        ViewGroup dots = home.findViewById(R.id.banner_indicator_container);
        assertEquals(3, dots.getChildCount());
    }

    @Test
    public void phoneHomeSwitchesTabs() {
        Activity home = Flows.logInToHome("student01", "Jx2024student");
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, and its label is the first text found in it.
            labels.add(ProgramStart.texts(tabs.getTabAt(i).getCustomView()).get(0));
        }
        assertEquals(Arrays.asList("首页", "教材", "我的"), labels);

        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(2).select();
        // Idling lets the tab listener move the pager before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // Asks the adapter for the page at position 2 so that its type and shown account text can
        // be checked.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertTrue(page instanceof PhoneMineFragment);
        assertTrue(ProgramStart.texts(page.requireView()).contains("账号: student01"));
    }

    /**
     * Tablet path: logInOn followed by HomeActivity, because logInToHome asserts the phone home.
     */
    private static Activity tabletHome(String name, String password) {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), name, password);
        assertTrue(login.isFinishing());
        return Flows.open(Flows.started(HomeActivity.class));
    }

    private static String badge(Activity home) {
        TextView badge = home.findViewById(R.id.view_msg);
        Flows.waitFor("the message count", () -> badge.getVisibility() == View.VISIBLE);
        return badge.getText().toString();
    }

    private static GridView iconGrid(Activity home) {
        // The grid sits somewhere inside the home pager, so it is searched for rather than looked
        // up by id.
        GridView grid = find((ViewGroup) home.findViewById(R.id.home_view_pager));
        assertNotNull("no icon grid", grid);
        return grid;
    }

    /**
     * Depth-first search in child order, returning the first GridView found, or null when the
     * subtree holds none.
     */
    private static GridView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof GridView) return (GridView) v;
            if (v instanceof ViewGroup) {
                GridView g = find((ViewGroup) v);
                if (g != null) return g;
            }
        }
        return null;
    }

    /**
     * Reads names from the adapter rather than from views, so items that are not laid out still
     * count.
     */
    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((HomeIconBean) grid.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    private static void tap(GridView grid, String name) {
        int position = names(grid).indexOf(name);
        assertTrue("no icon " + name, position >= 0);
        // No view is passed, and the position is given as both position and id to the grid's click
        // listener.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
