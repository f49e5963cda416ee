// Stand-in for the library's integer flag.
package flags;

public final class IntFlag {
    public final int value;

    public IntFlag(int value) {
        this.value = value;
    }
}
