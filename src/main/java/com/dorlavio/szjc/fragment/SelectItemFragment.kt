/*
 * Shows a bottom-anchored dialog with a wheel of items taken from the "ITEM" argument and reports
 * the chosen index to a listener on confirm. initView binds the wheel and buttons into lateinit
 * fields, which initData then configures and wires. The first item is selected after a short
 * delay.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.widget.Button

import com.dorlavio.core.libbase.PEPBaseDialogFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.views.WheelView

class SelectItemFragment : PEPBaseDialogFragment() {
    lateinit var wheelView: WheelView
    lateinit var btnCnfirm: Button
    lateinit var btnCancel: Button

    @JvmField var onItemSelectListener: OnItemSelectListener? = null
    fun setOnItemSelectListener(listener: OnItemSelectListener?) { onItemSelectListener = listener }

    interface OnItemSelectListener {
        fun onSelect(index: Int)
    }

    override fun getAnimateStart(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        // Arguments must hold a serializable ArrayList under "ITEM"; missing arguments or another
        // type throw here.
        val lists = arguments!!.getSerializable("ITEM") as ArrayList<*>
        wheelView.setItems(lists)
        wheelView.setUseWeight(true);
        wheelView.setCycleDisable(true);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setTextColor(Color.BLACK);
        wheelView.setTextSize(20f);
        wheelView.setVisibleItemCount(9);
        // 延迟设置默认选中项
        Handler(Handler.Callback {
            wheelView.setSelectedIndex(0);
            true
        }).sendEmptyMessageDelayed(0, 100)

        btnCnfirm.setOnClickListener {
            // Closes first, then reports the index; the listener must be set before confirm is
            // tapped, because it is dereferenced with !!.
            close(Gravity.BOTTOM)
            onItemSelectListener!!.onSelect(wheelView.getSelectedIndex())
        }
        btnCancel.setOnClickListener {
            close(Gravity.BOTTOM)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_item
    }

    override fun initView() {
        // These lateinit fields throw if read before this assignment, so initData depends on them
        // being set here.
        wheelView = findViewById(R.id.wheelview) as WheelView
        btnCnfirm = findViewById(R.id.btn_confirm) as Button
        btnCancel = findViewById(R.id.btn_cancel) as Button

    }
}
