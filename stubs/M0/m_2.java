// Stand-in for Flutter's MethodChannel: registers its handler on the messenger under the channel name.
package M0;

public final class m_2 {
   // the deferred-component manager, when one is registered
   public static Object manager;
   public final P1.b_2 messenger;
   public final String name;

   public m_2(P1.b_2 messenger, String name, X1.q_2 codec, int flags) {
      this.messenger = messenger;
      this.name = name;
   }

   public void L(A.b_2 handler) {
      messenger.register(name, handler);
   }

   public static Object C() {
      return manager;
   }
}
