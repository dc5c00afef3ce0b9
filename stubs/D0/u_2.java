// Stand-in for WorkManager's default settings.
package D0;

public class u_2 extends x_2 {
}
