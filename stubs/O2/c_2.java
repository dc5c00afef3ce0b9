// Stand-in for a Flutter provider result type.
package O2;

public class c_2 {
}
