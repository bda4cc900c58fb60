/*
 * Runs one upload pass on a background thread. On its first run it forces a fresh token and
 * notifies the handler. It then reads a batch of stored actions, posts them with the key and
 * access token to the upload URL from PreInfo, and deletes the batch depending on the response and
 * the acks setting. The run body holds no loop, so it performs one pass per run call.
 */
package com.velvalix.frame.bigdata.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velvalix.frame.bigdata.db.ActionHelper;
import com.velvalix.frame.bigdata.ums.PreInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Uploader extends Thread {
    private Handler handler;
    private boolean state = true;
    private boolean hasGetToken = false;
    private Context context;
    private TokenBean tokenBean;
    private PreInfo preInfo;

    public Uploader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        try {
            preInfo = PreInfo.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            // If PreInfo cannot be obtained, state stays false and run does nothing.
            state = false;
        }

    }


    @Override
    public void run() {
        if (state) {
            try {
                if (!hasGetToken) {//只获取一次授权TOKEN
                    TokenTools.getInstance().getToken(context, true);//强制取得新的授权TOKEN
                    hasGetToken = true;
                    //通知handler
                    Message m = new Message();
                    // Two messages go out: an empty one with what 1, then a blank Message whose
                    // what is 0.
                    handler.sendEmptyMessage(1);
                    handler.sendMessage(m);
                }

                String actions = ActionHelper.getInstance(context).getActions(postNow);//获取数据
                // postNow is cleared after each read, so a later pass does not inherit it.
                postNow=false;
                if (!actions.equalsIgnoreCase("")) {
                    tokenBean = TokenTools.getInstance().getToken(context, false);
                    String result = "";
                    String postContent = "";
                    try {
                        // If the token request returned null, building this string throws,
                        // postContent stays empty and the request is still sent.
                        postContent = "key=" +
                                URLEncoder.encode(preInfo.getKEY(), "UTF-8") +"&token="+ URLEncoder.encode(tokenBean.getResult().getAccess_token(), "UTF-8") + "&data=" +
                                URLEncoder.encode(actions, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    result = NetworkUtil.getGetPost().postRequset(preInfo.getUploadUrl(), postContent, preInfo.getTimeout());

                    boolean post_success = true;
                    try {
                        JSONObject jo = new JSONObject(result);
                        String errcode = jo.getString("errcode");
                        jo.getString("errmsg");
                        // Only errcode 500110 leaves post_success true; any other code, like an
                        // unparsable response, is settled by the acks value.
                        if (!errcode.equalsIgnoreCase("500110")) {//错误处理
                            if (preInfo.getAcks() == 0) {//如果acks为0,将数据删除
                                post_success = false;
                            } else {
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (preInfo.getAcks() == 0) {//如果acks为0,将数据删除
                            post_success = false;
                        } else {
                            return;
                        }
                    }
                    // Every path that reaches this check deletes the batch. The only paths that
                    // keep rows are the returns above.
                    if (post_success || preInfo.getAcks() == 0) {//成功后删除本地数据
                        ActionHelper.getInstance(context).deleteActions();
                    }
                }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

    private   boolean postNow=false;

    /**
     * Set before the thread runs; the value is handed to getActions on the next pass.
     */
    public void setPostNow(boolean postNow) {
        this.postNow = postNow;
    }
}
