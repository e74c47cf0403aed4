/*
 * Creates a bean of cls and fills its String fields from same-named JSON keys.
 */
package com.pelsalix.trucker.util;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 按字段名从 JSON 填充 bean（含父类）的字符串字段
 */
public class MJsonUtils {

	public static <T> T getJsonBean(Class<T> cls, JSONObject jo) throws Exception {
		T bean = cls.newInstance();
		for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Other field types, and keys absent from the JSON, keep their defaults. cls needs
				// an accessible no-arg constructor for newInstance.
				if (f.getType() == String.class && jo.has(f.getName())) {
					f.setAccessible(true);
					f.set(bean, jo.optString(f.getName()));
				}
			}
		}
		return bean;
	}
}
