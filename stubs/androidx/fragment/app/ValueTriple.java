// Stand-in for the library's holder of three values of one kind.
package androidx.fragment.app;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ValueTriple(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
