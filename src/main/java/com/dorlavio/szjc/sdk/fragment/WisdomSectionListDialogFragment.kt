/*
 * Shows a book's chapters in a dialog so the user can pick some to download. setStaticData fetches
 * the chapter list and per-chapter zip sizes on a background thread and merges status saved in the
 * local section table. It then posts to the UI thread to install an adapter whose click callback
 * keeps the selected count and size label current. confrom passes the adapter's sections to the
 * download manager and closes the dialog.
 */
package com.dorlavio.szjc.sdk.fragment

import android.text.Html
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorlavio.core.foxitpep.adapter.SectionListDialogAdapter
import com.dorlavio.core.foxitpep.db.model.Section
import com.dorlavio.core.foxitpep.fragment.SectionListDialogFragment
import com.dorlavio.core.foxitpep.api.ApiRoute
import com.dorlavio.core.foxitpep.api.ApiService
import com.dorlavio.core.foxitpep.util.DataUtils
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libcommon.ThreadTool
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager

import java.io.IOException
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

class WisdomSectionListDialogFragment : SectionListDialogFragment() {
    /**
     * Runs on a pool thread with blocking execute() calls; only the final view updates are posted
     * back with runOnUiThread.
     */
    override fun setStaticData() {
        ThreadTool.executorServiceFixed.execute(Runnable {
            try {
                // An empty response body makes requireNonNull throw NullPointerException, which
                // the IOException handler below does not catch.
                val bookDetailModel =
                     Objects.requireNonNull(
                         PEPHttpManager.getInstance().getService(
                                WisdomService::class.java
                            ).getBookDetail(bookId).execute().body()
                    )
                val sections = bookDetailModel!!.chapterList
                // The cast throws ClassCastException if the chapter list is not an ArrayList; its
                // Section objects are then updated in place.
                val sList = sections as ArrayList<Section>
                val bookDataBase = WisdomApp.get().bookDataBase!!
                // Sections saved locally for this book; their download status is carried onto the
                // fetched chapters below.
                val storedSections = bookDataBase.sectionDao.getSections(bookId)
                val chapSizeUrl = UserDevManager.getUserDev1000(
                    ApiRoute.getChapSize(
                        bookId
                    )
                )
                val filesSizeBean = PEPHttpManager.getInstance().getService(
                    ApiService::class.java
                ).getChapSize(chapSizeUrl).execute()
                // Maps section id to size from the response; it stays empty when the body is null,
                // blank or not valid JSON, and every chapter then gets zipSize 0.
                val resultMap = HashMap<String, Long>()
                if (filesSizeBean.body() != null && !TextUtils.isEmpty(
                        filesSizeBean.body().toString()
                    )
                ) {
                    try {
                        // Expected shape: a fileSize array of one-entry objects, e.g.
                        // {"fileSize":[{"a":1024},{"b":2048}]} gives a→1024 and b→2048.
                        val sizeJson = JSONObject(filesSizeBean.body().toString())
                        val jsonArray = sizeJson.optJSONArray("fileSize")
                        if (jsonArray != null && jsonArray.length() > 0) {
                            val len = jsonArray.length()
                            for (k in 0 until len) {
                                val sizeEntry = jsonArray.optJSONObject(k)
                                val it = sizeEntry.keys()
                                // Only the first key of each entry is read; any further keys in
                                // that object are ignored.
                                if (it.hasNext()) {
                                    val key = it.next()
                                    val value = sizeEntry.getLong(key)
                                    resultMap[key] = value
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val bookDataBase1 = WisdomApp.get().bookDataBase!!
                // Sizes and statuses are merged only when the current user has this book stored;
                // otherwise chapters are shown as fetched.
                if (bookDataBase1.bookDao
                        .getBook(WisdomApp.get().loginModel!!.user_id, bookId) != null
                ) {
                    for (section in sList) {
                        val zipSize = resultMap[section.id]
                        section.zipSize = zipSize ?: 0L
                    }
                    if (storedSections != null && storedSections.size > 0) {
                        for (i in sList.indices) {
                            for (j in storedSections.indices) {
                                // Copies status 2 from a stored section onto the fetched chapter
                                // with the same id.
                                if (storedSections[j].id == sList[i].id && storedSections[j].status == 2) {
                                    sList[i].status = 2
                                }
                            }
                        }
                    }
                    // Copies every stored status onto chapters with the same id, so matched
                    // chapters end with the stored status whatever the pass above set.
                    for (section in storedSections) {
                        for (chapter in sList) {
                            if (section.id == chapter.id) {
                                chapter.status = section.status
                            }
                        }
                    }
                }
                if (getActivity() != null) {
                    // Sorted on the worker thread and kept in sectionToSort, which both the
                    // adapter and the click callback read.
                    sectionToSort = DataUtils.sectionToSort(sList)
                    getActivity()!!.runOnUiThread {
                        loadingView.setLoadingType(3)
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        sectionListDialogAdapter =
                            SectionListDialogAdapter(sectionToSort, activity)
                        recyclerView.adapter = sectionListDialogAdapter
                        // Recounts from scratch on each click, walking every sorted section,
                        // counting the selected ones and summing their resSize as bytes.
                        sectionListDialogAdapter.setOnSectionClick {
                            var selectNum = 0
                            var selectSize: Long = 0
                            if (sectionToSort != null && sectionToSort.size > 0) {
                                for (j in sectionToSort.indices) {
                                    if (sectionToSort[j].isSelect) {
                                        selectNum++
                                        selectSize += sectionToSort[j].resSize.toLong()
                                    }
                                }
                            }
                            val text =
                                "已选<font color='#333333'> selectedNum </font>个资源,总计<font color='#333333'> selectedSize </font>MB"
                                    .replace("selectedNum", "" + selectNum)
                            val sizePlaceholder = "selectedSize"
                            // Bytes to megabytes with two decimals, e.g. 3145728 / 1024 / 1024
                            // gives 3.00; format uses the default locale.
                            val sizeText =
                                String.format("%.2f", selectSize / 1024.0 / 1024.0)
                            val html =
                                text.replace(sizePlaceholder, sizeText)
                            // fromHtml renders the font tags so the count and size appear in the
                            // given colour.
                            tvSelectSize.text = Html.fromHtml(html)
                        }
                    }
                }
            } catch (e: IOException) {
                // On network failure the list is never built; loading type 2 is set on the UI
                // thread if the fragment is still attached.
                e.printStackTrace()
                getActivity()?.runOnUiThread {
                    loadingView.setLoadingType(2)
                }
            }
        })
    }

    override fun confrom() {
        // Without a connection the dialog stays open after the toast; when activity is null the
        // check is skipped.
        if (activity != null && !NetworkUtils.isConnected(activity)) {
            ToastPEP.show("当前网络未连接，请检查网络")
            return
        }
        // Queues sections and notifies the listener only when the adapter has any; every path past
        // the network check closes the dialog.
        if (sectionListDialogAdapter != null) {
            val sections = sectionListDialogAdapter.sections
            if (sections.size > 0) {
                ToastPEP.show("加入下载队列")
                WisdomBookDownLoadManager.getInstance().downLoadBookSection(bookId, sections)
                onSectionListDownClick?.onClick()
            }
        }
        close()
    }
}
