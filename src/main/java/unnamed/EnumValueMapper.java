/*
 * Maps a value to the form that is stored for it.
 */
package unnamed;

public interface EnumValueMapper {
    Object mapValue(Object o);
}
