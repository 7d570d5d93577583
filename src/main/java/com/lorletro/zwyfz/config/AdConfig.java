package com.lorletro.zwyfz.config;

/**
 * GroMore ad unit ids (settings: the app's own ids from the GroMore console)
 */
public class AdConfig {

    public static String bannerCode = "102000001";
    public static String infoCode = "102000002";
    public static String cpCode = "102000003";
    public static String cpCodeAlt = "102000004";
    public static String fcpCode = "102000005";
    public static String rewardCode = "102000006";

    // the player's id, the user id of the reward video
    public static int playerId = 0;
}
