/*
 * Marks a request to create an object; it carries no data.
 */
package unnamed;

public final class CreationRequest {}
