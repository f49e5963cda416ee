// Stand-in for the base state class that app.core's states extend.
package states;

public abstract class BaseState {
}
