/*
 * Runtime-retained marker for handler methods, defaulting to posting-thread delivery, not sticky,
 * at priority 0.
 */
package app.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
   ThreadMode threadMode() default ThreadMode.POSTING;

   boolean sticky() default false;

   int priority() default 0;
}
