/*
 * Scratch data for scanning one subscriber class, reused between scans. checkAdd settles which
 * class keeps a handler that both a class and its superclass declare.
 */
package app.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class FindState {
   public final ArrayList subscriberMethods = new ArrayList();
   public final HashMap anyMethodByEventType = new HashMap();
   public final HashMap subscriberClassByMethodKey = new HashMap();
   public final StringBuilder methodKeyBuilder = new StringBuilder(128);
   public Class subscriberClass;
   public boolean skipSuperClasses;

   /**
    * The key is name>eventType. With B extending A, recording B then A finds B, which is not a
    * superclass of A, so B is restored and false returned. Recording A then B keeps B and returns
    * true, and the same class twice returns true.
    */
   public final boolean checkAdd(Method method, Class eventType) {
      StringBuilder keyBuilder = this.methodKeyBuilder;
      keyBuilder.setLength(0);
      keyBuilder.append(method.getName()).append('>').append(eventType.getName());
      Class methodClass = method.getDeclaringClass();
      HashMap classByKey = this.subscriberClassByMethodKey;
      Class previousClass = (Class)classByKey.put(keyBuilder.toString(), methodClass);
      // Restore the earlier entry unless it is a superclass of this method's class
      if (previousClass != null && !previousClass.isAssignableFrom(methodClass)) {
         classByKey.put(keyBuilder.toString(), previousClass);
         return false;
      } else {
         return true;
      }
   }
}
