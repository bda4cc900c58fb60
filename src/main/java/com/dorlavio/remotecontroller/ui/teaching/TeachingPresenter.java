/*
 * Submits student evaluations for a class to the server. reqData checks its inputs, then has
 * getCommitBean build one CommitEvaluationBean from the student list, the class result's chapter
 * and group, and the logged-in user. It serializes the bean to JSON and posts it as the form field
 * "data". Both callbacks post false to the shared loading LiveData. A successful response with a
 * body is broadcast on the default EventBus as SuccessCommitEvaEvent carrying isSendCmd, and a
 * network failure shows a long toast.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.orhanobut.logger.Logger;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.remotecontroller.base.BaseRcPresent;
import com.dorlavio.remotecontroller.data.RCServiceApi;
import com.dorlavio.remotecontroller.data.bean.CommitEvaluationBean;
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.ValuationCommiteData;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.bean.event.SuccessCommitEvaEvent;
import com.dorlavio.remotecontroller.data.request.RCReqType;
import com.dorlavio.remotecontroller.util.DateUtils;
import com.dorlavio.remotecontroller.util.GsonUtil;
import com.dorlavio.remotecontroller.util.PEPToast;
import com.dorlavio.remotecontroller.util.RCAppPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachingPresenter extends BaseRcPresent<TeachingActivity> {


    public static final String TAG = TeachingPresenter.class.getSimpleName();

    public TeachingPresenter(Lifecycle lifecycle, Context context, Application application) {
        super(lifecycle, context, application);
    }

    /**
     * 提交评价
     */
    public void reqData(ArrayList<EvaluationStudentInfo> evaList, QrClassResult qrClassResult, final boolean isSendCmd) {
        Logger.d(TAG, "reqData() called at :" + System.currentTimeMillis());
        // Returns without a request, and without touching the loading state, when the list is null
        // or empty or the class result lacks chapter or group info.
        if (evaList == null || evaList.isEmpty() || qrClassResult == null || qrClassResult.getChaptersInfo() == null || qrClassResult.getGroupInfo() == null) {
            Logger.e(TAG, "evaList is null or qrClassResult is null or it's data is null");
            return;
        }
        final CommitEvaluationBean bean = getCommitBean(evaList, qrClassResult);
        final String body = GsonUtil.getInstance().toJson(bean);
        // The same JSON is also stored as the "data" parameter of RCReqType.commitEvaluation;
        // clearing first keeps a previous submission's body from remaining there.
        RCReqType.commitEvaluation.clear();
        RCReqType.commitEvaluation.addParam("data", body);

        //        绑定请求接口
        Map<String, String> param = new HashMap<>();
        param.put("data", body);
        PEPHttpManager.getInstance()
              .getService(RCServiceApi.class)
              .commitEvaluation(RCAppPref.getInstance().mBaseUrl + RCAppPref.getInstance().getUrlSubProject() + "/class/putData.json", param)
              .enqueue(new Callback<ValuationCommiteData>() {
                  @Override
                  public void onResponse(Call<ValuationCommiteData> call, Response<ValuationCommiteData> response) {
                      // A response that is not successful or has no body only clears loading; no
                      // event or toast follows.
                      getShowLoading().postValue(false);

                      if (response.isSuccessful() && response.body() != null) {
                          ValuationCommiteData packet = response.body();
                          //                          发送eventbus通知APP端已提交评价
                          EventBus.getDefault().post(new SuccessCommitEvaEvent(packet, isSendCmd));
                      }
                  }

                  @Override
                  public void onFailure(Call<ValuationCommiteData> call, Throwable t) {
                      getShowLoading().postValue(false);

                      PEPToast.INSTANCE.onLong(getApplicationContext(), "请检查您的网络");
                  }
              });


    }


    private CommitEvaluationBean getCommitBean(ArrayList<EvaluationStudentInfo> evaList, QrClassResult qrClassResult) {
        CommitEvaluationBean bean = new CommitEvaluationBean();
        ArrayList<EvaluationStudentInfo> students = evaList;
        // Stamps each student with the current time. These are the caller's own objects, so the
        // change is visible outside, and judgeList later holds this same list.
        for (EvaluationStudentInfo info : students) {
            info.setCreateTime(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        }
        // A random UUID with its hyphens removed gives a 32-character hex id.
        bean.id = UUID.randomUUID()
              .toString()
              .replaceAll("-", "");
        // Chapter fields stay unset when chapterId is null; reqData has already ensured that
        // getChaptersInfo itself is non-null.
        if (qrClassResult.getChaptersInfo() != null && qrClassResult.getChaptersInfo()
              .getChapterId() != null) {
            bean.chapterId = qrClassResult.getChaptersInfo()
                  .getChapterId();
            bean.chapterName = qrClassResult.getChaptersInfo()
                  .getChapterName();
        }
        bean.cNum = evaList.size();//学生数量
        bean.groupId = qrClassResult.getGroupInfo()
              .getG_id();//班级id
        bean.groupName = qrClassResult.getGroupInfo()
              .getName();
        bean.s_createtor_name = RCAppPref.getInstance()
              .getLoginInfo()
              .getName();//创建人姓名
        bean.s_createtor = RCAppPref.getInstance()
              .getLoginInfo()
              .getUser_id();//创建人id
        bean.judgeList = students;//普通评价的所有数据，包含每个学生
        // The clock is read separately from the per-student times, so this can differ slightly
        // from them; endTime is set equal to it.
        bean.createTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");//创建时间
        bean.endTime = bean.createTime;//结束时间

        return bean;
    }
}
