/*
 * Drives DispatchRunnable, which takes a target and an integer type and acts on that target when
 * run() is called, through each type used here under Robolectric. The run helper builds the
 * runnable, runs it on the test thread, then idles the main looper so that work the action posted
 * there has finished before the assertions. The cases cover activity recreation, passing work on
 * to listeners and queues, a countdown, font loading, saved-state restore, process lifecycle, view
 * and menu actions, table invalidation and stream draining.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.util.AppUtils;
import dispatch.*;
import dropdown.*;
import fontrequest.FontRequestWorker;
import fonts.FontHost;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import loading.LoadCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import timer.CountdownTimer;
import ui.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * The idle after run() matters because several types post their real work to the main looper;
     * without it the assertions would still see the state from before that work.
     */
    private static void run(Object target, int type) {
        new DispatchRunnable(target, type).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() carries the activity through create, start and resume, so type 1 has a live activity
     * to act on.
     */
    private static ActivityController<MenuHostActivity> dashboard() {
        Uri uri = Uri.parse("com.mindful.android://open/appDashboard?package=x");
        return Robolectric.buildActivity(MenuHostActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
    }

    @Test
    public void recreatesAnActivityUnlessFinishing() {
        ActivityController<MenuHostActivity> controller = dashboard();
        Activity activity = controller.get();
        // Type 1 recreates the activity, so after the idle the controller holds a new instance;
        // the assignment inside assertNotSame moves activity to that instance for the next step.
        run(activity, 1);
        assertNotSame(activity, activity = controller.get());
        // Once the activity is finishing, type 1 leaves it alone, and the controller keeps the
        // same instance.
        activity.finish();
        run(activity, 1);
        assertSame(activity, controller.get());
    }

    @Test
    public void handsOnToItsTarget() {
        List<Object> seen = new ArrayList<>();
        // Type 2 calls the listener with null, which is why the expected list starts with null.
        run((async.Listener) seen::add, 2);
        // The one-argument constructor wraps a plain action; it is run here without the helper.
        new DispatchRunnable(() -> seen.add("action")).run();
        LoadCallback delegate = new LoadCallback(null);
        // Type 7 reaches the wrapped callback's delegate, which the test observes through its
        // loaded flag.
        run(new LoadCallback(delegate), 7);
        PendingRunnable pending = new PendingRunnable(() -> seen.add("pending"));
        // Running the same PendingRunnable twice adds "pending" only once, so its action runs a
        // single time.
        run(pending, 14);
        run(pending, 14);
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.queue.add(() -> seen.add("queued"));
        // Type 15 runs each queued action and leaves the dispatcher's queue empty.
        run(dispatcher, 15);
        assertEquals(Arrays.asList(null, "action", "pending", "queued"), seen);
        assertTrue(delegate.loaded);
        assertTrue(dispatcher.queue.isEmpty());
    }

    @Test
    @Config(instrumentedPackages = {"app.browser", "timer"}) // System.currentTimeMillis follows the looper
    public void countdownTicksUntilItsLimitThenFinishes() {
        List<Long> ticks = new ArrayList<>();
        CountdownTimer timer = new CountdownTimer(TimeUnit.SECONDS, 3, 1, ticks::add, () -> ticks.add(-1L));
        timer.start();
        // Nine seconds of looper time is more than the countdown needs, so the extra time also
        // shows that no tick follows the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // With these arguments the ticks are 0, 1 and 2, followed by the finish marker -1.
        assertEquals(List.of(0L, 1L, 2L, -1L), ticks);
        assertNull(timer.handler);
    }

    @Test
    public void loadsTheFonts() throws Exception {
        FontHost host = new FontHost();
        // Type 8 loads a typeface into the host's manager.
        run(new emoji.Holder(host), 8);
        assertNotNull(host.manager.typeface);

        Context context = RuntimeEnvironment.getApplication();
        // This is a minimal TrueType header: numTables = 2 at offset 4, and 16-byte table records
        // starting at offset 12, so the two tags sit at 12 and 28. The rest of the 44 bytes stays
        // zero.
        ByteBuffer font = ByteBuffer.allocate(44).putShort(4, (short) 2).put(12, "cmap".getBytes()).put(28, "glyf".getBytes());
        Files.write(new File(context.getFilesDir(), "e.ttf").toPath(), font.array());
        AppUtils found = new AppUtils();
        FontRequestWorker worker = new FontRequestWorker(context, new app.support.NativeSupport(0), "e.ttf", found);
        // Type 9 reads the font file and reports its table tags to the AppUtils logger, then
        // clears the worker's callback.
        run(worker, 9);
        assertArrayEquals(new String[] {"cmap", "glyf"}, found.logger.metadata);
        assertNull(worker.callback);
        AppUtils missing = new AppUtils();
        // A file that is not there is reported through the error instead, with a message ending in
        // (1).
        run(new FontRequestWorker(context, null, "none.ttf", missing), 9);
        assertTrue(missing.error.getMessage().endsWith("(1)"));
    }

    @Test
    public void restoresSavedStateOnce() {
        Bundle state = new Bundle();
        ScreenFragment fragment = new ScreenFragment(state);
        // Type 10 hands the pending Bundle to the registry and clears pendingState, so a second
        // run has nothing left to restore.
        run(fragment, 10);
        assertSame(state, fragment.savedStateController.registry.restoredState);
        assertNull(fragment.pendingState);
    }

    @Test
    public void processStopsOnlyAfterAPause() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.resumedCounter = 1;
        owner.pauseSent = owner.stopSent = false;
        // While a resumed activity is still counted, type 11 dispatches nothing, and the registry
        // stays INITIALIZED.
        run(owner, 11);
        assertEquals(State.INITIALIZED, owner.registry.state);
        owner.resumedCounter = 0;
        owner.startedCounter = 1;
        // With no resumed activity but one started, only the pause is dispatched, which leaves the
        // registry at STARTED.
        run(owner, 11);
        assertEquals(State.STARTED, owner.registry.state);
        owner.startedCounter = 0;
        // With both counters at zero the stop follows, which reaches CREATED and sets stopSent.
        run(owner, 11);
        assertEquals(State.CREATED, owner.registry.state);
        assertTrue(owner.stopSent);
    }

    @Test
    public void actsOnViews() {
        MenuHostActivity activity = dashboard().get();
        View view = new View(activity);
        // Being focusable in touch mode is what lets the focus request made by type 12 succeed.
        view.setFocusableInTouchMode(true);
        activity.addContentView(view, new LayoutParams(9, 9));
        run(new com.google.android.material.timepicker.e_2(view), 12);
        assertTrue(view.isFocused());
        android.view.Menu menu = shadowOf(activity).getOptionsMenu();
        // The stale item shows whether type 13 rebuilt the options menu: after the run the held
        // menu is empty.
        menu.add("stale");
        run(activity, 13); // the menu is made anew
        assertEquals(0, menu.size());
        // Type 17 sets the view to GONE.
        run(new io.flutter.plugin.platform.i_2(view), 17);
        assertEquals(View.GONE, view.getVisibility());

        Dropdown dropdown = new Dropdown(activity);
        dropdown.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a"}));
        activity.addContentView(dropdown, new LayoutParams(99, 99));
        // Type 18 shows the dropdown's popup. That needs the adapter and an attached, sized view.
        run(dropdown, 18);
        DropdownView popup = new DropdownView(dropdown);
        // Type 19 records on the DropdownView that the popup is showing, and it activates the
        // dropdown.
        run(popup, 19);
        assertTrue(dropdown.isPopupShowing() && popup.lastPopupShowing && dropdown.isActivated());
    }

    @Test
    public void invalidatedTablesReachTheDatabase() {
        db.Database database = new db.Database();
        String[] tables = {"WorkSpec", "WorkTag"};
        // The String[] constructor targets a database; the same table names reach its
        // invalidatedTables.
        new DispatchRunnable(database, tables).run();
        assertArrayEquals(tables, database.invalidatedTables);
    }

    @Test
    public void drainsAndClosesTheStream() {
        List<String> closed = new ArrayList<>();
        // close is overridden to record the call, because ByteArrayInputStream's own close has no
        // visible effect.
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[3000]) {
            @Override
            public void close() {
                closed.add("closed");
            }
        };
        // Type 99 reads all 3000 bytes and then closes the stream, so available() is 0 and close
        // ran exactly once.
        run(stream, 99);
        assertEquals(0, stream.available());
        assertEquals(List.of("closed"), closed);
    }
}
