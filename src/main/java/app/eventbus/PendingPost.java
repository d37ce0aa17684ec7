/*
 * Pooled node that pairs one event with the Subscription meant to receive it, and next links nodes
 * into a chain.
 */
package app.eventbus;

import java.util.ArrayList;

public final class PendingPost {
   public static final ArrayList pool = new ArrayList();
   public PendingPost next;
   public Object event;
   public Subscription subscription;

   public PendingPost(Object event, Subscription subscription) {
      this.event = event;
      this.subscription = subscription;
   }

   // Reuses a pooled instance when one is available
   public static PendingPost obtain(Object event, Subscription subscription) {
      synchronized (pool) {
         int size = pool.size();
         if (size > 0) {
            // Taking the last element avoids shifting the list, and next is reset so a reused node
            // keeps no link from its earlier chain.
            PendingPost pendingPost = (PendingPost)pool.remove(size - 1);
            pendingPost.event = event;
            pendingPost.subscription = subscription;
            pendingPost.next = null;
            return pendingPost;
         }
      }

      return new PendingPost(event, subscription);
   }
}
