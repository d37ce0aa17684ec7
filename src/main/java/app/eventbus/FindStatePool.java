/*
 * Recycles up to four FindState objects so their collections and key buffer are reused rather than
 * reallocated. A scan takes a state from prepareFindState, fills it, then passes it to
 * getMethodsAndRelease, which returns the found methods and puts the emptied state back. Both
 * methods lock the pool array, so slots are never taken and filled at the same time.
 */
package app.eventbus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class FindStatePool {
   public static final ConcurrentHashMap METHOD_CACHE = new ConcurrentHashMap();
   public static final FindState[] FIND_STATE_POOL = new FindState[4];

   public static ArrayList getMethodsAndRelease(FindState findState) {
      // Copy before clearing, because the state's own list is reused by the next scan.
      ArrayList methods = new ArrayList(findState.subscriberMethods);
      findState.subscriberMethods.clear();
      findState.anyMethodByEventType.clear();
      findState.subscriberClassByMethodKey.clear();
      StringBuilder keyBuilder = findState.methodKeyBuilder;
      keyBuilder.setLength(0);
      findState.subscriberClass = null;
      findState.skipSuperClasses = false;
      synchronized (FIND_STATE_POOL) {
         // The state goes into the first empty slot, and with all four slots taken it is not kept.
         for(int i = 0; i < 4; ++i) {
            if (FIND_STATE_POOL[i] == null) {
               FIND_STATE_POOL[i] = findState;
               break;
            }
         }

         return methods;
      }
   }

   public static FindState prepareFindState() {
      synchronized (FIND_STATE_POOL) {
         for(int i = 0; i < 4; ++i) {
            FindState state = FIND_STATE_POOL[i];
            if (state != null) {
               FIND_STATE_POOL[i] = null;
               return state;
            }
         }
      }

      return new FindState();
   }
}
