// Stand-in for a Flutter provider interface.
package M2;

public interface b_2 {
   Object b(O2.b_2 request);
}
