// Stand-in for Flutter's injector: the deferred-component manager, when one is registered.
package io.flutter;

public final class FlutterInjector {
   private static final FlutterInjector instance = new FlutterInjector();
   public Object deferredComponentManager;

   public static FlutterInjector instance() {
      return instance;
   }

   public Object deferredComponentManager() {
      return deferredComponentManager;
   }
}
