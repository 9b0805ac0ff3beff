/*
 * Marks an object made by create; it carries no data.
 */
package unnamed;

public final class CreatedInstance {}
