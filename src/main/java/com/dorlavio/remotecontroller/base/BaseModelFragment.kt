package com.dorlavio.remotecontroller.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Base fragment of the remote controller. The view is inflated from setLayoutId(); initView() and
 * initData() run once it exists, so both may call requireView(). With useEventBus() the fragment
 * is registered on EventBus while its view exists.
 */
abstract class BaseModelFragment<P : IPresent<*>> : Fragment() {

    abstract fun setLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
