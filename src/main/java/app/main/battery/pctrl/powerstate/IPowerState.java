package app.main.battery.pctrl.powerstate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The power state service, written out the way an AIDL compiler would.
 */
public interface IPowerState extends IInterface {
    void report(long time) throws RemoteException;

    long getTime() throws RemoteException;

    long getValue() throws RemoteException;

    long getTotal() throws RemoteException;

    abstract class Stub extends Binder implements IPowerState {
        public static final String DESCRIPTOR = "app.main.battery.pctrl.powerstate.IPowerState";
        static final int TRANSACTION_REPORT = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_GET_TIME = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_GET_VALUE = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_GET_TOTAL = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPowerState asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPowerState ? (IPowerState) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_REPORT || code > TRANSACTION_GET_TOTAL) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_REPORT) {
                report(data.readLong());
                reply.writeNoException();
                return true;
            }
            long value = code == TRANSACTION_GET_TIME ? getTime() : code == TRANSACTION_GET_VALUE ? getValue() : getTotal();
            reply.writeNoException();
            reply.writeLong(value);
            return true;
        }

        public static class Proxy implements IPowerState {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public long call(int code, long arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_REPORT) {
                        data.writeLong(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return code == TRANSACTION_REPORT ? 0 : reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void report(long time) throws RemoteException {
                call(TRANSACTION_REPORT, time);
            }

            @Override
            public long getTime() throws RemoteException {
                return call(TRANSACTION_GET_TIME, 0);
            }

            @Override
            public long getValue() throws RemoteException {
                return call(TRANSACTION_GET_VALUE, 0);
            }

            @Override
            public long getTotal() throws RemoteException {
                return call(TRANSACTION_GET_TOTAL, 0);
            }
        }
    }
}
