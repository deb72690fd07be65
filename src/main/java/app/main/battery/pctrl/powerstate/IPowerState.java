package app.main.battery.pctrl.powerstate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The power state service, in the shape an AIDL compiler gives it. Only the in-process service is
 * served: asInterface gives null for any other binder.
 */
public interface IPowerState extends IInterface {
    void report(long time) throws RemoteException;

    long getTime() throws RemoteException;

    long getValue() throws RemoteException;

    long getTotal() throws RemoteException;

    abstract class Stub extends Binder implements IPowerState {
        public static final String DESCRIPTOR = "app.main.battery.pctrl.powerstate.IPowerState";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPowerState asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPowerState ? (IPowerState) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
