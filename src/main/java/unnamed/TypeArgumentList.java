/*
 * The arguments of a simple type, in order.
 */
package unnamed;

import java.util.ArrayList;

public class TypeArgumentList extends ArrayList<TypeArgumentHandle> implements ArgumentListHandle {}
