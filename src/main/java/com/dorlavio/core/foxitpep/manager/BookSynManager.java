/*
 * Tracks one sync run per book, made of four background jobs (note, resource, mark, fdf), and
 * reports the outcome to listeners registered for that book. synBook queues the four jobs and
 * keeps their futures. Results come back as messages to handler, whose what is one of the success
 * or error codes below and whose obj is the book id. The handler counts successes per book in
 * syncCounts, tells listeners about each success, and calls onAllSucess after four. The first
 * error cancels the stored futures and calls onFailed.
 */
package com.dorlavio.core.foxitpep.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorlavio.core.foxitpep.manager.syncallable.BookFdfCallable;
import com.dorlavio.core.foxitpep.manager.syncallable.BookMarkCallable;
import com.dorlavio.core.foxitpep.manager.syncallable.BookNoteCallable;
import com.dorlavio.core.foxitpep.manager.syncallable.BookResourceCallable;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

/**
 * Process-wide singleton, reached through getInstance; the listener map, the per-book counts and
 * the four futures are shared by every caller.
 */
public class BookSynManager {
    private static class InnerObject {
        private static BookSynManager single = new BookSynManager();
    }

    public static BookSynManager getInstance() {
        return InnerObject.single;
    }

    /**
     * Futures from the most recent synBook call, for whichever book it was; cancaleAllSync cancels
     * these. They stay null until the queued task in synBook has run.
     */
    private Future<Integer> noteCallable;
    private Future<Integer> resourceCallable;
    private Future<Integer> markCallable;
    private Future<Integer> fdfCallable;


    /**
     * Counts successes since the last synBook() or failure. It holds the count of the book being
     * handled; each book's count is kept in syncCounts. Reaching 4 fires onAllSucess and resets it to 0.
     */
    public int countSucess;

    /**
     * Success count per book id, so the counts of books syncing in turn do not mix. An entry is
     * removed by synBook and rewritten after every handled message.
     */
    private HashMap<String, Integer> syncCounts = new HashMap<>();

    /**
     * Success codes for msg.what; onCurrentSucess receives the same value.
     */
    public static final int MARK_SUCESS = 100;
    public static final int FDF_SUCESS = 101;
    public static final int NOTE_SUCESS = 102;
    public static final int RESOURCE_SUCESS = 103;

    /**
     * Error codes for msg.what; any one of them fails the whole sync for that book.
     */
    public static final int SYNC_MARK_ERROR = 300;
    public static final int SYNC_FDF_ERROR = 301;
    public static final int SYNC_NOTE_ERROR = 302;
    public static final int SYNC_RESOURCE_ERROR = 303;

    //监听列表
    private HashMap<String, ArrayList<OnBookSynListener>> onBookSynListeners = new HashMap<>();

    //结果handler
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Exceptions are caught and printed, so a bad message, such as an obj that is not a
            // String, is dropped and does not stop the handler.
            try {
                long type = msg.what;
                String bookId = (String) msg.obj;
                ArrayList<OnBookSynListener> listeners = onBookSynListeners.get(bookId);
                // With no listener list for the book the message is ignored and its count is not
                // touched.
                if (listeners == null) {
                    return false;
                }
                Integer bookCount = syncCounts.get(bookId);
                // Loads this book's count into the shared field, so one handler can serve several
                // books.
                countSucess = bookCount == null ? 0 : bookCount;
                if (type == SYNC_MARK_ERROR || type == SYNC_FDF_ERROR || type == SYNC_NOTE_ERROR || type == SYNC_RESOURCE_ERROR) {
                    //某一项同步失败
                    PEPLog.d(BookSynManager.class, "BookSynManager SYNC_ERROR");
                    countSucess = 0;
                    // Cancels with interrupt only the futures from the latest synBook, which may
                    // belong to another book. The success checks below do not match an error code,
                    // so the stored count becomes 0.
                    cancaleAllSync();
                    for (OnBookSynListener listener : listeners) {
                        listener.onFailed();
                    }
                }
                if (type == MARK_SUCESS) {
                    for (OnBookSynListener listener : listeners) {
                        listener.onCurrentSucess(MARK_SUCESS);
                    }
                    PEPLog.d(BookSynManager.class, "BookSynManager countSucess:" + countSucess + ", type = MARK_SUCESS");
                    countSucess++;
                }
                if (type == FDF_SUCESS) {
                    for (OnBookSynListener listener : listeners) {
                        listener.onCurrentSucess(FDF_SUCESS);
                    }
                    PEPLog.d(BookSynManager.class, "BookSynManager countSucess:" + countSucess + ", type = FDF_SUCESS");
                    countSucess++;
                }
                if (type == NOTE_SUCESS) {
                    for (OnBookSynListener listener : listeners) {
                        listener.onCurrentSucess(NOTE_SUCESS);
                    }
                    PEPLog.d(BookSynManager.class, "BookSynManager countSucess:" + countSucess + ", type = NOTE_SUCESS");
                    countSucess++;
                }
                if (type == RESOURCE_SUCESS) {
                    for (OnBookSynListener listener : listeners) {
                        listener.onCurrentSucess(RESOURCE_SUCESS);
                    }
                    PEPLog.d(BookSynManager.class, "BookSynManager countSucess:" + countSucess + ", type = RESOURCE_SUCESS");
                    countSucess++;
                }
                // Which types have arrived is not checked, only how many; four success messages of
                // any mix reach the threshold. Example: mark, fdf, note and resource take the
                // count 0, 1, 2, 3, 4; at 4 onAllSucess fires and 0 is stored.
                if (countSucess >= 4) {
                    //全部完成
                    for (OnBookSynListener listener : listeners) {
                        listener.onAllSucess();
                    }
                    countSucess = 0;
                }
                syncCounts.put(bookId, countSucess);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * The futures are assigned later, on a pool thread, so a failure handled before that task runs
     * finds them null or still holding the previous run's futures.
     */
    public void synBook(String bookId) {
        countSucess = 0;
        syncCounts.remove(bookId);
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                // Jobs are queued in the order note, resource, mark, fdf.
                noteCallable = ThreadTool.executorServiceSingle.submit(new BookNoteCallable(bookId));
                resourceCallable = ThreadTool.executorServiceSingle.submit(new BookResourceCallable(bookId));
                markCallable = ThreadTool.executorServiceSingle.submit(new BookMarkCallable(bookId));
                fdfCallable = ThreadTool.executorServiceSingle.submit(new BookFdfCallable(bookId));
            }
        });
    }

    /**
     * Null checks cover the time before the first synBook has queued its jobs. cancel(true)
     * interrupts a job that is already running.
     */
    private void cancaleAllSync() {
        if (noteCallable != null) {
            noteCallable.cancel(true);
        }
        if (resourceCallable != null) {
            resourceCallable.cancel(true);
        }
        if (markCallable != null) {
            markCallable.cancel(true);
        }
        if (fdfCallable != null) {
            fdfCallable.cancel(true);
        }
    }

    /**
     * An empty or null book id is ignored. The same listener can be added twice and is then called
     * twice for each event.
     */
    public void addOnBookSynListeners(String bookId, OnBookSynListener onBookSynListener) {
        if (!TextUtils.isEmpty(bookId)) {
            ArrayList<OnBookSynListener> listeners = onBookSynListeners.get(bookId);
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(onBookSynListener);
            onBookSynListeners.put(bookId, listeners);
        }
    }

    /**
     * An unknown id gets an empty list stored, so later messages for it pass the null check and
     * update the count with no one notified. ArrayList.remove drops only the first match.
     */
    public void removeOnBookSynListeners(String bookId, OnBookSynListener onBookSynListener) {
        ArrayList<OnBookSynListener> listeners = onBookSynListeners.get(bookId);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.remove(onBookSynListener);
        onBookSynListeners.put(bookId, listeners);
    }

    /**
     * Callbacks run on the handler's thread; sucessType is one of the four success codes.
     */
    public interface OnBookSynListener {
        void onAllSucess();

        void onFailed();

        void onCurrentSucess(int sucessType);
    }


}
