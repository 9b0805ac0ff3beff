/*
 * A type's arguments after capture: each projected argument replaced by its captured type.
 */
package unnamed;

public final class CapturedArguments extends TypeArgumentList {}
