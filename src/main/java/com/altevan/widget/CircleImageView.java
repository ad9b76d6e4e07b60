/*
 * An ImageView that draws its bitmap through a BitmapShader, clipped to a circle fitted to the
 * view's shorter side, then strokes a border ring of border_width inside that circle. Border width
 * and colour come from the CircleImageView XML attributes; only the colour can be changed later.
 * Drawables that are not bitmaps fall back to plain ImageView drawing.
 */
package com.altevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.altevan.R;

/**
 * An ImageView drawn as a circle, with a border of border_width in border_color.
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int borderWidth;
	private int borderColor = Color.TRANSPARENT;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.TRANSPARENT);
		a.recycle();
		// Stroke style makes drawCircle paint only the ring, not a filled disc.
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Only a BitmapDrawable can feed the shader; any other drawable, or a draw before layout
		// has given a width, uses ImageView's normal drawing.
		if (!(drawable instanceof BitmapDrawable) || getWidth() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		float size = Math.min(getWidth(), getHeight());
		float radius = size / 2f;
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Scales the bitmap so its shorter side matches the circle's diameter: a 200x100 bitmap in
		// a 50px view gets scale 0.5. The shader is anchored at the view's top-left corner, not
		// centred.
		float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		matrix.setScale(scale, scale);
		shader.setLocalMatrix(matrix);
		bitmapPaint.setShader(shader);
		// The image circle is shrunk by the full border width so the ring drawn next covers the
		// band outside it.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderWidth, bitmapPaint);
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centred on its path, so radius minus half the width places the ring
			// between radius minus borderWidth and radius; e.g. size 100 and width 4 give a stroke
			// radius of 48, spanning 46 to 50.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderWidth / 2f, borderPaint);
		}
	}
}
