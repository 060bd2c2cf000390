/*
 * Marker annotation with no elements, allowed only on fields and kept at runtime so reflection can
 * detect it.
 */
package com.android.drp.mvp.model.MonitorBean.ExpandNode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FinType {}
