// Stand-in for Google Mobile Ads' initialization callback. Not the real SDK.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
