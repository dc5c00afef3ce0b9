package app.browser;

import static org.junit.Assert.assertArrayEquals;

import db.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseInvalidationTest {
    @Test
    public void invalidatedTablesReachTheDatabase() {
        Database database = new Database();
        String[] tables = {"WorkSpec", "WorkTag"};
        new DispatchRunnable(database, tables).run();
        assertArrayEquals(tables, database.invalidatedTables);
    }
}
