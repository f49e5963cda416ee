/*
 * Exercises MultiTypeHolder under Robolectric, where each constructor and kind number gives the
 * holder a different job: consent strings, status parsing, header lists, a versioned state cell,
 * event logging, constructor products and flow or store delegation. Each test builds fresh holders
 * and checks their results or ShadowLog output; one test instead drives a CoordinatorLayout with
 * built WindowInsets.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.ValueTriple;

import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.EventLogs;
import analytics.EventRecorder;
import analytics.EventService;
import analytics.LogBridge;
import analytics.Status;

import content.UriContent;

import context.ContextHolder;

import coordinator.Behavior;
import coordinator.BehaviorParams;

import edit.EditTextHelper;

import flags.IntFlag;

import flowops.SourceFlow;

import options.IntOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pool.Pool;

import store.DataState;
import store.FailedState;
import store.FinalState;
import store.InitialState;
import store.State;
import store.Store;

import text.TextHelper;

import threads.WorkerThreadFactory;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void consentSettingsEncodeOneCodePerType() {
        // Kind 25 prints a leading 1 and then one consent letter per type; types never set show as
        // -.
        MultiTypeHolder consents = new MultiTypeHolder(25);
        consents.setConsent(ConsentType.AD_STORAGE, ConsentSource.TCF);
        // Code -10 gives M, so with AD_STORAGE from TCF as T the string reads 1TM--.
        consents.setConsentFromInt(ConsentType.ANALYTICS_STORAGE, -10);
        assertEquals("1TM--", consents.toString());
        // Each code goes to AD_PERSONALIZATION, the fifth character: -30 gives T like TCF, -20 and
        // 0 give A, -10 gives M, 30 gives I, and 7 gives -.
        int[] codes = {-30, -20, 0, -10, 30, 7};
        String expected = "TAAMI-";
        for (int i = 0; i < codes.length; i++) {
            consents.setConsentFromInt(ConsentType.AD_PERSONALIZATION, codes[i]);
            assertEquals("1TM-" + expected.charAt(i), consents.toString());
        }

        EnumMap<ConsentType, ConsentSource> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, ConsentSource.API);
        // The map is changed after construction, yet only AD_USER_DATA shows, in fourth place, so
        // the holder keeps its own copy.
        MultiTypeHolder copy = new MultiTypeHolder(map);
        map.put(ConsentType.AD_STORAGE, ConsentSource.API);
        assertEquals("1--A-", copy.toString());
    }

    @Test
    public void statusComesFromOneCharacterOnly() {
        // Only the single character 1 parses, to GRANTED, and the result carries kind 26.
        assertEquals(Status.GRANTED, MultiTypeHolder.fromSingleChar("1").value);
        assertEquals(26, MultiTypeHolder.fromSingleChar("1").kind);
        // Null, empty, two-character and unknown input each fall back to UNINITIALIZED instead of
        // throwing.
        for (String code : new String[]{null, "", "11", "x"}) {
            assertEquals(Status.UNINITIALIZED, MultiTypeHolder.fromSingleChar(code).value);
        }
    }

    @Test
    public void headerListRemovesEveryMatchingPair() {
        MultiTypeHolder headers = new MultiTypeHolder(8);
        // Kind 8's value is a flat list of alternating names and values.
        List<String> list = (ArrayList<String>) headers.value;
        list.addAll(Arrays.asList("Accept", "a", "ACCEPT", "b", "Host", "h", "accept", "c", "Range", "r"));
        // Matching ignores case, so all three accept spellings go with their values: ten entries
        // shrink to four.
        headers.removeIgnoreCase("accept");
        assertArrayEquals(new String[]{"Host", "h", "Range", "r"}, headers.buildHeaders().namesAndValues);
    }

    @Test
    public void stateCellMovesOnlyForward() {
        MultiTypeHolder cell = new MultiTypeHolder(11);
        assertSame(InitialState.INSTANCE, cell.getCurrentState());
        State failed = new FailedState(new RuntimeException(), 5);
        // The initial state gives way to a failure with version 5.
        cell.updateState(failed);
        assertSame(failed, cell.getCurrentState());
        // Data replaces the failure although 3 is below 5, so no version check applies here.
        State three = new DataState("a", 3);
        cell.updateState(three);
        // Equal version 3 and lower version 2 are both ignored; only a higher version replaces
        // data, as 4 does next.
        cell.updateState(new DataState("b", 3));
        cell.updateState(new DataState("c", 2));
        assertSame(three, cell.getCurrentState());
        State four = new DataState("d", 4);
        cell.updateState(four);
        assertSame(four, cell.getCurrentState());

        MultiTypeHolder finished = new MultiTypeHolder(11);
        State last = new FinalState(null);
        // A final state stays: even data with version 9 does not replace it.
        finished.updateState(last);
        finished.updateState(new DataState("e", 9));
        assertSame(last, finished.getCurrentState());

        MultiTypeHolder unknown = new MultiTypeHolder(11);
        // An anonymous State subclass becomes current, but the next update finds no branch for it
        // and throws.
        unknown.updateState(new State(1) { });
        assertThrows(NoWhenBranchMatchedException.class, () -> unknown.updateState(four));
    }

    private static void assertLogged(String tag, String message) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        assertEquals(message, logs.get(logs.size() - 1).msg);
    }

    @Test
    public void eventsGoToTheirChannelWithUpToThreeArgs() {
        // Kind 2 with a LogBridge sends each event to a log tag chosen from its type and the two
        // flags.
        MultiTypeHolder events = new MultiTypeHolder(2,
                new LogBridge(new EventService(Clock.systemUTC(), new EventLogs())));
        events.dispatchEvent(1, "one", Collections.emptyList(), false, false);
        assertLogged("typeOne", "one");
        // With both flags true the primary tag wins; arguments follow the message after a colon,
        // joined by commas.
        events.dispatchEvent(2, "p", Arrays.asList("a"), true, true);
        assertLogged("typeTwoPrimary", "p: a");
        events.dispatchEvent(2, "s", Arrays.asList("a", "b"), false, true);
        assertLogged("typeTwoSecondary", "s: a, b");
        events.dispatchEvent(2, "t", Arrays.asList(1, 2, 3), false, false);
        assertLogged("typeTwo", "t: 1, 2, 3");
        // Type 3 with four arguments, like the unknown type 9 below, goes to default with the bare
        // message and no arguments.
        events.dispatchEvent(3, "three", Arrays.asList(1, 2, 3, 4), false, false);
        assertLogged("default", "three");
        events.dispatchEvent(4, "four", Collections.emptyList(), true, false);
        assertLogged("typeFour", "four");
        events.dispatchEvent(5, "fp", Collections.emptyList(), true, false);
        assertLogged("typeFivePrimary", "fp");
        events.dispatchEvent(5, "fs", Collections.emptyList(), false, true);
        assertLogged("typeFiveSecondary", "fs");
        events.dispatchEvent(5, "f", Collections.emptyList(), false, false);
        assertLogged("typeFive", "f");
        events.dispatchEvent(9, "nine", Collections.emptyList(), false, false);
        assertLogged("default", "nine");

        // An EventService built without EventLogs throws IllegalStateException on dispatch.
        MultiTypeHolder notReady = new MultiTypeHolder(2, new LogBridge(new EventService(Clock.systemUTC(), null)));
        assertThrows(IllegalStateException.class,
                () -> notReady.dispatchEvent(1, "x", Collections.emptyList(), false, false));
    }

    @Test
    public void errorEventIsRecordedOnlyWithoutOrigin() {
        EventRecorder recorder = new EventRecorder(new EventService(Clock.systemUTC(), new EventLogs()));
        MultiTypeHolder errors = new MultiTypeHolder(2, recorder);
        Bundle bundle = new Bundle();
        long before = System.currentTimeMillis();
        // Null and empty origins each record one event; the message argument appears nowhere in
        // it.
        errors.logErrorEvent(null, "ignored", bundle);
        errors.logErrorEvent("", "ignored", bundle);
        assertEquals(2, recorder.events.size());
        Object[] event = recorder.events.get(0);
        // Each row holds the origin auto, the name _err, the caller's own Bundle and a timestamp
        // no earlier than the call.
        assertEquals("auto", event[0]);
        assertEquals("_err", event[1]);
        assertSame(bundle, event[2]);
        assertTrue((Long) event[3] >= before);

        // A non-empty origin throws IllegalStateException before anything is recorded, so the
        // count stays at 2.
        assertThrows(IllegalStateException.class, () -> errors.logErrorEvent("app", "x", bundle));
        assertEquals(2, recorder.events.size());
    }

    private static WindowInsets topInset(int top) {
        return new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, top, 0, 0)).build();
    }

    @Test
    public void coordinatorLayoutKeepsNewInsetsOnly() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        child.setFitsSystemWindows(true);
        BehaviorParams params = new BehaviorParams(1, 1);
        List<View> reached = new ArrayList<>();
        // The behavior records each view it is offered and returns the insets unchanged.
        params.behavior = new Behavior() {
            @Override
            public viewcompat.Insets onApplyInsets(CoordinatorLayout parent, View view, viewcompat.Insets insets) {
                reached.add(view);
                return insets;
            }
        };
        layout.addView(child, params);
        // Laying out clears any pending request, so isLayoutRequested reflects only the dispatch.
        layout.layout(0, 0, 10, 10);
        layout.dispatchApplyWindowInsets(topInset(24));
        viewcompat.Insets stored = layout.lastInsets;
        assertEquals(List.of(child), reached);
        // A non-zero top inset turns on the status bar background and makes the layout draw.
        assertTrue(layout.drawStatusBarBackground);
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());

        layout.layout(0, 0, 10, 10);
        // Dispatching equal insets again keeps the stored object and requests no new layout.
        layout.dispatchApplyWindowInsets(topInset(24));
        assertSame(stored, layout.lastInsets);
        assertFalse(layout.isLayoutRequested());

        // A zero top inset turns the background off and the layout back to not drawing.
        layout.dispatchApplyWindowInsets(topInset(0));
        assertFalse(layout.drawStatusBarBackground);
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void constructorsMakeWhatTheirKindsHold() {
        WorkerThreadFactory factory = new WorkerThreadFactory("worker");
        // A thread factory yields an executor with no core threads and a SynchronousQueue, using
        // that factory.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) new MultiTypeHolder(factory).value;
        assertEquals(0, executor.getCorePoolSize());
        assertTrue(executor.getQueue() instanceof SynchronousQueue);
        assertSame(factory, executor.getThreadFactory());

        MultiTypeHolder item = new MultiTypeHolder(3, "item");
        assertEquals("<item>", item.toString());
        // A holder as argument yields a Pool timed in minutes whose listener points back at that
        // holder.
        Pool pool = (Pool) new MultiTypeHolder(item).value;
        assertEquals(TimeUnit.MINUTES, pool.timeUnit);
        assertSame(item, pool.listener.holder);

        // Kind 20 with a ContextHolder provides the context, option 5 and flag 4.
        ValueTriple provided = (ValueTriple) new MultiTypeHolder(20, new ContextHolder(context)).get();
        assertSame(context, provided.first);
        assertEquals(5, ((IntOption) provided.second).value);
        assertEquals(4, ((IntFlag) provided.third).value);

        TextView text = new TextView(context);
        EditText edit = new EditText(context);
        assertSame(text, ((TextHelper) new MultiTypeHolder(text).value).view);
        // An EditText, though also a TextView, gets kind 21 and an EditTextHelper.
        assertEquals(21, new MultiTypeHolder(edit).kind);
        assertSame(edit, ((EditTextHelper) new MultiTypeHolder(edit).value).view);

        Uri uri = Uri.parse("content://media/1");
        // A content Uri with a clip description becomes UriContent reporting that Uri; the third
        // argument may be null.
        MultiTypeHolder content = new MultiTypeHolder(uri, new ClipDescription("image", new String[]{"image/png"}), null);
        assertEquals(uri, ((UriContent) content.value).info.getContentUri());

        // Kind 7 yields the SDK 26 bridge: lookup at id 0 gives null and actions return false.
        PlatformBridge bridge = (PlatformBridge) new MultiTypeHolder(7).value;
        assertTrue(bridge instanceof PlatformBridgeApi26);
        assertEquals(null, bridge.createAccessibilityNodeInfo(0));
        assertFalse(bridge.performAction(0, 1, null));
    }

    @Test
    public void flowAndStorePassThrough() {
        List<Object> seen = new ArrayList<>();
        SourceFlow source = (collector, continuation) -> collector.emit("v", continuation);
        MultiTypeHolder flow = new MultiTypeHolder(2, source);
        // When the collector returns normally, collect returns Unit rather than the collector's
        // result.
        assertSame(Unit.INSTANCE, flow.collect((value, c) -> seen.add(value), null));
        assertEquals(Arrays.asList("v"), seen);
        // A collector returning COROUTINE_SUSPENDED makes collect return that marker too.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED,
                flow.collect((value, c) -> CoroutineSingletons.COROUTINE_SUSPENDED, null));

        Store store = new Store() {
            @Override
            public Object collectDelegate(kotlin.jvm.functions.Function1 transform, continuation.Resumable continuation) {
                // The store hands 5 to the transform, so adding one gives back 6.
                return transform.invoke(5);
            }

            @Override
            public Flow asFlow() {
                return source;
            }
        };
        MultiTypeHolder delegate = new MultiTypeHolder(2, store);
        assertEquals(6, delegate.collectDelegate(value -> (Integer) value + 1, null));
        assertSame(source, delegate.asFlow());
    }
}
