package com.altevan.avlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 数据绑定
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DataBind {
	/**控件ID*/
	int id();
	/**类型*/
	DataType dataType() default DataType.STRING;
	/**URL地址前缀*/
	String prefix() default "";
	/**URL地址后缀*/
	String suffix() default "";
	/**格式化*/
	String pattern() default "";
	/**加载中图片资源ID*/
	int loadingResId() default 0;
	/**加载失败图片资源ID*/
	int failResId() default 0;
}
