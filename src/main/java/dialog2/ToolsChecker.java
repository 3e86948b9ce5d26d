/*
 * Counts the document's fillable tools into required, optional and unfilled totals off the calling
 * thread and hands them to a callback. check pushes a request holding the callback and the current
 * tool list into one long-lived Observable whose emitter is kept in a field. flatMap turns each
 * request into a pipeline that filters, batches by batchSize, counts each batch, sums the batches
 * and wraps the sum with the request's callback for consumeResult. Failures inside a pipeline turn
 * into all-zero counts, and cancel ends the whole stream.
 */
package dialog2;

import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import editor.tools.ToolManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ToolsChecker {

    private final ToolManager document;
    private final int batchSize = 20;
    /**
     * Backs Schedulers.from in createPipeline, so counting, and the callback for non-empty lists,
     * run on one of its threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private Disposable subscription;
    /**
     * Set by storeEmitter when the Observable is subscribed; check keeps pushing into it until it
     * reports disposed.
     */
    private ObservableEmitter<IncomeDataContainer> emitter;

    public ToolsChecker(ToolManager document) {
        this.document = document;
    }

    /**
     * Carries one check request: the callback to answer and the list that getTools returned at
     * that moment.
     */
    private static final class IncomeDataContainer {
        private final Function1<ToolCounts, Unit> onResult;
        private final List<BaseTool> tools;

        public IncomeDataContainer(Function1<? super ToolCounts, Unit> onResult, List<? extends BaseTool> tools) {
            this.onResult = (Function1<ToolCounts, Unit>) onResult;
            this.tools = (List<BaseTool>) tools;
        }

        public Function1<ToolCounts, Unit> getOnResult() { return this.onResult; }
        public List<BaseTool> getTools() { return this.tools; }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof IncomeDataContainer)) return false;
            ToolsChecker.IncomeDataContainer that = (ToolsChecker.IncomeDataContainer) other;
            return Objects.equals(this.onResult, that.onResult) && Objects.equals(this.tools, that.tools);
        }

        @Override public int hashCode() {
            int result = onResult.hashCode();
            return 31 * result + tools.hashCode();
        }

        @Override public String toString() { return "IncomeDataContainer(onResult=" + onResult + ", tools=" + tools + ")"; }
    }

    /**
     * Pairs a finished count with the callback of the request it came from, so concurrent requests
     * each reach their own callback.
     */
    private static final class ConsumerContainer {
        private final Function1<ToolCounts, Unit> onResult;
        private final ToolCounts result;

        public ConsumerContainer(Function1<? super ToolCounts, Unit> onResult, ToolCounts result) {
            this.onResult = (Function1<ToolCounts, Unit>) onResult;
            this.result = result;
        }

        public Function1<ToolCounts, Unit> getOnResult() { return this.onResult; }
        public ToolCounts getResult() { return this.result; }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConsumerContainer)) return false;
            ToolsChecker.ConsumerContainer that = (ToolsChecker.ConsumerContainer) other;
            return Objects.equals(this.onResult, that.onResult) && Objects.equals(this.result, that.result);
        }

        @Override public int hashCode() {
            final int hash = onResult.hashCode();
            return 31 * hash + result.hashCode();
        }

        @Override public String toString() { return "ConsumerContainer(onResult=" + onResult + ", result=" + result + ")"; }
    }

    private static final class ToolsException extends Exception {
    }

    // A radio group is counted once, by its first button
    private ToolCounts countTools(List<? extends BaseTool> tools) {
        // Starts a fresh group map, so groups are merged only within this one list.
        return countTools(tools, new HashMap<>());
    }

    /**
     * The radios map is shared by every batch of one pipeline, so a group split across batches is
     * still counted once, with its filled state taken from the first button met. Example: three
     * required buttons in group g, the first one unfilled, give requiredCount 1 and
     * requiredUnfilledCount 1, and the other two hit continue. A radio whose group is null or
     * empty falls through and is counted like any other tool. Any tool of type radio must be a
     * CheckmarkTool, or the cast throws.
     */
    private ToolCounts countTools(List<? extends BaseTool> tools, HashMap<String, Boolean> radios) {
        int requiredCount = 0;
        int optionalCount = 0;
        int requiredUnfilledCount = 0;
        int unfilledCount = 0;
        for (BaseTool newTool : tools) {
            boolean isTypeRadioButton = Objects.equals(newTool.getType(), "radio");
            if (isTypeRadioButton) {
                CheckmarkTool checkmarkTool = (CheckmarkTool) newTool;
                CharSequence radiogroup = checkmarkTool.getRadiogroup();
                if (radiogroup != null && radiogroup.length() != 0) {
                    if (!radios.containsKey(checkmarkTool.getRadiogroup())) {
                        boolean filled = newTool.isFilled();
                        String radiogroupName = checkmarkTool.getRadiogroup();
                        radios.put(radiogroupName, filled);
                        if (checkmarkTool.isRequired()) {
                            ++requiredCount;
                        }
                        else {
                            ++optionalCount;
                        }
                        if (!filled) {
                            if (checkmarkTool.isRequired()) {
                                ++requiredUnfilledCount;
                            }
                            else {
                                ++unfilledCount;
                            }
                        }
                    }
                    continue;
                }
            }
            if (newTool.isRequired()) {
                ++requiredCount;
            }
            else {
                ++optionalCount;
            }
            if (!newTool.isFilled()) {
                if (newTool.isRequired()) {
                    ++requiredUnfilledCount;
                }
                else {
                    ++unfilledCount;
                }
            }
        }
        return new ToolCounts(requiredCount, optionalCount, requiredUnfilledCount, unfilledCount);
    }

    public void check(Function1<? super ToolCounts, Unit> onResult) {
        // a live emitter is reused, otherwise a new subscription is started
        if ((this.emitter != null && !this.emitter.isDisposed()) == false) {
            // Observable.create runs storeEmitter as soon as subscribe is called, so this.emitter
            // is set before the onNext below; the onResult captured here serves only deliverError,
            // while successes use each request's own callback.
            this.subscription = Observable.create((ObservableEmitter<IncomeDataContainer> emitter) -> storeEmitter(this, emitter))
                .flatMap(incomeData -> { return createPipeline(onResult, this, incomeData); })
                .subscribe(ToolsChecker::consumeResult, (ex) -> { deliverError(onResult, ex); })
                ;
            this.emitter.onNext(new IncomeDataContainer(onResult, this.document.getTools()));
            return;
        } else {
            // Reusing the stream means overlapping requests run as separate inner pipelines under
            // flatMap, and their results can arrive in any order.
            this.emitter.onNext(new IncomeDataContainer(onResult, this.document.getTools()));
        }
    }

    /**
     * Disposing the subscription also disposes the stored emitter, so the next check builds a new
     * stream.
     */
    public void cancel() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
    }

    /**
     * An empty list skips the executor and answers at once, on the subscribing thread, with zero
     * counts. Otherwise the filtered tools are buffered in lists of 20, so 45 fillable tools make
     * batches of 20, 20 and 5 whose counts reduce sums. If the filter leaves none, buffer emits
     * nothing, switchIfEmpty raises ToolsException, and onErrorReturn turns it, like any other
     * error here, into zero counts. The radios map is created per request and used only by the
     * serial map step.
     */
    private static final ObservableSource<ConsumerContainer> createPipeline(final Function1 onResult, final ToolsChecker checker, final IncomeDataContainer incomeDataContainer) {
        final HashMap<String, Boolean> radios = new HashMap<>();
        return !incomeDataContainer.getTools().isEmpty() ? (Observable) Observable.fromIterable(incomeDataContainer.getTools()).subscribeOn(Schedulers.from(checker.executor)).filter(ToolsChecker::isFillableAndConditionRight).buffer(checker.batchSize).switchIfEmpty(ToolsChecker::failWithNoTools).map(batch -> checker.countTools(batch, radios)).reduce(ToolsChecker::mergeCounts).toObservable().map((counts) -> { return toResult(incomeDataContainer, counts); }).onErrorReturn(ex -> { ex.printStackTrace(); return toResult(incomeDataContainer, ToolCounts.Companion.empty()); })
           : Observable.just(new ConsumerContainer(incomeDataContainer.getOnResult(), ToolCounts.Companion.empty()));
    }

    /**
     * Keeps only tools that are fillable and whose isConditionRight field is true; the rest count
     * toward nothing.
     */
    private static final boolean isFillableAndConditionRight(BaseTool it) {
        return it.isFillable() && it.isConditionRight;
    }

    // No fillable tools: fail, so that the error path reports empty counts
    private static final void failWithNoTools(final Observer<?> observer) {
        observer.onError(new ToolsChecker.ToolsException());
    }

    /**
     * plus mutates t1, so reduce accumulates into the first batch's ToolCounts object.
     */
    private static final ToolCounts mergeCounts(ToolCounts t1, ToolCounts t2) {
        return t1.plus(t2);
    }

    private static final void storeEmitter(final ToolsChecker checker, final ObservableEmitter emitter) {
        checker.emitter = (ObservableEmitter<IncomeDataContainer>) emitter;
    }

    private static final ConsumerContainer toResult(IncomeDataContainer incomeDataContainer, ToolCounts it) {
        return new ConsumerContainer(incomeDataContainer.getOnResult(), it);
    }

    private static final void consumeResult(ConsumerContainer consumerData) {
        consumerData.getOnResult().invoke(consumerData.getResult());
    }

    /**
     * Reached only if the outer stream fails; it answers the callback of the check that built the
     * stream, with zero counts.
     */
    private static final void deliverError(Function1 onResult, Throwable ex) {
        ex.printStackTrace();
        onResult.invoke(ToolCounts.Companion.empty());
    }

    /**
     * Four running totals that change only through plus.
     */
    public static final class ToolCounts {
        public static final ToolCountsCompanion Companion = new ToolCountsCompanion(null);
        private int requiredCount;
        private int optionalCount;
        private int requiredUnfilledCount;
        private int unfilledCount;

        public ToolCounts(int requiredCount, int optionalCount, int requiredUnfilledCount, int unfilledCount) {
            this.requiredCount = requiredCount;
            this.optionalCount = optionalCount;
            this.requiredUnfilledCount = requiredUnfilledCount;
            this.unfilledCount = unfilledCount;
        }

        public int getOptionalCount() { return this.optionalCount; }
        public int getUnfilledCount() { return this.unfilledCount; }
        public int getRequiredCount() { return this.requiredCount; }
        public int getRequiredUnfilledCount() { return this.requiredUnfilledCount; }

        /**
         * Adds in place and returns the receiver: (2,3,1,0).plus((1,0,0,1)) leaves the receiver at
         * (3,3,1,1).
         */
        public ToolCounts plus(ToolCounts source) {
            this.requiredCount += source.requiredCount;
            this.optionalCount += source.optionalCount;
            this.requiredUnfilledCount += source.requiredUnfilledCount;
            this.unfilledCount += source.unfilledCount;
            return this;
        }

        public static final class ToolCountsCompanion {
            private ToolCountsCompanion() { }
            public ToolCountsCompanion(DefaultConstructorMarker unused) {
                this();
            }
            /**
             * Returns a new zero instance on each call, so a later plus on it changes no other
             * result.
             */
            public ToolCounts empty() { return new ToolCounts(0, 0, 0, 0); }
        }
    }
}
