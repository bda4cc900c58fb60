/*
 * Lets the user change a launcher password that is stored through MMKVKeys. initData wires the
 * commit button, and each tap reads the three EditText fields fresh. validInput then checks them
 * in order and stops at the first failure, showing a toast. Only when every check passes is the
 * new value stored and a success toast shown.
 */
package com.dorlavio.szjc.fragment

import android.widget.EditText
import android.widget.TextView

import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.szjc.R
import com.dorlavio.szjc.mamager.MMKVKeys

class MoreSetPwdFragment : PEPBaseFragment() {

    companion object {
        operator fun invoke() = MoreSetPwdFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_more_set_pwd
    }

    override fun initView() {

    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            val oldPwd = requireView().findViewById<EditText>(R.id.et_old).text.toString()
            val newPwd = requireView().findViewById<EditText>(R.id.et_new).text.toString()
            val repeatNewPwd = requireView().findViewById<EditText>(R.id.et_new_commit).text.toString()
            if(validInput(oldPwd,newPwd,repeatNewPwd)){
                MMKVKeys.setLauncherSystemPwd(newPwd)
                ToastPEP.show("修改成功")
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns false. For example, old "123456",
     * new "abc" and repeat "abc" all pass the emptiness checks, then fail at the length check,
     * before the stored password is ever read.
     */
    private fun validInput(oldPwd: String, newPwd: String, repeatNewPwd: String): Boolean {
        if(StrUtil.isEmpty(oldPwd)){
            ToastPEP.show("输入的旧密码不能为空！")
            return false
        }
        if(StrUtil.isEmpty(newPwd)){
            ToastPEP.show("输入的新密码不能为空！")
            return false
        }
        if(StrUtil.isEmpty(repeatNewPwd)){
            ToastPEP.show("输入的重复密码不能为空！")
            return false
        }
        // Only the new value's length is checked here. The repeat must equal it later, so a short
        // repeat cannot pass either.
        if(newPwd.length<6){
            ToastPEP.show("密码长度不得少于6位！")
            return false
        }

        // The old value must exactly match what getLauncherSystemPwd returns, so an entry with a
        // trailing space fails.
        if(oldPwd!=MMKVKeys.getLauncherSystemPwd()){
            ToastPEP.show("旧管理密码不正确！")
            return false
        }
        if(newPwd!=repeatNewPwd){
            ToastPEP.show("新密码两次输入不一致！")
            return false
        }
        return true
    }
}
