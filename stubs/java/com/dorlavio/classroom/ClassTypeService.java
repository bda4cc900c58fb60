/*
 * Stand-in for the classroom app (package com.dorlavio.classroom): its class-type service, which the
 * main program's HomeActivity binds with the action com.dorlavio.classroom.classRoomService to switch
 * its 互动课堂 icon. It belongs to the other app, so the program's manifest does not declare it: a test
 * installs it as that app's service (ClassroomServiceTest). The classroom app has its own copy of the AIDL
 * interface; this stand-in, compiled before the program, speaks the same binder contract as
 * IClassTypeAidlInterface by hand: descriptor com.dorlavio.classroom.IClassTypeAidlInterface,
 * transactions 1 getClassType, 2 registerCallBack(binder), 3 unregisterCallBack(binder), booleans
 * as int. When a class starts or ends (setClassType) it calls classTypeChange (transaction 1 of
 * com.dorlavio.classroom.IClassTypeChangeCallBack) on every registered callback from a thread of
 * its own, as a call from the other process arrives on a binder thread of the program.
 */
package com.dorlavio.classroom;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeService extends Service {

    static final String DESCRIPTOR = "com.dorlavio.classroom.IClassTypeAidlInterface";
    static final String CALLBACK_DESCRIPTOR = "com.dorlavio.classroom.IClassTypeChangeCallBack";

    private final List<IBinder> callbacks = new ArrayList<>();
    private volatile boolean classType;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(classType ? 1 : 0);
                    return true;
                case 2:
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder callback = data.readStrongBinder();
                    synchronized (callbacks) {
                        callbacks.remove(callback);
                        if (code == 2 && callback != null) callbacks.add(callback);
                    }
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The callbacks registered now. */
    public int callbackCount() {
        synchronized (callbacks) {
            return callbacks.size();
        }
    }

    /**
     * A class starts (true) or ends (false): every registered callback is told, from the service's own
     * thread; returns when all calls have returned. A callback that fails is reported and dropped, as a
     * dead binder is.
     */
    public void setClassType(boolean type) throws InterruptedException {
        classType = type;
        final List<IBinder> targets;
        synchronized (callbacks) {
            targets = new ArrayList<>(callbacks);
        }
        Thread t = new Thread(() -> {
            for (IBinder cb : targets) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CALLBACK_DESCRIPTOR);
                    data.writeInt(type ? 1 : 0);
                    cb.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    e.printStackTrace();
                    synchronized (callbacks) {
                        callbacks.remove(cb);
                    }
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }, "classroom-binder");
        t.start();
        t.join();
    }
}
