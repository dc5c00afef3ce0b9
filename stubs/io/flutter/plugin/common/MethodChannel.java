// Stand-in for Flutter's MethodChannel: registers its handler on the messenger under the channel name.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class MethodChannel {
   public final DartExecutor messenger;
   public final String name;

   public MethodChannel(DartExecutor messenger, String name, StandardMethodCodec codec, int flags) {
      this.messenger = messenger;
      this.name = name;
   }

   public void setMethodCallHandler(MethodCallHandler handler) {
      messenger.register(name, handler);
   }

   // Takes a call on a channel and answers through result.
   public interface MethodCallHandler {
      void onMethodCall(MethodCall call, Result result);
   }

   /**
    * Lacks Flutter's notImplemented, so unanswered calls come back as errors.
    */
   public interface Result {
      void success(Object result);

      void error(String code, String message, Object details);
   }
}
