/*
 * Base type that makes a subclass parcelable by writing the whole object into the parcel as one
 * Java-serialized value.
 */
package com.selrelia.android.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CommonParcelable implements Parcelable, Serializable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }
}
