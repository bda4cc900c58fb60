/*
 * Declares the constants the socket layer shares: small int ACTION_ and Action_ codes, short CMD_
 * and RomoteControl_ command words in the 3000 to 4000 range, connection state codes, and the
 * string keys "action", "data" and "ip_key". It holds no logic, every field is static, and
 * PC_Con_ok is the only field that is not final.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

public class ActionConfig {
    /**
     * Not final, so any code can reassign it at run time, and readers see whatever value was last
     * stored.
     */
    public static int PC_Con_ok = 3000;

    /**
     * Each static final primitive or String with a literal value is a compile-time constant, so
     * the compiler copies the value into the classes that use it; after changing one, rebuild
     * every user, not just this class.
     */
    public static final int ACTION_Image_Clean = 36;
    public static final int ACTION_Image_Doodle = 35;
    public static final int ACTION_Image_Rotate = 37;
    public static final int ACTION_Image_Scale = 34;

    public static final String IP_KEY = "ip_key";

    //投影相关
    public static final int ACTION_RESET_TIMER = 22;
    /**
     * The projection action codes are ints between 12 and 37. The broadcast commands below share
     * their name stems but are shorts in the 3000 range; for example, ACTION_SHOW_TIMER is 20
     * while CMD_SHOW_TIMER is 3030.
     */
    public static final int ACTION_PAUSE_TIMER = 23;
    public static final int ACTION_DISMISS_TIMER = 24;
    public static final int ACTION_SHOW_TIMER = 20;
    public static final int ACTION_CLOSE_RAY_PEN = 32;
    public static final int ACTION_EDIT_RAY_PEN = 31;
    public static final int ACTION_SHOW_RAY_PEN = 30;
    public static final int ACTION_DISMISS_HIGHLIGHT = 28;
    public static final int ACTION_HIGHLIGHT_DATA = 29;
    public static final int ACTION_SHOW_HIGHLIGHT = 27;
    public static final int ACTION_MOUSE_COMMAND = 33;
    public static final int ACTION_OPEN_NOTEBOOK = 25;
    public static final int ACTION_START_TIMER = 21;
    public static final int ACTION_CLOSE_NOTEBOOK = 26;
    public static final int ACTION_OPEN_LIVE = 16;
    public static final int ACTION_UPLOAD_AVI = 13;
    public static final int ACTION_UPLOAD_PIC = 12;
    public static final int ACTION_ROTATION_LIVE = 19;
    public static final int ACTION_CLOSE_LIVE = 15;
    public static final int ACTION_PAUSE_LIVE = 17;
    public static final int ACTION_CLOSE_PICS = 14;


    /**
     * ****************广播命令****************
     */
    public static final short
            CMD_UPLOAD_PIC = 3001,//开始上课
            CMD_ONLINE_UPLOAD_PIC = 3002,//开启在线课
            CMD_CLOSE_PICS = 3003,//关闭图片演示
    CMD_CLOSE_LIVE = 3021,//关闭视频
            CMD_OPEN_LIVE = 3020,//开启视频
            CMD_PAUSE_LIVE = 3022,//视频暂停播放
            CMD_ROTATION_LIVE = 3023,//视频调节角度
            CMD_UPLOAD_AVI = 3010,//开启视频
            CMD_START_TIMER = 3031, //重新计时
            CMD_PAUSE_TIMER = 3032,//暂停计时
            CMD_RESET_TIMER = 3033,// 重置计时
            CMD_DISMISS_TIMER = 3034, //关闭计时
            CMD_SHOW_TIMER = 3030, //打开计时
            CMD_HEART_BEAT = 3030, //心跳
    CMD_TO_COURSE = 3040,//返回课件
            CMD_TO_NOTEBOOK = 3041,//打开笔记本
    CMD_Ray_Pen_Open =3060,//打开教鞭
            CMD_Ray_Pen_Edit = 3061,//修改教鞭
            CMD_Ray_Pen_Close = 3062,//关闭教鞭
            CMD_Spotlight_Open = 3050,//打开聚光灯
            CMD_Spotlight_Edit = 3051,//修改聚光灯
            CMD_Spotlight_Close = 3052,//关闭聚光灯
            CMD_Pen_State = 3063,//画笔状态
            CMD_Pen_Locas = 3064,//画笔的位置

    //PC鼠标操作
    RomoteControl_Mouse_Event = 3070,
            //涂写界面操作

    CMD_Image_Scale = 3080,//图像缩放
            CMD_Image_Doodle = 3081,//图像涂写
            CMD_Image_Clean = 3082,//图像清除
            CMD_Image_Rotate = 3083,//图像旋转
            CMD_Update_Bitmap_Back = 3084,//图像修改后台
            CMD_Image_Modify_Type = 3085,
            CMD_Doodle_Path = 3086, //画笔
            CMD_PPT_Previous = 3087,
            CMD_PPT_Next = 3088,
            CMD_Courseware_Previous = 3089,
            CMD_Courseware_Next = 3090,
            CMD_Courseware_Slide = 3091;
    /**
     * ****************远程控制遥控端界面跳转****************
     */
    public static final short RomoteControl_AgreeConnect = 3500; //同意连接
    /**
     * The remote-control screen codes start at 3500, and the h5 variants start at 3600. They sit
     * above the 3000-range broadcast commands and are shorts like them.
     */
    public static final short RomoteControl_RejectConnect = 3501; //拒绝连接
    public static final short RomoteControl_Leave = 3502;//直播课离开（直播课暂停）
    public static final short RomoteControl_Live_Close_Qr = 3503;
    //h5直播关闭 恢复原来的信息

    public static final short RomoteOnlineControl_AgreeConnect = 3600;//h5同意连接
    public static final short RomoteControl_Live_OPEN_Qr = 3603;//h5直播开启

    /**
     * Written in hex: 0x0101 is 257 and 0x0102 is 258, outside the ranges the action codes and
     * command words use.
     */
    public static final int CONNECT = 0x0101;
    public static final int DISCONNECT = 0x0102;
    /**
     * One short declaration covers the 4000-range codes: the NoBook codes are 4010 to 4012, the
     * PPT page turn is 4015, and the pen state and location are 4020 and 4021.
     */
    public static final short Get_RomoteControl_NoBook_Previous = 4010,
            Get_RomoteControl_NoBook_Next = 4011,
            Get_RomoteControl_NoBook_Silde = 4012,
            RomoteControl_PPT_PAGE_TURN = 4015,
            RomoteControl_Pen_State = 4020,
            RomoteControl_Pen_Locas = 4021;

    public static final int CONN_FAIL = 1;
    // 重试中
    public static final int RETRY = 1;
    /**
     * ACTION and DATA are string keys, not numeric codes, so every reader and writer that uses
     * these constants changes together if their text changes.
     */
    public static final String ACTION = "action";
    public static final String DATA = "data";

    /**
     * The Action_ codes continue the int numbering from 38 to 51. Action_Doodle_Path (41) and the
     * PPT and courseware codes (42 to 46) share stems with CMD_Doodle_Path (3086) and the CMD_PPT_
     * and CMD_Courseware_ commands (3087 to 3091).
     */
    public static final int Action_Doodle_Path = 41; //涂鸦

    /*ppt 上一页  下一页*/
    public static final int Action_PPT_Previous = 42;
    public static final int Action_PPT_Next = 43;

    /*课件一下一页*/
    public static final int Action_Courseware_Previous = 44;
    public static final int Action_Courseware_Next = 45;
    public static final int Action_Courseware_Slide = 46;

    /**
     * RAW_IMG and RAW_MP4 are shorts given in hex: 0x001A is 26 and 0x007E is 126.
     */
    public static final short RAW_IMG = 0x001A;
    public static final short RAW_MP4 = 0x007E;

    public static final int Action_Get_RomoteControl_NoBook_Previous = 47;
    public static final int Action_Get_RomoteControl_NoBook_Next = 48;
    public static final int Action_Get_RomoteControl_NoBook_Silde = 49;

    public static final int Action_Pen_State = 50;
    public static final int Action_Pen_Locas = 51;
    public static final int Action_Image_Modify_Type = 39;
    public static final int Action_Image_Modify_Back = 40;

    public static final int ACTION_UPLOAD_IMAGE_BACK = 38;

    /**
     * Public no-argument constructor; nothing needs an instance, since every field is static.
     */
    public ActionConfig() {
    }
}
