/*
 * Holds the interstitial ad unit id that MainActivity reads when building its InterstitialAd.
 */
package com.HD.How.to.coloring;

public class AdConfig
{
  public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
}
