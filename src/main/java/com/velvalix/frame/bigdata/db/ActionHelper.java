/*
 * Queues analytics actions as text rows in the datainfo table and drains them oldest first in
 * batches. getActions reads up to PreInfo's batch count, joins the messages with UmsAgent.SPLIT
 * and remembers the row count. deleteActions removes that many oldest rows, so it must run after
 * the getActions whose batch it clears.
 */
package com.velvalix.frame.bigdata.db;

import android.content.Context;

import com.velvalix.frame.bigdata.ums.Action;
import com.velvalix.frame.bigdata.ums.PreInfo;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionHelper {

    private Context context;
    private static ActionHelper instance;

    private ActionHelper(Context context) {
        this.context = context;
    }

    public static synchronized ActionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActionHelper(context);
        }
        return instance;
    }

    public void addAction(Action action) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", action.toString());
        DBHelper.getInstance(context).insert("datainfo", map);
    }


    public void deleteActions() {
        // Deletes by timestamp order rather than by the ids that were read, so it removes exactly
        // the uploaded batch only if no older row arrived in between.
        DBHelper.getInstance(context).execSQL("delete from datainfo where id in ( select id from datainfo order by timestamp asc limit 0," + selectSize + ")");
        selectSize = 0;
    }

    private int uploadSize = 300;//默认值
    private int selectSize = 0;//删除数量

    public String getActions(boolean postNow) {

        try {
            StringBuilder sb = new StringBuilder();
            uploadSize = PreInfo.getInstance(context).getBatchCount();

            List<Map> maps =  DBHelper.getInstance(context).queryListMap("select * from datainfo order by timestamp asc limit 0," + uploadSize, null);
            selectSize = 0;
            if (maps != null) {

                // Example: batch count 300 with 120 stored rows gives selectSize 120 and a string
                // of 120 messages, each followed by SPLIT.
                selectSize = maps.size();
                for (Map row : maps) {
                    sb.append(row.get("message").toString());
                    sb.append(UmsAgent.SPLIT);
                }
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
