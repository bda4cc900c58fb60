/*
 * A dialog that lists subjects and lets the user tick several of them. initData reads a
 * comma-separated id string from the "subjects" argument and then calls setStaticData.
 * setStaticData loads the id-to-name map from CascadeManager's static metadata and builds an
 * adapter in which the ids from that argument start ticked. On confirm, the ticked names and ids
 * are joined with commas and passed to the OnSubjectListDownClick listener, and then the dialog
 * closes.
 */
package com.dorlavio.szjc.sdk.fragment

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseDialogFragment
import com.dorlavio.core.uibase.PEPLoadingView
import com.dorlavio.szjc.R
import com.dorlavio.szjc.atapter.UserSubjectsDialogAdapter
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.model.SubjectBean

class WisdomSubjectListDialogFragment:PEPBaseDialogFragment() {

    private var loadingView : PEPLoadingView?=null
    private var recyclerView : RecyclerView?=null
    private var tvDimiss : TextView?=null
    private var tvConfirm : TextView?=null
    private var subjectsListDialogAdapter: UserSubjectsDialogAdapter?=null

    /**
     * confirm() calls this without a check, so a non-null listener must be set before the confirm
     * button is tapped, or lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var onSubjectListDownClick : OnSubjectListDownClick
    /**
     * Holds the comma-separated ids of the subjects that start ticked, read from the arguments in
     * initData.
     */
    private var subjectsId = ""


    /**
     * A null argument is ignored, and any listener set earlier stays in place.
     */
    fun setOnSubjectsListDownClick(onSubjectListDownClick: OnSubjectListDownClick?) {
        if (onSubjectListDownClick != null) {
            this.onSubjectListDownClick = onSubjectListDownClick
        }
    }

    override fun getAnimateStart(): Int {
        return Gravity.CENTER
    }

    override fun isAnimateTouch(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_section_subject_list

    override fun initView() {
        loadingView = findViewById(R.id.loading_view) as PEPLoadingView
        recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        loadingView!!.setLoadingType(1)
        tvDimiss = findViewById(R.id.tv_dismiss) as TextView
        tvConfirm = findViewById(R.id.tv_confrom) as TextView
        PepApp.setPupilThemeText(context,tvConfirm)
        PepApp.setPupilThemeText(context,tvDimiss)
    }

    override fun initData() {
        // If the argument is missing, toString on null gives the text "null", so the later split
        // yields ["null"] and no normal id is preselected.
        subjectsId = arguments?.getString("subjects").toString()
        // Being offline only shows a toast, and the metadata load below is still tried.
        if(activity!=null&&!NetworkUtils.isConnected(activity)){
            ToastPEP.show("当前网络未连接，请检查网络")
        }
        setStaticData()
        tvConfirm!!.setOnClickListener{
            confirm()
        }
        tvDimiss!!.setOnClickListener{
            close()
        }
        // Tapping the loading view's error state retries the whole load and builds a new adapter.
        loadingView!!.setOnErrorListener {
            setStaticData()
        }
    }

    /**
     * 确认选择 学科
     */
    private fun confirm(){
        var choseSub = ""
        var choseSubId = ""
        // If no data has loaded yet, the adapter is null, and the listener gets two empty strings.
        if(subjectsListDialogAdapter!=null){
            val subjects= subjectsListDialogAdapter!!.getSubjects()
            for (bean in subjects) {
                if (bean.isSelect) {
                    choseSub += bean.name + ","
                    choseSubId += bean.id + ","
                }
            }
        }
       // Example: ticked ids 2 and 5 build "2,5," and the trailing comma is removed to give "2,5",
       // and the names are handled the same way.
       onSubjectListDownClick.onConfirm(choseSub.removeSuffix(","),
               choseSubId.removeSuffix(","))
        close()
    }


    /**
     * 设置静态学科数据
     */
    fun setStaticData(){
        CascadeManager.getStaticMetadata { data ->
            val subject: LinkedTreeMap<String, String>? = (data.data.static_metadata["1009"] as? LinkedTreeMap<String, Any>)?.get("content") as? LinkedTreeMap<String, String>
            if (subject != null && !subject.isEmpty()) {
                val mSubjectsId = subjectsId.split(',')
                var subjectsList = ArrayList<SubjectBean>()
                for (key in subject.keys) {
                    var bean = SubjectBean()
                    bean.id = key
                    bean.name = (subject[key])
                    // Compares whole split pieces, so a preselected "12" does not tick id "1".
                    if(mSubjectsId.contains(key)){
                        bean.isSelect = true
                    }else{
                        bean.isSelect = false
                    }
                    subjectsList.add(bean)
                }
                loadingView!!.setLoadingType(3)
                // Shows two columns that scroll vertically, and each successful load replaces the
                // adapter.
                recyclerView!!.layoutManager = StaggeredGridLayoutManager(2,RecyclerView.VERTICAL)
                subjectsListDialogAdapter = UserSubjectsDialogAdapter(activity,subjectsList)
                recyclerView!!.adapter = subjectsListDialogAdapter
            }
        }
    }


    interface OnSubjectListDownClick{
        fun onConfirm(subjectNames : String,subjectId: String)
    }
}
