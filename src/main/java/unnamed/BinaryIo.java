/*
 * Encodes and decodes little-endian 16-, 32- and 64-bit integers, reading from an InputStream or
 * RandomAccessFile and writing to an OutputStream. Every stream or file read and write passes
 * through one of three per-instance scratch arrays, so each call overwrites that buffer's previous
 * bytes and calls on one instance must not overlap. Stream reads throw ZipException when too few
 * bytes arrive. The decode and encode methods also work directly on any caller array at an offset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.util.Zip4jUtil;

/**
 * Reads and writes little-endian numbers through reusable buffers.
 */
public class BinaryIo {

    /**
     * Scratch buffers sized for a short, an int and a long; the write methods leave the encoded
     * bytes here after each call.
     */
    public byte shortBuf[] = new byte[2];
    public byte intBuf[] = new byte[4];
    public byte longBuf[] = new byte[8];

    public final void readFully(InputStream inp, byte[] buf, int len) throws IOException {
	// Zip4jUtil.readFully reports how many bytes it got, and any count below len, such as at end
	// of stream, is turned into an exception rather than a partial value.
	int totalRead = Zip4jUtil.readFully(inp, buf, 0, len);
	if(totalRead != len) throw new ZipException("Could not fill buffer");
    }

    public int readInt(InputStream inp) throws IOException {
	readFully(inp, intBuf, intBuf.length);
	return decodeInt(intBuf);
    }

    public int readInt(RandomAccessFile raf) throws IOException {
	raf.readFully(intBuf);
	return decodeInt(intBuf);
    }

    public int decodeInt(byte[] intBuf) {
	return decodeInt(intBuf, 0);
    }
    
    /**
     * The byte at offset is the lowest; masking with 0xFF stops a byte such as 0xFF from
     * sign-extending to -1. Example: 01 02 00 00 gives 0x0201 = 513.
     */
    public int decodeInt(byte[] intBuf, int offset) {
	return (intBuf[offset] & 0xFF) 	     		| ((intBuf[offset + 1] & 0xFF) << 8) |
	((intBuf[offset + 2] & 0xFF) << 16) | ((intBuf[offset + 3] & 0xFF) << 24);
    }

    public long readLong(InputStream inp) throws IOException {
	readFully(inp, longBuf, longBuf.length);
	return decodeLong(longBuf, 0);
    }

    public long readLong(InputStream inp, int len) throws IOException {
	// Clearing first means only the low len bytes come from input and the rest stay zero, so len
	// must be at most 8; for example, len 4 over 01 00 00 00 gives 1.
	clearBytes(longBuf);
	readFully(inp, longBuf, len);
	return decodeLong(longBuf, 0);
    }
    
    public long readLong(RandomAccessFile raf) throws IOException {
	raf.readFully(longBuf);
	return decodeLong(longBuf, 0);
    }
    
    public long readLong(RandomAccessFile raf, int length) throws IOException {
	clearBytes(longBuf);
	raf.readFully(longBuf, 0, length);
	return decodeLong(longBuf, 0);
    }
    
    public long decodeLong(byte[] longLoad, int offset) {
	// Fewer than 8 remaining bytes are zero-padded in the high positions
	if((longLoad.length - offset) < 8) clearBytes(longBuf);
	// Copies at most 8 bytes into this.longBuf, replacing its contents even when another array is
	// decoded; with a 10-byte array and offset 6, only 4 bytes are copied onto the cleared buffer.
	System.arraycopy(longLoad, offset, longBuf, 0, (longLoad.length - offset) < 8 ? (longLoad.length - offset) : 8);
	// Assembles from byte 7 down to byte 0, shifting left 8 each step; casting the first byte to
	// long keeps the upper 32 bits from being lost.
	return ((((((((long)(longBuf[7] & 0xFF) << 8 | longBuf[6] & 0xFF) << 8 |
	    longBuf[5] & 0xFF) << 8 | longBuf[4] & 0xFF) << 8 |
	    longBuf[3] & 0xFF) << 8 | longBuf[2] & 0xFF) << 8 |
	    longBuf[1] & 0xFF) << 8) | longBuf[0] & 0xFF;
    }
    
    public int readShort(InputStream inp) throws IOException {
	readFully(inp, shortBuf, shortBuf.length);
	return decodeShort(shortBuf, 0);
    }
    
    public int readShort(RandomAccessFile raf) throws IOException {
	raf.readFully(shortBuf);
	return decodeShort(shortBuf, 0);
    }
    
    public int decodeShort(byte[] shortBuf, int offset) {
	// The result is unsigned, from 0 to 65535, held in an int.
	return (shortBuf[offset] & 0xFF) | ((shortBuf[offset + 1] & 0xFF) << 8);
    }

    public final void clearBytes(byte[] buf) {
	for(int i = 0;i < buf.length;i++) buf[i] = 0;
    }
    
    public void writeInt(OutputStream targetOut, int value) throws IOException {
	encodeInt(intBuf, 0, value);
	targetOut.write(intBuf);
    }
    
    public void encodeInt(byte[] intBuf, int offset, int value) {
	// Unsigned shifts and the byte cast keep only the low 8 bits of each step, so 0x12345678 is
	// stored as 78 56 34 12.
	intBuf[offset + 3] = (byte)(value >>> 24);
	intBuf[offset + 2] = (byte)(value >>> 16);
	intBuf[offset + 1] = (byte)(value >>> 8);
	intBuf[offset]     = (byte)(value & 0xFF);
    }
    
    public void writeLong(OutputStream targetOut, long value) throws IOException {
	encodeLong(longBuf, 0, value);
	targetOut.write(longBuf);
    }
    
    public void encodeLong(byte[] longBuf, int offset, long value) {
	longBuf[offset + 7] = (byte)(value >>> 56);
	longBuf[offset + 6] = (byte)(value >>> 48);
	longBuf[offset + 5] = (byte)(value >>> 40); 
	longBuf[offset + 4] = (byte)(value >>> 32);
	longBuf[offset + 3] = (byte)(value >>> 24);
	longBuf[offset + 2] = (byte)(value >>> 16);
	longBuf[offset + 1] = (byte)(value >>> 8);
	longBuf[offset]     = (byte)(value & 0xFF);
    }
    
    public void writeShort(OutputStream targetOut, int value) throws IOException {
	encodeShort(shortBuf, 0, value);
	targetOut.write(shortBuf);
    }
    
    public void encodeShort(byte[] shortBuf, int offset, int value) {
	// Only the low 16 bits of value are written; higher bits are dropped.
	shortBuf[offset + 1] = (byte)(value >>> 8);
	shortBuf[offset]     = (byte)(value & 0xFF);
    }
}
