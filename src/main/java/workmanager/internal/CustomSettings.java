/*
 * Subclass of E0.A_2 that keeps a settings object supplied by the caller, fixed at construction.
 */
package workmanager.internal;

public final class CustomSettings extends E0.A_2 {
   public final D0.x_2 settings;

   public CustomSettings(D0.x_2 settings) {
      this.settings = settings;
   }
}
