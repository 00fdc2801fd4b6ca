package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration;

/**
 * The minId paging cursor of one refresh/load-more list. A refresh starts it over at 0, and a reply
 * moves it only when no refresh came after the reply's request, so a late load-more reply can't
 * overwrite the reset cursor. Replies may be handled on the io thread, hence the locking.
 */
public class PagingCursor {
    private int minId = 0;
    private int generation = 0;

    /** Starts a request, from 0 when it is a refresh. Returns the request's ticket for {@link #moveTo}. */
    public synchronized int start(boolean refresh) {
        if (refresh) {
            minId = 0;
            generation++;
        }
        return generation;
    }

    /** The minId to send: 0 for the first page, else the last stored reply's. */
    public synchronized int get() {
        return minId;
    }

    /** Whether no refresh came after the request with this ticket. */
    public synchronized boolean isCurrent(int ticket) {
        return ticket == generation;
    }

    /** Stores a reply's minId, unless a refresh came after the request with this ticket. */
    public synchronized void moveTo(int ticket, int minId) {
        if (ticket == generation) {
            this.minId = minId;
        }
    }
}
