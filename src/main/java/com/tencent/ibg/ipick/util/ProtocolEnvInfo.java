package com.tencent.ibg.ipick.util;

/**
 * One server environment: its name (the protocol config file name), protocol host and web domain.
 */
public class ProtocolEnvInfo {

    protected String envName;
    protected String envHost;
    protected String envWebDomain;

    public ProtocolEnvInfo(String envName, String envHost, String envWebDomain) {
        this.envName = envName;
        this.envHost = envHost;
        this.envWebDomain = envWebDomain;
    }

    public String getEnvName() {
        return envName;
    }

    public String getEnvHost() {
        return envHost;
    }

    public String getEnvWebDomain() {
        return envWebDomain;
    }
}
