/*
 * Splits a collection into consecutive chunks of at most 499 items, hands each chunk to a handler,
 * and returns the sum of the counts the handler reports.
 */
package com.litesuits.orm.db.util;

import java.util.ArrayList;
import java.util.Collection;

public final class BatchSplitter {
    /**
     * Maximum number of items handed to the handler at once.
     */
    private static final int BATCH_INSERT = 499;


    public interface BatchHandler<T> {
        int onBatch(ArrayList<T> batch) throws Exception;
    }

    /**
     * datas must not be null. An exception from the handler stops the loop and skips the remaining
     * chunks.
     */
    public static <T> int processInBatches(Collection<T> datas, BatchHandler<T> handler) throws Exception {
        ArrayList<T> temp = new ArrayList<T>();
        int count = 0;
        // An empty collection still calls the handler once, with an empty list.
        if (datas.size() <= BATCH_INSERT) {
            temp.addAll(datas);
            count += handler.onBatch(temp);
        } else {
            int i = 0, n = 1;
            for (T d : datas) {
                // For 1000 items: at i = 499 the first 499 are sent and n becomes 2; at i = 998
                // the next 499 are sent; the last 2 are sent after the loop.
                if (i < n * BATCH_INSERT) {
                    temp.add(d);
                } else {
                    count += handler.onBatch(temp);
                    n++;
                    // The same list is cleared and reused, so a handler that keeps a batch must
                    // copy it.
                    temp.clear();
                    temp.add(d);
                }
                i++;
            }
            if (temp.size() > 0) count += handler.onBatch(temp);
        }
        // Sum of the counts returned by the handler.
        return count;
    }
}
