/*
 * Shows a bottom-anchored dialog where the user picks how a resource is shared: with the school,
 * with selected groups, with the platform, or by cancelling sharing. initData reads resourceId
 * from the arguments and wires row click listeners that flip four boolean flags and copy them into
 * checkboxes. It then fetches the user's groups and the resource's current share state, and
 * pre-selects from that. Confirm switches to a summary panel, and the share button turns the flags
 * into a range type and comma-joined group ids that sendShare posts. The nested adapter draws
 * group cells from the same ResourceMyGroupModel instance and reports taps back through onChange.
 */
package com.dorlavio.szjc.fragment

import android.text.TextUtils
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
import com.dorlavio.szjc.model.ResourceMyGroupModel.ResListBean
import com.dorlavio.szjc.views.HeightGridView
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The four flags hold the current choice; checkboxes are only written from them, never read, so
 * the flags alone drive the confirm text and the share request.
 */
class ResourceShareDialogFragment : PEPBaseDialogFragment() {

    var isSchool = false
    var isGroup = false
    /**
     * Every row click other than dismiss resets this to false, and the dismiss row clears the
     * other three flags, so dismiss is only set on its own.
     */
    var isDismiss = false
    /**
     * The school, group and platform row listeners keep platform apart from school and group. Only
     * the initial server response can leave it set alongside them.
     */
    var isplatform = false

    var resourceGroupAdapter: ResourceGroupAdapter? = null
    /**
     * Created empty and handed to the adapter; the network callback replaces its resList in place,
     * so the adapter sees new data without being rebuilt.
     */
    var resourceMyGroupModel = ResourceMyGroupModel()
    override fun getLayoutId(): Int {
        return R.layout.dialog_share_resource
    }


    override fun getAnimateStart(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {}

    override fun initData() {
        // resourceId must be a String argument, since the cast throws otherwise; both the initial
        // request and the share button use it.
        val resourceId = arguments?.get("resourceId") as String
        contentView!!.findViewById<Button>(R.id.cancel_btn).setOnClickListener { close(Gravity.BOTTOM) }
        val gridView = findViewById(R.id.gv_view) as HeightGridView
        // The checkbox is display-only; the whole ll_dismiss row handles the toggle.
        contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isClickable = false
        resourceGroupAdapter = ResourceGroupAdapter(activity, resourceMyGroupModel)
        // Runs after a grid cell is tapped. The group flag becomes true if any bean is selected,
        // so deselecting the last group turns it off. Selecting a group also clears platform and
        // any pending dismiss.
        resourceGroupAdapter!!.onResourceGroupListener =
            object : ResourceGroupAdapter.OnResourceGroupListener {
                override fun onChange() {
                    isGroup = false
                    for (bean in resourceMyGroupModel.resList) {
                        if (bean.isSelect) {
                            isGroup = true
                        }
                    }
                    contentView!!.findViewById<CheckBox>(R.id.cb_group).isChecked =
                        isGroup
                    if (isGroup) {
                        isplatform = false
                        contentView!!.findViewById<CheckBox>(R.id.cb_platform).isChecked =
                            isplatform
                    }
                    isDismiss = false
                    contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isChecked =
                        isDismiss
                }
            }
        // Toggles every group at once to match the new flag and drops platform;
        // notifyDataSetChanged redraws the cell checkboxes from the beans.
        contentView!!.findViewById<LinearLayout>(R.id.ll_group_share).setOnClickListener {
            isGroup = !isGroup
            isplatform = false
            for (bean in resourceMyGroupModel.resList) {
                bean.isSelect = isGroup
            }
            setShareButton()
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isChecked =
                isDismiss
        }
        // School toggles independently of group, so both can be on together; the share button maps
        // that pair to range type 4 with group ids.
        contentView!!.findViewById<LinearLayout>(R.id.ll_school_share).setOnClickListener {
            isSchool = !isSchool
            isplatform = false
            setShareButton()
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isChecked =
                isDismiss
        }
        // The platform row is hidden when the package name contains either substring; its click
        // listener below is still attached.
        if (context?.applicationInfo?.packageName!!.contains("gx") ||
                context?.applicationInfo?.packageName!!.contains("szjc")){
            contentView!!.findViewById<LinearLayout>(R.id.ll_platform_share).visibility = View.GONE
        }
        contentView!!.findViewById<LinearLayout>(R.id.ll_platform_share).setOnClickListener {
            isplatform = !isplatform
            isSchool = false
            isGroup = false
            setShareButton()
            for (bean in resourceMyGroupModel.resList) {
                bean.isSelect = isGroup
            }
            resourceGroupAdapter!!.notifyDataSetChanged()
            isDismiss = false
            contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isChecked =
                isDismiss
        }
        // Clears every choice and group selection before flipping dismiss, so a second tap leaves
        // nothing chosen at all.
        contentView!!.findViewById<LinearLayout>(R.id.ll_dismiss).setOnClickListener {
            isGroup = false
            isSchool = false
            isplatform = false
            contentView!!.findViewById<CheckBox>(R.id.cb_group).isChecked =
                isGroup
            contentView!!.findViewById<CheckBox>(R.id.cb_school).isChecked =
                isSchool
            contentView!!.findViewById<CheckBox>(R.id.cb_platform).isChecked =
                isplatform
            for (bean in resourceMyGroupModel.resList) {
                bean.isSelect = false
            }
            isDismiss = !isDismiss
            contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isChecked =
                isDismiss
            contentView!!.findViewById<CheckBox>(R.id.cb_dismiss).isClickable =
                false
            resourceGroupAdapter!!.notifyDataSetChanged()
        }
        // With no choice, a toast asks the user to pick a target and the selection panel stays
        // visible.
        contentView!!.findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            if (!isSchool && !isGroup && !isDismiss&&!isplatform) {
                ToastPEP.show("请选择分享平台")
                return@setOnClickListener
            }
            contentView!!.findViewById<LinearLayout>(R.id.ll_select_content).visibility =
                View.GONE
            contentView!!.findViewById<LinearLayout>(R.id.ll_share_content).visibility =
                View.VISIBLE
            // Each later check overrides the earlier ones, so the text follows the precedence
            // dismiss, group, platform, school; for example, school plus group shows the group
            // text.
            var shareContent = "你的资源将被分享"
            if (isSchool) {
                shareContent = "你的资源将分享至[校内]"
            }
            if (isplatform) {
                shareContent = "你的资源将分享至[平台]"
            }
            if (isGroup) {
                shareContent = "你的资源将分享至[群组]"
            }
            if (isDismiss) {
                shareContent = "你的资源将取消分享"
            }
            contentView!!.findViewById<TextView>(R.id.tv_share_title).text = shareContent

        }
        // Maps flags to a range type: school gives 4 and platform gives 2. Group alone gives 3,
        // and nothing set (dismiss) gives 0. Example: school on and groups a and b selected give
        // rangeType 4 and groupId "a,b". Dismiss gives 0 with an empty groupId.
        contentView!!.findViewById<Button>(R.id.btn_share).setOnClickListener {
            var rangeType = if (isSchool) "4" else "0"
            if (isplatform) {
                rangeType = "2"
            }
            var groupId = ""
            if (isGroup) {
                val groupIDs = ArrayList<Any?>()
                for (bean in resourceMyGroupModel.resList) {
                    if (bean.isSelect) {
                        groupIDs.add(bean.g_id)
                    }
                }
                groupId = TextUtils.join(",", groupIDs)
                rangeType = if (isSchool) "4" else "3"
            }
            sendShare(rangeType, groupId, resourceId)

        }
        // Returns from the summary to the selection panel without sending; all flags and group
        // selections are kept.
        contentView!!.findViewById<Button>(R.id.btn_dismiss).setOnClickListener {
            contentView!!.findViewById<LinearLayout>(R.id.ll_select_content).visibility =
                View.VISIBLE
            contentView!!.findViewById<LinearLayout>(R.id.ll_share_content).visibility =
                View.GONE
        }

        gridView.adapter = resourceGroupAdapter
        // network

        val pramMap = HashMap<String, Any?>()
        pramMap["resourceId"] = resourceId
        pramMap["userId"] = WisdomApp.get().loginModel!!.user_id

        PEPHttpManager.getInstance().getService(WisdomService::class.java).getResUserShare(pramMap)
            .enqueue(object : Callback<ResourceMyGroupModel> {
                override fun onResponse(
                    call: Call<ResourceMyGroupModel>,
                    response: Response<ResourceMyGroupModel>
                ) {
                    if (response.code() == 200) {
                        // A missing body or list becomes empty, so the grid shows no cells.
                        resourceMyGroupModel.resList = response.body()?.resList.orEmpty()
                        if (response.body()?.rangeType == "2") {
                            isplatform = true
                            contentView!!.findViewById<CheckBox>(R.id.cb_platform).isChecked =
                                true
                        }
                        // A bean with a non-null r_to_g_id counts as already shared to: it is
                        // pre-selected and the group flag is turned on.
                        for (bean in resourceMyGroupModel.resList) {
                            if (bean.r_to_g_id != null) {
                                bean.isSelect = true
                                isGroup = true
                                contentView!!.findViewById<CheckBox>(R.id.cb_group).isChecked =
                                    true
                            }
                        }
                        // The range types 3 and 4 restore the group and school flags, matching the
                        // values the share button sends for them.
                        if (response.body()?.rangeType == "3") {
                            isGroup = true
                            contentView!!.findViewById<CheckBox>(R.id.cb_group).isChecked =
                                true
                        }
                        if (response.body()?.rangeType == "4") {
                            isSchool = true
                            contentView!!.findViewById<CheckBox>(R.id.cb_school).isChecked =
                                true
                        }
                        resourceGroupAdapter!!.notifyDataSetChanged()
                    }
                }

                // On transport failure only a toast is shown; the dialog stays with whatever is
                // already selected.
                override fun onFailure(call: Call<ResourceMyGroupModel>, t: Throwable) {
                    ToastPEP.show("网络错误")
                }
            })

    }

    /**
     * Posts the chosen range and group ids with the logged-in user's id, so loginModel must be
     * non-null. On 200 the toast depends on isDismiss at response time and the dialog closes;
     * other codes leave it open without feedback.
     */
    private fun sendShare(rangeType: String, groupId: String, resId: String) {
        //share
        val pramMap = HashMap<String, Any?>()
        pramMap["userId"] = WisdomApp.get().loginModel!!.user_id
        pramMap["id"] = resId
        pramMap["range_type"] = rangeType
        pramMap["groupIds"] = groupId

        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .resUserShare(pramMap)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.code() == 200) {
                        if (isDismiss) {
                            ToastPEP.show("取消成功")
                        } else {
                            ToastPEP.show("分享成功")
                        }
                        close()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastPEP.show("网络错误")
                }
            })
    }

    /**
     * Copies the platform, group and school flags into their checkboxes; the dismiss checkbox is
     * set by each caller itself.
     */
    private fun setShareButton() {
        contentView!!.findViewById<CheckBox>(R.id.cb_platform).isChecked =
            isplatform
        contentView!!.findViewById<CheckBox>(R.id.cb_group).isChecked =
            isGroup
        contentView!!.findViewById<CheckBox>(R.id.cb_school).isChecked =
            isSchool
    }

    /**
     * Shares its model instance with the fragment, so isSelect changes made here are seen by the
     * fragment's loops without any copying.
     */
    class ResourceGroupAdapter(
        private val context: FragmentActivity?,
        private val resourceMyGroupModel: ResourceMyGroupModel
    )
        : BaseAdapter() {

        override fun getCount(): Int {
            // A null or empty resList counts as zero cells.
            return if (resourceMyGroupModel.resList == null || resourceMyGroupModel.resList.isEmpty()) 0 else resourceMyGroupModel.resList.size
        }
        var onResourceGroupListener: OnResourceGroupListener? = null

        override fun getItem(position: Int): Any {
            return resourceMyGroupModel.resList[position]
        }

        /**
         * Every cell reports id 0.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * A new view is inflated on each call and convertView is ignored. A tap flips the bean's
         * isSelect, redraws, then calls onChange, which requires onResourceGroupListener to be
         * set.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = View.inflate(context, R.layout.item_resource_group_share, null)
            val resListBean = getItem(position) as ResListBean
            view.findViewById<TextView>(R.id.tv_group_name).text = resListBean.name
            view.findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {
                resListBean.isSelect = !resListBean.isSelect
                notifyDataSetChanged()
                onResourceGroupListener!!.onChange()
            }
            // The cell checkbox only mirrors isSelect; taps are handled by ll_item.
            view.findViewById<CheckBox>(R.id.cb_box).isClickable = false
            view.findViewById<CheckBox>(R.id.cb_box).isChecked =
                resListBean.isSelect
            return view
        }

        /**
         * Fired after a cell's selection flips so the owner can recompute its share flags from the
         * beans.
         */
        interface OnResourceGroupListener {
            fun onChange()
        }

    }
}
