/*
 * Shared comparator that casts both arguments to c and orders them by ascending u().
 */
package app.ui;

import a.a.a.c;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public static final OrderComparator INSTANCE = new OrderComparator();

    @Override
    public final int compare(Object o, Object o2) {
        c first = (c) o;
        c second = (c) o2;
        // Long.compare avoids the overflow that subtracting two long values could cause.
        return Long.compare(first.u(), second.u());
    }
}
