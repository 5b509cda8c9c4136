/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: marks a
 * module method that pages may call. The stand-in engine (WXSDKEngine, WXSDKInstance) finds these
 * methods by reflection. Written from the app's callers only.
 */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /** Whether the call runs on the main thread. */
    boolean uiThread() default true;

    /** The name pages call the method by; "_" means the method's own name. */
    String alias() default "_";
}
