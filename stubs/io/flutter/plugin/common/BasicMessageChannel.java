// Stand-in for Flutter's BasicMessageChannel: its reply type.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
   // Takes the reply to a message.
   public interface Reply<T> {
      void reply(T reply);
   }
}
