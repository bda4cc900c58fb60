/*
 * Lets the user share a textbook to groups, the school or the platform, or withdraw an existing
 * share, inside a dialog built from dialog_share_resource. initData wires each option row to four
 * flags (isGroup, isSchool, isplatform, isDismiss), and setShareButton copies three of them into
 * their checkboxes. Group choices live as isSelect on the tbList beans of one ResourceMyGroupModel
 * that the fragment and the nested adapter share, and the adapter reports row taps back through
 * OnResourceGroupListener. On open, a request loads the user's groups and the book's current range
 * and preselects them. Confirm shows a summary panel, btn_share posts the choice, and btn_dismiss
 * goes back to the options.
 */
package com.dorlavio.szjc.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseDialogFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.ResourceMyGroupModel
import com.dorlavio.szjc.views.HeightGridView

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookShareDialogFragment : PEPBaseDialogFragment() {
    /**
     * School and group may both be true at once; isplatform excludes both, and isDismiss excludes
     * all three.
     */
    var isSchool = false
    var isGroup = false
    var isDismiss = false
    var isplatform = false
    var resourceGroupAdapter: ResourceGroupAdapter? = null
    /**
     * The adapter holds this same instance, so replacing tbList here and calling
     * notifyDataSetChanged is enough for the grid to show the new list.
     */
    var resourceMyGroupModel = ResourceMyGroupModel()
    override fun getLayoutId(): Int {
        return R.layout.dialog_share_resource
    }

    override fun initView() {}
    override fun getAnimateStart(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        // A missing or non-String bookId makes this cast throw, so callers must put it in the
        // arguments.
        val bookId = arguments?.get("bookId") as String
        contentView.findViewById<Button>(R.id.cancel_btn).setOnClickListener { close(Gravity.BOTTOM) }
        val gridView = findViewById(R.id.gv_view) as HeightGridView
        resourceGroupAdapter = ResourceGroupAdapter(activity, resourceMyGroupModel)
        // Recomputes isGroup from the beans after a row tap; deselecting the last selected group
        // turns group sharing off.
        resourceGroupAdapter!!.onResourceGroupListener = object : ResourceGroupAdapter.OnResourceGroupListener {
            override fun onChange() {
                isGroup=false
                for (bean in resourceMyGroupModel.tbList) {
                    if (bean.isSelect) {
                        isGroup=true
                    }
                }
                // Any selected group turns platform off, but school is left as it is.
                if (isGroup) isplatform = false
                setShareButton()
                // Every change to the sharing choice clears a pending withdraw.
                isDismiss = false
                contentView.findViewById<CheckBox>(R.id.cb_dismiss).isChecked = isDismiss
            }
        }
        // The group row selects or clears every group together, following the new isGroup.
        contentView.findViewById<LinearLayout>(R.id.ll_group_share).setOnClickListener {
            isGroup = !isGroup
            isplatform = false
            for (bean in resourceMyGroupModel.tbList) {
                bean.isSelect = isGroup
            }
           setShareButton()
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView.findViewById<CheckBox>(R.id.cb_dismiss).isChecked = isDismiss
        }
        // School toggles alone and keeps the group selection, so both can be sent together.
        contentView.findViewById<LinearLayout>(R.id.ll_school_share).setOnClickListener {
            isSchool = !isSchool
            isplatform = false
            setShareButton()
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView.findViewById<CheckBox>(R.id.cb_dismiss).isChecked = isDismiss
        }
        // Platform clears school, group and every bean, so turning it off leaves nothing selected.
        contentView.findViewById<LinearLayout>(R.id.ll_platform_share).setOnClickListener {
            isplatform = !isplatform
            isSchool= false
            isGroup= false
            setShareButton()
            for (bean in resourceMyGroupModel.tbList) {
                bean.isSelect = isGroup
            }
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView.findViewById<CheckBox>(R.id.cb_dismiss).isChecked = isDismiss

        }
        // Withdraw clears every share option and bean; cb_dismiss is made unclickable so only this
        // row can toggle it.
        contentView.findViewById<LinearLayout>(R.id.ll_dismiss).setOnClickListener {
            isGroup = false
            isSchool = false
            isplatform = false
            contentView.findViewById<CheckBox>(R.id.cb_group).isChecked = isGroup
            contentView.findViewById<CheckBox>(R.id.cb_school).isChecked = isSchool
            contentView.findViewById<CheckBox>(R.id.cb_platform).isChecked = isplatform
            for (bean in resourceMyGroupModel.tbList) {
                bean.isSelect = false
            }
            isDismiss = !isDismiss
            contentView.findViewById<CheckBox>(R.id.cb_dismiss).isChecked = isDismiss
            contentView.findViewById<CheckBox>(R.id.cb_dismiss).isClickable=false
            resourceGroupAdapter!!.notifyDataSetChanged()

        }
        contentView.findViewById<Button>(R.id.confirm_btn).setOnClickListener {

            // At least one of the four flags must be set before the summary panel is shown.
            if (!isSchool && !isGroup && !isDismiss&&!isplatform) {
                ToastPEP.show("请选择分享平台")
                return@setOnClickListener
            }
            val bookDataBase = WisdomApp.get().bookDataBase
            val book = bookDataBase!!.getBookDao().getBook(bookId)
            contentView.findViewById<LinearLayout>(R.id.ll_select_content).visibility =
                View.GONE
            contentView.findViewById<LinearLayout>(R.id.ll_share_content).visibility =
                View.VISIBLE
            var text = ""
            // Each later line overrides the earlier ones, so the text priority is withdraw, then
            // group, then platform, then school; school plus group shows the group text.
            text = if (isSchool) "你的课本" + book.name + "将分享至[校内]" else "你的课本"
            text = if (isplatform) "你的课本" + book.name + "将分享至[平台]" else text
            text = if (isGroup) "你的课本" + book.name + "将分享至[群组]" else text
            text = if (isDismiss) "你的课本" + book.name + "将取消分享" else text
            contentView.findViewById<TextView>(R.id.tv_share_title).text = text
        }

        contentView.findViewById<Button>(R.id.btn_share).setOnClickListener {
            // rangeType: 2 platform, 3 groups, 4 school
            var rangeType = if (isSchool) 4 else 0
            rangeType = if (isplatform) 2 else rangeType

            var groupIds = ""
            if (isGroup) {
                var joinToList = ArrayList<String>()
                for (bean in resourceMyGroupModel.tbList) {
                    if (bean.isSelect) {
                        joinToList.add(bean.g_id)
                    }
                }
                // Selected ids "a" and "b" become "a,b"; with group on but no bean selected the
                // string is empty.
                groupIds = joinToList.joinToString(",")
                // Groups give 3, but school still wins, so school plus two groups sends 4 with
                // both ids.
                rangeType = if (isSchool) 4 else 3
            }
            val map: MutableMap<String, Any> = HashMap()
            map["userId"] = WisdomApp.get().loginModel!!.user_id
            // bookId and user_id are joined with no separator.
            map["userCtreeId"] = bookId + WisdomApp.get().loginModel!!.user_id
            map["rangeType"] = rangeType
            map["groupIds"] = groupIds
            PEPHttpManager.getInstance().getService(WisdomService::class.java)
                .shareTextbook(map)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        ToastPEP.show("网络错误")
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Only code 200 counts as success; any other code shows nothing and leaves
                        // the dialog open.
                        if (response.code() == 200) {
                            if(isDismiss){
                                ToastPEP.show("取消成功")
                            }else{
                                ToastPEP.show("分享成功")
                            }

                            close()
                        }
                    }
                })
        }
        // Returns to the option panel and keeps every flag as it was.
        contentView.findViewById<Button>(R.id.btn_dismiss).setOnClickListener {
            contentView.findViewById<LinearLayout>(R.id.ll_select_content).visibility =
                    View.VISIBLE
            contentView.findViewById<LinearLayout>(R.id.ll_share_content).visibility =
                    View.GONE
        }


        gridView.adapter = resourceGroupAdapter
        // Loads the user's groups for this book and the range it is shared with now.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["textbookId"] = bookId
        map["userId"] = WisdomApp.get().loginModel!!.user_id
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getGroupsByTextbook(map).enqueue(object : Callback<ResourceMyGroupModel?> {
                override fun onResponse(
                    call: Call<ResourceMyGroupModel?>,
                    response: Response<ResourceMyGroupModel?>
                ) {
                    if (response.code() == 200) {
                        // A null list from the server becomes an empty list, so the loops and the
                        // adapter never see null.
                        resourceMyGroupModel.tbList = response.body()?.tbList.orEmpty()
                        // Range "2" preselects platform.
                        if (response.body()?.rangeType=="2"){
                            isplatform = true
                            contentView.findViewById<CheckBox>(R.id.cb_platform).isChecked = true
                        }
                        // A bean with a non-null t_to_g_id is already shared to that group, so it
                        // starts selected and turns group sharing on even when rangeType is not
                        // "3".
                        for (bean in resourceMyGroupModel.tbList) {
                            if (bean.t_to_g_id != null) {
                                bean.isSelect = true
                                isGroup=true
                                contentView.findViewById<CheckBox>(R.id.cb_group).isChecked = true

                            }
                        }
                        if (response.body()?.rangeType=="3"){
                            isGroup = true
                            contentView.findViewById<CheckBox>(R.id.cb_group).isChecked = true
                        }
                        if (response.body()?.rangeType=="4"){
                            isSchool = true
                            contentView.findViewById<CheckBox>(R.id.cb_school).isChecked = true
                        }

                        // Redraws the grid after the list and the selections change.
                        resourceGroupAdapter!!.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<ResourceMyGroupModel?>, t: Throwable) {
                    ToastPEP.show("网络错误")
                }
            })
    }

    /**
     * Leaves cb_dismiss alone; each caller sets that box itself.
     */
    private fun setShareButton() {
        contentView.findViewById<CheckBox>(R.id.cb_platform).isChecked = isplatform
        contentView.findViewById<CheckBox>(R.id.cb_group).isChecked = isGroup
        contentView.findViewById<CheckBox>(R.id.cb_school).isChecked = isSchool
    }


    /**
     * Draws one checkbox row per group in tbList and flips a bean's isSelect when its row is
     * tapped.
     */
    class ResourceGroupAdapter(
        private val context: FragmentActivity?,
        private val resourceMyGroupModel: ResourceMyGroupModel
    ) :
        BaseAdapter() {
        var onResourceGroupListener: OnResourceGroupListener? = null
        override fun getCount(): Int {
            // Gives 0 for a null or empty list, so the grid shows no rows.
            return if (resourceMyGroupModel.tbList != null && !resourceMyGroupModel.tbList
                    .isEmpty()
            ) resourceMyGroupModel.tbList.size else 0
        }

        override fun getItem(position: Int): Any {
            return resourceMyGroupModel.tbList[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row has id 0.
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Builds a new row view on each call, so the click listener and check state are set
            // fresh each time.
            val view = View.inflate(
                context,
                R.layout.item_resource_group_share,
                null
            )
            val tbListBean = getItem(position) as ResourceMyGroupModel.ResListBean
            view.findViewById<TextView>(R.id.tv_group_name).text = tbListBean.name
            // Flips the selection, redraws, then lets the fragment recompute isGroup; the listener
            // must be set before any tap because it is dereferenced with !!.
            view.findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {
                tbListBean.isSelect = !tbListBean.isSelect
                notifyDataSetChanged()
                onResourceGroupListener!!.onChange()
            }
            // The checkbox takes no taps, so a tap goes to the row and the box only shows
            // isSelect.
            view.findViewById<CheckBox>(R.id.cb_box).isClickable=false
            view.findViewById<CheckBox>(R.id.cb_box).isChecked=tbListBean.isSelect
            return view
        }

        /**
         * Called after each row tap so the owner can update its state from the beans.
         */
        interface OnResourceGroupListener {
            fun onChange()
        }
    }
}
