// Stand-in for Flutter's KeyEventChannel: its response handler, told whether the framework handled the key.
package io.flutter.embedding.engine.systemchannels;

public final class KeyEventChannel {
   public interface EventResponseHandler {
      void onFrameworkResponse(boolean isEventHandled);
   }
}
