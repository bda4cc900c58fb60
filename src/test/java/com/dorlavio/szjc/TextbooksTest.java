/*
 * Robolectric tests for the textbook screens of the tablet layout (xlarge-land for every test)
 * against the server from StubServers. Most tests log in, tap the home grid's 我的教材 icon and land
 * on the book centre tab. They then act on rows, dialogs and popups and wait until the book
 * database, the files under the root path, the download manager's progress or the server's shelf
 * show the result. Each test borrows the reader core's download service before it runs. After it,
 * the test waits until no request is running, drains the main looper, unbinds the service and logs
 * PepApp out, so no static log-in or callback reaches the next test. The steps at the end find
 * fragments, rows, cells and texts in the view tree.
 */
package com.dorlavio.szjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.szjc.activity.BooksActivity;
import com.dorlavio.szjc.activity.HomeActivity;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.ShareBookActivity;
import com.dorlavio.szjc.fragment.BooksFragment;
import com.dorlavio.szjc.fragment.WisdomBookCenterFragment;
import com.dorlavio.szjc.fragment.WisdomMyBookFragment;
import com.dorlavio.szjc.model.HomeIconBean;
import com.dorlavio.szjc.sdk.activity.WisdomBookDetailActivity;
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The textbook screens of the main program, reached from the tablet home's "我的教材" icon:
 * the book centre (filter, paging, add, chapters, detail, activation), the shelf (download, update,
 * delete) and sharing, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TextbooksTest {

    @BeforeClass
    public static void startServers() {
        // Runs once per class before the Application exists, so the app reads the server's URLs
        // and key.
        StubServers.start();
    }

    /**
     * FileDownloader binds its service; Robolectric does not start bound services. The reader-core
     * tests host one service for the JVM (one ":filedownloader" process serves all of an app's runs),
     * and these tests use the same one.
     */
    @Before
    public void hostDownloadService() throws Exception {
        // Loaded by class name and made accessible, so the call works even if
        // hostFileDownloaderService is not public.
        java.lang.reflect.Method host = Class.forName("com.dorlavio.core.foxitpep.ReaderTestSupport")
                .getDeclaredMethod("hostFileDownloaderService");
        host.setAccessible(true);
        // invoke with null, because the method is static.
        host.invoke(null);
    }

    @After
    public void releaseDownloadService() {
        // the screens' requests are answered in this test, not in the next one before its log-in
        Flows.waitFor("the requests under way", () -> Flows.runningCalls() == 0);
        // Drains the callbacks that the finished calls posted to the main looper, before the
        // service and the log-in are torn down.
        idle();
        // Unbinding after every test lets the next test's @Before bind the same hosted service
        // again.
        FileDownloader.getImpl().unBindService();
        // PepApp keeps its log-in in static fields; the next test's program starts logged out.
        PepApp.loginOut();
    }

    /**
     * The reader core's token log-in, which the main log-in starts (PepApp.isLogin: the detail page's
     * download and activation buttons, PepApp.activeBook's user).
     */
    private static void joinReaderCore() {
        // Waits for the reader core's log-in, which the main log-in starts without the test
        // waiting for it.
        Flows.waitFor("the reader core's log-in", PepApp::isLogin);
    }

    /** The centre lists the user's phase and subjects 12 a page, pages on, and filters by subject. */
    @Test
    public void bookCentreFiltersAndPages() {
        BooksActivity books = booksScreen("teacher01", "Jx2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        // 12 is one page of results; the test fails if the first page holds more or fewer.
        Flows.waitFor("the first page", () -> centre.getBookList().size() == 12);

        centre.getRefreshLayout().autoLoadMore();
        // getPage holds the number of the next page to ask for: 1 at the start, 2 after the first
        // page and 3 after the second, which brought 2 more books for 14 in all.
        Flows.waitFor("the second page", () -> centre.getBookList().size() == 14);
        assertEquals(3, centre.getPage());
        centre.getRefreshLayout().autoLoadMore();
        // The third request returns nothing, so the test waits for loading to end instead of for a
        // count, then checks that the list is still 14.
        Flows.waitFor("the empty third page", () -> !centre.getRefreshLayout().isLoading());
        assertEquals(14, centre.getBookList().size());

        Flows.click(books.getWindow().getDecorView(), R.id.tv_select);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no filter", filter);
        // The subject list sits inside the popup that the tv_select tap opened; it has to be the
        // latest popup window.
        clickText(filter.getContentView().findViewById(com.dorlavio.core.foxitpep.R.id.rv_subject), "数学");
        // Filtering replaces the list; 5 books whose names all start with 数学 must remain.
        Flows.waitFor("the filtered list", () -> centre.getBookList().size() == 5);
        for (TextBookModel.DataBean.ListBean b : centre.getBookList()) {
            assertTrue(b.name, b.name.startsWith("数学"));
        }
    }

    /** In the Guangdong build the centre pages on while the list of the user's downloads is missing. */
    @Test
    public void guangdongCentrePagesWithoutTheDownloadList() {
        // isGuangDong is a static flag, and the finally block resets it so that later tests in the
        // JVM run the default path.
        PepApp.isGuangDong = true;
        try {
            WisdomBookCenterFragment centre = centre(booksScreen("teacher01", "Jx2024teacher"));
            // Page 2 is the next page after one page has loaded; the wait on the page number is
            // what proves the centre got past the missing download list.
            Flows.waitFor("the first page", () -> centre.getPage() == 2);
            assertEquals(12, centre.getBookList().size());
        } finally {
            PepApp.isGuangDong = false;
        }
    }

    /** The books page's launcher opens the books screen. */
    @Test
    public void booksLauncherOpensTheBooksScreen() {
        // A bare Activity is enough for the launcher; the test passes if BooksActivity is started.
        BooksFragment.Companion.invoke(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Flows.started(BooksActivity.class);
    }

    /** "加入书架" downloads the book into the database and onto disk; the shelf shows it. */
    @Test
    public void addedBookIsDownloadedAndShownOnTheShelf() {
        BooksActivity books = booksScreen("teacher01", "Jx2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        // The row is looked up by book id because the position can change with the server's order.
        RecyclerView.ViewHolder row = centreRow(centre, "1001001");
        TextView add = row.itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss);
        add.performClick();
        idle();
        // The row is fetched again after the idle because the click may cause a rebind to a new
        // holder.
        assertEquals("已加入", ((TextView) centreRow(centre, "1001001").itemView
                .findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss)).getText().toString());

        // The record is stored under the user id "10000101", the id this test expects for
        // teacher01's downloads.
        Book book = downloaded("teacher01's book", "10000101", "1001001");
        assertEquals("语文 三年级 上册", book.name);
        File root = new File(WisdomApp.get().getRootPath() + "/resource/pub_cloud");
        // Both the database record and a non-empty PDF under the root path must exist.
        assertTrue(new File(root, "51/1001001.pdf").length() > 0);

        Flows.click(books.getWindow().getDecorView(), R.id.ll_tab1);
        RecyclerView shelf = myBooks(books).requireView().findViewById(R.id.rv_view);
        // The shelf shows a different title from the record's name, so the match is made on the
        // shelf's text.
        Flows.waitFor("the shelf", () -> shelfNames(shelf).contains("语文 义务教育教科书"));
    }

    /** The centre's chapter button downloads only the chapters chosen. */
    @Test
    public void chosenChaptersAreDownloaded() {
        BooksActivity books = booksScreen("teacher01", "Jx2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        // The chapter button opens a dialog fragment found by its tag on the books screen.
        centreRow(centre, "1001002").itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_moreChapter).performClick();
        idle();
        DialogFragment chapters = (DialogFragment) books.getSupportFragmentManager().findFragmentByTag("SectionListDialogFragment");
        assertNotNull(chapters);
        // The chapters load after the dialog opens, so the tap waits until the chapter text is
        // shown.
        Flows.waitFor("the chapters", () -> findText(chapters.requireView(), "2 公顷和平方千米") != null);
        clickText(chapters.requireView(), "2 公顷和平方千米");
        Flows.click(chapters.requireView(), com.dorlavio.core.foxitpep.R.id.tv_confrom);

        Flows.waitFor("the chapter", () -> {
            Section s = section("1001002", "100100202");
            // Status 2 marks a finished chapter; the section may not exist yet, which is why null
            // is checked.
            return s != null && s.status == 2;
        });
        // The chapter that was not chosen stays at status 0, and its zip never reaches the disk.
        assertEquals(0, section("1001002", "100100201").status);
        File dir = new File(WisdomApp.get().getRootPath() + "/resource/pub_cloud/30/1001002");
        assertFalse(new File(dir, "100100201.zip").exists());
    }

    /** The detail page shows the book; a wrong code is refused, a good one activates it and it downloads. */
    @Test
    public void detailActivatesWithAGoodCodeOnly() throws Exception {
        // A different account, whose downloads are stored under the user id "10000301".
        BooksActivity books = booksScreen("cq_teacher01", "Cq2024teacher");
        // Without the reader core's log-in, the detail page's download and activation buttons
        // would not act.
        joinReaderCore();
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        centreRow(centre, "1001001").itemView.findViewById(com.dorlavio.core.foxitpep.R.id.iv_book).performClick();
        WisdomBookDetailActivity detail = Flows.open(Flows.started(WisdomBookDetailActivity.class));
        List<String> texts = ProgramStart.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("语文  三年级上册"));
        assertTrue(texts.toString(), texts.contains("ISBN：978-7-107-33211-3"));
        // the cover pages come from the image device through the signing endpoint
        String head = com.dorlavio.szjc.mamager.UserDevManager.getUserDev1003("/pub_cloud/10/1001001/head.jpg");
        // The cover URL has to go through the server's signing endpoint, and fetching it has to
        // return a JPEG.
        assertTrue(head, head.startsWith(WisdomApp.baseUrl + "/p/rss/urlSignature.do?devId=10003&signType=1"));
        try (Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(head).build()).execute()) {
            assertEquals("image/jpeg", r.header("Content-Type"));
        }

        TextView button = detail.findViewById(com.dorlavio.core.foxitpep.R.id.item_mybook_download);
        assertEquals("激活", button.getText().toString());
        // The refused code must leave the button on 激活, and only the second code may switch it to
        // 下载.
        activate(detail, "JH1001002B");
        Flows.waitFor("the refusal", () -> "激活失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("激活", button.getText().toString());

        activate(detail, "JH1001001C");
        Flows.waitFor("the activation", () -> "下载".equals(button.getText().toString()));
        button.performClick();
        idle();
        // The download button opens a choice dialog; tapping the book image there starts the full
        // book download.
        DialogFragment choose = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SelectDownloadDialogFragment");
        Flows.click(choose.requireView(), com.dorlavio.core.foxitpep.R.id.iv_jc_img);
        downloaded("the activated book", "10000301", "1001001");
    }

    /** An older copy on the shelf offers "更新" and is brought up to date; then it is deleted, here and on the server. */
    @Test
    public void shelfUpdatesAndDeletesABook() throws Exception {
        BooksActivity books = booksScreen("cq_teacher01", "Cq2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        centreRow(centre, "1001002").itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss).performClick();
        Book book = downloaded("the book", "10000301", "1001002");
        // Lowering the stored version to 1 makes the shelf copy older than the server's, which
        // makes the update offer appear.
        book.tbVersion = 1;
        WisdomApp.get().getBookDataBase().getBookDao().updateBook(book);

        Flows.click(books.getWindow().getDecorView(), R.id.ll_tab1);
        WisdomMyBookFragment mine = myBooks(books);
        RecyclerView shelf = mine.requireView().findViewById(R.id.rv_view);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = mine.requireView().findViewById(R.id.refreshLayout);
        // pulled again while no refresh is under way, until the offer shows
        Flows.waitFor("the update offer", () -> {
            refresh.autoRefresh();
            return findText(shelf, "更新") != null;
        });
        clickText(shelf, "更新");
        Flows.waitFor("the update", () -> {
            Book b = WisdomApp.get().getBookDataBase().getBookDao().getBook("10000301", "1001002");
            // The update is complete when the version is 2, the renew flag is cleared and the
            // manager has no progress for the book.
            return b.tbVersion == 2 && !b.renew && WisdomBookDownLoadManager.getInstance().getBookProgress("1001002") == null;
        });

        // The edit icon puts the shelf into delete mode, which shows the delete icons on the
        // cells.
        Flows.click(books.getWindow().getDecorView(), R.id.iv_edit);
        View cell = shelfCell(shelf, "数学 义务教育教科书");
        cell.findViewById(com.dorlavio.core.foxitpep.R.id.iv_book_delete).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) books.getSupportFragmentManager().findFragmentByTag("CommonDialogFragmentBook");
        Flows.click(confirm.requireView(), com.dorlavio.core.foxitpep.R.id.tv_confirm_common);
        // The record goes first; the file and the server shelf follow later and each has its own
        // wait.
        Flows.waitFor("the deletion", () -> WisdomApp.get().getBookDataBase().getBookDao().getBook("10000301", "1001002") == null);
        // the files go on the manager's own thread, after the record
        Flows.waitFor("the book's file", () -> !new File(WisdomApp.get().getRootPath() + "/resource/pub_cloud/51/1001002.pdf").exists());
        // Matching the id with its quotes keeps a longer id that contains 1001002 from counting as
        // a match.
        Flows.waitFor("the server's shelf", () -> !shelfOnServer("10000301").contains("\"1001002\""));
    }

    /** The books screen can be rebuilt while the shelf's delete confirmation shows. */
    @Test
    public void shelfConfirmationSurvivesTheScreenBeingRebuilt() {
        BooksActivity books = booksScreen("teacher01", "Jx2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        centreRow(centre, "1001002").itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss).performClick();
        // The cell to be deleted exists only once the book is fully downloaded.
        downloaded("the book", "10000101", "1001002");
        Flows.click(books.getWindow().getDecorView(), R.id.ll_tab1);
        RecyclerView shelf = myBooks(books).requireView().findViewById(R.id.rv_view);
        Flows.waitFor("the shelf", () -> shelfNames(shelf).contains("数学 义务教育教科书"));
        Flows.click(books.getWindow().getDecorView(), R.id.iv_edit);
        shelfCell(shelf, "数学 义务教育教科书").findViewById(com.dorlavio.core.foxitpep.R.id.iv_book_delete).performClick();
        idle();
        // recreate happens while the confirm dialog is showing; the test passes as long as nothing
        // throws while the screen is rebuilt and the looper drained.
        books.recreate();
        idle();
    }

    /** A downloaded book is shared with the school; the share dialog then opens with the school chosen. */
    @Test
    public void bookIsSharedWithTheSchool() {
        BooksActivity books = booksScreen("teacher01", "Jx2024teacher");
        WisdomBookCenterFragment centre = centre(books);
        Flows.waitFor("the centre", () -> centre.getBookList().size() > 0);
        centreRow(centre, "1001002").itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss).performClick();
        downloaded("the book", "10000101", "1001002");

        Flows.click(books.getWindow().getDecorView(), R.id.iv_share);
        ShareBookActivity share = Flows.open(Flows.started(ShareBookActivity.class));
        DialogFragment dialog = shareDialog(share);
        View v = dialog.requireView();
        Flows.click(v, R.id.confirm_btn);
        // Confirming with no platform chosen only shows this toast and stays on the dialog, so the
        // next taps act on the same view.
        assertEquals("请选择分享平台", ShadowToast.getTextOfLatestToast());
        Flows.click(v, R.id.ll_school_share);
        Flows.click(v, R.id.confirm_btn);
        // The title names the book's full name and the chosen platform once the school option is
        // selected.
        assertEquals("你的课本数学 四年级 上册将分享至[校内]", ((TextView) v.findViewById(R.id.tv_share_title)).getText().toString());
        Flows.click(v, R.id.btn_share);
        Flows.waitFor("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second call opens the dialog again from the first row; its school box must be checked
        // once the saved range has loaded.
        View again = shareDialog(share).requireView();
        Flows.waitFor("the saved range", () -> ((CheckBox) again.findViewById(R.id.cb_school)).isChecked());
    }

    /** The resource screen's "add books" picks books by subject; the choice is kept in WisdomDataBase. */
    @Test
    public void myBooksAreChosenForTheResourceFilter() {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher");
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        // The home grid is the first GridView under the pager, found by a depth-first search.
        GridView grid = find(home.findViewById(R.id.home_view_pager), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The loop does not break, so every icon named "wdzy" gets a click.
            if ("wdzy".equals(((HomeIconBean) grid.getAdapter().getItem(i)).getName())) grid.performItemClick(null, i, i);
        }
        idle();
        Activity resources = Flows.open(Flows.started(com.dorlavio.szjc.activity.ResourceActivity.class));
        Flows.click(resources.getWindow().getDecorView(), R.id.ll_add_books);
        com.dorlavio.szjc.activity.ResBookSelectActivity select = Flows.open(Flows.started(com.dorlavio.szjc.activity.ResBookSelectActivity.class));
        RecyclerView list = select.findViewById(R.id.rv_books);
        // 14 books before filtering, the same count the book centre reaches over two pages.
        Flows.waitFor("all books", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 14);

        Flows.click(select.getWindow().getDecorView(), R.id.tv_subjects);
        Flows.waitFor("the subject wheel", () -> select.getSupportFragmentManager().findFragmentByTag("SelectItemFragment") != null);
        DialogFragment wheel = (DialogFragment) select.getSupportFragmentManager().findFragmentByTag("SelectItemFragment");
        ((com.dorlavio.szjc.views.WheelView) wheel.requireView().findViewById(R.id.wheelview)).setSelectedIndex(2);
        Flows.click(wheel.requireView(), R.id.btn_confirm);
        // Choosing the subject reloads the list, which must hold the 5 maths books.
        Flows.waitFor("the maths books", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("数学", ((TextView) select.findViewById(R.id.tv_subjects)).getText().toString());

        View row = findText(list, "数学 四年级 上册");
        while (row.getParent() != list) row = (View) row.getParent();
        Flows.click(row, R.id.select);
        assertNotNull(findText(row, "取消选择"));
        // One SimpleBook is stored for this user, with the id of the selected book.
        List<com.dorlavio.szjc.db.model.SimpleBook> chosen = WisdomApp.get().getWisdomDataBase().getSimpleBookDao().getSimpleBookAll("10000101");
        assertEquals(1, chosen.size());
        assertEquals(1001002L, chosen.get(0).id);
    }

    /**
     * The reader's "my subscriptions" page (MySubscribeFragment, hosted as the reader hosts it for a
     * book): the school's shares of the book are listed, one is subscribed to and then shows among mine.
     */
    @Test
    public void sharedBookIsSubscribedTo() {
        assertTrue(Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher").isFinishing());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dorlavio.szjc.fragment.MySubscribeFragment mine = new com.dorlavio.szjc.fragment.MySubscribeFragment();
        // The fragment reads its book from arguments; an empty subId is passed along with the book
        // id.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("bookId", "1001001");
        args.putString("subId", "");
        mine.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The empty-state view being shown marks the loaded list as having no subscriptions yet.
        Flows.waitFor("my subscriptions", () -> mine.requireView().findViewById(R.id.tv_empty).isShown());

        Flows.click(mine.requireView(), R.id.tv_sub);
        // The shares dialog lives in the fragment's child manager, not in the host's.
        DialogFragment shared = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("SubPageDialogFragment");
        Flows.waitFor("the school's shares", () -> findText(shared.requireView(), "李明") != null);
        // The share shows 0 subscribers before the tap and must show 1 after it.
        assertNotNull(findText(shared.requireView(), "0人订阅"));
        clickText(shared.requireView(), "我要订阅");
        Flows.waitFor("the subscription", () -> findText(shared.requireView(), "1人订阅") != null);
        RecyclerView list = mine.requireView().findViewById(R.id.rv_view);
        // The new subscription has to appear in the fragment's own list, along with the sharer's
        // school.
        Flows.waitFor("my new subscription", () -> findText(list, "李明") != null);
        assertNotNull(findText(list, "北京市人教实验小学"));
    }

    /**
     * The reader core's periodicals, hosted as a screen would host
     * them: the centre filters by year and downloads; my periodicals opens the issue and deletes it.
     */
    @Test
    public void periodicalIsDownloadedAndOpened() {
        assertTrue(Flows.logInOn(Flows.open(LoginActivity.class), "teacher01", "Jx2024teacher").isFinishing());
        joinReaderCore();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dorlavio.core.foxitpep.fragment.PeriodicalFragment periodicals = com.dorlavio.core.foxitpep.fragment.PeriodicalFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, periodicals).commitNow();
        idle();
        androidx.viewpager.widget.ViewPager pager = periodicals.requireView().findViewById(com.dorlavio.core.foxitpep.R.id.view_pager_book);
        // Page 1 is selected first, and the lookup of the child fragments comes after.
        pager.setCurrentItem(1);
        idle();
        RecyclerView centre = null;
        RecyclerView mine = null;
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = null;
        // The child fragments are told apart by class; both use the same RecyclerView id.
        for (Fragment f : periodicals.getChildFragmentManager().getFragments()) {
            if (f instanceof com.dorlavio.core.foxitpep.fragment.PeriodicalCenterFragment) {
                centre = f.requireView().findViewById(com.dorlavio.core.foxitpep.R.id.rv_periodical_center);
            } else if (f instanceof com.dorlavio.core.foxitpep.fragment.MyPeriodicalFragment) {
                mine = f.requireView().findViewById(com.dorlavio.core.foxitpep.R.id.rv_periodical_center);
                refresh = f.requireView().findViewById(com.dorlavio.core.foxitpep.R.id.refreshLayout);
            }
        }
        // Effectively final copies, because the lambdas below cannot capture the reassigned
        // variables centre and mine.
        RecyclerView list = centre;
        Flows.waitFor("the periodical list", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = centre.findViewHolderForAdapterPosition(0);
        assertNotNull(findText(row.itemView, "小学生语文学习"));
        Flows.click(periodicals.requireView(), com.dorlavio.core.foxitpep.R.id.tv_right_btn_pad);
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(findText(years.getContentView(), "全部"));
        // Picking year 2024 in the popup must leave the single issue in the list.
        clickText(years.getContentView(), "2024");
        assertEquals(1, centre.getAdapter().getItemCount());

        row.itemView.findViewById(com.dorlavio.core.foxitpep.R.id.btn_mybook_dimiss).performClick();
        Flows.waitFor("the download", () -> {
            Book b = PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), "2001001");
            // The issue is stored for the current user with status 2 and marked as a periodical.
            return b != null && b.status == 2 && b.isPeriodical;
        });
        assertTrue(new File(PepApp.getAppFilePath() + "pub_cloud/51/2001001.pdf").length() > 0);

        pager.setCurrentItem(0);
        idle();
        // The refresh has to run after the page switch, so the downloaded issue is loaded into my
        // periodicals.
        refresh.autoRefresh();
        RecyclerView shelf = mine;
        Flows.waitFor("my periodicals", () -> shelf.getAdapter().getItemCount() > 1 && shelf.findViewHolderForAdapterPosition(0) != null);
        shelf.findViewHolderForAdapterPosition(0).itemView.findViewById(com.dorlavio.core.foxitpep.R.id.iv_book).performClick();
        idle();
        // The tap on the cover starts the reader with the issue's id as the bookId extra.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the issue was not opened", open);
        assertEquals("2001001", open.getStringExtra("bookId"));

        // deleted with the bookmarks made in it
        com.dorlavio.core.foxitpep.db.model.Mark mark = new com.dorlavio.core.foxitpep.db.model.Mark();
        mark.markId = "m1";
        mark.bookId = "2001001";
        mark.userId = PepApp.getCurrentUserId();
        PepApp.getBookDataBase().getMarkDao().insertMark(mark);
        assertEquals(1, PepApp.getBookDataBase().getMarkDao().getMarks(PepApp.getCurrentUserId(), "2001001").size());
        Flows.click(periodicals.requireView(), com.dorlavio.core.foxitpep.R.id.tv_right_btn_pad);
        Flows.waitFor("delete mode", () -> findText(shelf, "删除") != null);
        clickText(shelf, "删除");
        DialogFragment confirm = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("CommonDialogFragmentPeriodical");
        Flows.click(confirm.requireView(), com.dorlavio.core.foxitpep.R.id.tv_confirm_common);
        // Checked at once without a wait, so the book and its marks must already be gone when the
        // confirm tap returns.
        assertEquals(null, PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), "2001001"));
        assertTrue(PepApp.getBookDataBase().getMarkDao().getMarks(PepApp.getCurrentUserId(), "2001001").isEmpty());
    }

    // ---- steps ----

    /** Logs in on the tablet, taps the home's "我的教材" icon and opens the textbook screen it starts. */
    private static BooksActivity booksScreen(String name, String password) {
        LoginActivity login = Flows.logInOn(Flows.open(LoginActivity.class), name, password);
        assertTrue(login.isFinishing());
        HomeActivity home = Flows.open(Flows.started(HomeActivity.class));
        GridView grid = find(home.findViewById(R.id.home_view_pager), GridView.class);
        // The last icon named "wdjc" wins; -1 remains only when there is none, which the assertion
        // reports.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("wdjc".equals(((HomeIconBean) grid.getAdapter().getItem(i)).getName())) position = i;
        }
        assertTrue("no 我的教材 icon", position >= 0);
        grid.performItemClick(null, position, position);
        idle();
        BooksActivity books = Flows.open(Flows.started(BooksActivity.class));
        // ll_tab2 shows the book centre, which the tests look for first; ll_tab1 is the shelf tab
        // they switch to later.
        Flows.click(books.getWindow().getDecorView(), R.id.ll_tab2);
        return books;
    }

    private static WisdomBookCenterFragment centre(FragmentActivity books) {
        // Returns the first fragment of the type in the screen's manager, and throws if there is
        // none.
        for (Fragment f : books.getSupportFragmentManager().getFragments()) {
            if (f instanceof WisdomBookCenterFragment) return (WisdomBookCenterFragment) f;
        }
        throw new AssertionError("no book centre");
    }

    private static WisdomMyBookFragment myBooks(FragmentActivity books) {
        for (Fragment f : books.getSupportFragmentManager().getFragments()) {
            if (f instanceof WisdomMyBookFragment) return (WisdomMyBookFragment) f;
        }
        throw new AssertionError("no shelf");
    }

    private static RecyclerView.ViewHolder centreRow(WisdomBookCenterFragment centre, String bookId) {
        int position = -1;
        // The last matching index is kept; an id missing from the loaded pages fails the assertion
        // below.
        for (int i = 0; i < centre.getBookList().size(); i++) {
            if (bookId.equals(centre.getBookList().get(i).id)) position = i;
        }
        assertTrue("not in the centre: " + bookId, position >= 0);
        RecyclerView rv = centre.requireView().findViewById(com.dorlavio.core.foxitpep.R.id.rv_view);
        // Scrolling and idling are needed because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row for " + bookId, holder);
        return holder;
    }

    /** Waits until the book is stored as downloaded (status 2) with no download under way. */
    private static Book downloaded(String what, String userId, String bookId) {
        Flows.waitFor(what, () -> {
            Book b = WisdomApp.get().getBookDataBase().getBookDao().getBook(userId, bookId);
            // A book stored at status 2 while the manager still tracks its progress is not treated
            // as done.
            return b != null && b.status == 2 && WisdomBookDownLoadManager.getInstance().getBookProgress(bookId) == null;
        });
        // Read again after the wait, so the caller gets the finished record and not one seen
        // mid-download.
        return WisdomApp.get().getBookDataBase().getBookDao().getBook(userId, bookId);
    }

    private static Section section(String bookId, String id) {
        for (Section s : WisdomApp.get().getBookDataBase().getSectionDao().getSections(bookId)) {
            // Returns null when the section is not stored yet, which the chapter wait treats as
            // not done.
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    private static void activate(Activity detail, String code) {
        Flows.click(detail.getWindow().getDecorView(), com.dorlavio.core.foxitpep.R.id.item_mybook_download);
        // The tap on the download button opens the code dialog, which has to be the latest dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.dorlavio.core.foxitpep.R.id.et_code)).setText(code);
        dialog.findViewById(com.dorlavio.core.foxitpep.R.id.btn_commit).performClick();
        idle();
    }

    private static DialogFragment shareDialog(ShareBookActivity share) {
        RecyclerView grid = share.findViewById(R.id.rv_view);
        // Waits until the share grid has a row, then taps the first one's button to open the
        // dialog.
        Flows.waitFor("the shared book", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.btn_mybook_dimiss).performClick();
        idle();
        Fragment f = null;
        for (Fragment each : share.getSupportFragmentManager().getFragments()) {
            // Keeps the last BookShareDialogFragment in the manager's list, so a repeat call finds
            // a dialog even when an earlier one is still there.
            if (each instanceof com.dorlavio.szjc.fragment.BookShareDialogFragment) f = each;
        }
        assertNotNull("no share dialog", f);
        return (DialogFragment) f;
    }

    private static List<String> shelfNames(RecyclerView shelf) {
        List<String> names = new ArrayList<>();
        // Only children attached to the RecyclerView are read, so rows scrolled out of view are
        // not listed.
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView name = shelf.getChildAt(i).findViewById(com.dorlavio.core.foxitpep.R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View shelfCell(RecyclerView shelf, String name) {
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView t = shelf.getChildAt(i).findViewById(com.dorlavio.core.foxitpep.R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) return shelf.getChildAt(i);
        }
        // The message lists the shelf's current names so that a failure shows what was there.
        throw new AssertionError("not on the shelf: " + name + " " + shelfNames(shelf));
    }

    private static String shelfOnServer(String userId) {
        // Posted with no cookie; the checked exceptions are wrapped so that the helper can be used
        // inside a wait lambda.
        try (Response r = Flows.post("/jxw-web/tbuser/downloadedTextbook.json",
                new FormBody.Builder().add("userId", userId).add("delete_state", "1").build(), null)) {
            return r.body().string();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first, root included; returns the first view of the class, or null if there is
        // none.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // Needs an exact text match and a view that is shown, so hidden copies of the text are
        // skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest ancestor that takes taps. */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
