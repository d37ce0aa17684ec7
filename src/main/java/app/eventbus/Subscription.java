/*
 * Binds one subscriber object to one of its handler methods. active starts true and is volatile,
 * so a change made on one thread is seen by others.
 */
package app.eventbus;

public final class Subscription {
   public final Object subscriber;
   public final SubscriberMethod subscriberMethod;
   public volatile boolean active;

   public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
      this.subscriber = subscriber;
      this.subscriberMethod = subscriberMethod;
      this.active = true;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Subscription) {
         Subscription otherSubscription = (Subscription)other;
         // The subscriber must be the very same instance, while the handler is matched by its
         // signature string.
         return this.subscriber == otherSubscription.subscriber && this.subscriberMethod.equals(otherSubscription.subscriberMethod);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      this.subscriberMethod.ensureMethodString();
      return this.subscriber.hashCode() + this.subscriberMethod.methodString.hashCode();
   }
}
