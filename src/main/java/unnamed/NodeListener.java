package unnamed;

/**
 * Gets what no NodeHandler took, the connection's errors and the pauses in its stream
 */
public interface NodeListener {

	/** @return 0 when the node is left unanswered, else non-zero */
	int handleNode(XmlElement node);

	void onError(Exception e);

	void onIdle();
}
