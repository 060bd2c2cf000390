/*
 * Leaves pages left of centre untouched and stacks pages to the right under the current one, faded
 * and shrunk.
 */
package com.android.drp.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
	private final float scalingStart;

	public CardTransformer(float scaling) {
		this.scalingStart = 1 - scaling;
	}

	@Override
	public void transformPage(View view, float position) {
		if (position < 0) {
			return;
		} else {
			final int width = view.getWidth();
			final float rate = 1 - scalingStart * position;
			view.setAlpha(1 - position);
			view.setScaleX(rate);
			view.setScaleY(rate);
			// Equals -position × width, cancelling the pager's slide. With scaling 0.8 and
			// position 0.5, the page has scale 0.9 and alpha 0.5.
			view.setTranslationX(width * (1 - position) - width);
		}
	}
}
