package com.altevan.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's widgets as code makes them: CenterButton with an icon above the text, Indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static void lay(View v, int width, int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, width, height);
	}

	/** The block of icon and text is centred by its height: line height, icon, padding. */
	@Test
	public void centerButtonCentresAnIconAboveItsText() {
		CenterButton b = new CenterButton(context);
		b.setText("确定付款");
		ShapeDrawable icon = new ShapeDrawable();
		icon.setIntrinsicWidth(24);
		icon.setIntrinsicHeight(24);
		icon.setBounds(0, 0, 24, 24);
		b.setCompoundDrawables(null, icon, null, null);
		b.setCompoundDrawablePadding(8);
		lay(b, 200, 200);
		b.draw(new Canvas());
		assertEquals(200 - (b.getLineHeight() + 24 + 8), b.getPaddingBottom());
	}

	/** An Indicator made in code, with either constructor, draws its bar in the default colour. */
	@Test
	public void indicatorMadeInCodeDrawsItsBar() {
		for (Indicator indicator : new Indicator[] { new Indicator(context), new Indicator(context, null, 0) }) {
			FrameLayout parent = new FrameLayout(context);
			parent.addView(indicator);
			lay(parent, 300, 6);
			final List<Integer> colors = new ArrayList<Integer>();
			parent.draw(new Canvas() {
				@Override
				public void drawRect(Rect r, Paint paint) {
					colors.add(paint.getColor());
				}
			});
			assertEquals(List.of(Color.parseColor("#FF6425")), colors);
		}
	}
}
