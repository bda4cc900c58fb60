/*
 * Shared base for fragments: it inflates the layout and then runs the subclass setup hooks. Its
 * view-scoped findViewById is a helper for subclasses, and it holds a modal loading dialog.
 * showProgress builds that dialog once on the host activity and reuses it. dismissProgress hides
 * it, and onDestroyView closes and drops it so a later view starts with a fresh dialog.
 */
package com.dorlavio.core.libbase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.uibase.PEPLoadingView;

/**
 * Base fragment: the view is inflated from getLayoutId(), and initView() then initData() run once
 * it exists (onViewCreated). initListener() is not called here; subclasses call it when they need
 * it.
 */
public abstract class PEPBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView, and findViewById searches within it.
     */
    protected View rootView;

    /**
     * Built by the first showProgress on the then-current activity and reused until onDestroyView
     * clears it.
     */
    private Dialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, so the container supplies layout params only and the
        // fragment manager adds the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Looks the id up in this fragment's view; null before the view exists.
     */
    public <T extends View> T findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * Shows a modal progress dialog over the host activity; nothing happens when detached.
     */
    public void showProgress() {
        // The activity is captured before posting, so the runnable works with this same activity
        // even if the fragment detaches in the meantime.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No dialog is shown on a finishing or destroyed activity, whose window can no
                // longer host one.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new Dialog(activity);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(new PEPLoadingView(activity));
                    Window window = progressDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void dismissProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Detached: the dialog, if any, is closed in onDestroyView.
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared so that the next showProgress, after a new view, builds a dialog on whichever
        // activity hosts the fragment then.
        progressDialog = null;
        super.onDestroyView();
    }
}
