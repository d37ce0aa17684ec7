/*
 * Describes one handler method with its event type and delivery options. Equality compares a
 * lazily built text signature, so two Method objects with the same declaring class, name and event
 * type count as equal.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
   public final Method method;
   public final ThreadMode threadMode;
   public final Class eventType;
   public final int priority;
   public final boolean sticky;
   public String methodString;

   public SubscriberMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
      this.method = method;
      this.threadMode = threadMode;
      this.eventType = eventType;
      this.priority = priority;
      this.sticky = sticky;
   }

   /**
    * Built once, under this object's lock, as DeclaringClass#name(EventType, for example
    * Foo#onEvent(Bar, with no closing parenthesis.
    */
   public final synchronized void ensureMethodString() {
      if (this.methodString == null) {
         StringBuilder builder = new StringBuilder(64);
         builder.append(this.method.getDeclaringClass().getName());
         builder.append('#').append(this.method.getName());
         builder.append('(').append(this.eventType.getName());
         this.methodString = builder.toString();
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof SubscriberMethod) {
         this.ensureMethodString();
         SubscriberMethod otherMethod = (SubscriberMethod)other;
         otherMethod.ensureMethodString();
         return this.methodString.equals(otherMethod.methodString);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.method.hashCode();
   }
}
