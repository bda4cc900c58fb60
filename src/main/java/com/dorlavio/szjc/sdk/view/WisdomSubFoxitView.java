/*
 * Reader view for a subscribed book. Opening a document triggers a resource sync under a progress
 * dialog, and it succeeds or fails with a toast. The user id can come from the init bundle and
 * then takes the place of the logged-in user for getCurrentUserId and for the sync. Unzip and
 * script download are switched off, and WisdomBookSynManager is not used.
 */
package com.dorlavio.szjc.sdk.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.sdk.syncallable.WisdomSubBookResourceCallable;
import com.dorlavio.szjc.sdk.utils.WisdomPEPPdfUtils;

public class WisdomSubFoxitView extends WisdomFoxitView {

    public WisdomSubFoxitView(Context context) {
        super(context);
    }

    public WisdomSubFoxitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WisdomSubFoxitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read from the init bundle under "userId". It may be null or empty, and then the logged-in
     * user is used.
     */
    private String userId;

    @Override
    public void synBook() {
        // fragmentActivity must be a PEPBaseActivity, because the cast here and in both callbacks
        // would otherwise throw.
        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((PEPBaseActivity) fragmentActivity).showProgress();
            }
        });
        // A single resource callable replaces the four-task sync of the parent class. Its listener
        // closes the progress dialog on both outcomes.
        WisdomSubBookResourceCallable bookResourceCallable = new WisdomSubBookResourceCallable(bookId);
        bookResourceCallable.setOnWisdomSubBookResourceListener(new WisdomSubBookResourceCallable.OnWisdomSubBookResourceListener() {
            @Override
            public void onSucess() {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastPEP.show("订阅资源同步成功");
                        ((PEPBaseActivity) fragmentActivity).dismissProgress();
                    }
                });
                // Runs on whatever thread calls onSucess, after the dismissal has only been posted
                // to the UI thread, so the annotations may reload before the dialog closes.
                loadAnnotRes();
            }

            @Override
            public void onFailed() {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastPEP.show("订阅资源同步失败");
                        ((PEPBaseActivity) fragmentActivity).dismissProgress();
                    }
                });
            }
        });
        // Set before submission so the callable syncs for the bundle's user rather than only the
        // logged-in one.
        bookResourceCallable.setUserId(userId);
        ThreadTool.executorServiceSingle.submit(bookResourceCallable);
    }

    @Override
    public void onDocOpenedFoxit() {
        super.onDocOpenedFoxit();
        // Runs after the base handling, so every opened document starts a fresh subscription sync.
        synBook();
    }

    @Override
    public boolean init(FragmentActivity fragmentActivity, Bundle bundle) {
        pepPdfUtils = new WisdomPEPPdfUtils();
        // Read before super.init so getCurrentUserId already prefers it while super.init runs.
        // bundle must not be null.
        userId = bundle.getString("userId");
        return super.init(fragmentActivity, bundle);
    }

    @Override
    public String getCurrentUserId() {
        // A non-empty bundle id wins. Otherwise, for example with null or "", the logged-in user's
        // id is returned.
        if(!TextUtils.isEmpty(userId)){
            return userId;
        }
        return WisdomApp.Companion.get().getLoginModel().getUser_id();
    }

    /**
     * Overridden empty, so unlike the parent this queues neither the unzip callable nor the script
     * download.
     */
    @Override
    public void unZipJsCall(String bookId) {//订阅资源不需要解压

    }

}
