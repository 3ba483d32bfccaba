// Stand-in for the old AdMob SDK's com.admob.android.ads.AdView; the ad service can't be had.
// Written from the game's callers only: a plain empty View that shows no ads.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// wrap_content takes no room (a plain View would take all it is offered); exact sizes are kept
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}
