// Stand-in for the library's integer option.
package options;

public final class IntOption {
    public final int value;

    public IntOption(int value) {
        this.value = value;
    }
}
