/*
 * Defines a binder service for the power record: one call reports a moment, and three calls read
 * long values. The Stub dispatches on the transaction code and answers the three getters through
 * one shared tail that writes the no-exception header and the long. The Proxy writes the
 * descriptor token, sends the call, checks for a remote exception and reads the long back. Both
 * sides depend on the same descriptor and on the same codes, which run consecutively from
 * FIRST_CALL_TRANSACTION.
 */
package app.main.battery.pctrl.powerstate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The power state service, in the shape an AIDL compiler gives it. asInterface gives the service
 * itself in its own process and a proxy over the binder in any other.
 */
public interface IPowerState extends IInterface {
    void report(long time) throws RemoteException;

    long getTime() throws RemoteException;

    long getValue() throws RemoteException;

    long getTotal() throws RemoteException;

    abstract class Stub extends Binder implements IPowerState {
        public static final String DESCRIPTOR = "app.main.battery.pctrl.powerstate.IPowerState";
        /**
         * The codes are the first call code plus 0 to 3. Changing them on one side alone makes
         * calls land on the wrong method.
         */
        public static final int TRANSACTION_REPORT = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_GET_TIME = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_GET_VALUE = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_GET_TOTAL = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPowerState asInterface(IBinder binder) {
            // queryLocalInterface returns the attached Stub only in the process that created it,
            // so in-process callers skip parcelling entirely.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPowerState ? (IPowerState) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Set by the three getter cases, which break out to the shared reply code. report
            // returns early because it has no value to send.
            long result;
            switch (code) {
                case TRANSACTION_REPORT:
                    // Each case checks the token before it reads arguments, so a parcel with the
                    // wrong descriptor throws before the method runs.
                    data.enforceInterface(DESCRIPTOR);
                    report(data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_TIME:
                    data.enforceInterface(DESCRIPTOR);
                    result = getTime();
                    break;
                case TRANSACTION_GET_VALUE:
                    data.enforceInterface(DESCRIPTOR);
                    result = getValue();
                    break;
                case TRANSACTION_GET_TOTAL:
                    data.enforceInterface(DESCRIPTOR);
                    result = getTotal();
                    break;
                default:
                    // Unknown codes go to Binder, which handles its own system transactions such
                    // as interface queries.
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            reply.writeLong(result);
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

            @Override
            public void report(long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    remote.transact(TRANSACTION_REPORT, data, reply, 0);
                    // readException rethrows here any exception the Stub wrote in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getTime() throws RemoteException {
                return readLong(TRANSACTION_GET_TIME);
            }

            @Override
            public long getValue() throws RemoteException {
                return readLong(TRANSACTION_GET_VALUE);
            }

            @Override
            public long getTotal() throws RemoteException {
                return readLong(TRANSACTION_GET_TOTAL);
            }

            /**
             * Shared by the three getters, which differ only in the transaction code they send.
             */
            private long readLong(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    // Parcels are taken from a pool, so they are recycled in finally even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
