/*
 * Defines the Binder contract for reading a boolean class type from a service and for registering
 * listeners that hear when it changes. A client passes the service binder to Stub.asInterface. In
 * the same process it gets the service object itself; in another process it gets a Proxy that
 * packs each call into a Parcel with the interface token and a transaction code. The service
 * subclasses Stub, and its onTransact checks the token, unpacks the arguments, calls the
 * implementation and writes the reply. Callbacks travel as binders and are rebuilt on the service
 * side with IClassTypeChangeCallBack.Stub.asInterface.
 */
package com.dorlavio.classroom;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IClassTypeAidlInterface extends IInterface {
    /**
     * The result crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean getClassType() throws RemoteException;

    void registerCallBack(IClassTypeChangeCallBack callBack) throws RemoteException;

    void unregisterCallBack(IClassTypeChangeCallBack callBack) throws RemoteException;

    public abstract static class Stub extends Binder implements IClassTypeAidlInterface {
        /**
         * Proxies write this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must hold the same string or each call fails with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.dorlavio.classroom.IClassTypeAidlInterface";
        /**
         * These codes must match the cases in onTransact and the values Proxy passes to
         * transact. Renumbering only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_getClassType = 1;
        static final int TRANSACTION_registerCallBack = 2;
        static final int TRANSACTION_unregisterCallBack = 3;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this object return the object
            // itself, so in-process callers of asInterface skip the Proxy and marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IClassTypeAidlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A remote binder is wrapped in a new Proxy on every call, so two calls for the
                // same binder give two distinct objects.
                return localInterface != null && localInterface instanceof IClassTypeAidlInterface ? (IClassTypeAidlInterface) localInterface : new Proxy(binder);
            }
        }

        public static boolean setDefaultImpl(IClassTypeAidlInterface impl) {
            // Only the first non-null implementation is kept; a null or later call returns false
            // and changes nothing, and the one stored value is shared by every Proxy in the
            // process.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IClassTypeAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getClassType:
                    // The token is checked before any argument is read, so a parcel written for
                    // another interface is rejected.
                    data.enforceInterface(DESCRIPTOR);
                    boolean classType = this.getClassType();
                    // The no-exception marker must come before the result because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(classType ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback. A callback from another process
                    // arrives as a fresh Proxy each time, so register and unregister get different
                    // objects for one client and can be matched only through asBinder().
                    this.registerCallBack(IClassTypeChangeCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallBack(IClassTypeChangeCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Interface descriptor query
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder, which returns false for codes it does
                    // not know; Proxy then falls back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IClassTypeAidlInterface {
            /**
             * Static, so it is shared across all Proxy instances rather than held per remote.
             */
            public static IClassTypeAidlInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean getClassType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make a two-way call that blocks until the service writes its
                    // reply.
                    boolean handled = this.mRemote.transact(TRANSACTION_getClassType, data, reply, 0);
                    // A false result means the remote did not handle the code, so the default
                    // implementation answers instead of reading an empty reply.
                    if (!handled && IClassTypeAidlInterface.Stub.getDefaultImpl() != null) {
                        return IClassTypeAidlInterface.Stub.getDefaultImpl().getClassType();
                    }

                    reply.readException();
                    // Any nonzero int reads as true: a reply of 1 gives true and 0 gives false.
                    result = reply.readInt() != 0;
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public void registerCallBack(IClassTypeChangeCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder callBackBinder;
                    if (callBack != null) {
                        callBackBinder = callBack.asBinder();
                    } else {
                        callBackBinder = null;
                    }

                    // The callback is sent as a binder, which lets the service call back into this
                    // process.
                    data.writeStrongBinder(callBackBinder);
                    boolean handled = this.mRemote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    if (!handled && IClassTypeAidlInterface.Stub.getDefaultImpl() != null) {
                        IClassTypeAidlInterface.Stub.getDefaultImpl().registerCallBack(callBack);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void unregisterCallBack(IClassTypeChangeCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder callBackBinder;
                    if (callBack != null) {
                        callBackBinder = callBack.asBinder();
                    } else {
                        callBackBinder = null;
                    }

                    data.writeStrongBinder(callBackBinder);
                    boolean handled = this.mRemote.transact(TRANSACTION_unregisterCallBack, data, reply, 0);
                    if (!handled && IClassTypeAidlInterface.Stub.getDefaultImpl() != null) {
                        IClassTypeAidlInterface.Stub.getDefaultImpl().unregisterCallBack(callBack);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * A no-op implementation: getClassType returns false, the register calls do nothing and
     * asBinder returns null, so it can be passed to setDefaultImpl.
     */
    public static class Default implements IClassTypeAidlInterface {
        public Default() {
        }

        public boolean getClassType() throws RemoteException {
            return false;
        }

        public void registerCallBack(IClassTypeChangeCallBack callBack) throws RemoteException {
        }

        public void unregisterCallBack(IClassTypeChangeCallBack callBack) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
