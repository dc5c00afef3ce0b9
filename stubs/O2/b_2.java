// Stand-in for a Flutter provider request type.
package O2;

public class b_2 {
}
