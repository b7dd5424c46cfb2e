package com.fenvilin.udisclive.sync.connectivity;

public class SyncMessageEvent {

    public final boolean isSyncSuccessful;

    public SyncMessageEvent(boolean isSyncSuccessful) {
        this.isSyncSuccessful = isSyncSuccessful;
    }
}
