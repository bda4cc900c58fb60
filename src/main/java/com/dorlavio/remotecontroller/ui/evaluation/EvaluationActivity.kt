/*
 * Shows a two-column grid of students who can be given likes, and hands the resulting scores back
 * when the screen closes. initData reads the class info and a student list from the intent. If
 * that list is empty, the presenter requests the group's users instead, and the answer arrives on
 * the main thread as a GetStudentsEvent. Both paths end in updateData, which feeds the adapter and
 * fills myEvaluationList, the list that clicks score and that onDestroy posts in a
 * RefreshEvaluationEvent.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.base.MyItemClickListener
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean
import com.dorlavio.remotecontroller.data.bean.event.GetStudentsEvent
import com.dorlavio.remotecontroller.data.bean.event.GroupInfo
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult
import com.dorlavio.remotecontroller.data.bean.event.RefreshEvaluationEvent
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.RCAppPref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvaluationActivity : BaseModelActivity<EvaluationPresenter>() {

    /**
     * Raw group users from the latest event that carried them. It stays null when students came
     * only from the intent, and it is sent along in onDestroy.
     */
    private var list : List<GroupUsersBean.UsersBean>? = null

    var studentAdapter : StudentAdapter? = null

    /**
     * Students whose scores are posted on destroy. Each click writes into the element at the
     * clicked adapter position.
     */
    val myEvaluationList = ArrayList<EvaluationStudentInfo>()

    /**
     * Runs on the main thread because it touches the adapter and shows toasts. A failed event
     * shows a failure toast, and a successful event with no students shows a toast without
     * changing the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSudentsEvent(event: GetStudentsEvent){
        if(event.isSuccess()){
            if(event.students.isEmpty()){
                PEPToast.atCenter(applicationContext , "没有学生")
            }else{
                updateData(event.students)
            }
        }else{
            PEPToast.atCenter(applicationContext , "获取数据失败")
        }

        // Only a non-null list replaces the stored one, so failure events, which carry null, keep
        // the previous value.
        if(event.list != null){
            list = event.list
        }
    }

    override fun initView() {
    }

    override fun initData() {

        // 标题
        findViewById<LinearLayout>(R.id.ll_back).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_middle_title).setText(R.string.rc_app_evaluation)

        // 准备参数
        val pQRCodeInfo: QrClassResult = intent.getParcelableExtra("qrCodeInfor")
        // The parcel must carry group info or this throws. g_id itself may still be null, and
        // reqData handles that case.
        val myGroupInfo:GroupInfo = pQRCodeInfo.groupInfo!!
        val g_id: String? = myGroupInfo.g_id
        val students: ArrayList<EvaluationStudentInfo>? = intent.getParcelableArrayListExtra("qrList")

        // 设置适配器
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(applicationContext , 2)
        findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = DefaultItemAnimator()
        studentAdapter = StudentAdapter(applicationContext , object : MyItemClickListener {
            override fun onItemClick(view: View, position: Int, tag: Int) {
                Logger.d("onItemCLick : "+position + " , " + tag)
                // adapterPosition can be negative while the item is being laid out, which is why
                // the lower bound is checked.
                if(studentAdapter != null && position >= 0 && position < studentAdapter!!.items.size) {
                    // 处理 list每个ItemBean 的 score
                    val myEvaluationBean = studentAdapter!!.items.get(position)
                    // A null score starts at 1; otherwise it grows by one, so 2 becomes 3.
                    myEvaluationBean.score = if (myEvaluationBean.score != null) myEvaluationBean.score!!+1 else 1
                    // 同步到 myEvaluationList 中对应元素的 score
                    myEvaluationList.get(position).score = myEvaluationBean.score
                    // 提示给用户
                    PEPToast.atCenter(applicationContext , "已点赞")
                    // 刷新
                    findViewById<RecyclerView>(R.id.recyclerview).postDelayed({ studentAdapter!!.notifyItemChanged(position) } , 100)
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview).adapter = studentAdapter

        // 首次进入加载更多数据
        if(students!!.size == 0) {
            // An empty intent list starts a network load whose result arrives through
            // onGetSudentsEvent. The intent must carry qrList, because the size check above throws
            // on null.
            present.reqData(g_id)
        }else{
            updateData(students!!)
        }
    }

    override fun getLayoutId(): Int {
        // Pad mode picks the landscape layout, and both layouts must contain the view ids looked
        // up in initData.
        return if(RCAppPref.getInstance().isPadMode()) R.layout.rc_activity_evaluation_landscape else R.layout.rc_activity_evaluation
    }

    /**
     * Appends to the adapter's items but replaces myEvaluationList with exactly these students.
     */
    fun updateData(students: ArrayList<EvaluationStudentInfo>){
        Logger.d("updateData() "+students.size)
        if(studentAdapter != null) {
            studentAdapter!!.noditfyData(students)
        }
        myEvaluationList.clear()
        myEvaluationList.addAll(students)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Posted before super.onDestroy, so subscribers get the final scores, including any likes
        // given, together with the raw user list.
        EventBus.getDefault().post(RefreshEvaluationEvent(myEvaluationList , list))
        super.onDestroy()
    }
}
