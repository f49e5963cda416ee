/*
 * Wraps one value whose concrete type is fixed by the constructor that built it, and implements
 * several unrelated interfaces whose methods each cast that value to the type they need. Some
 * constructors take only a kind and create a matching empty container, atomic cell or platform
 * bridge. Others build the value from their arguments, such as views, a consent map, URIs or a
 * thread factory. No method checks kind before casting, so calling a method on a holder of the
 * wrong kind throws ClassCastException. Both fields are final, but many of the wrapped values are
 * mutable collections or atomic cells.
 */
package app.core;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.EventListener;
import analytics.EventLogs;
import analytics.EventRecorder;
import analytics.EventService;
import analytics.LogBridge;
import analytics.LogChannel;
import analytics.Status;
import analytics.StatusParser;

import callbacks.Callback;

import component.ServiceComponent;

import content.UriContent;

import context.ContextHolder;

import continuation.Resumable;

import coordinator.BehaviorParams;

import edit.EditTextHelper;

import flags.IntFlag;

import flow.AtomicState;
import flow.CollectorWrapper;

import flowops.SourceFlow;

import http.Headers;
import http.PoolListener;

import inject.Provider;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

import options.IntOption;

import pool.Pool;
import pool.PoolPolicy;

import store.DataState;
import store.FailedState;
import store.FinalState;
import store.InitialState;
import store.State;
import store.Store;

import tasks.TaskRunner;

import text.TextHelper;

import threads.WorkerThreadFactory;

import transform.TransformTask;

import util.ObjectUtils;

import viewcompat.Insets;
import viewcompat.InsetsListener;
import viewcompat.ViewSupport;

// Holds one of several kinds of value; kind tells which one value is.
public class MultiTypeHolder implements Provider, Flow, Callback, Store, InsetsListener, EventListener {
    /**
     * Integer tag set by the constructor; toString switches on it, while the other methods cast
     * value without looking at it.
     */
    public final int kind;
    /**
     * The wrapped object; its runtime type follows from the constructor used.
     */
    public final Object value;

    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }


    /**
     * Builds a kind 26 holder with a Status value. Only a string of exactly one character goes
     * through StatusParser; null, empty or longer input yields Status.UNINITIALIZED. Example: "ab"
     * has length 2 and gives UNINITIALIZED.
     */
    public static MultiTypeHolder fromSingleChar(String code) {
        Status status;
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            status = Status.UNINITIALIZED;
        } else {
            status = StatusParser.parse(code.charAt(0));
        }
        return new MultiTypeHolder(26, status);
    }


    /**
     * Kind 18 holder whose value is a new AtomicBoolean initialised to paused.
     */
    public MultiTypeHolder(boolean paused) {
        this(18, new AtomicBoolean(paused));
    }

    /**
     * Kind 25 holder with its own EnumMap keyed by ConsentType. The given entries are copied in,
     * so later changes to the argument do not reach this holder, and a null map makes putAll throw
     * NullPointerException.
     */
    public MultiTypeHolder(EnumMap consents) {
        this.kind = 25;
        this.value = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
        ((EnumMap) this.value).putAll(consents);
    }


    /**
     * Expects an EventRecorder in value. Only a null or empty origin is accepted; any other origin
     * throws IllegalStateException before anything is recorded. The event is recorded under origin
     * "auto" and name "_err", with both flags true and the current wall-clock time in
     * milliseconds.
     */
    @Override
    public void logErrorEvent(String origin, String name, Bundle bundle) {
        EventRecorder recorder = ((EventRecorder) value);
        if (!TextUtils.isEmpty(origin)) {
            // getClass has no effect except to throw NullPointerException when the recorder is
            // null.
            recorder.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((EventService) recorder.service).clock.getClass();

        recorder.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public Object collectDelegate(Function1 transform, Resumable continuation) {
        // Wraps transform in a TransformTask with a null second argument and 0, then hands it to
        // the Store held in value and returns that call's result unchanged.
        return ((Store) value).collectDelegate(new TransformTask(transform, null, 0), continuation);
    }

    @Override
    public Flow asFlow() {
        return ((Store) value).asFlow();
    }

    /**
     * Expects the list of name/value pairs. Any element that is not a String makes toArray throw
     * ArrayStoreException.
     */
    public Headers buildHeaders() {
        return new Headers((String[]) ((ArrayList) value).toArray(new String[0]));
    }


    public ItemInfo getItemAt(int index) {
        return null;
    }

    /**
     * Expects a CoordinatorLayout in value. Changed insets are stored, and the status-bar
     * background is enabled only for a positive top inset. If the insets are not yet consumed,
     * they are offered in child order to each child that fits system windows and has a behavior,
     * and each child receives the previous behavior's result. The loop stops at the first behavior
     * that consumes them. Equal insets return at once, with no layout pass.
     */
    @Override
    public Insets onApplyInsets(View view, Insets insets) {
        CoordinatorLayout layout = (CoordinatorLayout) value;
        if (!ObjectUtils.areEqual(layout.lastInsets, insets)) {
            layout.lastInsets = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            layout.drawStatusBarBackground = hasTopInset;
            // Drawing is skipped only when there is neither a status-bar background nor a view
            // background. Example: top inset 0 and a null background give setWillNotDraw(true).
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            if (!insets.impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    // The assignment inside the condition passes each behavior's returned insets
                    // on to the next child and to the method's return value.
                    if (ViewSupport.fitsSystemWindows(childAt)
                            && ((BehaviorParams) childAt.getLayoutParams()).behavior != null
                            && (insets = ((BehaviorParams) childAt.getLayoutParams()).behavior
                                    .onApplyInsets(layout, childAt, insets)).impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    public ItemInfo getEntry(int index) {
        return null;
    }

    @Override
    public Object get() {
        // Each call builds a new ValueTriple from the held context, a fresh IntOption(5),
        // IntFlag(4) and 20.
        Context context = ((ContextHolder) value).context;
        return new androidx.fragment.app.ValueTriple(context, new IntOption(5), new IntFlag(4), 20);
    }

    public State getCurrentState() {
        // Reads the AtomicState cell once through its field updater, without retrying or changing
        // it.
        AtomicState stateCell = (AtomicState) value;

        // The cell stores NULL in place of null, so it is mapped back to null here.
        Object obj = AtomicState.VALUE_UPDATER.get(stateCell);
        if (obj == NullSurrogateKt.NULL) {
            obj = null;
        }
        return (State) obj;
    }


    public boolean onCommand(int virtualViewId, int action, Bundle arguments) {
        return false;
    }


    /**
     * Wraps the collector in CollectorWrapper(1, ...) and collects the SourceFlow held in value.
     */
    @Override
    public Object collect(FlowCollector value, Continuation continuation) {
        Object result = ((SourceFlow) this.value).collect(new CollectorWrapper(1, value), continuation);
        // A suspension marker is passed straight back so the caller can suspend; any other result
        // is reported as Unit, and the source's own return value is dropped.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }


    // The list holds name/value pairs side by side.
    public void removeIgnoreCase(String name) {
        // name must be non-null, because equalsIgnoreCase is called on it.
        ArrayList arrayList = (ArrayList) value;
        // Steps by 2 so only names at even indexes are compared. Example: [A,1,a,2,B,3] with name
        // "a" removes A,1 at index 0, then finds a,2 at index 0 again, leaving [B,3].
        for (int i = 0; i < arrayList.size(); i += 2) {
            String current = (String) arrayList.get(i);
            if (name.equalsIgnoreCase(current)) {
                arrayList.remove(i); // Remove name
                arrayList.remove(i); // Shift up, remove value
                // Stepping back by 2 cancels the loop's increment, so the pair that shifted into
                // index i is checked as well.
                i -= 2;
            }
        }
    }


    /**
     * Lock-free update of the AtomicState held in value. It reads the current state, computes the
     * next one and tries compareAndSet, repeating the whole step until no other thread has written
     * in between. A null newState is rejected by checkNotNullParameter before the loop starts.
     */
    public void updateState(State newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");

        AtomicState stateCell = (AtomicState) value;
        while (true) {
            stateCell.getClass();

            Object oldValue = AtomicState.VALUE_UPDATER.get(stateCell);
            if (oldValue == NullSurrogateKt.NULL) {
                oldValue = null;
            }

            State current = (State) oldValue;

            State next;
            // FailedState or InitialState is replaced by any new state.
            if (current instanceof FailedState || Intrinsics.areEqual(current, InitialState.INSTANCE)) {
                next = newState;
            } else if (current instanceof DataState) {
                // Only a strictly higher version wins. Example: a current version of 3 stays when
                // the new version is 3 and is replaced when it is 4.
                next = newState.version > current.version ? newState : current;
            } else if (current instanceof FinalState) {
                // FinalState is terminal, so the same object is written back and the call returns.
                next = current;
            } else {
                // Any other current value, including a null cell, ends in
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            Object expected = oldValue;
            // Null must be mapped to NULL on both sides, or compareAndSet would never match
            // the stored value.
            if (expected == null) {
                expected = NullSurrogateKt.NULL;
            }

            Object update = next;
            if (update == null) {
                update = NullSurrogateKt.NULL;
            }
            // A failed compare means another thread changed the cell first; the loop rereads and
            // recomputes against the new value.
            if (stateCell.compareAndSet(expected, update)) {
                return;
            }
        }
    }


    /**
     * Chooses a LogChannel from the service's EventLogs by mainType and logs name with up to three
     * params. Types 1 and 4 each use a single channel. Types 2 and 5 choose by flag: primary wins,
     * otherwise secondary picks the secondary channel, and neither flag picks the plain one. Every
     * branch calls requireReady before it reads a channel.
     */
    public void dispatchEvent(int mainType, String name, List params, boolean primary, boolean secondary) {
        ServiceComponent component = ((LogBridge) value);
        LogChannel channel;
        EventLogs logs = ((EventService) component.service).logs;

        // Subtracting 1 maps types 1 to 5 onto cases 0 to 4. Type 3, type 0 and anything above 5
        // fall to defaultLog.
        switch (mainType - 1) {
            case 0:
                EventService.requireReady(logs);
                channel = logs.typeOneLog;
                break;
            case 1:
                EventService.requireReady(logs);
                if (primary) {
                    channel = logs.typeTwoPrimaryLog;
                } else if (!secondary) {
                    channel = logs.typeTwoLog;
                } else {
                    channel = logs.typeTwoSecondaryLog;
                }
                break;
            case 3:
                EventService.requireReady(logs);
                channel = logs.typeFourLog;
                break;
            case 4:
                EventService.requireReady(logs);
                if (primary) {
                    channel = logs.typeFivePrimaryLog;
                } else if (!secondary) {
                    channel = logs.typeFiveLog;
                } else {
                    channel = logs.typeFiveSecondaryLog;
                }
                break;
            default:
                EventService.requireReady(logs);
                channel = logs.defaultLog;
                break;
        }
        // One to three params are passed as separate arguments, and the three-argument call takes
        // name first. An empty list, or a list of more than three, logs only the name and drops
        // the params.
        int size = params.size();

        switch (size) {
            case 1:
                channel.logWithArg(params.get(0), name);
                return;
            case 2:
                channel.logWithTwoArgs(params.get(0), params.get(1), name);
                return;
            case 3:
                channel.logWithThreeArgs(name, params.get(0), params.get(1), params.get(2));
                return;
            default:
                channel.log(name);
        }
    }


    /**
     * Maps a status code to a ConsentSource and stores it for key, replacing any earlier entry.
     * The mapping is -30 to TCF, -20 and 0 to API, 30 to INITIALIZATION, -10 to MANIFEST, and
     * every other code to UNSET. Example: 10 matches none and stores UNSET.
     */
    public void setConsentFromInt(ConsentType key, int consentStatusCode) {
        ConsentSource consentState;
        if (consentStatusCode != -30) {
            if (consentStatusCode == -20 || consentStatusCode == 0) {
                consentState = ConsentSource.API;
            } else if (consentStatusCode != 30) {
                if (consentStatusCode == -10) {
                    consentState = ConsentSource.MANIFEST;
                } else {
                    consentState = ConsentSource.UNSET;
                }
            } else {
                consentState = ConsentSource.INITIALIZATION;
            }
        } else {
            consentState = ConsentSource.TCF;
        }

        ((EnumMap) value).put(key, consentState);
    }

    /**
     * Stores consent for key and replaces any earlier entry; value must be the kind 25 EnumMap,
     * and a null key throws NullPointerException.
     */
    public void setConsent(ConsentType key, ConsentSource consent) {
        ((EnumMap<ConsentType, ConsentSource>) value).put(key, consent);

    }


    /**
     * Kind 22 holder wrapping the view in a new TextHelper.
     */
    public MultiTypeHolder(TextView view) {
        kind = 22;
        value = new TextHelper(view);
    }

    /**
     * Kind 21 holder wrapping the view in a new EditTextHelper.
     */
    public MultiTypeHolder(EditText view) {
        kind = 21;
        value = new EditTextHelper(view);
    }


    // The kind decides which value is created.
    public MultiTypeHolder(int type) {
        kind = type;
        // Kinds 9, 11, 8, 15 and 25 get fresh empty cells or collections. Every other kind gets a
        // platform bridge built with this holder, using the API 26 variant on Android O or later.
        switch (type) {
            case 9:
                value = new AtomicInteger(0);
                return;

            case 11:
                // Starting at InitialState means the first updateState accepts any new state.
                value = new AtomicState(InitialState.INSTANCE);
                return;

            case 8:
                // 20 is only the initial capacity; the list starts empty.
                value = new ArrayList(20);
                return;


            case 15:
                value = new LinkedHashSet();
                return;

            case 25:
                value = new EnumMap<ConsentType, ConsentSource>(ConsentType.class);
                return;

            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    value = new PlatformBridgeApi26(this);
                } else {
                    value = new PlatformBridge(this);
                }
                return;
        }
    }

    /**
     * Kind 3 puts the held String in angle brackets, kind 25 encodes the consents, and every other
     * kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return "<" + ((String) value) + ">";
            case 25:
                StringBuilder sb = new StringBuilder("1");
                // values() follows declaration order, so each position after the leading "1"
                // always stands for the same ConsentType. A missing key still fills its slot with
                // UNSET's code. Example: with two types and only the first set, the result is "1",
                // then that source's code, then UNSET's code.
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource entry = (ConsentSource) ((EnumMap) value).get(type);
                    if (entry == null) entry = ConsentSource.UNSET;
                    sb.append(entry.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }


    /**
     * Kind 4 holder: API 25 (N_MR1) and later wrap the URIs in UriContent, and older versions use
     * a ValueTriple with 12.
     */
    public MultiTypeHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        kind = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            value = new UriContent(contentUri, clipDescription, linkUri);
        } else {
            value = new androidx.fragment.app.ValueTriple(contentUri, clipDescription, linkUri, 12);
        }
    }

    /**
     * Kind 6 holder owning a Pool that runs on the shared TaskRunner with minutes as its time
     * unit; the given holder is passed to the pool's PoolListener.
     */
    public MultiTypeHolder(MultiTypeHolder item) {
        kind = 6;
        TaskRunner taskRunner = TaskRunner.INSTANCE;
        PoolListener listener = new PoolListener(taskRunner, item);
        value = new Pool(taskRunner, TimeUnit.MINUTES, PoolPolicy.INSTANCE, listener);
    }

    /**
     * Kind 13 holder: an executor with no core threads, no thread limit and a SynchronousQueue.
     * Each task goes straight to an idle thread or starts a new one, and idle threads end after 60
     * seconds.
     */
    public MultiTypeHolder(WorkerThreadFactory threadFactory) {
        kind = 13;
        value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                                       new SynchronousQueue<>(),
                                       threadFactory);
    }
}
