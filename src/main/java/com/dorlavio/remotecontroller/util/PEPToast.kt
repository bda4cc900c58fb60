package com.dorlavio.remotecontroller.util

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.orhanobut.logger.Logger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Arrays

/**
 * Toast工具类
 */
object PEPToast {

    /**
     * 显示Toast
     *
     * @param context Context
     * @param message 信息
     * @param flag    显示方式
     */
    private fun show(context: Context?, message: String, flag: Int) {
        // A null context or an empty message returns before any toast is built.
        if (context == null) {
            return
        }
        if (StrUtil.isEmpty(message)) {
            return
        }
        val appContext = context.applicationContext
        // A toast needs a thread with a Looper. On the main thread it is shown directly. Otherwise
        // it is posted to the main thread's Looper and shown there.
        if (appContext.mainLooper.thread.name == Thread.currentThread().name) {
            showOnMain(context, message, flag)
        } else {
            Handler(appContext.mainLooper).post {
                showOnMain(context, message, flag)
            }
        }
    }

    internal fun showOnMain(context: Context, message: String, flag: Int) {
        val toast: Toast
        // flag 0 is short, 1 is long, 2 is short and centred, 3 is long and centred. Any other
        // value falls back to short at the default position.
        when (flag) {
            0 -> toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            1 -> toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            2 -> {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.setText(message)
                toast.setGravity(Gravity.CENTER, 0, 0)
            }
            3 -> {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
            }
            else -> toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        }
        // When this app's notifications are off, the plain show() path is replaced by
        // showSystemToast.
        if (!isNotificationEnabled(context)) {
            showSystemToast(toast)
        } else {
            Logger.d("orignal Toast show()..")
            toast.show()
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param context Context
     * @param message 信息
     */
    fun onShort(context: Context?, message: String) {
        show(context, message, 0)
    }

    /**
     * 长时间显示Toast
     *
     * @param context Context
     * @param message 信息
     */
    fun onLong(context: Context?, message: String) {
        show(context, message, 1)
    }

    /**
     * 居中显示Toast
     *
     * @param context Context
     * @param message 信息
     */
    fun atCenter(context: Context?, message: String) {
        show(context, message, 2)
    }

    /**
     * 居中长时间显示Toast
     *
     * @param context Context
     * @param message 信息
     */
    fun atCenterLong(context: Context?, message: String) {
        show(context, message, 3)
    }


    /**
     * Returns true when the state can't be read: below API 19, or when any reflective step on API
     * 19 to 23 throws.
     */
    fun isNotificationEnabled(context: Context): Boolean {

        Logger.d("isNotificationEnabled() called")
        if (Build.VERSION.SDK_INT >= 24) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return notificationManager.areNotificationsEnabled()
        } else if (Build.VERSION.SDK_INT >= 19) {
            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid

            // 通过反射检查通知权限
            try {
                val appOpsClass: Class<*>? = Class.forName(AppOpsManager::class.java!!.name)
                val checkOpNoThrowMethod = appOpsClass!!.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")

                // OP_POST_NOTIFICATION is static, so the object passed to get() is ignored.
                val value = opPostNotificationValue.get(Integer.TYPE) as Int
                // Only MODE_ALLOWED counts as enabled. Every other mode gives false.
                return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED

            } catch (e: NoSuchMethodException) {
            } catch (e: NoSuchFieldException) {
            } catch (e: InvocationTargetException) {
            } catch (e: IllegalAccessException) {
            } catch (e: RuntimeException) {
            } catch (e: ClassNotFoundException) {
            }

        }
        return true
    }

    private fun showSystemToast(toast: Toast) {
        Logger.d("showSystemToast()")
        try {

            // Takes Toast's private static service and stores a proxy for it in the static
            // sService field. Every later toast in this process then goes through the proxy, not
            // only this one.
            val getServiceMethod = Toast::class.java.getDeclaredMethod("getService")
            getServiceMethod.isAccessible = true
            //hack初始化对象
            val iNotificationManager = getServiceMethod.invoke(null)
            val iNotificationManagerCls = Class.forName("android.app.INotificationManager")
            val iNotificationManagerObj = Proxy.newProxyInstance(toast.javaClass.classLoader, arrayOf(iNotificationManagerCls), object : InvocationHandler {
                @Throws(Throwable::class)
                override operator fun invoke(proxy: Any?, method: Method, args: Array<Any>): Any? {
                    if (method.name == "enqueueToast" || method.name == "enqueueToastEx") {
                        // For the enqueue calls the first argument is replaced with "android". All
                        // other calls are forwarded unchanged to the real service.
                        args[0] = "android"
                    }
                    return method.invoke(iNotificationManager, *Arrays.copyOf(args, args.size))
                }
            })
            //换掉toast全局的service
            val sServiceField = Toast::class.java.getDeclaredField("sService")
            sServiceField.isAccessible = true
            sServiceField.set(null, iNotificationManagerObj)
            //显示toast
            toast.show()
        } catch (e: Exception) {
            // Any reflection failure is only printed, and this toast is not shown.
            e.printStackTrace()
        }

    }

}
