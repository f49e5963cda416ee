// Stand-in for the collection library's set iterator.
package collection;

import java.util.Iterator;

public final class SetIterator<E> implements Iterator<E> {
    private final Iterator<E> iterator;

    public SetIterator(Iterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }
}
