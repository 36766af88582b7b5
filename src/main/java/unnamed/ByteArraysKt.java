/*
 * Kotlin-style helpers for unsigned byte arrays. byteArrayOf returns the varargs array itself
 * after a null check. createByteArray allocates an array of the given size, calls init once for
 * each index and stores the raw byte of each returned UByte.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArraysKt {

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.3")
    @InlineOnly
    public static final byte[] byteArrayOf(byte... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements;
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.3")
    @InlineOnly
    public static final byte[] createByteArray(int size, Function1<? super Integer, UByte> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        byte[] storage = new byte[size];
        for (int i = 0; i < size; i++) {
            storage[i] = init.invoke(i).data;
        }
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }
}
