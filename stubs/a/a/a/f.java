package a.a.a;

import a.a.b.m_2;

/** Download manager stand-in: the client. Every func and listener call runs on the main thread. */
public interface f {
    /** Enqueues the request: onEnqueued gets the request, onError an e. */
    f m(r request, m_2 onEnqueued, m_2 onError);

    /** Hands func the list of downloads with the status. */
    f k(t status, m_2 func);

    /** Hands func the list of downloads in the group. */
    f l(int group, m_2 func);

    f j(l_2 listener);

    f e(l_2 listener);

    /** Drops the download and keeps its file. */
    f remove(int id);

    /** Drops the download and deletes its file. */
    f n(int id);

    void close();
}
