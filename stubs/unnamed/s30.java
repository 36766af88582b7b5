package unnamed;

/**
 * Stand-in for the Kotlin unsigned byte value class: the served kotlin.UByte keeps its byte where
 * Java cannot read it, and ByteArraysKt reads it as the field a.
 */
public final class s30 {

    public final byte a;

    public s30(byte a) {
        this.a = a;
    }
}
