// Stand-in for Google Mobile Ads' InitializationStatus: carries nothing. Not the real SDK.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
