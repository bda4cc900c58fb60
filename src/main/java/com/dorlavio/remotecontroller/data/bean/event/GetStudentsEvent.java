/*
 * Carries the outcome of a student lookup: a success flag, a list of EvaluationStudentInfo records
 * and a list of UsersBean entries. The lists are stored by reference, so the sender and the
 * receiver of the event share them. success and students are also public fields.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;

import java.util.ArrayList;
import java.util.List;

public class GetStudentsEvent {
    public boolean success;
    public ArrayList<EvaluationStudentInfo> students;
    private List<GroupUsersBean.UsersBean> list;

    public GetStudentsEvent(boolean success, ArrayList<EvaluationStudentInfo> students, List<GroupUsersBean.UsersBean> list) {
        this.success = success;
        this.students = students;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored ArrayList itself under the List type, so changes made through it reach
     * this event.
     */
    public List<EvaluationStudentInfo> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<EvaluationStudentInfo> students) {
        this.students = students;
    }

    public List<GroupUsersBean.UsersBean> getList() {
        return list;
    }

    public void setList(List<GroupUsersBean.UsersBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only success and students; the UsersBean list is left out of the text.
        return "GetStudentsEvent{" +
                "success=" + success +
                ", students=" + students +
                '}';
    }
}
