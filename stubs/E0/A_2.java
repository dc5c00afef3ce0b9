// Stand-in for the WorkManager settings holder that CustomSettings and DefaultSettings extend.
package E0;

public class A_2 {
}
