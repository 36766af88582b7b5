/*
 * Singleton comparator that orders Comparable values descending by calling b.compareTo(a), so
 * compare(1, 2) is positive and 2 sorts first. Null arguments fail the Intrinsics checks,
 * non-Comparable ones fail the cast, and reversed() returns natural order.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReverseOrderComparator implements Comparator {
    @NotNull
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public int compare(@NotNull Comparable<Object> a, @NotNull Comparable<Object> b) {
	Intrinsics.checkNotNullParameter(a, "a");
	Intrinsics.checkNotNullParameter(b, "b");
	return b.compareTo(a);
    }

    @Override
    public int compare(Object o1, Object o2) {
	return this.compare((Comparable)o1, (Comparable)o2);
    }

    @Override
    @NotNull
    public final Comparator<Comparable<Object>> reversed() {
	return (Comparator<Comparable<Object>>)(Comparator)ComparisonsKt.naturalOrder();
    }
}
