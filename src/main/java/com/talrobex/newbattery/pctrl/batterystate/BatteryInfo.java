/*
 * A Parcelable battery snapshot built from public fields. The parcel constructor reads the nine
 * fields in exactly the order writeToParcel writes them. Both must change together, or every later
 * field is read shifted. CREATOR is what the system uses to rebuild it from a parcel.
 */
package com.talrobex.newbattery.pctrl.batterystate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A snapshot of the battery. Codes: plugType 0 AC, 1 USB, 2 wireless, 125 other; health 0 good,
 * 1 overheat, 2 dead, 3 over-voltage, 4 failure, 125 other; status 0 charging, 1 discharging,
 * 2 not charging, 3 full, 125 other. Temperature in degrees Celsius.
 */
public class BatteryInfo implements Parcelable {
    public boolean charging;
    public int plugType;
    public String technology;
    public int level;
    public int scale;
    public float temperature;
    public int voltage;
    public int health;
    public int status;

    public BatteryInfo() {
    }

    public BatteryInfo(Parcel in) {
        // The boolean travels as an int, 1 or 0. Any nonzero value reads back as true.
        charging = in.readInt() != 0;
        plugType = in.readInt();
        // technology may be null; the string read and write keep null as null.
        technology = in.readString();
        level = in.readInt();
        scale = in.readInt();
        // Written and read as a float, so fractions of a degree survive.
        temperature = in.readFloat();
        voltage = in.readInt();
        health = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(charging ? 1 : 0);
        out.writeInt(plugType);
        out.writeString(technology);
        out.writeInt(level);
        out.writeInt(scale);
        out.writeFloat(temperature);
        out.writeInt(voltage);
        out.writeInt(health);
        out.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so there are no special contents.
        return 0;
    }

    public static final Creator<BatteryInfo> CREATOR = new Creator<BatteryInfo>() {
        @Override
        public BatteryInfo createFromParcel(Parcel in) {
            return new BatteryInfo(in);
        }

        @Override
        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
    };
}
