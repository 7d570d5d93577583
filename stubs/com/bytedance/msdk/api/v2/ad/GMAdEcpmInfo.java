package com.bytedance.msdk.api.v2.ad;

/**
 * Stand-in for the GroMore SDK's ecpm info of a shown ad. This stand-in serves every ad from
 * one network, "pangle", bidding at a fixed ecpm.
 */
public class GMAdEcpmInfo {

    static final int PLATFORM_ID = 1;

    private final String adNetworkRitId;
    private final String requestId;

    GMAdEcpmInfo(String adNetworkRitId, String requestId) {
        this.adNetworkRitId = adNetworkRitId;
        this.requestId = requestId;
    }

    public String getPreEcpm() {
        return "100.00";
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getReqBiddingType() {
        return 1;
    }

    public String getRequestId() {
        return requestId;
    }
}
