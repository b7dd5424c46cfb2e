package com.fenvilin.udisclive.sync.http;

public class ScorekeeperInfoRequest {
    private final String name;
    private final String email;
    private final String appVersion;
    private final String deviceName;
    private final String osVersion;
    private final String osName;

    public ScorekeeperInfoRequest(String name, String email, String appVersion, String deviceName, String osVersion, String osName) {
        this.name = name;
        this.email = email;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.osName = osName;
    }
}
