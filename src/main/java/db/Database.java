/*
 * Stores the array passed to onInvalidated, replacing the previous reference.
 */
package db;

/** Keeps the tables last reported as invalidated. */
public class Database {
    public String[] invalidatedTables;

    public void onInvalidated(String[] tables) {
        this.invalidatedTables = tables;
    }
}
