package unnamed;

/**
 * Takes the incoming stanzas the MessageDispatcher offers it
 */
public interface NodeHandler {

	/**
	 * @return 0 when the node is not this handler's, 1 when it took the node, 2 when it took the
	 *         node and is done (the dispatcher drops it)
	 */
	int handleNode(XmlElement node);
}
