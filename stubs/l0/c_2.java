// Stand-in for the SQLite open helper.
package l0;

public interface c_2 {
}
