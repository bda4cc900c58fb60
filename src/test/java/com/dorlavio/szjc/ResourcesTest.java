/*
 * Robolectric tests that drive the resource screens on an extra-large landscape tablet against
 * stub servers started once for the class. Each test logs in through resources(), which walks the
 * login, home and ResourceActivity screens and waits for my resources to load. The test then taps
 * rows, popups and dialogs through Flows. It checks adapter contents, row texts and toasts,
 * compares downloaded files with bytes fetched from the stub server, and checks the server's own
 * lists. Row lookups go through rows(), which idles the main looper and lays the list out at
 * 1200x4000 pixels so that rows are bound before their texts are read.
 */
package com.dorlavio.szjc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;
import com.dorlavio.szjc.activity.AudioPlayActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.PEPWebBaseActivity;
import com.dorlavio.szjc.activity.ResourceActivity;
import com.dorlavio.szjc.atapter.MyResourceContentListAdapter;
import com.dorlavio.szjc.atapter.MyResourceListAdapter;
import com.dorlavio.szjc.fragment.MyResourceListFragment;
import com.dorlavio.szjc.fragment.ResourceFragment;
import com.dorlavio.szjc.fragment.SelectItemFragment;
import com.dorlavio.szjc.model.CenterResourceModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My resources (list, format filter in a wheel, search, download, open an audio file, delete),
 * the resource centre and sharing a resource to a group, from the tablet home's 我的资源.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ResourcesTest {

    /**
     * Runs once before any test, because every test logs in and talks to the stub servers over
     * HTTP.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void myResourcesAreListedFilteredSearchedDownloadedOpenedAndDeletedLocally() throws Exception {
        ResourceActivity screen = resources("teacher01", "Jx2024teacher");
        MyResourceListFragment mine = page(screen, MyResourceListFragment.class);
        RecyclerView list = mine.requireView().findViewById(R.id.rv_view_resource);
        assertTrue(mine(list).containsAll(Arrays.asList("大青树下的小学 课件", "花的学校 朗读", "第一单元 资源包")));
        // The list holds only this account's resources, so a title belonging to another teacher
        // must be absent.
        assertFalse("another teacher's", mine(list).contains("公顷和平方千米 教学设计"));
        // 云端 marks a cloud-only resource. Later checks show it turn into 两端 once downloaded and 本地
        // for a local-only copy.
        assertEquals("位置 : 云端", text(row(list, "花的学校 朗读"), R.id.tv_position));

        // search by name, then back to all
        Flows.click(mine.requireView(), R.id.iv_search);
        ((EditText) mine.requireView().findViewById(R.id.et_resource)).setText("资源包");
        // The search text only filters the adapter after queued main-looper work runs, so the
        // looper is idled before reading the list.
        idle();
        assertEquals(Collections.singletonList("第一单元 资源包"), mine(list));
        // Dismissing the search brings back the full list.
        Flows.click(mine.requireView(), R.id.tv_search_dismiss);
        assertTrue(mine(list).contains("花的学校 朗读"));

        // 格式 → 音频 in the wheel
        Flows.click(mine.requireView(), R.id.tv_format);
        // Opens the format wheel, selects 音频 by its index in the wheel's item list, and confirms.
        pick(screen, "音频");
        // The filter result arrives asynchronously, so this polls until exactly the one audio row
        // remains.
        Flows.waitFor("the audio resources", () -> mine(list).equals(Collections.singletonList("花的学校 朗读")));
        assertEquals("音频", ((TextView) mine.requireView().findViewById(R.id.tv_format)).getText().toString());

        // download from the cloud, then open it: the audio player
        Flows.click(row(list, "花的学校 朗读"), R.id.ll_down);
        // The position text changing to 两端 is the sign that the download finished.
        Flows.waitFor("the download", () -> "位置 : 两端".equals(text(row(list, "花的学校 朗读"), R.id.tv_position)));
        // The local copy lives under the app file path, at the same relative path the server
        // serves it from.
        File file = new File(WisdomApp.get().getAppFilePath() + "pub_cloud/40/3000003/3000003.mp3");
        // The stored bytes must match a fresh fetch of the same path from the stub server.
        assertArrayEquals(serverFile("/pub_cloud/40/3000003/3000003.mp3"), Files.readAllBytes(file.toPath()));
        // Now that the file is local, tapping the same download control opens it instead. For
        // audio this starts AudioPlayActivity with the local path in the "path" extra.
        Flows.click(row(list, "花的学校 朗读"), R.id.ll_down);
        Intent play = Flows.started(AudioPlayActivity.class);
        assertEquals(file.getPath(), play.getStringExtra("path"));
        AudioPlayActivity player = Flows.open(play);
        android.view.ViewGroup root = player.findViewById(R.id.root_container);
        // The player fills root_container after it starts, so this waits for children before
        // searching their texts for the file name.
        Flows.waitFor("the player", () -> root.getChildCount() > 0);
        assertTrue(ProgramStart.texts(root).contains("3000003.mp3"));

        // 删除本地 on a resource kept on both ends removes the file and leaves the row in the cloud
        Flows.click(row(list, "花的学校 朗读"), R.id.ll_more);
        // The popup from the more button is the latest popup window the application shadow
        // recorded, and ll_delete is its delete entry.
        Flows.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.ll_delete);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For a resource kept on both ends, the dialog's cancel button is labelled 删除本地 and
        // performs a local-only delete. The row stays, back at 云端, and the file is gone.
        assertEquals("删除本地", text(confirm, R.id.btn_cancel));
        Flows.click(confirm, R.id.btn_cancel);
        assertEquals("位置 : 云端", text(row(list, "花的学校 朗读"), R.id.tv_position));
        assertFalse(file.exists());
    }

    /** An H5 resource is fetched as its folder's package (<folder>.ppub), then opens in the web page. */
    @Test
    public void myH5ResourceDownloadsAsItsFolderPackageAndOpens() throws Exception {
        // A different account, whose list holds an H5 resource.
        ResourceActivity screen = resources("cq_teacher01", "Cq2024teacher");
        RecyclerView list = page(screen, MyResourceListFragment.class).requireView().findViewById(R.id.rv_view_resource);
        Flows.click(row(list, "大数的认识 互动练习"), R.id.ll_down);
        Flows.waitFor("the download", () -> "位置 : 两端".equals(text(row(list, "大数的认识 互动练习"), R.id.tv_position)));
        File file = new File(WisdomApp.get().getAppFilePath() + "pub_cloud/40/3000007/3000007.html");
        // The server serves the package one folder up, as <id>.ppub, while the local copy is
        // stored under the .html name inside the resource's folder.
        byte[] ppub = serverFile("/pub_cloud/40/3000007.ppub");
        assertArrayEquals(ppub, Files.readAllBytes(file.toPath()));
        // The package is a zip whose first entry is the html file itself.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(ppub))) {
            assertEquals("3000007.html", zip.getNextEntry().getName());
        }
        Flows.click(row(list, "大数的认识 互动练习"), R.id.ll_down);
        // Opening the downloaded H5 resource passes the local file path to the web activity as
        // ARG_REAL_URL.
        assertEquals(file.getPath(), Flows.started(PEPWebBaseActivity.class).getStringExtra(PEPWebBaseActivity.ARG_REAL_URL));
    }

    @Test
    public void myResourceIsDeletedAndOneDeletedElsewhereIsDropped() throws Exception {
        ResourceActivity screen = resources("teacher01", "Jx2024teacher");
        MyResourceListFragment mine = page(screen, MyResourceListFragment.class);
        RecyclerView list = mine.requireView().findViewById(R.id.rv_view_resource);

        Flows.click(row(list, "第一单元 资源包"), R.id.ll_more);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Flows.click(popup, R.id.ll_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A cloud-only resource gets a confirm dialog warning that deleting removes it from every
        // device; btn_commit confirms.
        assertTrue(ProgramStart.texts(confirm.getWindow().getDecorView()).contains("确定删除本条云端资源吗? 删除云端资源后，其他终端上的该资源也将同步被删除"));
        Flows.click(confirm.getWindow().getDecorView(), R.id.btn_commit);
        Flows.waitFor("the removal", () -> !mine(list).contains("第一单元 资源包"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's list for that user id must no longer contain the resource id, proving the
        // delete reached the server and not only the adapter.
        assertFalse(serverList("10000101").contains("\"3000008\""));

        // removed from another device: the download finds it gone and drops the row
        String cookie = Flows.logInElsewhere("teacher01", "Jx2024teacher");
        try (Response r = Flows.post("/jxw-web/resuser/remove.json", new FormBody.Builder().add("id", "3000002").build(), cookie)) {
            assertTrue(r.body().string().contains("\"_APP_RESULT_OPT_CODE\":110"));
        }
        // The app still shows the row. Trying to download it gets the server's answer, which the
        // app shows as a toast before dropping the row.
        Flows.click(row(list, "大青树下的小学 插图"), R.id.ll_down);
        Flows.waitFor("the answer", () -> "数据已在其他终端删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mine(list).contains("大青树下的小学 插图"));
    }

    @Test
    public void resourceSharedToAGroupReachesItsMembersCentre() throws Exception {
        ResourceActivity screen = resources("teacher01", "Jx2024teacher");
        MyResourceListFragment mine = page(screen, MyResourceListFragment.class);
        RecyclerView list = mine.requireView().findViewById(R.id.rv_view_resource);
        Flows.click(row(list, "大青树下的小学 课件"), R.id.ll_share);
        // The share dialog is looked up by its fragment tag.
        PEPBaseDialogFragment dialog = (PEPBaseDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("ResourceShareDialogFragment");
        View share = dialog.getContentView();
        GridView groups = share.findViewById(R.id.gv_view);
        // The group list loads asynchronously; this account is expected to belong to exactly one
        // group.
        Flows.waitFor("the groups", () -> groups.getAdapter().getCount() == 1);
        Flows.click(share, R.id.ll_group_share);
        assertTrue(((CheckBox) share.findViewById(R.id.cb_group)).isChecked());
        Flows.click(share, R.id.confirm_btn);
        // After confirming the group choice, the summary title names 群组 as the destination.
        assertEquals("你的资源将分享至[群组]", text(share, R.id.tv_share_title));
        Flows.click(share, R.id.btn_share);
        Flows.waitFor("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second login, as a student, in the same test. The centre fragment is found among the
        // activity's fragments without switching tabs.
        ResourceActivity student = resources("student01", "Jx2024student");
        ResourceFragment centre = page(student, ResourceFragment.class);
        RecyclerView shared = centre.requireView().findViewById(R.id.rv_view_resource);
        Flows.waitFor("the centre", () -> centre(shared).contains("大青树下的小学 课件"));
    }

    /** The centre lists what the school shares; a download is counted and stored in my resources. */
    @Test
    public void resourceCentreListsDownloadsAndPreviews() throws Exception {
        ResourceActivity screen = resources("student01", "Jx2024student");
        // ll_tab2 switches the resource screen to the centre.
        Flows.click(screen.getWindow().getDecorView(), R.id.ll_tab2);
        ResourceFragment centre = page(screen, ResourceFragment.class);
        RecyclerView list = centre.requireView().findViewById(R.id.rv_view_resource);
        Flows.waitFor("the centre", () -> centre(list).contains("不懂就要问 生字表"));
        // A resource shared only to the platform must not appear in the school's centre.
        assertFalse("shared to the platform only", centre(list).contains("公顷和平方千米 教学设计"));
        View row = row(list, "不懂就要问 生字表");
        // The category text is filled in after the row appears, so it is polled.
        Flows.waitFor("the category", () -> "素材".equals(text(row, R.id.tv_type)));
        assertEquals("北京市人教实验小学", text(row, R.id.tv_form));

        Flows.click(row, R.id.ll_down);
        File file = new File(WisdomApp.get().getAppFilePath() + "pub_cloud/40/3000004/3000004.png");
        byte[] expected = serverFile("/pub_cloud/40/3000004/3000004.png");
        // The file grows as it downloads, so the wait is on its full length rather than on its
        // existence.
        Flows.waitFor("the download", () -> file.length() == expected.length);
        // Completion also stores a Resource row for the student's user id with position BD_RES;
        // the DAO is polled until it appears.
        Flows.waitFor("the stored copy", () -> {
            for (Resource r : WisdomApp.get().getBookDataBase().getResourceDao().getAllResource("10000201")) {
                if ("不懂就要问 生字表".equals(r.resourceName) && Resource.ResourceType.BD_RES.equals(r.resourcePosition)) return true;
            }
            return false;
        });
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
        // The server's record for resource 3000004 must show one download, so the download was
        // counted.
        assertTrue(serverList("", "3000004").contains("\"down_numb\":1"));
        // the copy shows in my resources as a local one
        Flows.click(screen.getWindow().getDecorView(), R.id.ll_tab1);
        MyResourceListFragment mine = page(screen, MyResourceListFragment.class);
        RecyclerView my = mine.requireView().findViewById(R.id.rv_view_resource);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) mine.requireView().findViewById(R.id.refreshLayout_res)).autoRefresh();
        Flows.waitFor("my copy", () -> mine(my).contains("不懂就要问 生字表"));
        // The centre download is shown in my resources as a local-only copy.
        assertEquals("位置 : 本地", text(row(my, "不懂就要问 生字表"), R.id.tv_position));

        // Preview from the centre row opens the web activity. Its extras must carry the server's
        // resPreview URL.
        Flows.click(row(list, "不懂就要问 生字表"), R.id.ll_preview);
        Intent preview = Flows.started(PEPWebBaseActivity.class);
        assertTrue(String.valueOf(preview.getExtras()), String.valueOf(preview.getExtras()).contains("/jxw-web/p/resource/resPreview"));
    }

    /** A format none of the centre's resources has: 暂无资源 shows, and a search finds none of the earlier page. */
    @Test
    public void resourceCentreFilterMatchingNothingShowsNoData() {
        ResourceActivity screen = resources("student01", "Jx2024student");
        Flows.click(screen.getWindow().getDecorView(), R.id.ll_tab2);
        ResourceFragment centre = page(screen, ResourceFragment.class);
        RecyclerView list = centre.requireView().findViewById(R.id.rv_view_resource);
        Flows.waitFor("the centre", () -> centre(list).contains("不懂就要问 生字表"));
        Flows.click(centre.requireView(), R.id.tv_format);
        pick(screen, "音频");
        // Filtering on a format no centre resource has switches on the no-data view.
        Flows.waitFor("the no-data view", () -> centre.requireView().findViewById(R.id.tv_res_no_data).getVisibility() == View.VISIBLE);
        Flows.click(centre.requireView(), R.id.iv_search);
        ((EditText) centre.requireView().findViewById(R.id.et_resource)).setText("生字");
        idle();
        // Searching a title that was on the earlier page still yields nothing, because the search
        // runs over the empty filtered result.
        assertEquals(Collections.emptyList(), centre(list));
    }

    // ---- steps ----

    private static ResourceActivity resources(String name, String password) {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), name, password);
        // A finishing login activity is how a successful login shows here.
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        // iv_wdzy on the home screen leads to ResourceActivity.
        Flows.click(home.getWindow().getDecorView(), R.id.iv_wdzy);
        ResourceActivity screen = Flows.open(Flows.started(ResourceActivity.class));
        MyResourceListFragment mine = page(screen, MyResourceListFragment.class);
        RecyclerView list = mine.requireView().findViewById(R.id.rv_view_resource);
        // Either rows or the no-data view ends the wait, so accounts without resources still get a
        // screen back.
        Flows.waitFor("my resources", () -> !mine(list).isEmpty()
                || mine.requireView().findViewById(R.id.tv_res_no_data).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Picks the value in the open SelectItemFragment's wheel and confirms. */
    private static void pick(FragmentActivity screen, String value) {
        // The wheel fragment is added asynchronously after the tap.
        Flows.waitFor("the wheel", () -> screen.getSupportFragmentManager().findFragmentByTag("SelectItemFragment") != null);
        SelectItemFragment wheel = (SelectItemFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectItemFragment");
        // Advances the main looper by 200 ms so that the wheel's delayed setup runs before a
        // selection is set.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        @SuppressWarnings("unchecked")
        List<String> items = (List<String>) wheel.requireArguments().getSerializable("ITEM");
        // Fails with the whole option list in the message when the value is not offered.
        assertTrue(items + "", items.contains(value));
        wheel.getWheelView().setSelectedIndex(items.indexOf(value));
        Flows.click(wheel.getContentView(), R.id.btn_confirm);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity screen, Class<T> cls) {
        // Returns the first fragment of that class the activity currently holds, and fails the
        // test if there is none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static List<String> mine(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A hidden list, as in the no-data state, counts as empty even if its adapter still holds
        // resources.
        if (list.getVisibility() != View.VISIBLE) return out;
        for (Resource r : ((MyResourceListAdapter) list.getAdapter()).getAllResource()) out.add(r.resourceName);
        return out;
    }

    private static List<String> centre(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Unlike mine(), this reads the adapter whatever the list's visibility.
        for (CenterResourceModel.ResListBean r : ((MyResourceContentListAdapter) list.getAdapter()).getAllResource()) out.add(r.title);
        return out;
    }

    /** The row showing that title (laid out first). */
    static View row(RecyclerView list, String title) {
        // Matches on the tv_name text; when two rows share a title, the first laid-out one wins.
        return row(list, R.id.tv_name, title);
    }

    /** The row whose view id shows that text. */
    static View row(RecyclerView list, int id, String text) {
        for (View v : rows(list)) {
            if (text.equals(text(v, id))) return v;
        }
        throw new AssertionError("no row " + text);
    }

    /** The list's rows, laid out on a tall screen so that all show. */
    static List<View> rows(RecyclerView list) {
        idle();
        // Exact 1200x4000 specs make the RecyclerView bind as many rows as fit on that tall area.
        // Only bound children are returned, so a row below 4000 px would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static String text(View root, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] serverFile(String path) throws Exception {
        // Uses a plain client with no cookie, so the file must be fetchable without a session.
        try (Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(WisdomApp.baseUrl + path).build()).execute()) {
            return r.body().bytes();
        }
    }

    private static String serverList(String userId) throws Exception {
        // Passes an empty resId to the two-argument form.
        return serverList(userId, "");
    }

    private static String serverList(String userId, String resId) throws Exception {
        // Posts without a cookie and returns the raw JSON body, which callers only search with
        // contains.
        try (Response r = Flows.post("/jxw-web/resuser/list.json",
                new FormBody.Builder().add("userId", userId).add("resId", resId).build(), null)) {
            return r.body().string();
        }
    }
}
