/*
 * Turns a decoded MsgPkt into a Msg. The command picks a model class, Gson parses the JSON body
 * into that class, and the raw type and raw bytes are copied across unchanged.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.bean.BaseModel;
import com.dorlavio.remotecontroller.data.bean.Model;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.bean.event.NbPageResult;
import com.dorlavio.remotecontroller.data.bean.event.PenStateResult;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig;
import com.dorlavio.remotecontroller.util.GsonUtil;

public class MsgParse {
    public static Msg parser(MsgPkt pkt) {
        Msg msg = new Msg();
        msg.cmd = pkt.getCmd();
        Class clazz = getClass(pkt.getCmd());
        // Commands with no mapped class, or packets without JSON, leave bean unassigned; the raw
        // fields are still copied.
        if (clazz != null && pkt.getJsonData() != null) {
            // new String uses the platform default charset, matching getBytes on the encoding
            // side.
            String json = new String(pkt.getJsonData());
            Logger.d("MsgParse", "json : " + json);
            // The cast assumes every mapped class is a BaseModel.
            msg.bean = (BaseModel) GsonUtil.getInstance().fromJson(json, clazz);
        }
        msg.dataType = pkt.getRawType();
        msg.rawData = pkt.getRawData();
        return msg;
    }

    // 根据消息类型确定json内容对应的实体类
    public static Class<? extends Model> getClass(int cmd) {
        // Several commands share one result class; any command not listed falls through to null.
        switch (cmd) {
            case ActionConfig.RomoteControl_AgreeConnect:
            case ActionConfig.RomoteOnlineControl_AgreeConnect:
                return QrClassResult.class;
            case ActionConfig.Get_RomoteControl_NoBook_Previous:
            case ActionConfig.Get_RomoteControl_NoBook_Next:
            case ActionConfig.Get_RomoteControl_NoBook_Silde:
            case ActionConfig.RomoteControl_PPT_PAGE_TURN:
                return NbPageResult.class;
            case ActionConfig.RomoteControl_Pen_State:
            case ActionConfig.RomoteControl_Pen_Locas:
                return PenStateResult.class;
        }
        return null;
    }
}
