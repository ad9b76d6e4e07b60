/*
 * Reflection helpers that connect annotated fields to views. inject walks a holder's class chain
 * and stores the view found for each @Id value in that field. bindAll and bindByName read a data
 * object's @DataBind fields and push each value into the view with the annotation's id, as text,
 * as an image loaded through the shared BitmapUtils, or as an adapter. Views are looked up through
 * whatever ViewFinder the caller builds, so the same code serves activities, fragment roots and
 * list rows.
 */
package com.altevan.avlib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.altevan.Application;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.view.ViewFinder;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills @Id fields with their views and shows @DataBind fields in theirs.
 */
public class AvTools {

	/**
	 * Fills the activity's own @Id fields from its window.
	 */
	public static void initHolder(Activity activity) {
		inject(activity, new ViewFinder(activity));
	}

	/**
	 * Fills the @Id fields of the holder and its superclasses; an id missing from the layout
	 * leaves its field null.
	 */
	public static void inject(Object holder, ViewFinder finder) {
		if (holder == null) {
			return;
		}
		// Walks from the runtime class up to, but not including, Object, so @Id fields declared in
		// a base holder class are filled too; getDeclaredFields includes private fields, which
		// set() makes accessible.
		for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Id id = field.getAnnotation(Id.class);
				if (id == null) {
					continue;
				}
				View view = finder.findViewById(id.value());
				// A null view is skipped rather than written, so the field keeps whatever it held
				// before (null for a fresh holder).
				if (view != null) {
					set(holder, field, view);
				}
			}
		}
	}

	/**
	 * Shows every @DataBind field of the data and its superclasses.
	 */
	public static void bindAll(Object data, ViewFinder finder) {
		if (data == null) {
			return;
		}
		for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				bind(data, field, finder);
			}
		}
	}

	/**
	 * Shows the one @DataBind field with this name.
	 */
	public static void bindByName(Object data, String name, ViewFinder finder) {
		// Searches from the runtime class upward and binds only the first field with this name, so
		// a subclass field hides a same-named superclass field; a name found nowhere is silently
		// ignored.
		for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				bind(data, c.getDeclaredField(name), finder);
				// Stops after the first match so a superclass field of the same name is not bound
				// as well.
				return;
			} catch (NoSuchFieldException e) {
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(Object data, Field field, ViewFinder finder) {
		DataBind bind = field.getAnnotation(DataBind.class);
		// bindAll passes every declared field here, so this is the filter: fields without the
		// annotation, or marked DataType.NULL, are left alone.
		if (bind == null || bind.dataType() == DataType.NULL) {
			return;
		}
		// An id with no matching view just means nothing to show; no exception is raised.
		View view = finder.findViewById(bind.id());
		if (view == null) {
			return;
		}
		Object value = get(data, field);
		switch (bind.dataType()) {
		case STRING:
			// A null value clears the text to an empty string without prefix or suffix; otherwise
			// prefix and suffix wrap the formatted value, e.g. prefix "Age: ", value 12, empty
			// pattern and empty suffix give "Age: 12".
			if (view instanceof TextView) {
				((TextView) view).setText(value == null ? "" : bind.prefix() + format(value, bind.pattern()) + bind.suffix());
			}
			break;
		case IMG:
			// An empty value shows the failed image, if any, and stops a load the view still waits for.
			String uri = value == null || "".equals(value) ? null : bind.prefix() + value + bind.suffix();
			// A new display config is built on every bind, so each field's own loading and failed
			// images apply.
			Application.bt().display(view, uri, config(view, bind));
			break;
		case ADAPTER:
			// The field's value is cast to Adapter, so a value of any other type fails with a
			// ClassCastException.
			if (view instanceof AdapterView) {
				((AdapterView) view).setAdapter((Adapter) value);
			}
			break;
		default:
			break;
		}
	}

	private static String format(Object value, String pattern) {
		// Only a Date with a non-empty pattern goes through SimpleDateFormat, e.g. pattern
		// "yyyy-MM-dd"; every other value, including a Date with an empty pattern, goes through
		// String.valueOf.
		if (value instanceof Date && pattern.length() > 0) {
			return new SimpleDateFormat(pattern).format((Date) value);
		}
		return String.valueOf(value);
	}

	private static BitmapDisplayConfig config(View view, DataBind bind) {
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// A resource id of 0 means none was given, so that drawable is left unset on the config.
		if (bind.loadingResId() != 0) {
			config.setLoadingDrawable(drawable(view, bind.loadingResId()));
		}
		if (bind.failResId() != 0) {
			config.setLoadFailedDrawable(drawable(view, bind.failResId()));
		}
		return config;
	}

	@SuppressWarnings("deprecation")
	private static Drawable drawable(View view, int resId) {
		return view.getResources().getDrawable(resId);
	}

	private static Object get(Object target, Field field) {
		try {
			// setAccessible lets private fields be read; an access failure is rethrown unchecked,
			// so callers need no try block.
			field.setAccessible(true);
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void set(Object target, Field field, Object value) {
		try {
			field.setAccessible(true);
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
