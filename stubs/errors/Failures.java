// Stand-in for the language runtime's failure for a listener that the code cannot call.
package errors;

import java.util.Iterator;

public final class Failures {
    public static RuntimeException fromIterator(Iterator iterator) {
        return new IllegalStateException("Cannot call listener " + iterator.next());
    }
}
