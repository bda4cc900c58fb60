package com.dorlavio.remotecontroller.data.bean;

import java.util.ArrayList;

/**
 * Evaluations of one lesson, sent as JSON in the form field "data" of class/putData.json.
 */
public class CommitEvaluationBean {
    public String id;
    public String chapterId;
    public String chapterName;
    public String groupId;
    public String groupName;
    public String s_createtor_name;
    public String s_createtor;
    public String createTime;
    public String endTime;
    public int cNum;
    public ArrayList<EvaluationStudentInfo> judgeList;
}
