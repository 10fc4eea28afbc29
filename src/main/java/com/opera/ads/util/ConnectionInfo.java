/*
 * Immutable value pairing a network type code with a VPN flag. Equality and hashing use both
 * fields, and the readable type name is looked up through NetworkMonitor.
 */
package com.opera.ads.util;

public final class ConnectionInfo {

    public final int type;
    public final boolean vpnInUse;

    public ConnectionInfo(int type, boolean vpnInUse) {
        this.type = type;
        this.vpnInUse = vpnInUse;
    }

    public final String getTypeName() {
        return NetworkMonitor.INSTANCE.getNetworkTypeName(this.type);
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isVpnInUse() {
        return this.vpnInUse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectionInfo)) {
            return false;
        } else {
            ConnectionInfo other = (ConnectionInfo)o;
            if (this.type != other.type) {
                return false;
            } else {
                return this.vpnInUse == other.vpnInUse;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: type 1 with VPN on gives 1 * 31 + 1231 = 1262, and with VPN off it gives 1 * 31
        // + 1237 = 1268.
        return Integer.hashCode(this.type) * 31 + Boolean.hashCode(this.vpnInUse);
    }

    @Override
    public String toString() {
        return "ConnectionInfo(type=" + this.type + ", isVpnInUse=" + this.vpnInUse + ")";
    }
}
