/*
 * Subclass of E0.A_2 whose settings field gets a new D0.u_2 for each instance.
 */
package workmanager.internal;

public final class DefaultSettings extends E0.A_2 {
   public final D0.x_2 settings = new D0.u_2();
}
