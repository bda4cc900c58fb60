/*
 * Provides one shared BookSynManager whose synBook queues a book's note, resource, mark and Fdf
 * sync callables. The submission itself runs on a background pool, so the caller is never held up.
 */
package com.dorlavio.szjc.sdk.syncallable;

import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.libcommon.ThreadTool;

public class WisdomBookSynManager  extends BookSynManager {

    public static WisdomBookSynManager getInstance() {
        return WisdomBookSynManager.InnerObject.single;
    }


    @Override
    public void synBook(final String bookId) {
        // The fixed pool only performs the four submissions, so synBook returns at once. The
        // callables then go onto executorServiceSingle in this order: notes, resources, marks,
        // Fdf.
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                ThreadTool.executorServiceSingle.submit(new WisdomBookNoteCallable(bookId));
                ThreadTool.executorServiceSingle.submit(new WisdomBookResourceCallable(bookId));
                ThreadTool.executorServiceSingle.submit(new WisdomBookMarkCallable(bookId));
                ThreadTool.executorServiceSingle.submit(new WisdomBookFdfCallable(bookId));

            }
        });
    }


    /**
     * Holder class. single is built when getInstance first touches InnerObject, and JVM class
     * initialization guarantees that happens once.
     */
    private static class InnerObject {
        private static WisdomBookSynManager single = new WisdomBookSynManager();
    }
}
