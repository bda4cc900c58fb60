/*
 * Book reading screen built on PEPBookActivity that plugs in this app's database, current user,
 * download manager and its own dialogs for the section list, subscriptions and section download
 * status. The companion invoke builds and starts the launch intent. initData sets the bottom
 * resource bar's visibility after the base setup has run. onStop reports reading time through
 * insertRecordBook, which sends it to DataStatisticsUtils and UmsAgent.
 */
package com.dorlavio.szjc.sdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dorlavio.core.foxitpep.activity.PEPBookActivity
import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Mark
import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.fragment.MarkSectionListDialogFragment
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.MySubscribeFragment
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager
import com.dorlavio.szjc.sdk.fragment.WisdomBookSectionsDownloadStatusFragment
import com.dorlavio.szjc.sdk.fragment.WisdomMarkSectionListDialogFragment
import com.dorlavio.szjc.sdk.fragment.WisdomMyResourceAndSubscribeDialogFragment
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils
import com.velvalix.frame.bigdata.ums.UmsAgent

/***
 课本阅读页面。

 平板显示底部资源栏，非平板隐藏；<br/>
 智学平台的学生只显示返回键，并隐藏底部资源栏。<br/>
 */
class WisdomBookActivity : PEPBookActivity() {

    companion object {
        /**
         * Lets callers write WisdomBookActivity(context, bookId, chapterId) to open a book,
         * optionally at a chapter.
         */
        operator fun invoke(context: Context, bookId: String, chapterId: String) {
            val intent = Intent(context, WisdomBookActivity::class.java)
            intent.putExtra("bookId", bookId)
            // An empty chapterId adds no extra at all, so the intent carries only bookId.
            if (chapterId != "") {
                intent.putExtra("chapterId", chapterId)
            }
            context.startActivity(intent)
        }
    }

    var object_id: String? = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_wisdom_book
    }

    override fun getBookDataBase(): BookDataBase {
        // The !! throws a NullPointerException if the app's book database has not been set up
        // before this screen asks for it.
        return WisdomApp.get().bookDataBase!!
    }

    override fun getCurrentUserId(): String? {
        // Null when no login model is present, so the base class sees no user.
        return WisdomApp.get().loginModel?.user_id
    }

    /**
     * Shows the section and bookmark list dialog for the current book and reports the open event
     * with the book id.
     */
    override fun openSectionListDialogFragment() {
        val arguments = Bundle()
        val markSectionListDialogFragment = WisdomMarkSectionListDialogFragment()
        arguments.putString("bookId", bookId)
        markSectionListDialogFragment.arguments = arguments
        markSectionListDialogFragment.show(supportFragmentManager, "WisdomMarkSectionListDialogFragment")
        // The listener is attached after show(), so it must be in place before the user taps an
        // item; each tap moves viewPepFoxit to that section or bookmark.
        markSectionListDialogFragment.setOnMarkSectionItemClickListener(object : MarkSectionListDialogFragment.OnMarkSectionItemClickListener {
            override fun onSectionItem(section: Section) {
                viewPepFoxit.gotoBookPageSection(book, section)
                UmsAgent.onEvent("jx200054", section.id)
            }

            override fun onMarkItem(mark: Mark) {
                viewPepFoxit.gotoBookPageMark(book, mark)
            }

        })
        UmsAgent.onEvent("jx200053", bookId)
    }

    override fun openMySubscribeFragment() {
        val mySubscribeFragment = MySubscribeFragment()
        val arguments = Bundle()
        arguments.putString("bookId", bookId)
        arguments.putString("subId", "")
        mySubscribeFragment.arguments = arguments

        // The dialog gets the reader view and current page, and embeds the subscription fragment
        // built above.
        val myResourceAndSubscribeDialogFragment = WisdomMyResourceAndSubscribeDialogFragment(viewPepFoxit, bookId, viewPepFoxit.currentPage, mySubscribeFragment)
        myResourceAndSubscribeDialogFragment.show(supportFragmentManager, "MyResourceAndSubscribeDialogFragment")
        // When a subscription is opened from the embedded fragment, the surrounding dialog is
        // closed so it does not stay over the opened content.
        mySubscribeFragment.setOnSubListener(object : MySubscribeFragment.OnSubListener {
            override fun onClose() {}
            override fun onOpen() {
                myResourceAndSubscribeDialogFragment.close()
            }
        })
        UmsAgent.onEvent("jx200070", bookId)
    }

    override fun getDownManagerInstance(): BookDownLoadManager {
        return WisdomBookDownLoadManager.getInstance()
    }

    override fun openBookHtmlPlayerActivity(path: String?, url: String?, resId: String) {
        WisdomBookHtmlPlayerActivity.invoke(mContext, if (TextUtils.isEmpty(path)) url else path, resId)
    }

    override fun openBookSectionsDownloadStatusFragment() {
        val bookSectionsDownloadStatusFragment = WisdomBookSectionsDownloadStatusFragment()
        val arguments = Bundle()
        arguments.putString("bookId", bookId)
        bookSectionsDownloadStatusFragment.arguments = arguments
        bookSectionsDownloadStatusFragment.show(supportFragmentManager, "BookSectionsDownloadStatusFragment")
    }


    /**
     * Runs on every stop, not only when finishing, so each time the screen goes to the background
     * the elapsed time is reported again.
     */
    override fun onStop() {
        super.onStop()
        //退出时上报阅读时长
        insertRecordBook()
    }

    override fun initData() {
        super.initData()
        // Phones hide the bottom resource bar and tablets show it.
        if (!ScreenUtils.isTabletDevice(applicationContext)) {
            viewBookBottom.setBottomResVisibility(false)
        } else {
            viewBookBottom.setBottomResVisibility(true)
        }
        DataStatisticsUtils.sendAction("jx200125", "打开教材", bookId, "")

        // Must run after the tablet check: for students on the platform this hides the bar even on
        // a tablet and leaves only the back button in the title.
        if (WisdomApp.get().isZhpt && WisdomApp.get().isStudent) {
            viewBookTitle.onlyShowBack()
            viewBookBottom.setBottomResVisibility(false)
        }
    }

    override fun onBackPressed() {
        // Back ends the screen with its exit transition instead of the default back handling.
        finishAfterTransition()
    }

    override fun insertRecordBook() {
        // Whole seconds since startTime, truncated by integer division; for example, 125,400 ms
        // gives 125.
        val countTime: Long = (System.currentTimeMillis() - startTime) / 1000
        // With a chapter set, the time is reported against CommentUtils.bookActivityId; otherwise
        // it is reported as plain book reading time.
        if (chapterId != null) {
            DataStatisticsUtils.readingTimeActivity(CommentUtils.bookActivityId, bookId, countTime)
        } else {
            DataStatisticsUtils.readingTime(bookId, countTime)
        }
        // The duration is also sent to UmsAgent as a string, for example "125".
        UmsAgent.onRetEvent("jx600002", book.bookId, "", countTime.toString())
    }

}
