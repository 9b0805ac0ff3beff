/*
 * A growable byte buffer: bytes are written at the end and read from the front.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class ByteQueue {
    private byte[] bytes = new byte[32];
    private int readIndex;
    private int writeIndex;

    // Writes text.substring(begin, end) as UTF-8.
    void writeUtf8Range(int begin, int end, String text) {
        byte[] utf8 = text.substring(begin, end).getBytes(StandardCharsets.UTF_8);
        for (byte b : utf8) {
            writeByte(b);
        }
    }

    void writeUtf8(String text) {
        writeUtf8Range(0, text.length(), text);
    }

    void writeCodePoint(int codePoint) {
        writeUtf8(new String(Character.toChars(codePoint)));
    }

    // Keeps the low eight bits of b.
    void writeByte(int b) {
        if (writeIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writeIndex++] = (byte) b;
    }

    byte readByte() {
        return bytes[readIndex++];
    }

    boolean exhausted() {
        return readIndex == writeIndex;
    }

    /**
     * Decodes and consumes every unread byte. Malformed sequences become U+FFFD, as Java's UTF-8
     * decoder makes them.
     */
    String readUtf8() {
        String text = new String(bytes, readIndex, writeIndex - readIndex, StandardCharsets.UTF_8);
        readIndex = writeIndex;
        return text;
    }
}
