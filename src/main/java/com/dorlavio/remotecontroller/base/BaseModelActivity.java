package com.dorlavio.remotecontroller.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen of the remote controller. onCreate sets the layout from getLayoutId(), builds the
 * presenter named by the class's type argument, registers on EventBus when useEventBus() says so,
 * then calls initView() and initData() in that order. Subclasses that request window features do
 * so before calling super.onCreate.
 */
public abstract class BaseModelActivity<P extends BaseRcPresent> extends AppCompatActivity implements IView<P> {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    /**
     * Built in onCreate from the type argument, e.g. GuideScannerPresenter for
     * BaseModelActivity&lt;GuideScannerPresenter&gt;.
     */
    protected P present;

    private View loadingView;

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData();

    /**
     * Runs before initData. Empty by default.
     */
    public void initView() {
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        present = createPresent();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The factory needs the lifecycle before it can build a BaseRcPresent, so it is set first.
     */
    @SuppressWarnings("unchecked")
    private P createPresent() {
        Class<P> presentClass = (Class<P>) findPresentClass();
        if (presentClass == null) {
            return null;
        }
        DefaultViewModelFactory factory = DefaultViewModelFactory.Companion.getInstance(getApplication());
        factory.setLifecycle(getLifecycle());
        return new ViewModelProvider(this, factory).get(presentClass);
    }

    /**
     * Walks up from the concrete class to the first type argument that is a BaseRcPresent. Both
     * raw (BaseRcPresent) and parameterized (BaseRcPresent&lt;X&gt;) arguments are accepted.
     */
    private Class<?> findPresentClass() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class && BaseRcPresent.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Shows a progress circle over the whole content; it takes the touches while it is shown.
     */
    public void showLoadingView() {
        if (loadingView == null) {
            FrameLayout content = findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            FrameLayout cover = new FrameLayout(this);
            cover.setClickable(true);
            ProgressBar progressBar = new ProgressBar(this);
            cover.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content.addView(cover, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = cover;
        }
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
