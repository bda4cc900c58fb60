package com.dorlavio.szjc;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorlavio.core.foxitpep.activity.STWebGGBActivity;
import com.dorlavio.stub.server.StubServer;
import com.velvalix.frame.bigdata.db.DBHelper;
import com.velvalix.frame.bigdata.net.TokenTools;
import com.velvalix.frame.bigdata.ums.PreInfo;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics agent: WisdomApp's start (PepApp.init) initialises UmsAgent against the
 * stand-in collector; a screen's event is stored in the agent's SQLite queue, uploaded with a
 * collector token and removed from the queue once the collector takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    private static final String OPENED = "GGB工具打开";

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServers.start();
    }

    /** Opening the GGB tool (as SubjectToolFragment.openGGB does) sends jx510024 at once. */
    @Test
    public void toolEventReachesCollectorAndLeavesQueue() throws Exception {
        int before = received("jx510024").size();
        openGgb();

        waitFor(() -> received("jx510024").size() == before + 1 && !queued().contains(OPENED));
        JSONObject record = new JSONObject(received("jx510024").get(before));
        assertEquals(OPENED, record.getString("passive_object"));
        assertEquals(WisdomApp.get().getAppKey(), record.getString("app_key"));
        assertEquals("161", record.getString("product"));
    }

    /**
     * A cached token this collector never issued (say from before it restarted) is refused: the
     * event stays queued. Once that token has expired the next upload, on closing the tool, fetches
     * a new token and sends both events.
     */
    @Test
    public void refusedEventStaysQueuedAndIsSentLater() throws Exception {
        idleAgent(); // the start's own token fetch, if still pending, is done
        long expiry = System.currentTimeMillis() + 3000;
        PreInfo.getInstance(UmsAgent.getContext()).setTOKEN("{\"errcode\":\"500110\",\"errmsg\":\"ok\",\"result\":"
                + "{\"access_token\":\"not-issued-here\",\"active_time\":" + expiry + "}}");
        int opened = received("jx510024").size();
        int closed = received("jx510025").size();
        ActivityController<STWebGGBActivity> ggb = openGgb();

        waitFor(() -> System.currentTimeMillis() > expiry + 300);
        assertEquals(opened, received("jx510024").size());
        assertTrue(queued().contains(OPENED));

        ggb.pause().stop().destroy();
        waitFor(() -> received("jx510024").size() == opened + 1 && received("jx510025").size() == closed + 1
                && !queued().contains(OPENED) && !queued().contains("jx510025"));
    }

    /**
     * An upload answered with something other than the collector's JSON (a page this server does
     * not have) keeps the event queued, as acks asks; the next upload to the collector sends it.
     */
    @Test
    public void unreadableAnswerKeepsEventQueued() throws Exception {
        idleAgent();
        PreInfo info = PreInfo.getInstance(UmsAgent.getContext());
        String uploadUrl = info.getUploadUrl();
        info.setUploadUrl(server.baseUrl() + "/no-such-page");
        int opened = received("jx510024").size();
        ActivityController<STWebGGBActivity> ggb = openGgb();

        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(queued().contains(OPENED));

        info.setUploadUrl(uploadUrl);
        ggb.pause().stop().destroy();
        waitFor(() -> received("jx510024").size() == opened + 1 && !queued().contains(OPENED));
    }

    /** A new token's upload settings replace those an earlier run stored, also where this run set the same. */
    @Test
    public void newTokenSettingsReplaceStoredOnes() throws Exception {
        idleAgent();
        Context context = UmsAgent.getContext();
        assertTrue(TokenTools.getInstance().getToken(context, true) != null);
        // what an earlier run stored
        PreInfo info = PreInfo.getInstance(context);
        info.setValue("sp_uploadInterval", 300000L);
        java.lang.reflect.Field util = PreInfo.class.getDeclaredField("sharedPrefUtil");
        util.setAccessible(true);
        java.lang.reflect.Field prefs = util.getType().getDeclaredField("sp");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(util.get(info))).edit().putInt("sp_acks", 2).commit();
        assertTrue(TokenTools.getInstance().getToken(context, true) != null);
        assertEquals(60000L, info.getUploadInterval());
        assertEquals(1, info.getAcks());
    }

    private static ActivityController<STWebGGBActivity> openGgb() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), STWebGGBActivity.class);
        intent.putExtra("url", "https://www.geogebra.org/classic");
        return Robolectric.buildActivity(STWebGGBActivity.class, intent).setup();
    }

    /** Records of one action the collector has taken so far, in arrival order. */
    private static List<String> received(String actionId) {
        List<String> out = new ArrayList<>();
        for (String r : server.analyticsRecords()) {
            if (r.contains("\"action_title\":\"" + actionId + "\"")) out.add(r);
        }
        return out;
    }

    /** The messages waiting in the agent's datainfo table. */
    private static String queued() {
        StringBuilder sb = new StringBuilder();
        for (Map row : DBHelper.getInstance(UmsAgent.getContext()).queryListMap("select message from datainfo", null)) {
            sb.append(row.get("message")).append('\n');
        }
        return sb.toString();
    }

    /** Runs what is queued on the agent's "UmsAgent" thread. */
    private static void idleAgent() {
        for (Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
            if ("UmsAgent".equals(looper.getThread().getName())) shadowOf(looper).idle();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
