/*
 * Robolectric tests that register a fake installed package with a launcher activity and a service
 * filter, build ClassTypeService directly, and hand its binder to the shadow application so the
 * home's bind resolves to it. Each test logs a teacher in through Flows and waits until the home
 * reports a connection. It then drives the service's class type or its ServiceConnection and reads
 * the result back from the icon's drawable resource id. The setup runs before every test, so each
 * test works with a freshly built service object.
 */
package com.dorlavio.szjc;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import com.dorlavio.classroom.ClassTypeService;
import com.dorlavio.szjc.activity.ClassroomActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interactive classroom and the classroom app's class-type service contract: with
 * the classroom app installed, the tablet home binds its service (the stand-in ClassTypeService), and the
 * 互动课堂 icon follows the class the service reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ClassroomServiceTest {

    /**
     * One package name is shared by the installed package, the launcher component, the service
     * component, and the package the join button must start.
     */
    private static final String CLASSROOM = "com.dorlavio.classroom";
    /**
     * Rebuilt before each test; the tests change the class type through it and read callbackCount
     * to see what the home has registered.
     */
    private ClassTypeService service;

    @BeforeClass
    public static void startServers() {
        // The teacher log-in in teacherHome goes to these servers; the returned handle is not
        // needed here.
        StubServers.start();
    }

    /**
     * The device has the classroom app (package com.dorlavio.classroom) with its launcher screen and its
     * class-type service under the action HomeActivity binds with; the system hosts that service for the bind.
     */
    @Before
    public void installClassroomApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = CLASSROOM;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = CLASSROOM;
        pm.installPackage(info);
        // Registers a main activity with a launcher filter, so the package resolves as launchable.
        ComponentName launcher = new ComponentName(CLASSROOM, CLASSROOM + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        ComponentName serviceName = new ComponentName(CLASSROOM, ClassTypeService.class.getName());
        pm.addServiceIfNotPresent(serviceName);
        pm.addIntentFilterForService(serviceName, new IntentFilter("com.dorlavio.classroom.classRoomService"));
        // Robolectric hands out the binder only for a bind intent that matches this one, so both
        // the action and the explicit component must equal what the home binds with.
        Intent bind = new Intent("com.dorlavio.classroom.classRoomService").setComponent(serviceName);
        // The service is created but not bound through the system, so onBind is called by hand on
        // the next line.
        service = Robolectric.buildService(ClassTypeService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        // From here on, an equal bindService intent delivers this binder to the caller's
        // ServiceConnection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }

    @Test
    public void classroomIconFollowsTheClassroomService() throws Exception {
        HomeActivity home = teacherHome();
        // The count is checked after the connection, so it reflects registrations made through the
        // binder.
        assertEquals("the home registers one callback", 1, service.callbackCount());
        ImageView icon = home.findViewById(R.id.iv_hdkt);

        // The change reaches the icon through the registered callback, possibly via the main
        // looper, so the test polls rather than asserting at once.
        service.setClassType(true);
        Flows.waitFor("the in-class icon", () -> drawable(icon) == R.drawable.hudongketang_shangke);
        // Switching back checks that the icon follows both directions, not just the first change.
        service.setClassType(false);
        Flows.waitFor("the idle icon", () -> drawable(icon) == R.drawable.hudongketang);

        // The icon opens the classroom screen, whose 加入课堂 starts the classroom app with the log-in.
        icon.performClick();
        // Runs anything the click posted to the main looper before the started screen is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ClassroomActivity classroom = Flows.open(Flows.started(ClassroomActivity.class));
        Flows.click(classroom.getWindow().getDecorView(), R.id.join_classroom_tv);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CLASSROOM, start.getComponent().getPackageName());
        // The log-in extra is the stored log-in JSON verbatim; the next check ties it to this
        // test's teacher.
        assertEquals(MMKV.defaultMMKV().getString("LOGIN_MODEL", ""), start.getStringExtra("loginInfo"));
        assertTrue(start.getStringExtra("loginInfo").contains("teacher01"));
        // and the user's avatar
        assertEquals(com.dorlavio.szjc.mamager.UserDevManager.getUserDev1002(), start.getStringExtra("headImg"));
        // This guards against both sides being empty strings, which would let the equality above
        // pass without an avatar.
        assertFalse(start.getStringExtra("headImg").isEmpty());
    }

    /** When the classroom app goes away the home drops its callback; a tap on the icon binds again. */
    @Test
    public void homeRebindsAfterTheClassroomServiceDisconnects() throws Exception {
        HomeActivity home = teacherHome();
        ComponentName component = new ComponentName(CLASSROOM, ClassTypeService.class.getName());
        // Index 0 takes the first connection bound in this application, which is expected to be
        // the home's.
        ServiceConnection connection = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
        // Simulates the system losing the service; the service object stays alive, so
        // callbackCount shows what the home undid.
        connection.onServiceDisconnected(component);
        // The home unregisters on disconnect, so the count drops from 1 to 0.
        assertEquals("unregistered", 0, service.callbackCount());
        assertFalse(home.isConnect());

        home.findViewById(R.id.iv_hdkt).performClick();
        // The new bind's onServiceConnected arrives through the main looper, so the test idles
        // before isConnect is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isConnect());
        // Back to exactly one, so the disconnect left no stale registration alongside the new one.
        assertEquals(1, service.callbackCount());
        service.setClassType(true);
        // A class change after the rebind still reaches the icon, so the new callback is live.
        Flows.waitFor("the in-class icon", () -> drawable(home.findViewById(R.id.iv_hdkt)) == R.drawable.hudongketang_shangke);
    }

    private static HomeActivity teacherHome() {
        // A finishing LoginActivity means the log-in was accepted.
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        // Blocks, up to the Flows timeout, until the home's bind to the classroom service has
        // connected.
        Flows.waitFor("the classroom service", home::isConnect);
        return home;
    }

    private static int drawable(ImageView v) {
        // Returns the resource id the drawable was created from; it is compared against the two
        // icon resources.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
