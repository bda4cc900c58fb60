/*
 * Plays a video by hosting PEPVideoKeyFragment as a dialog over an otherwise plain activity,
 * passing it the scale type and data source from the intent. Closing the fragment finishes the
 * activity. When a non-empty resId was supplied, an open event is logged in onCreate and a
 * duration event, measured from startPageTime, in onDestroy.
 */
package com.dorlavio.core.foxitpep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.fragment.PEPVideoKeyFragment;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.velvalix.frame.bigdata.ums.UmsAgent;

public class PEPVideoActivity extends AppCompatActivity {
    private PEPVideoKeyFragment pepVideoFragment;
    private String resId;
    private long startPageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pep_video);
        Intent intent = getIntent();
        // type defaults to 1 when absent; resId is an empty string when the three-argument invoke
        // was used.
        int scaleType = intent.getIntExtra("type", 1);
        String dataSource = intent.getStringExtra("path");
        resId = intent.getStringExtra("resId");
        startPageTime = System.currentTimeMillis();
        pepVideoFragment = new PEPVideoKeyFragment();
        pepVideoFragment.setData(scaleType, dataSource);
        pepVideoFragment.show(getSupportFragmentManager(), "PEPVideoFragment");
        pepVideoFragment.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!resId.equals("")) {
            UmsAgent.onEventSyn("jx200305", resId);
        }
    }

    /**
     * Passes an empty resId, which turns off both analytics events.
     */
    public static void invoke(Context context, int scaleType, String dataSource) {
        invoke(context, scaleType, dataSource, "");
    }

    public static void invoke(Context context, int scaleType, String dataSource, String resId) {
        Intent intent = new Intent(context, PEPVideoActivity.class);
        intent.putExtra("type", scaleType);
        intent.putExtra("path", dataSource);
        intent.putExtra("resId", resId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishes with any shared-element exit transition instead of the default back handling.
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!resId.equals("")) {
            UmsAgent.onRetEvent("jx600001", resId, "", DataUtils.getUpdateTime(startPageTime));
        }

    }

}
