// Stand-in for the language runtime's Unit.
package units;

public enum Unit {
    INSTANCE
}
