/*
 * Nested data holder for an activity's tools: the outer object keeps an Integer code and a list of
 * ActivityTool entries. Each ActivityTool carries ids, names, an Integer order, book details and a
 * list of ToolInfoBean records. Fields of the outer class and ActivityTool are private with no
 * accessors shown, while tool_info and every ToolInfoBean field are public.
 */
package com.dorlavio.szjc.model;

import java.util.List;

/**
 * 活动工具
 */
public class ActivityToolBean {
    private Integer _APP_RESULT_OPT_CODE;
    private List<ActivityTool> list;

    public static class ActivityTool {
        private String id;
        private String name;
        private String task_detail;
        private String p_id;
        private String activity_id; //活动id
        private String act_chapter_name; //环节名称
        private String act_chapter_id; //环节id
        private Object object_id;
        private Object tool_type; // 工具分类
        private Integer task_order; //工具所有顺序
        private String book_name;
        private Long book_id;

        public List<ToolInfoBean> tool_info;//资源

        public static class ToolInfoBean {
            public String tool_id; //工具id
            public String tool_order;
            public String tool_type;//工具分类
            public String object_id; //资源id
            public String xiti_detail;
            public String talk_name;
            public String talk_detail;//讨论标题
            public String teacherbook_name; //板块
            public String ziyuan_name; //资源标题
            public String xiti_name; //题目名字
            public String homework_ids; //资源或者题包id
            public String homeworkPublishDate; //布置作业时间

        }
    }
}
