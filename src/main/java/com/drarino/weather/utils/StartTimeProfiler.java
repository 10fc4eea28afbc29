/*
 * Measures nested, named time spans per thread and writes them out as timing lines. The static
 * begin and end calls do nothing until start() has run. After that, each thread gets its own
 * profiler from a shared table, which pushes a Record on begin and pops it on end, linking it to
 * the enclosing open Record as a child. Records whose begin found no open Record become roots.
 * report() or reportTree() then writes every profiler's results to a per-thread file or to the
 * error log, and clears the table and the started flag, so start() must run again before further
 * measuring.
 */
package com.drarino.weather.utils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * performance measurement
 *
 */
public class StartTimeProfiler {
    private static final String TAG = "StartTimeProfiler";

    public static class Type {
        /**
         * Registry of every Type keyed by description; the constructor fills it, so getByDesc
         * returns the same instance for the same text, which the identity check in endInternal
         * relies on.
         */
        private static final HashMap<String, Type> sTypeMap = new HashMap<String, Type>();

        public static final Type WHOLE_PROCESS =
                new Type("WholeProcess");
        public static final Type SYSTEM_APP_CTOR_TO_ON_CREATE =
                new Type("System:Application.Ctor to onCreate");
        public static final Type SYSTEM_APP_ON_CREATE_TO_START_ACTIVITY_ON_CREATE =
                new Type("System:App.onCreate to startActivity.onCreate");
        public static final Type SYSTEM_ON_CREATE_TO_ON_RESUME =
                new Type("System:MainActivity OnCreate to OnResume");

        public static final Type APPLICATION_ON_CREATE =
                new Type("ApplicationOnCreate");
        public static final Type START_ACTIVITY = new Type("StartActivity");
        public static final Type MAIN_ACTIVITY_ON_CREATE =
                new Type("MainActivity.OnCreate");

        final String mDesc;

        private Type(String desc) {
            mDesc = desc;
            sTypeMap.put(desc, this);
        }

        /**
         * Looks up the Type for desc, creating and registering a new one on first use; being
         * synchronized, two threads asking for the same unknown description get one shared
         * instance.
         */
        public static synchronized Type getByDesc(String desc) {
            Type t = sTypeMap.get(desc);
            if (t == null) {
                t = new Type(desc);
            }
            return t;
        }
    }

    /**
     * One timed span: nanoTime stamps from begin and end, an optional text appended to its label,
     * and the spans that ended while it was open.
     */
    static class Record implements Comparable<Record> {
        private final Type mType;
        private long mBeginTime;
        private long mEndTime;
        private boolean mOngoing = false;
        /**
         * Filled by endInternal when a span ends while this one is still open, so children appear
         * in the order they ended.
         */
        private final Vector<Record> mChildren = new Vector<Record>();
        private String extraInfo;

        public Record(Type type) {
            mType = type;
        }

        public void addChild(Record r) {
            mChildren.add(r);
        }

        public void begin() {
            mBeginTime = System.nanoTime();
            mOngoing = true;
        }

        public void end() {
            end(null);
        }

        public void end(String extraInfo) {
            this.extraInfo = extraInfo;
            mEndTime = System.nanoTime();
            mOngoing = false;
        }

        long getBeginTime() {
            return mBeginTime;
        }

        long getEndTime() {
            return mEndTime;
        }

        /**
         * Time not covered by children is the total minus each child's total; for example, a 100
         * ms span with children of 30 ms and 40 ms gives 30 ms.
         */
        private long getSelf() {
            long self = getTotal();
            for (final Record child : mChildren) {
                self -= child.getTotal();
            }
            return self;
        }

        public long getTotal() {
            return mEndTime - mBeginTime;
        }

        Type getType() {
            return mType;
        }

        /**
         * Formats one line with times converted from nanoseconds to milliseconds, so 2,500,000 ns
         * prints as 2.500 ms; with no stream the line goes to the error log, and a failed write is
         * logged and skipped.
         */
        private void write(OutputStream out, String tag, long self, long total) {
            String str = String.format(Locale.US, "| %s%s | self = %.3f ms| total = "
                    + "%.3f ms |", tag, extraInfo != null ? extraInfo : "", self / 1e6f,
                    total / 1e6f);
            if (out == null) {
                Log.e(TAG, str);
            } else {
                try {
                    out.write((str + "\n").getBytes());
                } catch (IOException e) {
                    Log.e(TAG, "Record write error");
                }
            }
        }

        public void report(OutputStream out) {
            write(out, toDesc(mType), getSelf(), getTotal());
        }

        /**
         * Writes this span's subtree: for each child, first the gap since the previous child (or
         * since this span's begin) as an Unknown line, then the child's subtree one level deeper,
         * then the gap after the last child, and finally this span's own line. For a 0–100 ms span
         * with children at 10–40 and 50–90 ms, this prints gaps of 10, 10 and 10 ms.
         */
        public void reportTree(OutputStream out, String indent) {
            final String ind = indent + "---";
            if (!mChildren.isEmpty()) {
                long selfStartTime = mBeginTime;
                for (final Record child : mChildren) {
                    write(out, ind + "---> Unknown",
                            child.getBeginTime() - selfStartTime,
                            child.getBeginTime() - selfStartTime);
                    child.reportTree(out, ind);
                    // The next gap is measured from where this child ended.
                    selfStartTime = child.getEndTime();
                }
                write(out, ind + "---> Unknown", mEndTime - selfStartTime, mEndTime
                        - selfStartTime);
            }
            write(out, ind + ">" + StartTimeProfiler.toDesc(mType), getSelf(), getTotal());
        }

        /**
         * Orders by self time descending, so records with larger self times sort first.
         */
        @Override
        public int compareTo(Record another) {
            return Long.valueOf(another.getSelf()).compareTo(getSelf());
        }
    }

    /**
     * One profiler per thread, created lazily in begin(); set to null once either report method
     * has run.
     */
    private static Hashtable<Thread, StartTimeProfiler> sProfilers = new Hashtable<Thread,
            StartTimeProfiler>();
    /**
     * Gate for every static begin and end; set by start() and cleared by either report method.
     */
    private static boolean mProfilingStarted = false;

    private final Thread mThread;

    /**
     * Spans begun but not yet ended on this profiler's thread; the top of the stack is the
     * innermost one.
     */
    private final Stack<Record> mOngoingRecords = new Stack<Record>();

    /**
     * Every ended span in end order, which puts children before their parents; report() walks this
     * list.
     */
    private final Vector<Record> mCompletedRecords = new Vector<Record>();

    /**
     * Spans begun while no other span was open, in begin order; reportTree() walks this list.
     */
    private final Vector<Record> mRootRecords = new Vector<Record>();

    public static void begin(String desc) {
        begin(Type.getByDesc(desc));
    }

    public static void end(String desc) {
        end(desc, null);
    }

    public static void begin(Type type) {
        if (!mProfilingStarted) {
            return;
        }
        final Thread thread = Thread.currentThread();
        StartTimeProfiler profiler = sProfilers.get(thread);
        if (profiler == null) {
            profiler = new StartTimeProfiler(thread);
            sProfilers.put(thread, profiler);
        }
        profiler.beginInternal(type);
    }

    /**
     * Routes to the calling thread's profiler, so the begin and end of one span have to run on the
     * same thread.
     */
    public static void end(Type type, String extraInfo) {
        if (!mProfilingStarted) {
            return;
        }
        final Thread thread = Thread.currentThread();
        sProfilers.get(thread).endInternal(type, extraInfo);
    }

    public static void end(String desc, String extraInfo) {
        end(Type.getByDesc(desc), extraInfo);
    }

    public static void end(Type type) {
        end(type, null);
    }

    public StartTimeProfiler(Thread thread) {
        mThread = thread;
    }

    /**
     * The new record is registered as a root here, but it becomes a child only when it ends, in
     * endInternal.
     */
    private void beginInternal(Type type) {
        Record parent = null;
        final Record r = new Record(type);
        r.begin();
        if (!mOngoingRecords.empty()) {
            parent = mOngoingRecords.peek();
        }
        mOngoingRecords.push(r);

        if (parent == null) {
            mRootRecords.add(r);
        }

    }

    /**
     * Closes each non-null argument and logs instead of throwing on IOException; nulls are
     * skipped, so a stream that failed to open can be passed as is.
     */
    public static void closeStream(Closeable... cs) {
        for (Closeable c : cs) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception " + e + "occur when close " + c);
                }
            }
        }
    }

    private void endInternal(Type type, String extraInfo) {
        // An end whose Type is not, by identity, the innermost open one is only logged together
        // with the open stack, leaving every open span untouched.
        if (mOngoingRecords.empty() || mOngoingRecords.peek().getType() != type) {
            Log.e(TAG, "end " + type.mDesc + " before begin it, current stack: ");
            for (Record rec : mOngoingRecords) {
                Log.e(TAG, rec.getType().mDesc);
            }

            return;
        }
        final Record r = mOngoingRecords.pop();
        r.end(extraInfo);
        mCompletedRecords.add(r);

        // The parent is whichever span is on top after the pop, which is the one that was
        // innermost when this span began.
        if (!mOngoingRecords.empty()) {
            final Record parent =
                    mOngoingRecords.peek();
            parent.addChild(r);
        }
    }

    /**
     * Writes every completed span of every thread as a flat list, then drops all profilers and
     * stops profiling.
     */
    public static void report(String outFilePrefix) {
        if (sProfilers != null) {
            final Collection<StartTimeProfiler> profilers = sProfilers.values();
            for (final StartTimeProfiler profiler : profilers) {
                profiler.reportInternal(outFilePrefix);
            }
        }
        sProfilers = null;
        mProfilingStarted = false;
    }

    private void reportInternal(String outFilePrefix) {
        BufferedOutputStream out = null;
        // The file name is the prefix plus the thread id plus .startlog; with a null prefix or a
        // file that cannot be opened, out stays null and the lines go to the error log.
        if (outFilePrefix != null) {
            final String outFile =
                    outFilePrefix + mThread.getId() + ".startlog";
            try {
                out = new BufferedOutputStream(new FileOutputStream
                        (outFile));
            } catch (FileNotFoundException e) {
                Log.e(TAG, outFile + " not found");
            }
        }

        for (final Record record : mCompletedRecords) {
            record.report(out);
        }

         closeStream(out);
    }

    /**
     * Like report(), but prints each thread's root spans as indented trees that include their
     * unmeasured gaps.
     */
    public static void reportTree(String outFilePrefix) throws IOException {
        if (sProfilers != null) {
            final Collection<StartTimeProfiler> profilers = sProfilers.values();
            for (final StartTimeProfiler profiler : profilers) {
                profiler.reportTreeInternal(outFilePrefix);
            }
        }
        sProfilers = null;
        mProfilingStarted = false;
    }

    private void reportTreeInternal(String outFilePrefix) {
        BufferedOutputStream out = null;
        if (outFilePrefix != null) {
            final String outFile =
                    outFilePrefix + mThread.getId() + ".startlog";
            try {
                out = new BufferedOutputStream(new FileOutputStream
                        (outFile));
            } catch (FileNotFoundException e) {
                Log.e(TAG, outFile + " not found");
            }
        }

        for (final Record record : mRootRecords) {
            record.reportTree(out, "");
        }

       closeStream(out);
    }

    /**
     * Must run before any begin or end is recorded; it also replaces the profiler table,
     * discarding any data not yet reported.
     */
    public static void start() {
        mProfilingStarted = true;
        sProfilers = new Hashtable<Thread, StartTimeProfiler>();
    }

    private static String toDesc(Type type) {
        return type.mDesc;
    }
}
