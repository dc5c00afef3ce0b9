// Stand-in for a Flutter plug-in lookup: gives the value kept for a key.
package V2;

public interface a_2 {
   b_2 b(String key);
}
