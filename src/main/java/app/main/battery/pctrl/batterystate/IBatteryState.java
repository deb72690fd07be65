/*
 * Defines a one-call binder service that returns battery info. The Stub is the serving side, and
 * the Proxy is for callers holding a remote binder. Both sides agree on the descriptor and the
 * transaction code. The reply carries the no-exception header, then a 1 or 0 presence flag, then
 * the parcelled info when present, so a null result survives the trip.
 */
package app.main.battery.pctrl.batterystate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

/**
 * The battery state service, written out the way an AIDL compiler would, under the descriptor
 * its callers use.
 */
public interface IBatteryState extends IInterface {
    BatteryInfo getBatteryInfo() throws RemoteException;

    abstract class Stub extends Binder implements IBatteryState {
        public static final String DESCRIPTOR = "com.talrobex.newbattery.pctrl.batterystate.IBatteryState";
        public static final int TRANSACTION_GET_BATTERY_INFO = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder finds it within the process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_GET_BATTERY_INFO) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose interface token differs from the one the Proxy writes first.
            data.enforceInterface(DESCRIPTOR);
            BatteryInfo info = getBatteryInfo();
            reply.writeNoException();
            if (info != null) {
                reply.writeInt(1);
                info.writeToParcel(reply, 0);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        public static class Proxy implements IBatteryState {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public BatteryInfo getBatteryInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_GET_BATTERY_INFO, data, reply, 0);
                    reply.readException();
                    // Reads fields in the order onTransact wrote them; a 0 flag yields null.
                    return reply.readInt() != 0 ? BatteryInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
