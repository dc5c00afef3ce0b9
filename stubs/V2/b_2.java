// Stand-in for a Flutter plug-in lookup's value type.
package V2;

public interface b_2 {
}
