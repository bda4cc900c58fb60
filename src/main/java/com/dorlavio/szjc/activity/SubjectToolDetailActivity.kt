/*
 * Shows a detail screen for one subject tool, chosen by the "tool_type" intent extra. initData
 * reads that extra and shows the install view only when SubjectsToolUtils reports the tool as
 * installed. A tap on that view deletes the tool. initData then fills the title, name, subject
 * line, description and three screenshots from one of three hard-coded branches. Both the back
 * icon and system back close the screen.
 */
package com.dorlavio.szjc.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.SubjectsToolUtils

class SubjectToolDetailActivity: PEPBaseActivity() {
    /**
     * This placeholder is replaced in initData before any use, so the branches below compare the
     * extra, not this literal.
     */
    private var toolType ="tool_type"
    override fun getLayoutId(): Int {
        return R.layout.activity_subject_tool_detail
    }

    override fun initData() {
        // The launching intent must carry a "tool_type" string; without it the non-null assertion
        // throws and the screen is never filled.
        toolType =intent.getStringExtra("tool_type")!!
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
          finish()
        }
        // The install view also works as a remove button, so it is shown only for a tool that is
        // currently installed.
        if (SubjectsToolUtils.isInstallTool(toolType)){
            findViewById<TextView>(R.id.tool_install).visibility=View.VISIBLE
        }
        else{
            findViewById<TextView>(R.id.tool_install).visibility=View.GONE
        }
        findViewById<TextView>(R.id.tool_install).setOnClickListener {
            // The button is hidden right after the delete, because a GONE view receives no further
            // taps.
            SubjectsToolUtils.deleteTool(toolType)
            findViewById<TextView>(R.id.tool_install).visibility=View.GONE
        }
        // Each matching branch sets the same five texts and three images; any other tool type
        // keeps the layout's own contents.
        if (toolType=="1003"){
            findViewById<TextView>(R.id.subject_tool_title).text="汉字卡片"
            findViewById<TextView>(R.id.tool_detail_name).text ="汉字卡片"
            findViewById<TextView>(R.id.xueke).text ="适用学科：语文"
            findViewById<TextView>(R.id.tool_detail_tv).text ="        覆盖小学语文一、二年级共4册教材中的800多个汉字，提供每个汉字的读音、笔划、结构和字意，支持学生在屏幕上的书写练习，支持按课文、拼音顺序查找。汉字卡片是老师课堂上进行生字教学，学生自主进行识字学习的好工具。"
            findViewById<ImageView>(R.id.tool_detail_iv).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.hzkp1))
            findViewById<ImageView>(R.id.tool_detail_iv1).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.hzkp2))
            findViewById<ImageView>(R.id.tool_detail_iv2).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.hzkp3))

        }
        else if (toolType=="1004"){
            findViewById<TextView>(R.id.subject_tool_title).text="语音测评"
            findViewById<TextView>(R.id.tool_detail_name).text ="语音测评"
            findViewById<TextView>(R.id.xueke).text ="适用学科：英语"
            findViewById<TextView>(R.id.tool_detail_tv).text ="        针对人教版1-9年级所有英语教材中单词、对话、课文等内容，进行学生语音训练的小工具。采用语音识别技术对学生朗读的语音进行流畅度、准确度、完整度的三维评价，学生可参照标准读音进行语音纠正。工具可以保存语音练习的数据，让学生直观地看到坚持练习所取得的进步。"
            findViewById<ImageView>(R.id.tool_detail_iv).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.yypc1))
            findViewById<ImageView>(R.id.tool_detail_iv1).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.yypc2))
            findViewById<ImageView>(R.id.tool_detail_iv2).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.yypc3))

        }
        else if (toolType=="1001"){
            findViewById<TextView>(R.id.subject_tool_title).text="GGB"
            findViewById<TextView>(R.id.tool_detail_name).text ="GGB"
            findViewById<TextView>(R.id.xueke).text ="适用学科：数学"
            findViewById<TextView>(R.id.tool_detail_tv).text ="        GeoGebra是一款在数学界广受好评的动态数学软件，GeoGebra适用于几何、代数、微积分以及概率统计等领域，用户可以在屏幕上便捷地画出向量、线段、直线、多边形、圆锥曲线，甚至是函数图像，功能全面、强大，有强大的命令和函数库支持用户制作出体现独特数学思想的数学资源，是广大数学教师不可多得的教学辅助软件。"
            findViewById<ImageView>(R.id.tool_detail_iv).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ggb1))
            findViewById<ImageView>(R.id.tool_detail_iv1).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ggb2))
            findViewById<ImageView>(R.id.tool_detail_iv2).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ggb3))

        }
    }

    /**
     * Left empty because all view setup runs in initData.
     */
    override fun initView() {
    }

    override fun onBackPressed() {
        // finishAfterTransition plays any shared-element return transition before finishing;
        // otherwise it just finishes.
        finishAfterTransition()
    }

}
