/*
 * Robolectric test that installs two subject tools from the server's tool packages through the app
 * centre of the tablet layout, then opens each one. It logs in, opens the home screen and then the
 * app centre, and works on the view of the SubjectToolFragment page. The test uses the install and
 * state views of each tool row to tell whether it is installed, and SubjectsToolUtils to check the
 * install on disk. An installed tool's row has to start the player activity or the GeoGebra
 * activity with the expected extras.
 */
package com.dorlavio.szjc;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorlavio.core.foxitpep.activity.HanziPlayer;
import com.dorlavio.core.foxitpep.activity.STWebGGBActivity;
import com.dorlavio.szjc.activity.ApplicationsManagerActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.fragment.SubjectToolFragment;
import com.dorlavio.szjc.util.SubjectsToolUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app centre's subject tools: installed from the file host's tool packages and opened (GeoGebra). */
@RunWith(RobolectricTestRunner.class)
public class SubjectToolTest {

    @BeforeClass
    public static void startServers() {
        // The server URLs must be set as properties before Robolectric creates the Application.
        StubServers.start();
    }

    /** 汉字卡片 is installed from the file host (decoded and unzipped into the tool folder) and opened. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void subjectToolIsInstalledFromTheFileHostAndOpened() throws Exception {
        // A finishing log-in screen means the log-in succeeded and the home screen was started.
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        Flows.click(home.getWindow().getDecorView(), R.id.iv_yingyongzhongxin);
        ApplicationsManagerActivity centre = Flows.open(Flows.started(ApplicationsManagerActivity.class));
        // ResourcesTest.page locates the app centre's SubjectToolFragment; the view is kept for
        // every later lookup.
        View tools = ResourcesTest.page(centre, SubjectToolFragment.class).requireView();
        // The tool must not be installed yet, otherwise the install button and the later waits
        // would prove nothing.
        assertFalse(SubjectsToolUtils.INSTANCE.isInstallTool("1003"));
        assertEquals(View.VISIBLE, tools.findViewById(R.id.tool_install).getVisibility());

        Flows.click(tools, R.id.tool_install);
        // The install runs in the background; the state view turning visible marks its end, and
        // the install button is then hidden.
        Flows.waitFor("the installed tool", () -> tools.findViewById(R.id.tool_install_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tools.findViewById(R.id.tool_install).getVisibility());
        File index = new File(SubjectsToolUtils.INSTANCE.getHanziH5Index());
        // The index path from SubjectsToolUtils must point to an existing file once the package is
        // unzipped.
        assertTrue(index.isFile());

        Flows.click(tools, R.id.rl_tool);
        Intent open = Flows.started(HanziPlayer.class);
        // The player is handed the local index file, the same path that was checked above.
        assertEquals(index.getPath(), open.getStringExtra("url"));
        assertEquals("9", open.getStringExtra("type"));

        // GeoGebra is installed the same way; its row opens the GeoGebra page (the address the
        // program names; a WebView here loads nothing), full screen without the back icon.
        Flows.click(tools, R.id.tool_install2);
        Flows.waitFor("the installed GeoGebra", () -> tools.findViewById(R.id.tool_install_state2).getVisibility() == View.VISIBLE);
        // Tool "1001" must be recorded as installed before its row is tapped.
        assertTrue(SubjectsToolUtils.INSTANCE.isInstallTool("1001"));
        Flows.click(tools, R.id.rl_tool2);
        STWebGGBActivity ggb = Flows.open(Flows.started(STWebGGBActivity.class));
        assertEquals("https://www.geogebra.org/classic", shadowOf((WebView) ggb.findViewById(com.dorlavio.core.foxitpep.R.id.ggb_web)).getLastLoadedUrl());
        // Under this launch the back icon is hidden, the full-screen form that the comment above
        // describes.
        assertEquals(View.GONE, ggb.findViewById(com.dorlavio.core.foxitpep.R.id.back_iv).getVisibility());
    }

}
