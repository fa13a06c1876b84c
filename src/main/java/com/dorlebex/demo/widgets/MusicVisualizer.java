package com.dorlebex.demo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Three bars of random heights in setColor's colour, redrawn while the view is shown.
 */
public class MusicVisualizer extends View {
	private final Paint paint = new Paint();
	private final Random random = new Random();

	public MusicVisualizer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float barWidth = getWidth() / 5f;
		for (int bar = 0; bar < 3; bar++) {
			canvas.drawRect(bar * 2 * barWidth, random.nextFloat() * getHeight(), (bar * 2 + 1) * barWidth, getHeight(), paint);
		}
		if (getVisibility() == VISIBLE) {
			postInvalidateDelayed(150);
		}
	}
}
