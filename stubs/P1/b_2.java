// Stand-in for Flutter's binary messenger: keeps a handler for each channel name and delivers calls to it.
package P1;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
   public final Map<String, X1.l_2> handlers = new HashMap<>();

   public void register(String channel, X1.l_2 handler) {
      handlers.put(channel, handler);
   }

   public void send(String channel, M0.c_2 call, K1.i_2 result) {
      X1.l_2 handler = handlers.get(channel);
      if (handler == null) {
         result.a("notImplemented", "No handler on channel " + channel, null);
      } else {
         handler.a(call, result);
      }
   }
}
