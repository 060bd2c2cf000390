/*
 * Uses reflection to turn a bean's field values into a name-keyed map for form parameters.
 */
package com.android.drp.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean 转为表单参数
 */
public class MapBeanConvertUtil {

    /**
     * 取出 bean 及其父类中非静态、非 null 的字段，字段名为键（Retrofit 的 @FieldMap 不接受 null 值）
     */
    public static Map<String, Object> java2Map(Object bean) {
        Map<String, Object> map = new HashMap<>();
        // Walks from the bean's own class up to, but not including, Object. Subclass fields are
        // seen first, so the containsKey check lets them hide same-named superclass fields.
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(bean);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                // Null values leave no entry: a bean with name "a" and age null gives {name=a}.
                if (value != null) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }
}
