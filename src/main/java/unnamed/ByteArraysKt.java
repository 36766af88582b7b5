package unnamed;

public final class ByteArraysKt {

    @Pv
    @lX(version = "1.3")
    @tl
    public static final byte[] byteArrayOf(byte... elements) {
        pw.p(elements, "elements");
        // Returns the argument array itself.
        return elements;
    }

    @Pv
    @lX(version = "1.3")
    @tl
    public static final byte[] createByteArray(int size, Ap<? super Integer, s30> init) {
        pw.p(init, "init");
        // init is called once per index, counting up from 0. A negative size throws
        // NegativeArraySizeException.
        byte[] storage = new byte[size];
        for (int i = 0; i < size; i++) {
            storage[i] = init.invoke(i).a;
        }
        pw.p(storage, "storage");
        return storage;
    }
}
