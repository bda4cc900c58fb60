/*
 * Shows a left-anchored dialog with two tabs, each listing shared textbooks from the same network
 * request with a different "rangeType" value, and lets the user subscribe to or unsubscribe from
 * each entry. The dialog reads "bookId" from its own arguments and builds both page fragments in
 * initData, then a ViewPager shows them through a two-page adapter. Each page fragment fetches its
 * list once in initData and attaches a RecyclerView adapter only after a non-null response body
 * arrives. The tab headers in initView and the page-change listener both keep the two underline
 * views, line1 and line2, in step with the visible page. A subscription toggle updates the shared
 * entry in place, redraws the list and posts a SubUpdateAction on the default EventBus.
 */
package com.dorlavio.szjc.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseDialogFragment
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.ShareTextBookModel
import com.dorlavio.szjc.model.event.SubUpdateAction
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dialog host for the two tab pages; the back row closes it toward the same side that
 * getAnimateStart reports.
 */
class SubPageDialogFragment : PEPBaseDialogFragment() {


    /**
     * Both page fragments are created up front in initData and handed to the pager adapter, which
     * returns these same instances.
     */
    private lateinit var schoolSubFragment: SchoolSubFragment
    private lateinit var schoolSubFragment2: SchoolSubFragment
    private lateinit var subPageDialogFragmentAdapter: SubPageDialogFragmentAdapter
    /**
     * Gives both pages the same book id and differs them only by rangeType, so the two tabs are
     * two filtered views of one endpoint. The "bookId" argument must be a String or absent, or the
     * casts below throw.
     */
    override fun initData() {
        var bookId: Any? = arguments?.get("bookId")
        var rangeType: Any? =arguments?.get("rangeType")
        schoolSubFragment= SchoolSubFragment()
        schoolSubFragment2 = SchoolSubFragment()
        val bundle = Bundle()
        bundle.putString("bookId",bookId as String?)
        // The first tab, page 0, asks for rangeType "4"; the second, page 1, sends an empty
        // string.
        bundle.putString("rangeType","4")
        schoolSubFragment.arguments=bundle
        val bundle1 = Bundle()
        bundle1.putString("bookId",bookId as String?)
        bundle1.putString("rangeType","")
        schoolSubFragment2.arguments=bundle1

        // Behavior 0 is the FragmentPagerAdapter mode that keeps the legacy user-visible-hint
        // calls rather than limiting lifecycle to RESUMED for the current page.
        subPageDialogFragmentAdapter = SubPageDialogFragmentAdapter(childFragmentManager,0)
        contentView.findViewById<ViewPager>(R.id.vp_view).adapter=subPageDialogFragmentAdapter
        contentView.findViewById<ViewPager>(R.id.vp_view).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Position 0 shows line1 and hides line2; any other position does the reverse.
            // INVISIBLE keeps the hidden line's space, so the tab row does not shift.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.line2).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<View>(R.id.line1).visibility = View.INVISIBLE
                    requireView().findViewById<View>(R.id.line2).visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Same gravity that the back button passes to close, so the dialog leaves toward the side it
     * opens from.
     */
    override fun getAnimateStart(): Int {
       return Gravity.LEFT
    }
    /**
     * Fixed two-page adapter whose getItem hands out the prebuilt fragments, so each page keeps
     * its own fetched list.
     */
    inner class SubPageDialogFragmentAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return schoolSubFragment
            } else {
                return schoolSubFragment2
            }
        }

        override fun getCount(): Int {
            return 2
        }

    }

    /**
     * One tab page; it needs String "bookId" and "rangeType" arguments and a logged-in user before
     * initData runs.
     */
    class SchoolSubFragment : PEPBaseFragment() {
        /**
         * Stays null until a response with a body arrives; the adapter reads it with !!, which
         * holds because the adapter is attached only after this is set.
         */
        var shareTextBookModel: ShareTextBookModel? = null
        override fun initData() {
            netShareTextBook()
        }

        /**
         * Sends userId, textbookId and rangeType as a parameter map and installs a fresh layout
         * manager and adapter on each successful response.
         */
        private fun netShareTextBook() {
            // Hard casts: a missing or non-String argument throws here, which is why the host
            // dialog always puts both keys.
            val bookId = arguments?.get("bookId") as String
            val rangeType = arguments?.get("rangeType") as String
           val map = HashMap<String, Any>()
           // The login model and its user_id must be present, or the !! asserts throw before the
           // request is sent.
           val loginModel = WisdomApp.get().loginModel!!
            map["userId"] = loginModel.user_id!!
            map["textbookId"] = bookId
            map["rangeType"] = rangeType
           PEPHttpManager.getInstance().getService(WisdomService::class.java).getShareTextBook(map).enqueue(object :
               Callback<ShareTextBookModel?> {
               override fun onResponse(call: Call<ShareTextBookModel?>, response: Response<ShareTextBookModel?>) {
                   // A missing body leaves the RecyclerView without an adapter, so the page shows
                   // no rows.
                   if (response.body() == null) return
                   shareTextBookModel = response.body()
                   val schoolSubAdapter = SchoolSubAdapter()
                   // One span with VERTICAL orientation, which lays out as a plain vertical
                   // list.
                   val staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                   requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = staggeredGridLayoutManager
                   requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = schoolSubAdapter
               }
               override fun onFailure(call: Call<ShareTextBookModel?>, t: Throwable) {

               }
           })
        }

        override fun getLayoutId(): Int {
            return R.layout.fragment_school_sub
        }

        override fun initView() {

        }

        /**
         * Binds rows from shareTextBookModel's result list and mutates those same entries when a
         * subscription call succeeds.
         */
        inner class SchoolSubAdapter : RecyclerView.Adapter<SchoolSubAdapter.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val inflate = View.inflate(activity, R.layout.item_school_sub, null)
                return ViewHolder(inflate)
            }

            /**
             * Row count equals the size of the result list; an empty list yields an empty page.
             */
            override fun getItemCount(): Int {
                return shareTextBookModel!!._APP_RESULT_LIST.size
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val bean = shareTextBookModel!!._APP_RESULT_LIST[position]
                val itemView = holder.itemView;
                itemView.findViewById<TextView>(R.id.tv_name).text = bean.user_name
                itemView.findViewById<TextView>(R.id.tv_company).text = bean.org_name
                // The count is shown as a number followed by a fixed suffix, e.g. sub_count 5
                // shows "5人订阅".
                itemView.findViewById<TextView>(R.id.tv_sub_count).text = bean.sub_count.toString() + "人订阅"
                // is_sub 0 means not subscribed and shows the subscribe label with the add icon;
                // any other value shows the cancel label with the delete icon.
                if (bean.is_sub == 0) {
                    itemView.findViewById<TextView>(R.id.tv_sub).text = "我要订阅"
                    itemView.findViewById<ImageView>(R.id.iv_sub).setImageResource(R.drawable.ic_sub_add)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_sub).text = "取消订阅"
                    itemView.findViewById<ImageView>(R.id.iv_sub).setImageResource(R.drawable.ic_sub_delete)
                }
                // Toggles the subscription of the clicked entry
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        // Decides on the entry's current is_sub at click time, so after a toggle
                        // succeeds the next click sends the opposite request.
                        if (bean.is_sub == 0) {
                            val paramMap = HashMap<String, Any>()
                            val loginModel = WisdomApp.get().loginModel
                            paramMap["userId"] = loginModel!!.user_id!!
                            paramMap["id"] = bean.id
                            PEPHttpManager.getInstance().getService(WisdomService::class.java)
                                .subscribeShareTextbook(paramMap)
                                .enqueue(object : Callback<ResponseBody?> {
                                    override fun onResponse(
                                        call: Call<ResponseBody?>,
                                        response: Response<ResponseBody?>
                                    ) {
                                        // Only HTTP success matters here; the body is not read,
                                        // and a failed call changes nothing on screen.
                                        if (!response.isSuccessful) return
                                        ToastPEP.show("订阅成功")
                                        // Example: is_sub 0 and sub_count 5 become is_sub 1 and
                                        // sub_count 6, and the rebind below shows the cancel label
                                        // and "6人订阅".
                                        bean.is_sub=1
                                        bean.sub_count = bean.sub_count + 1
                                        // Rebinds every row, which redraws the label, icon and
                                        // count from the mutated entry and reattaches click
                                        // listeners.
                                        this@SchoolSubAdapter.notifyDataSetChanged()
                                        // Tells other subscribers to subscription changes to
                                        // refresh; the action carries an empty string.
                                        EventBus.getDefault().post(SubUpdateAction(""))
                                    }

                                    override fun onFailure(
                                        call: Call<ResponseBody?>,
                                        t: Throwable
                                    ) {
                                    }
                                })
                        } else {
                            val paramMap = HashMap<String, Any>()
                            val loginModel = WisdomApp.get().loginModel
                            paramMap["userId"] = loginModel!!.user_id!!
                            paramMap["id"] = bean.id
                            PEPHttpManager.getInstance().getService(WisdomService::class.java)
                                .cancelShareTextbook(paramMap)
                                .enqueue(object : Callback<ResponseBody?> {
                                    override fun onResponse(
                                        call: Call<ResponseBody?>,
                                        response: Response<ResponseBody?>
                                    ) {
                                        // Mirror of the subscribe branch: on success, is_sub goes
                                        // to 0 and sub_count drops by one, e.g. 6 becomes 5.
                                        if (!response.isSuccessful) return
                                        ToastPEP.show("取消订阅成功")
                                        bean.is_sub=0
                                        bean.sub_count = bean.sub_count -1
                                        this@SchoolSubAdapter.notifyDataSetChanged()
                                        EventBus.getDefault().post(SubUpdateAction(""))
                                    }

                                    override fun onFailure(
                                        call: Call<ResponseBody?>,
                                        t: Throwable
                                    ) {
                                    }
                                })
                        }
                    }
                })
            }

            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        }
    }

    override fun getLayoutId(): Int {
      return  R.layout.fragment_sub_page
    }

    /**
     * Wires the back row and the two tab headers. Each tab sets the underline directly as well as
     * the page, because reselecting the page that is already current fires no onPageSelected.
     */
    override fun initView() {
        contentView.findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            close(Gravity.LEFT)
        }
        // Tab header for page 0, the rangeType "4" list.
        contentView.findViewById<LinearLayout>(R.id.ll_school).setOnClickListener {
            contentView.findViewById<ViewPager>(R.id.vp_view).currentItem = 0
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line2).visibility = View.INVISIBLE
        }
        // Tab header for page 1, the empty rangeType list.
        contentView.findViewById<LinearLayout>(R.id.ll_user).setOnClickListener {
            contentView.findViewById<ViewPager>(R.id.vp_view).currentItem = 1
            requireView().findViewById<View>(R.id.line1).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.line2).visibility = View.VISIBLE
        }
    }

}
