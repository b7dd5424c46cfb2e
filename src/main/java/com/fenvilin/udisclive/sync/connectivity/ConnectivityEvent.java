package com.fenvilin.udisclive.sync.connectivity;

public class ConnectivityEvent {

    public final boolean isOnline;

    public ConnectivityEvent(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
