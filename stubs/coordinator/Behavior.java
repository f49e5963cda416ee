// Stand-in for the coordinator layout's child behaviour.
package coordinator;

public abstract class Behavior {
}
