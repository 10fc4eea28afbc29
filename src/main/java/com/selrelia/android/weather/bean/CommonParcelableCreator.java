/*
 * Generic Parcelable.Creator for one class: each object is rebuilt from a single readSerializable
 * call, and arrays are created with that class as their element type.
 */
package com.selrelia.android.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Reads back what CommonParcelable wrote with Java serialization.
 */
public class CommonParcelableCreator<T> implements Parcelable.Creator<T> {

    private final Class<T> mClass;

    public CommonParcelableCreator(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        // cast throws ClassCastException if the parcel holds another type; a null value passes
        // through unchanged.
        return mClass.cast(parcel.readSerializable());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        // Reflection creates a real array of the target class, so callers can hold it as their own
        // array type.
        return (T[]) Array.newInstance(mClass, size);
    }
}
