/*
 * Builds view models for a ViewModelProvider. Any subclass of BaseRcPresent is built by reflection
 * through its (Lifecycle, Context, Application) constructor, and every other class goes to the
 * default no-argument path. getInstance keeps one shared factory, so setLifecycle must be called
 * before create for a presenter to receive that lifecycle. The lifecycle is one mutable field, so
 * each presenter gets whichever lifecycle was set last.
 */
package com.dorlavio.remotecontroller.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

class DefaultViewModelFactory(application: Application) : ViewModelProvider.NewInstanceFactory() {
    private var mApplication: Application
    private var mLifecycle: Lifecycle? = null
    private var mContext: Context

    companion object {
        private var sInstance: DefaultViewModelFactory? = null
        /**
         * Only the first call builds the factory; later calls ignore their application argument
         * and return that same instance.
         */
        fun getInstance(application: Application): DefaultViewModelFactory {
            if (sInstance == null) {
                sInstance =
                    DefaultViewModelFactory(
                        application
                    )
            }
            return sInstance!!
        }
    }

    /**
     * Affects only presenters created after this call; presenters created earlier keep their
     * lifecycle.
     */
    fun setLifecycle(lc: Lifecycle) {
        mLifecycle = lc
    }

    /**
     * isAssignableFrom matches BaseRcPresent and all its subclasses. Each of the four reflection
     * failures, including an exception thrown inside the constructor (InvocationTargetException),
     * is rethrown as a RuntimeException that names the class.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        var t: ViewModel? = null
        if (BaseRcPresent::class.java.isAssignableFrom(modelClass)) {
            try {
                //获取构造方法
                val constructor = modelClass.getConstructor(
                    Lifecycle::class.java,
                    Context::class.java,
                    Application::class.java
                )
                //反射实例化对象
                t = constructor.newInstance(mLifecycle, mContext, mApplication)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            // Non-presenter classes need a public no-argument constructor for NewInstanceFactory.
            t = super.create(modelClass)
        }
        // The cast is unchecked; both branches build an instance of modelClass itself.
        return t as T
    }

    /**
     * Keeps the application's context rather than an activity's, so the shared factory holds
     * nothing tied to one screen.
     */
    init {
        mApplication = application
        mContext = application.applicationContext
    }
}
