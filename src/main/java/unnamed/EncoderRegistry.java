/*
 * Receives class-to-encoder pairs; the library's caller hands it in.
 */
package unnamed;

public interface EncoderRegistry {
    void registerEncoder(Class type, Object encoder);
}
