// Stand-in for Flutter's BinaryReply: takes the reply to a message.
package X1;

public interface c_2 {
   void c(Object reply);
}
