/*
 * Lazily flattens a sequence: each source item goes through transform, the result goes through
 * iteratorSelector, and that inner iterator's elements are yielded before the next source item is
 * read. Nothing is computed until the iterator is used, and each iterator call starts a fresh pass
 * over the source. Empty inner iterators are skipped, and the iterator is read-only.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlatMapSequence<T, R, E> implements Sequence<E> {

    @NotNull
    public final Sequence<T> source;

    @NotNull
    public final Function1<T, R> transform;

    @NotNull
    public final Function1<R, Iterator<E>> iteratorSelector;

    /**
     * Null arguments fail at once with the parameter name; the unchecked casts narrow the wildcard
     * types so the stored functions can be invoked directly.
     */
    public FlatMapSequence(@NotNull Sequence<? extends T> sequence, @NotNull Function1<? super T, ? extends R> transformer, @NotNull Function1<? super R, ? extends Iterator<? extends E>> iteratorSelector) {


        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iteratorSelector, "iterator");

        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) transformer;
        this.iteratorSelector = (Function1<R, Iterator<E>>) (Function1) iteratorSelector;
    }

    @NotNull
    @Override
    public Iterator<E> iterator() {
        // Each iterator keeps its own source position and current inner iterator, so two iterators
        // over one sequence do not affect each other.
        final class FlatMapIterator implements Iterator<E>, KMappedMarker {

            @NotNull
            public final Iterator<T> sourceIterator = source.iterator();

            @Nullable
            public Iterator<? extends E> currentIterator = null;

            /**
             * moves to the next non-empty inner iterator; returns false when the source is exhausted
             */
            public final boolean advance() {
                // currentIterator中的数据全部迭代用完了，置空，这样currentIterator就为null了
                if (currentIterator != null && !currentIterator.hasNext())
                    currentIterator = null;


                // Example: source items "ab", "" and "c" with a selector over characters yield a,
                // b, c. After b the first inner iterator is dropped, this loop skips the empty
                // one, and the one for "c" is kept.
                while (currentIterator == null) {
                    // 如果源序列迭代器也没下一个元素，则直接返回
                    if (!sourceIterator.hasNext()) {
                        return false;
                    }
                    // 如果源序列还有下一个元素，则取下一个元素，然后进行转换
                    T item = sourceIterator.next();
                    R r = transform.invoke(item);
                    Iterator<E> iterator = iteratorSelector.invoke(r);

                    // 若新的迭代器有元素，则赋值给currentIterator并退出循环
                    if (iterator.hasNext()) {
                        currentIterator = iterator;
                        break;
                    }
                }
                // True means currentIterator is non-null and has a next element, which next relies
                // on.
                return true;
            }

            @Nullable
            public final Iterator<E> getCurrentIterator() {
                return (Iterator<E>) currentIterator;
            }

            @NotNull
            public final Iterator<T> getSourceIterator() {
                return sourceIterator;
            }

            public final void setCurrentIterator(@Nullable Iterator<? extends E> iterator) {
                this.currentIterator = iterator;
            }

            @Override
            public boolean hasNext() {
                // May pull source items and run both functions. Calling it again changes nothing,
                // because a non-empty current iterator is kept.
                return advance();
            }


            @Override
            public E next() {
                // advance leaves the same state whether or not hasNext ran first, so next works
                // without a prior hasNext.
                if (!advance())
                    throw new NoSuchElementException();
                Iterator<? extends E> cursor = currentIterator;
                Intrinsics.checkNotNull(cursor);
                return cursor.next();
            }


            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

        }
        return new FlatMapIterator();
    }
}
