/*
 * Defines the Binder contract that a client implements to be told when the class type changes; the
 * service calls it through the same Stub and Proxy scheme. The client subclasses Stub and hands it
 * to registerCallBack. Across processes the service gets a Proxy that writes the interface token
 * and the boolean as an int. The client's onTransact then checks the token, decodes the int and
 * calls classTypeChange on the client's object.
 */
package com.dorlavio.classroom;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IClassTypeChangeCallBack extends IInterface {
    void classTypeChange(boolean classType) throws RemoteException;

    public abstract static class Stub extends Binder implements IClassTypeChangeCallBack {
        private static final String DESCRIPTOR = "com.dorlavio.classroom.IClassTypeChangeCallBack";
        /**
         * This is the only transaction code, and it must equal the value Proxy passes to transact.
         */
        static final int TRANSACTION_classTypeChange = 1;

        public Stub() {
            // Lets asInterface return this object directly when the service runs in the client's
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IClassTypeChangeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // Each call for a remote binder builds a new Proxy rather than reusing one.
                return localInterface != null && localInterface instanceof IClassTypeChangeCallBack ? (IClassTypeChangeCallBack) localInterface : new Proxy(binder);
            }
        }

        public static boolean setDefaultImpl(IClassTypeChangeCallBack impl) {
            // The first non-null implementation wins; later or null calls return false and leave
            // it unchanged.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IClassTypeChangeCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_classTypeChange:
                    data.enforceInterface(DESCRIPTOR);
                    boolean classType;
                    // Any nonzero int decodes as true, matching Proxy's 1 for true and 0 for
                    // false.
                    if (data.readInt() != 0) {
                        classType = true;
                    } else {
                        classType = false;
                    }

                    this.classTypeChange(classType);
                    // Written only after classTypeChange returns, so the caller's readException
                    // finds the no-exception marker.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Interface descriptor query
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IClassTypeChangeCallBack {
            public static IClassTypeChangeCallBack sDefaultImpl;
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

            public void classTypeChange(boolean classType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(classType ? 1 : 0);
                    // Flags of 0 make this a blocking two-way call, so the service thread waits
                    // until the client's handler returns.
                    boolean handled = this.mRemote.transact(TRANSACTION_classTypeChange, data, reply, 0);
                    // If the remote does not handle the code, the stored default implementation
                    // receives the change instead.
                    if (!handled && IClassTypeChangeCallBack.Stub.getDefaultImpl() != null) {
                        IClassTypeChangeCallBack.Stub.getDefaultImpl().classTypeChange(classType);
                        return;
                    }

                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * A no-op listener with a null binder, usable as the fallback given to setDefaultImpl.
     */
    public static class Default implements IClassTypeChangeCallBack {
        public Default() {
        }

        public void classTypeChange(boolean classType) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
