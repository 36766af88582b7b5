package unnamed;

/**
 * Stand-in for the Kotlin unsigned byte value class: the served kotlin.UByte keeps its byte where
 * Java cannot read it, and ByteArraysKt reads it as the field data.
 */
public final class UByte {

    /**
     * Holds the raw signed byte and offers no unsigned conversion, unlike Kotlin's UByte, whose
     * toInt gives 0 to 255.
     */
    public final byte data;

    public UByte(byte data) {
        this.data = data;
    }
}
