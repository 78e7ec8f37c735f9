// Stand-in for the ad SDK's banner view (com.google.ads): the ad service is not rebuilt here.
// It is an empty View that shows nothing and loads nothing, and takes no height:
// it keeps the width it is given and measures 0 px high, so each layout's own views get the room.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Drops adSize and adUnitId, which the SDK's view uses to size the banner and request ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	/**
	 * Does nothing here, while the SDK's loadAd fetches an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
