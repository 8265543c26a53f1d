// Stand-in for Google Mobile Ads' AdView, which needs Google's ad servers: a plain placeholder
// banner that shows the word "Ad" once loaded and reports a click to its listener. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
  private AdListener adListener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(255, 224, 130));
    setTextColor(Color.BLACK);
    setGravity(Gravity.CENTER);
    setOnClickListener(v -> {
      if (adListener != null) {
        adListener.onAdClicked();
      }
    });
  }

  public void loadAd(AdRequest request) {
    setText("Ad");
  }

  public void setAdListener(AdListener listener) {
    adListener = listener;
  }
}
