// Stand-in for Flutter's key-event reply: told whether the framework handled the key.
package K;

public interface b_2 {
   void d(boolean handled);
}
