// Stand-in for Flutter's Dart executor as a messenger: keeps a handler for each channel name and delivers calls to it.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {
   public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

   public void register(String channel, MethodChannel.MethodCallHandler handler) {
      handlers.put(channel, handler);
   }

   public void send(String channel, MethodCall call, MethodChannel.Result result) {
      MethodChannel.MethodCallHandler handler = handlers.get(channel);
      if (handler == null) {
         // Reports an error, where Flutter calls the result's notImplemented when no handler
         // answers.
         result.error("notImplemented", "No handler on channel " + channel, null);
      } else {
         handler.onMethodCall(call, result);
      }
   }
}
