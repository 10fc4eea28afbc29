/*
 * Contract for reading, writing and deleting string values by key.
 */
package com.selrelia.android.utils.provider;

public interface ICommDbManager {


    String getValues(String key);

    void updateValues(String key, String value);

    void deleteValues(String key);
}
