// Stand-in for the SQLite open-helper factory.
package l0;

public interface b_2 {
   c_2 h(a_2 configuration);
}
