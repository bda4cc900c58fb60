/*
 * Holds two lists side by side: EvaluationStudentInfo records and UsersBean entries. Both are kept
 * by reference without copying, and either can be replaced later through its setter.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;

import java.util.List;

public class RefreshEvaluationEvent {
    private List<EvaluationStudentInfo> list;
    private List<GroupUsersBean.UsersBean> allList;

    /**
     * Neither argument is checked, so a null list is stored and later returned as null.
     */
    public RefreshEvaluationEvent(List<EvaluationStudentInfo> list, List<GroupUsersBean.UsersBean> allList) {
        this.list = list;
        this.allList = allList;
    }

    public List<EvaluationStudentInfo> getList() {
        return list;
    }

    public void setList(List<EvaluationStudentInfo> list) {
        this.list = list;
    }

    public List<GroupUsersBean.UsersBean> getAllList() {
        return allList;
    }

    public void setAllList(List<GroupUsersBean.UsersBean> allList) {
        this.allList = allList;
    }
}
