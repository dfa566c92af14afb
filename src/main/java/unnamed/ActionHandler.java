package unnamed;

/**
 * Takes a list's commands: id is the command's, context is null for a command and the executed
 * ActionContext (with id -1) for the back key
 */
public interface ActionHandler {

	void handle(ActionContext context, int id);
}
