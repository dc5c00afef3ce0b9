/*
 * Receives the index of the option the user picked.
 */
package tracking.actions;

public interface OptionCallback {
   void onOptionSelected(int index);
}
