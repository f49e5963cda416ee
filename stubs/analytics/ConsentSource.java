// Stand-in for the measurement service's consent sources, each with a one-character code.
package analytics;

public enum ConsentSource {
    TCF('T'), API('A'), MANIFEST('M'), INITIALIZATION('I'), UNSET('-');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
