package com.altevan.avlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 控件绑定
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	/**控件ID*/
	int value() default 0;
	/**控件 Background*/
	int background() default 0;
	/**控件 BackgroundColor*/
	int backgroundColor() default 0;
	/**控件 Src*/
	int src() default 0;
}
