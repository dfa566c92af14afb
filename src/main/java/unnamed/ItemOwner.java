package unnamed;

/**
 * Whoever holds an item made with an owner (BaseItem's three-argument constructor): the list it shows in
 */
public interface ItemOwner {
}
