// Stand-in for the Audience Network SDK's reward data (an ad service, not rebuilt here): the
// stand-in serves no reward, so the values are only taken.
package com.facebook.ads;

public class RewardData {
    public RewardData(String userId, String currency, int quantity) {
    }
}
