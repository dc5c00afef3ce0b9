// Stand-in for a WorkManager settings type.
package D0;

public class x_2 {
}
