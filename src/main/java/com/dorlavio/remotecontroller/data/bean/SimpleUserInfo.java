package com.dorlavio.remotecontroller.data.bean;

/**
 * The teacher introduced to the PC right after connecting (cmd 3603). toString gives the JSON
 * body, e.g. {"userId":"u1","nickName":"张老师"}; null fields are left out.
 */
public class SimpleUserInfo extends BaseModel {
    public String userId;
    public String nickName;
    public String photo;

    public SimpleUserInfo(String userId, String nickName, String photo) {
        this.userId = userId;
        this.nickName = nickName;
        this.photo = photo;
    }
}
