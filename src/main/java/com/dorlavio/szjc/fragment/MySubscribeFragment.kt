/*
 * Shows the subscriptions recorded for one textbook and lets the user open or close one. initView
 * reads bookId and subId from the fragment arguments. initData registers with EventBus and sends
 * the first request, and every SubUpdateAction event sends it again. Each response replaces
 * subscribeModel, which the inner adapter reads directly when it counts and binds rows. A row
 * click notifies onSubListener and, for any row other than subId, starts SubBookActivity.
 */
package com.dorlavio.szjc.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.SubBookActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.SubscribeModel
import com.dorlavio.szjc.model.event.SubUpdateAction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MySubscribeFragment : PEPBaseFragment() {

    /**
     * When this is null, row clicks notify no one, but SubBookActivity is still started for rows
     * other than subId.
     */
    @JvmField var onSubListener: OnSubListener? = null
    fun setOnSubListener(listener: OnSubListener?) { onSubListener = listener }
    /**
     * The adapter reads this field and keeps no copy of its own, so the list it shows changes
     * whenever a new response is stored here.
     */
    var subscribeModel: SubscribeModel? = null
    private var tv: TextView? = null

    /**
     * Both stay empty until initView runs. subId picks out the row that is treated as currently
     * open.
     */
    var bookId = ""
    var subId = ""

    override fun initView() {
        // Both keys must be in the arguments as Strings, or the cast throws.
        bookId = arguments?.get("bookId") as String

        subId = arguments?.getString("subId") as String

        // The dialog gets the same bookId under the same key. Showing it through
        // childFragmentManager ties it to this fragment.
        view!!.findViewById<TextView>(R.id.tv_sub).setOnClickListener {
            val dialog = SubPageDialogFragment()
            val bundle = Bundle()
            bundle.putString("bookId", bookId.toString())
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "SubPageDialogFragment")
        }
    }

    /**
     * Sends the request asynchronously. Retrofit on Android runs the callback on the main thread,
     * so the views can be changed directly inside it.
     */
    private fun netMySubscribeTextbook() {
        val bookId = arguments?.get("bookId") as String

        // A user must be logged in, because loginModel is force-unwrapped here.
        val params = hashMapOf<String, Any>("userId" to WisdomApp.get().loginModel!!.user_id, "textbookId" to bookId, "_APP_P_NO" to "1")


        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getMySubscribeTextbook(params)
            .enqueue(object : Callback<SubscribeModel> {
                override fun onResponse(call: Call<SubscribeModel>, response: Response<SubscribeModel>) {

                    // The fragment's view may already be gone when the response arrives
                    if (view?.findViewById<RecyclerView>(R.id.rv_view) == null) {
                        return
                    }

                    subscribeModel = response.body()

                    // A null body and an empty list lead to the same result: the list is hidden
                    // and tv_empty is shown.
                    if (subscribeModel?._APP_RESULT_LIST == null || subscribeModel?._APP_RESULT_LIST!!.size == 0) {
                        view!!.findViewById<RecyclerView>(R.id.rv_view).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.tv_empty).visibility = View.GONE

                        // A new adapter and layout manager are built on every non-empty response,
                        // so each SubUpdateAction rebuilds the list from scratch. A span count of
                        // 1 gives a single vertical column.
                        val mySubscribeAdapter = MySubscribeAdapter()
                        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        view!!.findViewById<RecyclerView>(R.id.rv_view).layoutManager = layoutManager
                        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = mySubscribeAdapter
                        mySubscribeAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<SubscribeModel>, t: Throwable) {

                }
            })
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Runs on the main thread whatever thread posted the event, and simply fetches the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubUpdateActionEvent(event: SubUpdateAction) {
        netMySubscribeTextbook()
    }

    override fun initData() {
        // EventBus throws if an object is registered twice, so this check lets initData run more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        netMySubscribeTextbook()
    }

    inner class MySubscribeAdapter : RecyclerView.Adapter<MySubscribeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySubscribeAdapter.ViewHolder {
            val view = View.inflate(activity, R.layout.item_my_sub, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return subscribeModel!!._APP_RESULT_LIST.size
        }

        override fun onBindViewHolder(holder: MySubscribeAdapter.ViewHolder, position: Int) {
            val bean = subscribeModel!!._APP_RESULT_LIST[position]

            holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.user_name
            holder.itemView.findViewById<TextView>(R.id.tv_company).text = bean.org_name
            holder.itemView.findViewById<TextView>(R.id.tv_sub_count).text = bean.s_create_time


            // The row whose id equals subId gets the first label and every other row gets the
            // second.
            if (bean.id.equals(subId)) {
                holder.itemView.findViewById<TextView>(R.id.tv_sub).text = "关闭"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_sub).text = "查看"
            }

            holder.itemView.findViewById<LinearLayout>(R.id.ll_sub).setOnClickListener {
                if (bean.id.equals(subId)) {
                    if (onSubListener != null) {
                        onSubListener!!.onClose()
                    }
                } else {
                    // For any other row, onClose is called before onOpen, and then the activity
                    // opens with bookId and the row's user_id and id.
                    if (onSubListener != null) {
                        onSubListener!!.onClose()
                        onSubListener!!.onOpen()
                    }
                    activity?.let { it1 ->
                        SubBookActivity.invoke(it1, bookId, bean.user_id, bean.id)
                    }
                }

            }


        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration done in initData.
        EventBus.getDefault().unregister(this)
    }

    interface OnSubListener {
        fun onClose()
        fun onOpen()
    }

    /**
     * This layout must contain rv_view, tv_empty and tv_sub, because the code above looks up each
     * of them.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_sub
    }


}
