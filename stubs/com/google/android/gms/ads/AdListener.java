// Stand-in for Google Mobile Ads' AdListener: AdView calls onAdClicked on a click. Not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClicked() {
  }
}
