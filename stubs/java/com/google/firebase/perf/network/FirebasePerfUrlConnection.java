// Stand-in for Firebase Performance Monitoring: the calls run uninstrumented; nothing is measured or sent.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    /** The connection itself, unwrapped. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
