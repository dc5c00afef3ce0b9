/*
 * Tests the work-manager helpers. WorkCallable runs on a separate thread through a FutureTask
 * against a WorkerWrapper. PlatformAdapter is tested in its database-helper, content-commit and
 * key-reply forms. The call helper builds a WorkSpec from its arguments and returns the callable's
 * result, so an exception from the callable reaches the test through get().
 */
package workmanager.internal;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.android.internal.inputmethod.IInputContentUriToken;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;

import java.util.*;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * kind picks the callable's job: 0 answers whether the spec may run now, and 1 tries to start
     * it in the database, as the tests show.
     */
    private static Object call(int kind, WorkSpecDao dao, String id, int state, int attempts, long interval, long since)
        throws Exception {
        WorkSpec spec = new WorkSpec(id, state, "W", attempts, interval, since);
        FutureTask<?> task = new FutureTask<>(new WorkCallable(new WorkerWrapper(spec, dao), kind));
        new Thread(task).start();
        return task.get();
    }

    @Test
    public void onlyADueEnqueuedSpecMayRun() throws Exception {
        // Each case changes a field or two against the same now; true means the spec may run.
        long now = System.currentTimeMillis();
        assertEquals(true, call(0, null, "p", 1, 0, 900000, now));
        assertEquals(true, call(0, null, "r", 1, 1, 0, now));
        assertEquals(false, call(0, null, "d", 1, 1, 0, now - 60000));
        assertEquals(false, call(0, null, "f", 1, 0, 0, now + 60000));
        assertEquals(true, call(0, null, "s", 2, 0, 0, 0));
    }

    @Test
    public void anEnqueuedSpecStartsInTheNoBackupDatabase() throws Exception {
        PlatformAdapter adapter = new PlatformAdapter(context);
        // A null or empty database name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> adapter.create(new Configuration(null, new Callback())));
        assertThrows(IllegalArgumentException.class, () -> adapter.create(new Configuration("", new Callback())));
        SQLiteOpenHelper helper = (SQLiteOpenHelper) adapter.create(new Configuration("work.db", new Callback()));
        WorkSpecDao dao = new WorkSpecDao(new WorkDatabase(helper.getWritableDatabase()));
        // The file is created in the no-backup directory.
        assertEquals(context.getNoBackupFilesDir() + "/work.db", dao.database.db.getPath());
        dao.database.db.execSQL("INSERT INTO WorkSpec VALUES ('a', 1, 0, 0), ('b', 3, 0, 0)");
        // Starting a (state 1) succeeds and starting b (state 3) is refused.
        assertEquals(true, call(1, dao, "a", 1, 0, 0, 0));
        assertEquals(false, call(1, dao, "b", 3, 0, 0, 0));
        // The query joins state, attempts and stop reason per row. a is now state 2 with one
        // attempt and stop reason -256, giving 21-256; b is unchanged, giving 300.
        assertEquals("21-256,300", DatabaseUtils.stringForQuery(dao.database.db,
            "SELECT group_concat(state || run_attempt_count || stop_reason) FROM WorkSpec", null));
    }

    @Test
    public void committedContentReachesTheField() {
        ContentInfoCompat[] received = {null};
        // onReceiveContent is overridden to capture the payload that commitContent hands to the
        // field.
        AppCompatEditText field = new AppCompatEditText(context) {
            public ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
                received[0] = payload;
                return null;
            }
        };
        var adapter = new PlatformAdapter(field);
        Uri uri = Uri.parse("content://media/cat.png");
        var info = new InputContentInfo(uri, new ClipDescription("cat", new String[] {"image/png"}));
        int[] asked = {0};
        info.setUriToken(new IInputContentUriToken.Default() {
            public void take() {
                // Only the first request is granted.
                if (asked[0]++ > 0) throw new SecurityException();
            }
        });
        A.b_2 connection = new A.b_2(new InputContentInfoCompat(info), 0);
        // Flag 0 asks for no permission, so take() is not called. Flag 1, InputConnection's
        // grant-read flag, calls take(), and the first take() is granted.
        assertTrue(adapter.commitContent(connection, 0, null));
        assertTrue(adapter.commitContent(connection, 1, null));
        // The payload carries the URI as its first clip item and the original InputContentInfo in
        // its extras.
        assertEquals(uri, received[0].clip.getItemAt(0).getUri());
        assertSame(info, received[0].extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        received[0] = null;
        // The second take() throws, so commitContent returns false and the field receives nothing.
        assertFalse(adapter.commitContent(connection, 1, null));
        assertNull(received[0]);
    }

    @Test
    public void keyRepliesReachTheCallback() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // The inner adapter wraps the handler, and the outer one wraps that to read JSON replies.
        PlatformAdapter reply = new PlatformAdapter(new PlatformAdapter((KeyEventChannel.EventResponseHandler) handled::add));
        reply.reply(new JSONObject("{\"handled\":true}"));
        // A reply without the handled key, or a null reply, counts as false.
        reply.reply(new JSONObject());
        reply.reply(null);
        assertEquals(List.of(true, false, false), handled);
    }
}
